/*
 * Reacts to the end of an onboarding animation, with kind choosing the step. Kind 0 sets the
 * fragment's flag m, and kind 1 refreshes texts i and j from d and c. Kind 2 hides view f, and any
 * other kind hides view g.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.leanback.app.OnboardingFragment;

public final class OnboardingAnimatorListener extends AnimatorListenerAdapter {
  public final int kind;
  public final OnboardingFragment fragment;

  /**
   * The byte argument is ignored; this constructor takes kind from the caller.
   */
  public OnboardingAnimatorListener(OnboardingFragment onboardingFragment, int kind, byte unused) {
    this.kind = kind;
    this.fragment = onboardingFragment;
  }

  /**
   * Always builds kind 1; the int argument is ignored.
   */
  public OnboardingAnimatorListener(OnboardingFragment onboardingFragment, int minute) {
    this.kind = 1;
    this.fragment = onboardingFragment;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    switch (this.kind){
      case 0: {
        OnboardingFragment onboardingFragment = this.fragment;
        onboardingFragment.m = true;
        return;
      }
      case 1: {
        OnboardingFragment onboardingFragment = this.fragment;
        onboardingFragment.i.setText(onboardingFragment.d());
        onboardingFragment.j.setText(onboardingFragment.c());
        return;
      }
      case 2: {
        OnboardingFragment onboardingFragment = this.fragment;
        // Visibility 8 is View.GONE, so the view also stops taking layout space.
        onboardingFragment.f.setVisibility(8);
        return;
      }
      default: {
        OnboardingFragment onboardingFragment = this.fragment;
        onboardingFragment.g.setVisibility(8);
        return;
      }
    }
  }
}

/*
 * Transition listener that, when the transition starts, calls impl.replaceTargets with null as the
 * third argument for the enter transition and its views, then for the exit transition and its
 * views. At the end it unregisters itself, so it acts for a single run. Pause, resume and cancel
 * do nothing.
 */
package unnamed;

import android.transition.Transition;

import java.util.ArrayList;

public final class TransitionSetListener implements Transition.TransitionListener {
    public final FragmentTransitionImpl impl;
    public final Object enterTransition;
	public final ArrayList enteringViews;
    public final Object exitTransition;
    public final ArrayList exitingViews;
	
    public TransitionSetListener(FragmentTransitionImpl fragmentTransitionImpl, Object obj, ArrayList arrayList, Object obj2, ArrayList arrayList2) {
        this.impl = fragmentTransitionImpl;
        this.enterTransition = obj;
		this.enteringViews = arrayList;
        this.exitTransition = obj2;
		this.exitingViews = arrayList2;
    }
	
    @Override
    public void onTransitionStart(Transition transition) {
		FragmentTransitionImpl bJ2 = this.impl;
		Object obj = this.enterTransition;
		// Either transition may be null, and that side is then skipped.
		if (obj != null) {
			bJ2.replaceTargets(obj, this.enteringViews, null);
		}
		Object obj2 = this.exitTransition;
		if (obj2 != null) {
			bJ2.replaceTargets(obj2, this.exitingViews, null);
		}
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // Removing itself stops this listener from running again if the same transition is played
        // later.
        transition.removeListener(this);
    }
	
	@Override
	public void onTransitionResume(Transition transition) {
    }
	
	@Override
	public void onTransitionPause(Transition transition) {
    }
	
    @Override
    public void onTransitionCancel(Transition transition) {
    }
}

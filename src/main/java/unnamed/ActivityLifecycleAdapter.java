/*
 * Relays activity callbacks to an AppLifecycleOwner: post-resume calls its activityResumed, and
 * post-start raises its started count, possibly firing ON_START.
 */
package unnamed;

import android.app.Activity;

public final class ActivityLifecycleAdapter extends ActivityLifecycleCallbacks2 {
	
  final AppLifecycleOwner owner;
  
  public ActivityLifecycleAdapter(AppLifecycleOwner lifecycleOwner) {
	  super();
    owner = lifecycleOwner;
  }

  @Override
  public void onActivityPostResumed(final Activity activity) {
    owner.activityResumed();
  }

  @Override
  public void onActivityPostStarted(final Activity activity) {
	  AppLifecycleOwner appLifecycleOwner = owner;
    appLifecycleOwner.startedCount += 1;
    
      // Fires only when this start made the count 1 while firstStart is set; clearing the flag
      // stops repeats.
      if (appLifecycleOwner.startedCount == 1 && appLifecycleOwner.firstStart) {
          appLifecycleOwner.registry.handleLifecycleEvent(LifecycleEvent.ON_START);
          appLifecycleOwner.firstStart = false;
      }
  }
}

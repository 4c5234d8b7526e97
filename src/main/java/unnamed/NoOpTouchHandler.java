/*
 * Static touch handler for TouchTracker listeners that ignores its arguments and always returns
 * false.
 */
package unnamed;

import android.view.MotionEvent;

import com.google.android.exoplayer2.video.spherical.TouchTracker;

public abstract class NoOpTouchHandler {
	 
       
        public static boolean onTouchEvent(TouchTracker.Listener listener, MotionEvent motionEvent) 
        {
        	return false;
        }	
	
 }

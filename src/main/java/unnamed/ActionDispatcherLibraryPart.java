/*
 * One class that serves many callback interfaces and picks its behaviour by mode and the object in
 * target. Several methods branch on mode. Mode 10 selects the framework fragment classes and any
 * other mode the support ones, or mode 0 selects a NavigationBarView rather than a Toolbar. The
 * other methods cast target to one fixed type. Because the constructors set mode and target
 * together, calling a method meant for another role fails at the cast.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.leanback.app.PlaybackSupportFragment;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.app.SearchFragment;
import androidx.leanback.app.SearchSupportFragment;
import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.navigation.NavigationBarView;
import com.yarolegovich.discretescrollview.DiscreteScrollLayoutManager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

/**
 * The library-internal roles that R8 merged into ActionDispatcher: leanback's search, playback
 * and grid fragments, profileinstaller's result codes, ViewPager2's page action, the Toolbar and
 * NavigationBarView menu callbacks, material's scrim insets, DiscreteScrollView's child removal,
 * the Tasks await continuation and whenAll combination, guava's serialization field and a weak
 * reference hand-off. The real library jars serve these, so this file is kept out of the build;
 * the app's roles (SplashActivity's update-check failure, SeasonActivity's active-download check)
 * stay in ActionDispatcher.
 */
public final class ActionDispatcherLibraryPart implements ResultsObserver, InsetsListener, TaskContinuation, TouchInterceptListener, QueryTextListener, InstallResultCallback, StateChangeListener, MenuCallback, TaskCompleteListener, ViewCommand, InterruptionCheck {
   /**
    * Set by the constructor and never changed. The typed constructors give 8, 13 and 23, and any
    * other value comes from the int constructors.
    */
   public final int mode;
   /**
    * The object each method works on, cast to the type that method expects. It is null when the
    * int-only constructor was used.
    */
   public Object target;

   @Override
   public final void onResultsChanged() {
      // Mode 10 works on the framework SearchFragment and every other mode on
      // SearchSupportFragment. Both branches set bit 2 of k before the call that follows.
      switch (mode) {
         case 10:
            SearchFragment searchFragment = (SearchFragment)this.target;
            searchFragment.k |= 2;
            searchFragment.a();
            break;
         default:
            SearchSupportFragment searchSupportFragment = (SearchSupportFragment)this.target;
            searchSupportFragment.k |= 2;
            searchSupportFragment.m();
      }
   }

   @Override
   public final void onResultReceived(int result, Serializable data) {
      String resultName;
      // The name is only used for the log. Code 9 and any unknown code give an empty name, yet a
      // code such as 42 is still passed on to the receiver.
      switch (result) {
         case 1:
            resultName = "RESULT_INSTALL_SUCCESS";
            break;
         case 2:
            resultName = "RESULT_ALREADY_INSTALLED";
            break;
         case 3:
            resultName = "RESULT_UNSUPPORTED_ART_VERSION";
            break;
         case 4:
            resultName = "RESULT_NOT_WRITABLE";
            break;
         case 5:
            resultName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
            break;
         case 6:
            resultName = "RESULT_BASELINE_PROFILE_NOT_FOUND";
            break;
         case 7:
            resultName = "RESULT_IO_EXCEPTION";
            break;
         case 8:
            resultName = "RESULT_PARSE_EXCEPTION";
            break;
         case 9:
         default:
            resultName = "";
            break;
         case 10:
            resultName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
            break;
         case 11:
            resultName = "RESULT_DELETE_SKIP_FILE_SUCCESS";
      }

      // Only codes 6, 7 and 8 are logged, and for them data is cast to Throwable. Callers must
      // therefore pass the exception as data for those codes.
      if (result == 6 || result == 7 || result == 8) {
         Log.e("ProfileInstaller", resultName, (Throwable)data);
      }

      ((ProfileInstallReceiver)this.target).setResultCode(result);
   }

   @Override
   public final void onStateChanged(int newState) {
      if (newState == 0) {
         VerticalGridSupportFragment fragment = (VerticalGridSupportFragment)this.target;
         fragment.getClass();
         throw null;
      }
   }

   @Override
   public final boolean perform(View view) {
      ViewPager2 viewPager = (ViewPager2)view;
      PagerAccessibilityHelper helper = (PagerAccessibilityHelper)this.target;
      ViewPager2 viewPager2 = (ViewPager2)helper.pager;
      // Moves on only while v is set, and with current item 2 it passes 3 to d. The result is true
      // either way, so the action counts as handled even when nothing moves.
      if (viewPager2.v) {
         viewPager2.d(viewPager.getCurrentItem() + 1);
      }

      return true;
   }

   @Override
   public final void onResultsReady() {
      // Same steps as onResultsChanged, for the results-ready callback.
      switch (mode) {
         case 10:
            SearchFragment searchFragment = (SearchFragment)this.target;
            searchFragment.k |= 2;
            searchFragment.a();
            break;
         default:
            SearchSupportFragment searchSupportFragment = (SearchSupportFragment)this.target;
            searchSupportFragment.k |= 2;
            searchSupportFragment.m();
      }
   }

   @Override
   public final boolean onMenuItemSelected(PlaybackConfig playbackConfig, MenuItem item) {
      // Both branches return false, so a selected item is never reported as handled here.
      switch (mode) {
         case 0:
            int i = NavigationBarView.j;
            NavigationBarView navigationBarView = (NavigationBarView)this.target;
            navigationBarView.getClass();
            navigationBarView.getClass();
            return false;
         default:
            MenuModeCallback callback = ((Toolbar)this.target).S;
            return false;
      }
   }

   @Override
   public final void onQueryChanged(String query) {
      switch (mode) {
         case 10:
            SearchFragment searchFragment = (SearchFragment)this.target;
            searchFragment.getClass();
            return;
         default:
            SearchSupportFragment searchSupportFragment = (SearchSupportFragment)this.target;
            searchSupportFragment.getClass();
      }
   }

   public final void removeAllChildViews() {
      DiscreteScrollLayoutManager layoutManager = (DiscreteScrollLayoutManager)this.target;

      // Removes from the last index down, so each child still waiting keeps its index. With 3
      // children it removes index 2, then 1, then 0.
      for (int index = layoutManager.getChildCount() - 1; index >= 0; index--) {
         layoutManager.removeViewAt(index);
      }
   }

   @Override
   public final boolean isInterrupted() {
      return ((InterruptState)this.target).interrupted;
   }

   public final void notifyReferent() {
      WeakTarget referent = (WeakTarget)((WeakReference)this.target).get();
      // A cleared reference means the referent was collected, and nothing is done.
      if (referent == null) {
         return;
      }

      WeakTarget.handle(referent);
   }

   @Override
   public final boolean onInterceptTouchEvent(MotionEvent event) {
      return ((PlaybackSupportFragment)this.target).p(event);
   }

   @Override
   public final void onComplete(ConfigTask task) {
      Exception exception = task.getException();
      // There are three outcomes. An exception resumes the continuation with a failure that wraps
      // it. No exception on a canceled task cancels it. Otherwise it resumes with the task's
      // result.
      if (exception == null) {
         if (((ConfigTaskImpl)task).canceled) {
            ((AwaitContinuation)this.target).cancel(null);
         } else {
            ((AwaitContinuation)this.target).resumeWith(task.getResult());
         }
      } else {
         ((AwaitContinuation)this.target).resumeWith(AuthOptions.createFailure(exception));
      }
   }

   @Override
   public final WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData windowInsets) {
      ScrimInsetsFrameLayout barInsetsFrameLayout = (ScrimInsetsFrameLayout)this.target;
      // The rect is created on first use and reused after that.
      if (barInsetsFrameLayout.f == null) {
         barInsetsFrameLayout.f = new Rect();
      }

      barInsetsFrameLayout.f.set(windowInsets.getLeft(), windowInsets.getTop(), windowInsets.getRight(), windowInsets.getBottom());
      barInsetsFrameLayout.a(windowInsets);
      // willNotDraw is true when the system insets are empty or c is null. In every case the view
      // is then invalidated on the next animation frame.
      boolean willNotDraw = windowInsets.impl.getSystemInsets().equals(InsetValues.NONE) || barInsetsFrameLayout.c == null;
      barInsetsFrameLayout.setWillNotDraw(willNotDraw);
      WeakHashMap viewMap = ViewCompatHelper.viewMap;
      barInsetsFrameLayout.postInvalidateOnAnimation();
      return windowInsets.impl.consume();
   }

   @Override
   public final Object then(ConfigTask task) {
      // Copies the stored list first, so combineAll gets a list of its own even if the stored one
      // changes later.
      ArrayList downloads = new ArrayList();
      downloads.addAll((List)this.target);
      return FileSizeUtils.combineAll(downloads);
   }

   /**
    * Mode 23 is the list role used by then.
    */
   public ActionDispatcherLibraryPart(List hrsList) {
      this.mode = 23;
      this.target = (List)hrsList;
   }

   @Override
   public final void onMenuModeChange(PlaybackConfig playbackConfig) {
      switch (mode) {
         case 0:
            return;
         default:
            OverflowMenuPresenter actionMenuPresenter = ((Toolbar)this.target).c.x;
            // Menu providers prepare the menu only while the overflow menu is not showing, and
            // with no presenter they always run. If S is set, it is told of the change in either
            // case.
            if (actionMenuPresenter == null || !actionMenuPresenter.isOverflowMenuShowing()) {
               Iterator iterator = ((Toolbar)this.target).K.b.iterator();

               while (iterator.hasNext()) {
                  ((MenuProviderWrapper)iterator.next()).owner.prepareMenu(playbackConfig);
               }
            }

            MenuModeCallback callback = ((Toolbar)this.target).S;
            if (callback != null) {
               callback.onMenuModeChange(playbackConfig);
            }
      }
   }

   public ActionDispatcherLibraryPart(Field field) {
      this.mode = 13;
      this.target = field;
      // Made accessible once here, so later reflective access to a private field does not fail.
      field.setAccessible(true);
   }

   public ActionDispatcherLibraryPart(int mode) {
      this.mode = mode;
   }

   public ActionDispatcherLibraryPart(RowsSupportFragment rowsSupportFragment) {
      this.mode = 8;
      // Rejects null at once with IllegalArgumentException rather than failing later at a cast.
      if (rowsSupportFragment == null) {
         throw new IllegalArgumentException("Fragment can't be null");
      }

      this.target = rowsSupportFragment;
   }

   /**
    * For roles without a typed constructor. target may be any object, and nothing checks that it
    * matches mode.
    */
   public ActionDispatcherLibraryPart(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }

   private void handleMenu(PlaybackConfig playbackConfig) {
   }
}

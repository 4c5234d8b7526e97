/*
 * Long-press handler for one of four panes in MultiScreenOneActivity, opening its popup menu with
 * a label chosen by index.
 */
package unnamed;

import android.view.View;

import com.galvilix.player.Activities.MultiScreenOneActivity;

public final class OneLongClickListener implements View.OnLongClickListener {
  public final int index;
  public final MultiScreenOneActivity activity;

  public OneLongClickListener(MultiScreenOneActivity camera2, int cameraNumber) {
    this.index = cameraNumber;
    this.activity = camera2;
  }

  @Override
  public final boolean onLongClick(View v) {
    switch (this.index) {
      case 0:
        this.activity.showPopupMenu(v, "one");
        return true;
      case 1:
        this.activity.showPopupMenu(v, "two");
        return true;
      case 2:
        this.activity.showPopupMenu(v, "three");
        return true;
      // Indexes other than 0 to 2 all map to "four". The press is consumed in every case.
      default:
        this.activity.showPopupMenu(v, "four");
        return true;
    }
  }
}

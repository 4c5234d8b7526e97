package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The library-internal kind of the R8-merged class CacheClearListener: a fragment's selection
 * click (kind 2). The real library serves it, so this file is kept out of the build; the app's
 * kinds stay in CacheClearListener.
 */
public final class CacheClearListenerLibraryPart
    implements View.OnClickListener {

  public final int kind;
  public final Object target;
  public final Object payload;

  public CacheClearListenerLibraryPart(int kind, Object target, Object payload) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void onClick(View view) {
    Object payload = this.payload;
    Object target = this.target;
    // Only kind 2 acts. Any other kind ignores the click.
    switch (this.kind) {
      case 2: {
        SelectionController selectionController = (SelectionController) target;
        // The call has no result. It only throws NullPointerException when the controller is null.
        selectionController.getClass();
        // The id comes from the event's view, not from the view handed to onClick.
        int i = ((SelectionEvent) payload).view.getId();
        ((IntEventListener) (Fragment) selectionController.fragment).onSelected(i);
        break;
      }
    }
  }
}

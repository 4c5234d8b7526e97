/*
 * Confirms one of two removals from a dialog and then dismisses it. The constructor chosen fixes
 * mode and the meaning of the untyped owner and target fields. Mode 0 clears a stored EPG
 * assignment for a live channel index. Mode 1 deletes a movie from the recent-watch table and
 * drops it from both the movie screen's list and the loader.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.Adapter.LiveStreamAdapter;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.R;
import com.galvilix.player.utility.EpgSourceManager;

public final class DialogClickListener4 implements View.OnClickListener {
    public final Dialog dialog;
    public final int index;
    public final Object owner;
    public final Object target;
    /**
     * Set to 0 by the LiveStreamAdapter constructor and to 1 by the MenuLongClickListener one.
     */
    public final int mode;

    public DialogClickListener4(LiveStreamAdapter focusManager, SharedPreferences sharedPreferences, int i, Dialog dialog) {
        mode = 0;
        this.owner = focusManager;
        this.target = sharedPreferences;
        this.index = i;
        this.dialog = dialog;
    }

    public DialogClickListener4(MenuLongClickListener owner, Dialog dialog, MovieStreamsGetterSetter target, int index) {
        mode = 1;
        this.owner = owner;
        this.dialog = dialog;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                LiveStreamAdapter focusManager = (LiveStreamAdapter) this.owner;
                focusManager.getClass();
                SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
                int i = this.index;
                // Both preference keys for this EPG index are removed together and the channel's
                // stored programmes are deleted as well.
                editor.remove("epg_" + i + "_source").remove("epg_" + i + "_channel").apply();
                // apply() queues the preference write without blocking; the programmes for the
                // same index are then deleted through the EPG source manager.
                Context context = focusManager.mContext;
                EpgSourceManager.getInstance(context).deleteProgrammesForChannel(i);
                Toast.makeText(context, "EPG assignment removed", Toast.LENGTH_SHORT).show();
                this.dialog.dismiss();
                return;
            default:
                MenuLongClickListener menuLongClickListener = (MenuLongClickListener) this.owner;
                menuLongClickListener.getClass();
                // The dialog is closed before the database delete, so it is gone even if a later
                // step throws.
                this.dialog.dismiss();
                new DatabaseHelper(((MovieLoader) menuLongClickListener.owner).activity).getReadableDatabase().execSQL(String.format(AppUtils.concatPrefixInt(((MovieStreamsGetterSetter) this.target).getStream_id(), "DELETE  FROM movie_recent_watch Where stream_id=")));
                MovieLoader movieLoader = (MovieLoader) menuLongClickListener.owner;
                Toast.makeText(movieLoader.activity, movieLoader.activity.getString(R.string.msg_removed_from_recent_watch), Toast.LENGTH_SHORT).show();
                MovieStreamActivity movieStreamActivity = movieLoader.callerActivity;
                int i2 = this.index;
                // The size check keeps a stale index from throwing: with 3 items and index 5 the
                // list is left as is, but the adapter refresh and MovieLoader.removeAt still run
                // with that index.
                if (movieStreamActivity.allMovieStreamsList.size() > i2) {
                    movieStreamActivity.allMovieStreamsList.remove(i2);
                }
                movieStreamActivity.categoryAdapter.notifyDataSetChanged();
                MovieLoader.removeAt(movieLoader, i2);
                return;
        }
    }
}

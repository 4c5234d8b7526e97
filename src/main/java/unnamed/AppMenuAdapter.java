/*
 * Shows the names from a static list of AppInfo entries as a menu, one row per entry.
 * onCreateViewHolder inflates the row and caches its layout and title view in the holder.
 * onBindViewHolder then sets the title, gives focus to the row at selectedPosition, attaches a
 * ConfirmDeleteListener to the title and sets each row's layout to half the screen width.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.GetterSetter.AppInfo;
import com.galvilix.player.R;

import java.util.ArrayList;

public final class AppMenuAdapter extends RecyclerView.Adapter {

    /**
     * Static, so every instance reads the same list. getItemCount and onBindViewHolder use it with
     * no null check, so it must be assigned before the adapter is attached.
     */
    public static ArrayList appInfos;
    public ChannelLiveActivity activity;
    public int selectedPosition;
    public String title;
    public int spanCount;

    @Override
    public final int getItemCount() {
        return appInfos.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AppMenuViewHolder viewHolder = (AppMenuViewHolder) holder;
        final AppInfo appInfo = (AppInfo) appInfos.get(position);
        viewHolder.titleView.setText(appInfo.getAppName());

        // Only the row at selectedPosition asks for focus. Making it focusable in touch mode lets
        // it take focus even when the user is touching the screen.
        if (selectedPosition == position) {
            viewHolder.titleView.setFocusableInTouchMode(true);
            viewHolder.titleView.requestFocus();

        }
        // A new listener is made on each bind, holding this adapter, the bound entry and its
        // position.
        viewHolder.titleView.setOnClickListener(new ConfirmDeleteListener(this, appInfo, position, 5));

        // The display is measured again on every bind. On a screen 1080 pixels wide, each row's
        // layout gets a width of 540 pixels.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels/2;
        viewHolder.parentLayout.getLayoutParams().width = width;
    }



    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(activity);
        // The row is inflated without a parent, so the layout attributes on the root of the XML
        // are not applied.
        View v = li.inflate(R.layout.item_menu_stream, null);
        AppMenuViewHolder viewHolder = new AppMenuViewHolder(v);

        viewHolder.parentLayout = v.findViewById(R.id.parentLayout);
        viewHolder.titleView = v.findViewById(R.id.txtTitle);

        return viewHolder;
    }

    /**
     * A row of the menu: its layout, sized in onBindViewHolder, and the title that takes the
     * click and the focus.
     */
    static final class AppMenuViewHolder extends RecyclerView.ViewHolder {
        View parentLayout;
        TextView titleView;

        AppMenuViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Click listener shared by several list and dialog screens, with the behaviour chosen by kind.
 * Target is the owning fragment or adapter, source is a file path or view holder, data is a dialog
 * or row item, and position is the row index. Kinds 0 and 1 delete a downloaded file and update
 * the fragment. Kinds 2, 3 and 5 toggle a row's selection and report the click. Kinds 4, 7 and the
 * default load a category, or show a password dialog when it is locked. Kind 6 flips a category's
 * lock flag. Lock flags live in the LPTV_PREF preferences under the category id, and ids unlocked
 * this session live in AppState.unlockedCategoriesList.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.Adapter.LiveCategoryAdapter;
import com.galvilix.player.Adapter.LockCatAdapter;
import com.galvilix.player.Fragments.DownloadedMoviesFragment;
import com.galvilix.player.Fragments.DownloadedSeriesFragment;
import com.galvilix.player.GetterSetter.LiveCategoryGetterSetter;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.GetterSetter.LockCat;
import com.galvilix.player.GetterSetter.MovieCategoryGetterSetter;
import com.galvilix.player.GetterSetter.SeriesCategoryGetterSetter;
import com.galvilix.player.R;

import java.io.File;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * The row item or dialog; its runtime type depends on kind and is cast at each use.
     */
    public final Object data;
    /**
     * File path string for kinds 0 and 1; the clicked view holder for the other kinds.
     */
    public final Object source;
    /**
     * The fragment or adapter whose state the click changes.
     */
    public final Object target;
    /**
     * Row index, used both to remove list entries and to compare with the adapter's stored
     * selection.
     */
    public final int position;
    public final int kind;

    /**
     * Adapter form of the constructor: the adapter is the target and the view holder is the
     * source. The argument order differs from the other constructor, so check which one a caller
     * uses.
     */
    public ItemClickListener(int position, int kind, RecyclerView.Adapter target, RecyclerView.ViewHolder source, Object data) {
        this.kind = kind;
        this.target = target;
        this.source = source;
        this.data = data;
        this.position = position;
    }

    /**
     * General form, used where the target is a fragment and the data a dialog.
     */
    public ItemClickListener(Object target, Object source, int position, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
        this.position = position;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The file at the source path is deleted only if it exists. Whether or not
                // anything was deleted, the confirmation dialog held in data is dismissed at the
                // end of this case.
                File fdelete = new File((String) this.source);
                if (fdelete.exists()) {
                    boolean deleted = fdelete.delete();
                    final DownloadedMoviesFragment fragment = (DownloadedMoviesFragment) target;
                    if (deleted) {
                        // The row is removed by index only after the file delete succeeds, which
                        // keeps the list and the disk in step. The position must still point at
                        // this file's row, or another entry is dropped.
                        fragment.movies.remove(this.position);
                        fragment.adapter.notifyDataSetChanged();
                        // The total label shows the new size. For example, with 3 downloads, a
                        // successful delete makes it read 2.
                        fragment.txtTotalDownloaded.setText(String.valueOf(fragment.movies.size()));
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.download_deleted_successfully), Toast.LENGTH_SHORT).show();
                        // When the last download is removed, the empty notice appears and the
                        // total bar is hidden.
                        if (fragment.movies.isEmpty()) {
                            fragment.txtNoDownloaded.setVisibility(View.VISIBLE);
                            fragment.totalDownloadLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // On a failed delete, the list and labels stay unchanged and only an error
                        // toast appears.
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.download_unable_to_delete), Toast.LENGTH_SHORT).show();
                    }
                }
                ((Dialog) data).dismiss();
                break;
            case 1:
                // Same delete flow for downloaded series episodes, working on pathList and the
                // episode adapter.
                File fdelete1 = new File((String) this.source);
                if (fdelete1.exists()) {
                    boolean deleted = fdelete1.delete();
                    final DownloadedSeriesFragment fragment = (DownloadedSeriesFragment) target;
                    if (deleted) {
                        fragment.pathList.remove(this.position);
                        fragment.episodeAdapter.notifyDataSetChanged();
                        fragment.txtTotalDownloaded.setText(String.valueOf(fragment.pathList.size()));
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.download_deleted_successfully), Toast.LENGTH_SHORT).show();
                        // Unlike the movie case, only the empty notice changes here; the total
                        // layout keeps its visibility.
                        if (fragment.pathList.isEmpty()) {
                            fragment.txtNoDownloaded.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.download_unable_to_delete), Toast.LENGTH_SHORT).show();
                    }
                }
                ((Dialog) data).dismiss();
                break;
            case 2:
                // Only a row whose selection background is hidden reacts. Clicking the row stored
                // in prevPosition again resets it to -1 and returns without reporting, so a second
                // click deselects. For example, with prevPosition 4, clicking row 4 gives -1 and
                // nothing is reported, while clicking row 2 sets 2 and reports the category.
                if (((LiveCategoryAdapter.DataHolder) this.source).bgSelection.getVisibility() == View.GONE) {
                    if (((LiveCategoryAdapter.DataHolder) this.source).bgSelection.getVisibility() != View.VISIBLE) {
                        if (((LiveCategoryAdapter) this.target).prevPosition == this.position) {
                            ((LiveCategoryAdapter) this.target).prevPosition = -1;
                            ((LiveCategoryAdapter) this.target).notifyDataSetChanged();
                            return;
                        }
                        ((LiveCategoryAdapter) this.target).prevPosition = this.position;
                        ((LiveCategoryAdapter) this.target).notifyDataSetChanged();
                    }
                    // The adapter's context must implement CategorySelectListener, or the cast
                    // below throws ClassCastException.
                    int category_id = ((LiveCategoryGetterSetter) data).getCategory_id();
                    ((LiveCategoryGetterSetter) data).getCategory_name();
                    ((CategorySelectListener) ((LiveCategoryAdapter) this.target).mContext).onCategorySelected(category_id);
                }
                return;
            case 3:
                // The clicked row becomes the static selectedRow before anything else happens. The
                // stream id and name are read from the static streams list at this position, so
                // that list must still hold the row at that index.
                LiveStreamAdapter.selectedRow = ((EpgViewHolder) this.source).rootView;
                // A visible bottom line reports the click with the final flag true and leaves the
                // selection alone. Otherwise the click is reported with false, and
                // selectedPosition then toggles: the same row twice gives -1, and a new row
                // becomes selected.
                if (((EpgViewHolder) this.source).bottomLine.getVisibility() == View.VISIBLE) {
                    ((StreamDetailsListener) ((LiveStreamAdapter) this.target).activity).onStreamClicked((LiveStreamGetterSetter) data, position, ((LiveStreamGetterSetter) LiveStreamAdapter.streams.get(position)).getStream_id(), ((LiveStreamGetterSetter) LiveStreamAdapter.streams.get(position)).getName(), true);
                    return;
                } else {
                    ((StreamDetailsListener) ((LiveStreamAdapter) this.target).activity).onStreamClicked((LiveStreamGetterSetter) data, position, ((LiveStreamGetterSetter) LiveStreamAdapter.streams.get(position)).getStream_id(), ((LiveStreamGetterSetter) LiveStreamAdapter.streams.get(position)).getName(), false);
                    if (((LiveStreamAdapter) this.target).selectedPosition == this.position) {
                        ((LiveStreamAdapter) this.target).selectedPosition = -1;
                        ((LiveStreamAdapter) this.target).notifyDataSetChanged();
                        return;
                    }
                    ((LiveStreamAdapter) this.target).selectedPosition = this.position;
                    ((LiveStreamAdapter) this.target).notifyDataSetChanged();
                    return;
                }
            case 4:
                // The click acts only while the row's overlay is hidden; with the overlay shown,
                // it does nothing.
                if (((RecordViewHolder) this.source).overlayView.getVisibility() == View.GONE) {
                    // The lock flag is read from LPTV_PREF under the category id as a string, and
                    // defaults to false when absent.
                    boolean locked = ((CategoryAdapter4) this.target).activity
                            .getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE)
                            .getBoolean(String.valueOf(((LiveCategoryGetterSetter) data).getCategory_id()), false);
                    // The channel loader shows at once for unlocked categories other than
                    // FAVOURITES and RECENTLY WATCHED. Locked categories get it only on the path
                    // that goes on to load channels.
                    if (!locked && !((LiveCategoryGetterSetter) data).getCategory_name().equals("FAVOURITES") && !((LiveCategoryGetterSetter) data).getCategory_name().equals("RECENTLY WATCHED")) {
                        ((CategoryAdapter4) this.target).activity.channelLoader.setVisibility(View.VISIBLE);
                    }
                    if (locked) {
                        // A category not yet unlocked this session opens the verification dialog
                        // instead of loading.
                        if (!AppState.unlockedCategoriesList.contains(((LiveCategoryGetterSetter) data).getCategory_id())) {
                            // The id, name, overlay view and position are captured for the
                            // password click handler, which also receives the adapter and mode 0.
                            final int category_id_custom = ((LiveCategoryGetterSetter) data).getCategory_id();
                            final String categoryName = ((LiveCategoryGetterSetter) data).getCategory_name();
                            final View view1 = ((RecordViewHolder) this.source).overlayView;
                            ((CategoryAdapter4) this.target).dialog = new Dialog(((CategoryAdapter4) this.target).activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                            ((CategoryAdapter4) this.target).dialog.setContentView(R.layout.view_password_verification);
                            // The dialog is sized to 99 percent of the screen, truncated to whole
                            // pixels. For example, 1920 by 1080 gives 1900 by 1069. It is made
                            // non-cancelable below, so only its save and close buttons and its key
                            // listener end it.
                            int width = (int) (((CategoryAdapter4) this.target).activity.getResources().getDisplayMetrics().widthPixels * 0.99);
                            int height = (int) (((CategoryAdapter4) this.target).activity.getResources().getDisplayMetrics().heightPixels * 0.99);
                            ((CategoryAdapter4) this.target).dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            ((CategoryAdapter4) this.target).dialog.getWindow().setLayout(width, height);
                            ((CategoryAdapter4) this.target).dialog.setCancelable(false);
                            ((CategoryAdapter4) this.target).dialog.setOnKeyListener(new DialogBackKeyListener(2, (CategoryAdapter4) this.target));
                            ((CategoryAdapter4) this.target).dialog.findViewById(R.id.bt_save_password).setOnClickListener(new PasswordClickListener2((CategoryAdapter4) this.target, view1, this.position, category_id_custom, categoryName, 0));
                            ((CategoryAdapter4) this.target).dialog.findViewById(R.id.bt_close).setOnClickListener(new ActivityClickListener2(11, (CategoryAdapter4) this.target));
                            ((CategoryAdapter4) this.target).dialog.show();
                            return;
                        }
                        // A category already unlocked this session follows the same
                        // toggle-and-load path as one that was never locked.
                        int category_id = ((LiveCategoryGetterSetter) data).getCategory_id();
                        ((LiveCategoryGetterSetter) data).getCategory_name();
                        // A click on the row that is already selected deselects it and returns
                        // before any load. Any other row becomes the selection and then loads.
                        if (((RecordViewHolder) this.source).overlayView.getVisibility() != View.VISIBLE) {
                            if (((CategoryAdapter4) this.target).selectedPosition == this.position) {
                                ((CategoryAdapter4) this.target).selectedPosition = -1;
                                ((CategoryAdapter4) this.target).notifyDataSetChanged();
                                return;
                            }
                            ((CategoryAdapter4) this.target).selectedPosition = this.position;
                            ((CategoryAdapter4) this.target).notifyDataSetChanged();
                        }
                        ((CategoryAdapter4) this.target).activity.currentStreamIndex = 0;
                        ((CategoryAdapter4) this.target).activity.channelLoader.setVisibility(View.VISIBLE);
                        ((CategoryAdapter4) this.target).activity.loadChannels(category_id);
                        return;
                    }
                    // For an unlocked category, the same toggle applies: reselecting the current
                    // row clears the selection and skips the load.
                    if (((RecordViewHolder) this.source).overlayView.getVisibility() != View.VISIBLE) {
                        if (((CategoryAdapter4) this.target).selectedPosition == this.position) {
                            ((CategoryAdapter4) this.target).selectedPosition = -1;
                            ((CategoryAdapter4) this.target).notifyDataSetChanged();
                            return;
                        }
                        ((CategoryAdapter4) this.target).selectedPosition = this.position;
                        ((CategoryAdapter4) this.target).notifyDataSetChanged();
                    }
                    // currentStreamIndex is reset to 0 before loading, so the index from the
                    // previous category is not reused in the new one.
                    int category_id = ((LiveCategoryGetterSetter) data).getCategory_id();
                    ((LiveCategoryGetterSetter) data).getCategory_name();
                    ((CategoryAdapter4) this.target).activity.currentStreamIndex = 0;
                    ((CategoryAdapter4) this.target).activity.channelLoader.setVisibility(View.VISIBLE);
                    ((CategoryAdapter4) this.target).activity.loadChannels(category_id);
                    return;
                }
                return;
            case 5:
                // The clicked row is stored in the static lastSelectedView first. Id and name come
                // from the static infoList at this position.
                com.galvilix.player.Adapter.LiveStreamAdapter.lastSelectedView = ((com.galvilix.player.Adapter.LiveStreamAdapter.DataHolder) this.source).rootView;
                // A visible selected background reports true and leaves prevPosition as it is.
                // Otherwise the click reports false and then toggles prevPosition: -1 if this row
                // was stored, else this row's index.
                if (((com.galvilix.player.Adapter.LiveStreamAdapter.DataHolder) this.source).bgSelected.getVisibility() == View.VISIBLE) {
                    ((com.galvilix.player.Adapter.LiveStreamAdapter) this.target).onItemClickChannel.OnItemClickChannelItem((LiveStreamGetterSetter) data, this.position, com.galvilix.player.Adapter.LiveStreamAdapter.infoList.get(position).getStream_id(), com.galvilix.player.Adapter.LiveStreamAdapter.infoList.get(position).getName(), true);
                } else {
                    ((com.galvilix.player.Adapter.LiveStreamAdapter) this.target).onItemClickChannel.OnItemClickChannelItem((LiveStreamGetterSetter) data, this.position, com.galvilix.player.Adapter.LiveStreamAdapter.infoList.get(position).getStream_id(), com.galvilix.player.Adapter.LiveStreamAdapter.infoList.get(position).getName(), false);
                    if (((com.galvilix.player.Adapter.LiveStreamAdapter) this.target).prevPosition == this.position) {
                        ((com.galvilix.player.Adapter.LiveStreamAdapter) this.target).prevPosition = -1;
                        ((com.galvilix.player.Adapter.LiveStreamAdapter) this.target).notifyDataSetChanged();
                    } else {
                        ((com.galvilix.player.Adapter.LiveStreamAdapter) this.target).prevPosition = this.position;
                        ((com.galvilix.player.Adapter.LiveStreamAdapter) this.target).notifyDataSetChanged();
                    }
                }
                return;
            case 6:
                RelativeLayout container = ((LockCatAdapter.DataHolder) this.source).endView;
                // A visible closed lock means the category is locked, so the click unlocks it, and
                // otherwise it locks it. The model flag, both icons and the LPTV_PREF entry under
                // the category id change together; apply() writes that entry asynchronously.
                // prevPosition then records the toggled row in either direction.
                if (((LockCatAdapter.DataHolder) this.source).imgLock.getVisibility() == View.VISIBLE) {
                    ((LockCatAdapter) this.target).infoList.get(this.position).setLocked(false);
                    ((LockCatAdapter.DataHolder) this.source).imgLock.setVisibility(View.GONE);
                    ((LockCatAdapter.DataHolder) this.source).imgLockOpen.setVisibility(View.VISIBLE);
                    ((LockCatAdapter) this.target).mContext.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).edit().putBoolean(((LockCat) data).getCatId(), false).apply();
                } else {
                    ((LockCatAdapter) this.target).infoList.get(this.position).setLocked(true);
                    ((LockCatAdapter.DataHolder) this.source).imgLockOpen.setVisibility(View.GONE);
                    ((LockCatAdapter.DataHolder) this.source).imgLock.setVisibility(View.VISIBLE);
                    ((LockCatAdapter) this.target).mContext.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).edit().putBoolean(((LockCat) data).getCatId(), true).apply();
                }
                ((LockCatAdapter) this.target).prevPosition = this.position;
                return;
            case 7:
                // isMoviesAllLoaded defaults to false, and together with the activity's
                // settingEnabled it decides whether the category with id -1 may be clicked again
                // while already selected.
                boolean moviesAllLoaded = ((CategoryAdapter) this.target).activity
                        .getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE)
                        .getBoolean("isMoviesAllLoaded", false);
                boolean moviesReady = ((CategoryAdapter) this.target).activity.settingEnabled;

                // The && binds tighter than ||, so a row passes when its background is hidden, or
                // when it is id -1 with settingEnabled true and not everything loaded. For
                // example, a selected id -1 row passes while isMoviesAllLoaded is false, and is
                // ignored once it becomes true.
                if (((MovieCategoryHandler) source).selectedBg.getVisibility() == View.GONE || ((MovieCategoryGetterSetter) this.data).getCategory_id() == -1 && moviesReady && !moviesAllLoaded) {

                    // Unlike the live-category case, the loader is shown before the lock check, so
                    // it is also set when the password dialog follows.
                    if (!((MovieCategoryGetterSetter) data).getCategory_name().equals("FAVOURITES")
                            && !((MovieCategoryGetterSetter) data).getCategory_name().equals("RECENTLY WATCHED")) {
                        ((CategoryAdapter) this.target).movieActivity.loader.setVisibility(View.VISIBLE);
                    }

                    // The lock flag uses the same LPTV_PREF key scheme as the other category
                    // cases: the id as a string, defaulting to false.
                    boolean locked = ((CategoryAdapter) this.target).activity
                            .getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE)
                            .getBoolean(String.valueOf(((MovieCategoryGetterSetter) data).getCategory_id()), false);

                    if (locked) {
                        // Locked categories open the password dialog until they are unlocked this
                        // session.
                        if (!AppState.unlockedCategoriesList.contains(((MovieCategoryGetterSetter) data).getCategory_id())) {

                            // These values go to the password click handler with mode 1, which
                            // separates this use from the live-category one.
                            final int category_id_custom = ((MovieCategoryGetterSetter) data).getCategory_id();
                            final String categoryName = ((MovieCategoryGetterSetter) data).getCategory_name();
                            final View view1 = ((MovieCategoryHandler) this.source).selectedBg;
                            ((CategoryAdapter) this.target).dialog = new Dialog(((CategoryAdapter) this.target).activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                            ((CategoryAdapter) this.target).dialog.setContentView(R.layout.view_password_verification);
                            // The dialog is sized to 99 percent of the screen in the same way as
                            // the live-category dialog, and is non-cancelable.
                            int width = (int) (((CategoryAdapter) this.target).activity.getResources().getDisplayMetrics().widthPixels * 0.99);
                            int height = (int) (((CategoryAdapter) this.target).activity.getResources().getDisplayMetrics().heightPixels * 0.99);
                            ((CategoryAdapter) this.target).dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            ((CategoryAdapter) this.target).dialog.getWindow().setLayout(width, height);
                            ((CategoryAdapter) this.target).dialog.setCancelable(false);
                            ((CategoryAdapter) this.target).dialog.setOnKeyListener(new DialogBackKeyListener(3, (CategoryAdapter) this.target));
                            ((CategoryAdapter) this.target).dialog.findViewById(R.id.bt_save_password).setOnClickListener(new PasswordClickListener2((CategoryAdapter) this.target, view1, this.position, category_id_custom, categoryName, 1));
                            ((CategoryAdapter) this.target).dialog.findViewById(R.id.bt_close).setOnClickListener(new ActivityClickListener2(16, (CategoryAdapter) this.target));
                            ((CategoryAdapter) this.target).dialog.show();

                        } else {
                            // The category is unlocked this session, so it goes through the normal
                            // toggle and then selectCategory.
                            int category_id = ((MovieCategoryGetterSetter) data).getCategory_id();
                            ((MovieCategoryGetterSetter) data).getCategory_name();
                            // When the background is already visible, only the id -1 case reaches
                            // this point. It skips the toggle and goes straight to selectCategory,
                            // re-selecting that category.
                            if (((MovieCategoryHandler) this.source).selectedBg.getVisibility() != View.VISIBLE) {
                                if (((CategoryAdapter) this.target).selectedPosition == this.position) {
                                    ((CategoryAdapter) this.target).selectedPosition = -1;
                                    ((CategoryAdapter) this.target).notifyDataSetChanged();
                                    return;
                                }
                                ((CategoryAdapter) this.target).selectedPosition = this.position;
                                ((CategoryAdapter) this.target).notifyDataSetChanged();
                            }
                            ((CategoryAdapter) this.target).streamActivity.selectCategory(category_id);
                        }
                    } else {
                        // The category is not locked. Reselecting the current row deselects it and
                        // returns, and any other row is selected and then passed to
                        // selectCategory.
                        int category_id = ((MovieCategoryGetterSetter) data).getCategory_id();
                        ((MovieCategoryGetterSetter) data).getCategory_name();
                        if (((MovieCategoryHandler) this.source).selectedBg.getVisibility() != View.VISIBLE) {
                            if (((CategoryAdapter) this.target).selectedPosition == this.position) {
                                ((CategoryAdapter) this.target).selectedPosition = -1;
                                ((CategoryAdapter) this.target).notifyDataSetChanged();
                                return;
                            }
                            ((CategoryAdapter) this.target).selectedPosition = this.position;
                            ((CategoryAdapter) this.target).notifyDataSetChanged();
                        }
                        ((CategoryAdapter) this.target).streamActivity.selectCategory(category_id);
                    }
                }
                break;
            default:
                // isSeriesAllLoaded and clickListener.restrictedContent play the same part for
                // series as the movie flags do: they allow a selected id -1 category to be clicked
                // again.
                boolean seriesAllLoaded = ((CategoryAdapter2) this.target).activity
                        .getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE)
                        .getBoolean("isSeriesAllLoaded", false);
                boolean seriesReady = ((CategoryAdapter2) this.target).clickListener.restrictedContent;

                // Same precedence as the movie case: a hidden background, or id -1 while
                // restrictedContent is true and the series are not all loaded.
                if (((CategoryViewHolder) source).selectedBg.getVisibility() == View.GONE || ((SeriesCategoryGetterSetter) this.data).getCategory_id() == -1 && seriesReady && !seriesAllLoaded) {
                    // No loader is shown for series, and the lock flag uses the same string-id key
                    // in LPTV_PREF.
                    boolean locked = ((CategoryAdapter2) this.target).activity
                            .getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE)
                            .getBoolean(String.valueOf(((SeriesCategoryGetterSetter) data).getCategory_id()), false);
                    if (locked) {
                        // Locked and not yet unlocked this session: the password handler gets the
                        // adapter, the background view, the position and the id, but no name or
                        // mode.
                        if (!AppState.unlockedCategoriesList.contains(((SeriesCategoryGetterSetter) data).getCategory_id())) {
                            final int category_id_custom = ((SeriesCategoryGetterSetter) data).getCategory_id();
                            final View view1 = ((CategoryViewHolder) this.source).selectedBg;
                            ((CategoryAdapter2) this.target).loadingDialog = new Dialog(((CategoryAdapter2) this.target).activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                            ((CategoryAdapter2) this.target).loadingDialog.setContentView(R.layout.view_password_verification);
                            // The dialog is sized to 99 percent of the screen, truncated to whole
                            // pixels, and stored in the adapter's loadingDialog field.
                            int width = (int) (((CategoryAdapter2) this.target).activity.getResources().getDisplayMetrics().widthPixels * 0.99);
                            int height = (int) (((CategoryAdapter2) this.target).activity.getResources().getDisplayMetrics().heightPixels * 0.99);
                            ((CategoryAdapter2) this.target).loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            ((CategoryAdapter2) this.target).loadingDialog.getWindow().setLayout(width, height);
                            ((CategoryAdapter2) this.target).loadingDialog.setCancelable(false);
                            ((CategoryAdapter2) this.target).loadingDialog.setOnKeyListener(new DialogBackKeyListener(11, (CategoryAdapter2) this.target));
                            ((CategoryAdapter2) this.target).loadingDialog.findViewById(R.id.bt_save_password).setOnClickListener(new PasswordClickListener2((CategoryAdapter2) this.target, view1, this.position, category_id_custom));
                            ((CategoryAdapter2) this.target).loadingDialog.findViewById(R.id.bt_close).setOnClickListener(new ActivityClickListener2(24, (CategoryAdapter2) this.target));
                            ((CategoryAdapter2) this.target).loadingDialog.show();
                        } else {
                            // For an unlocked category, deselecting the current row returns
                            // without reporting. Selecting another row, or the id -1 re-click with
                            // a visible background, reports the category through
                            // onCategoryChanged.
                            if (((CategoryViewHolder) this.source).selectedBg.getVisibility() != View.VISIBLE) {
                                if (((CategoryAdapter2) this.target).selectedPosition == this.position) {
                                    ((CategoryAdapter2) this.target).selectedPosition = -1;
                                    ((CategoryAdapter2) this.target).notifyDataSetChanged();
                                    return;
                                }
                                ((CategoryAdapter2) this.target).selectedPosition = this.position;
                                ((CategoryAdapter2) this.target).notifyDataSetChanged();
                            }
                            ((CategoryAdapter2) this.target).clickListener.onCategoryChanged(((SeriesCategoryGetterSetter) data).getCategory_id());
                        }
                    } else {
                        // For an unlocked series category, deselecting reports nothing. Selecting
                        // a new row reports it inside the toggle. A visible background reports
                        // only in the id -1 case, with the same flags as the entry check.
                        if (((CategoryViewHolder) this.source).selectedBg.getVisibility() != View.VISIBLE) {
                            if (((CategoryAdapter2) this.target).selectedPosition == this.position) {
                                ((CategoryAdapter2) this.target).selectedPosition = -1;
                                ((CategoryAdapter2) this.target).notifyDataSetChanged();
                            } else {
                                ((CategoryAdapter2) this.target).selectedPosition = this.position;
                                ((CategoryAdapter2) this.target).notifyDataSetChanged();
                                ((CategoryAdapter2) this.target).clickListener.onCategoryChanged(((SeriesCategoryGetterSetter) data).getCategory_id());
                            }
                        } else if (((SeriesCategoryGetterSetter) this.data).getCategory_id() == -1 && seriesReady && !seriesAllLoaded) {
                            ((CategoryAdapter2) this.target).clickListener.onCategoryChanged(((SeriesCategoryGetterSetter) data).getCategory_id());
                        }
                    }
                }
                break;

        }
    }
}

/*
 * Routes a view click to one action on the stored target: finishing an activity, closing its task
 * affinity, dismissing a dialog held by a fragment or adapter, or editing track-selection
 * overrides on a TrackSelectionView2. In that last path the clicked view is matched against the
 * disable and default rows, or else its TrackTag names a group and track whose override is added,
 * toggled or dropped. The view then refreshes its check states and, when it has a fragment, copies
 * the disabled flag and override list into it.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.widget.CheckedTextView;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.Assertions;
import com.galvilix.player.Activities.AddedExternalPlayerActivity;
import com.galvilix.player.Activities.DownloadedMoviesActivity;
import com.galvilix.player.Activities.DownloadedSeriesActivity;
import com.galvilix.player.Activities.ParentalControlActivity;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.Fragments.DownloadedMoviesFragment;
import com.galvilix.player.track_selection_dialog.TrackSelectionDialog;
import com.galvilix.player.track_selection_dialog.TrackSelectionView2;
import com.galvilix.player.utility.BaseActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Runs one of several click actions chosen by type. The target must be the class that the chosen
 * case casts to, or onClick throws ClassCastException. The library-internal roles that R8 merged
 * into it are kept, out of the build, in ActivityClickListener2LibraryPart.
 */
public final class ActivityClickListener2 implements View.OnClickListener {
    // Selects which click action is run against the target.
    public final int type;
    /**
     * Object that each case casts and acts on; it is not null-checked, so a null target fails at
     * the first field or method access.
     */
    public final Object target;

    /**
     * Stores the pair without validation, so a type that does not match the target's class only
     * surfaces when a click arrives.
     */
    public ActivityClickListener2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each app type up to 25 has its own case. Every other value, negatives included, takes the
        // track-selection path, so the target must then be a TrackSelectionView2.
        switch (this.type) {
            case 1: {
                AddedExternalPlayerActivity addedExternalPlayer = (AddedExternalPlayerActivity) this.target;
                addedExternalPlayer.finish();
                return;
            }
            // finishAffinity closes this activity and the activities below it in the current task
            // that share its affinity.
            case 3:
                ((BaseActivity) this.target).finishAffinity();
                return;
            case 6: {
                DownloadedMoviesActivity downloadedMoviesActivity = (DownloadedMoviesActivity) this.target;
                downloadedMoviesActivity.finish();
                return;
            }
            case 7: {
                DownloadedMoviesFragment downloadedMoviesFragment = (DownloadedMoviesFragment) this.target;
                // The dialog field is read at click time, so it must have been assigned before the
                // listener can fire.
                downloadedMoviesFragment.renameDialog.dismiss();
                return;
            }
            case 8:
                ((DownloadedSeriesActivity) this.target).finish();
                return;
            case 11: {
                CategoryAdapter4 overlayDialogHost = (CategoryAdapter4) this.target;
                overlayDialogHost.dialog.dismiss();
                return;
            }
            case 16:
                ((CategoryAdapter) this.target).dialog.dismiss();
                return;
            case 21:
                ((ParentalControlActivity) this.target).finish();
                return;
            case 24:
                ((CategoryAdapter2) this.target).loadingDialog.dismiss();
                return;
            case 25: {
                SplashActivity splashActivity = (SplashActivity) this.target;
                splashActivity.finishAffinity();
                return;
            }
            default: {
                TrackSelectionView2 trackView = (TrackSelectionView2) this.target;
                CheckedTextView disableView = trackView.disableView;
                SparseArray overrides = trackView.overrides;
                // Views are compared by reference, so only the exact disable and default row
                // instances take these branches.
                if (view == disableView) {
                    trackView.isDisabled = true;
                    // Disabling the renderer clears every override, so no stale per-group choice
                    // survives a later re-enable.
                    overrides.clear();
                } else {
                    CheckedTextView defaultView = trackView.defaultView;
                    if (view == defaultView) {
                        trackView.isDisabled = false;
                        // The default row also clears every override, leaving each group without a
                        // forced track.
                        overrides.clear();
                    } else {
                        trackView.isDisabled = false;
                        // Every track row must carry a TrackTag; checkNotNull throws if the tag is
                        // missing.
                        TrackTag tag = (TrackTag) Assertions.checkNotNull(view.getTag());
                        int groupIndex = tag.groupIndex;
                        DefaultTrackSelector.SelectionOverride override = (DefaultTrackSelector.SelectionOverride) overrides.get(groupIndex);
                        // mappedTrackInfo is only checked for null here, and a click on a track
                        // row before it is set throws.
                        Assertions.checkNotNull(trackView.mappedTrackInfo);
                        int trackIndex = tag.trackIndex;
                        if (override == null) {
                            // In single-override mode, picking a track in a new group first drops
                            // the others: with group 0 overridden, a click in group 1 leaves only
                            // group 1.
                            if (!trackView.allowMultipleOverrides && overrides.size() > 0) {
                                overrides.clear();
                            }
                            overrides.put(groupIndex, new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex));
                        } else {
                            int length = override.length;
                            int[] tracks = override.tracks;
                            boolean checked = ((CheckedTextView) view).isChecked();
                            boolean adaptive = trackView.isAdaptiveGroup(groupIndex);
                            // Several tracks may be picked when the group is adaptive or several groups may be overridden.
                            boolean multiSelect = adaptive || (trackView.allowMultipleOverrides && trackView.trackGroups.length > 1);
                            // Unchecking: an override holding only this track is removed,
                            // otherwise a copy without it is stored, e.g. tracks {0,2,3} with
                            // trackIndex 2 become {0,3}. The copy is one shorter, so trackIndex
                            // must occur exactly once in tracks.
                            if (checked && multiSelect) {
                                if (length == 1) {
                                    overrides.remove(groupIndex);
                                } else {
                                    int[] remaining = new int[tracks.length - 1];
                                    int count = 0;
                                    for (int i = 0; i < tracks.length; i++) {
                                        int track = tracks[i];
                                        if (track != trackIndex) {
                                            remaining[count] = track;
                                            count++;
                                        }
                                    }
                                    overrides.put(groupIndex, new DefaultTrackSelector.SelectionOverride(groupIndex, remaining));
                                }
                            } else if (!checked) {
                                // Adaptive groups gain the track: {0,3} plus a click on 1 gives
                                // {0,3,1}. Other groups have their single track replaced.
                                if (adaptive) {
                                    int[] extended = Arrays.copyOf(tracks, tracks.length + 1);
                                    extended[extended.length - 1] = trackIndex;
                                    overrides.put(groupIndex, new DefaultTrackSelector.SelectionOverride(groupIndex, extended));
                                } else {
                                    overrides.put(groupIndex, new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex));
                                }
                            }
                        }
                    }
                }
                // Runs after every branch so the check marks reflect the new isDisabled and
                // overrides before they are published.
                trackView.updateViewStates();
                TrackSelectionDialog.TrackSelectionViewFragment fragment = trackView.fragment;
                // Without a fragment the result lives only on the view; with one, the fragment
                // gets the values from the getters rather than the raw SparseArray.
                if (fragment != null) {
                    boolean isDisabled = trackView.getIsDisabled();
                    List<DefaultTrackSelector.SelectionOverride> overrideList = trackView.getOverrides();
                    fragment.isDisabled = isDisabled;
                    fragment.overrides = overrideList;
                }
                return;
            }
        }
    }
}

/*
 * init stores the mapped track info, renderer index, disabled flag, fragment and starting
 * overrides, then calls updateViews. updateViews drops every row after the fixed None, divider and
 * Auto rows, and adds a divider plus one row per track for each of the renderer's groups. It ends
 * in updateViewStates, which sets every check mark from isDisabled and the overrides map. The
 * click listener is built with this view, so it can reach the public state fields, and
 * getIsDisabled and getOverrides read that state back. Set allowAdaptiveSelections and
 * allowMultipleOverrides before init, because init and updateViews read them.
 */
package com.galvilix.player.track_selection_dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.android.exoplayer2.ui.TrackNameProvider;
import com.galvilix.player.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityClickListener2;
import unnamed.TrackTag;

/**
 * The tracks of one renderer as checkable rows: "None" (renderer off), "Auto" (no override) and
 * every track of every group. A click (ActivityClickListener2's track-selection path) updates
 * isDisabled and the overrides and hands them to the dialog's fragment.
 */
public class TrackSelectionView2 extends LinearLayout {

    /**
     * Any ActivityClickListener2 type without a case of its own takes the track-row path.
     */
    private static final int TRACK_CLICK = 28;

    public final CheckedTextView disableView;
    public final CheckedTextView defaultView;
    /**
     * Keyed by group index, so each group holds at most one override. SparseArray keeps its keys
     * sorted, so getOverrides returns the overrides in group order.
     */
    public final SparseArray<SelectionOverride> overrides = new SparseArray<>();
    public boolean isDisabled;
    public MappedTrackInfo mappedTrackInfo;
    public boolean allowAdaptiveSelections;
    public boolean allowMultipleOverrides;
    /**
     * Replaced with the renderer's groups on every updateViews; isAdaptiveGroup indexes into it.
     */
    public TrackGroupArray trackGroups = TrackGroupArray.EMPTY;
    public TrackSelectionDialog.TrackSelectionViewFragment fragment;

    /**
     * Resource id of the theme's selectable background, or 0 when the theme does not define one.
     */
    private final int selectableItemBackground;
    private final LayoutInflater inflater;
    /**
     * One listener is shared by every row, including None and Auto; only the track rows carry a
     * TrackTag.
     */
    private final ActivityClickListener2 clickListener;
    private final TrackNameProvider trackNameProvider;
    private int rendererIndex;
    /**
     * Indexed [groupIndex][trackIndex] and empty until updateViews, so an earlier updateViewStates
     * call only sets None and Auto.
     */
    private CheckedTextView[][] trackViews = new CheckedTextView[0][];

    public TrackSelectionView2(Context context) {
        this(context, null);
    }

    public TrackSelectionView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        // The check marks come from init, not from the parent's saved view state, because the rows
        // are rebuilt each time.
        setSaveFromParentEnabled(false);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        selectableItemBackground = attributes.getResourceId(0, 0);
        attributes.recycle();
        inflater = LayoutInflater.from(context);
        clickListener = new ActivityClickListener2(TRACK_CLICK, this);
        trackNameProvider = new DefaultTrackNameProvider(getResources());

        disableView = newRow(android.R.layout.simple_list_item_single_choice);
        disableView.setText(R.string.exo_track_selection_none);
        addView(disableView);
        addView(inflater.inflate(R.layout.exo_list_divider, this, false));
        defaultView = newRow(android.R.layout.simple_list_item_single_choice);
        defaultView.setText(R.string.exo_track_selection_auto);
        addView(defaultView);
    }

    private CheckedTextView newRow(int layout) {
        CheckedTextView row = (CheckedTextView) inflater.inflate(layout, this, false);
        row.setBackgroundResource(selectableItemBackground);
        row.setFocusable(true);
        row.setOnClickListener(clickListener);
        return row;
    }

    /**
     * Shows the tracks of rendererIndex with the given starting state; changes go to fragment.
     */
    public void init(MappedTrackInfo mappedTrackInfo, int rendererIndex, boolean isDisabled,
                     List<SelectionOverride> overrides, TrackSelectionDialog.TrackSelectionViewFragment fragment) {
        this.mappedTrackInfo = mappedTrackInfo;
        this.rendererIndex = rendererIndex;
        this.isDisabled = isDisabled;
        this.fragment = fragment;
        this.overrides.clear();
        // Without multiple overrides, only the first entry is kept; for example, three overrides
        // give count 1. If two overrides share a group index, the later one replaces the earlier.
        int count = allowMultipleOverrides ? overrides.size() : Math.min(overrides.size(), 1);
        for (int i = 0; i < count; i++) {
            SelectionOverride override = overrides.get(i);
            this.overrides.put(override.groupIndex, override);
        }
        updateViews();
    }

    private void updateViews() {
        // The first three children are "None", the divider and "Auto".
        for (int i = getChildCount() - 1; i >= 3; i--) {
            removeViewAt(i);
        }
        trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
        trackViews = new CheckedTextView[trackGroups.length][];
        // With multiple overrides and two or more groups, every row is a checkbox, because tracks
        // of different groups can then be checked together. A single group gets checkboxes only
        // when it is adaptive.
        boolean multiGroup = allowMultipleOverrides && trackGroups.length > 1;
        for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
            TrackGroup group = trackGroups.get(groupIndex);
            boolean multipleChoice = multiGroup || isAdaptiveGroup(groupIndex);
            trackViews[groupIndex] = new CheckedTextView[group.length];
            // Each group is preceded by its own divider.
            addView(inflater.inflate(R.layout.exo_list_divider, this, false));
            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                CheckedTextView row = newRow(multipleChoice ? android.R.layout.simple_list_item_multiple_choice
                        : android.R.layout.simple_list_item_single_choice);
                row.setText(trackNameProvider.getTrackName(group.getFormat(trackIndex)));
                // updateViewStates reads the track index back from this tag to decide the row's
                // check mark.
                row.setTag(new TrackTag(groupIndex, trackIndex));
                // Tracks the device cannot play are listed but cannot be picked.
                if (mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex) != C.FORMAT_HANDLED) {
                    row.setFocusable(false);
                    row.setEnabled(false);
                }
                trackViews[groupIndex][trackIndex] = row;
                addView(row);
            }
        }
        updateViewStates();
    }

    public void updateViewStates() {
        disableView.setChecked(isDisabled);
        // Auto is checked only when the renderer is enabled and no group has an override.
        defaultView.setChecked(!isDisabled && overrides.size() == 0);
        for (int groupIndex = 0; groupIndex < trackViews.length; groupIndex++) {
            // Null for a group without an override, which leaves all of that group's rows
            // unchecked.
            SelectionOverride override = overrides.get(groupIndex);
            for (CheckedTextView row : trackViews[groupIndex]) {
                row.setChecked(override != null && override.containsTrack(((TrackTag) row.getTag()).trackIndex));
            }
        }
    }

    /**
     * Several tracks of a group can be picked together when the renderer can switch between them.
     */
    public boolean isAdaptiveGroup(int groupIndex) {
        // The false argument leaves out tracks that exceed the renderer's capabilities. A group
        // with a single track is never adaptive, even when adaptation is allowed.
        return allowAdaptiveSelections
                && trackGroups.get(groupIndex).length > 1
                && mappedTrackInfo.getAdaptiveSupport(rendererIndex, groupIndex, false) != RendererCapabilities.ADAPTIVE_NOT_SUPPORTED;
    }

    public boolean getIsDisabled() {
        return isDisabled;
    }

    public List<SelectionOverride> getOverrides() {
        // A new list on each call, so changing it does not touch the view's overrides.
        List<SelectionOverride> list = new ArrayList<>(overrides.size());
        for (int i = 0; i < overrides.size(); i++) {
            list.add(overrides.valueAt(i));
        }
        return list;
    }
}

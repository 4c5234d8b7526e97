/*
 * Builds a tabbed dialog for choosing the player's tracks. The factory n reads the selector's
 * current mapped track info and parameters. It makes one TrackSelectionViewFragment for each
 * video, audio or text renderer that has track groups, and records each tab's track type in the
 * same order. Each tab's view writes the user's choice back into its fragment's fields. OK runs
 * the stored click listener, which rebuilds the selector parameters from those fields, then
 * dismisses. Any dismissal is forwarded to the listener given to n.
 */
package com.galvilix.player.track_selection_dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.material.tabs.TabLayout;
import com.galvilix.player.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The track chooser: one tab per video, audio and text renderer that has tracks, each listing its
 * tracks (TrackSelectionView2). OK applies the choices to the player's DefaultTrackSelector;
 * closing the dialog either way calls the dismiss listener.
 */
public final class TrackSelectionDialog extends DialogFragment {

    /**
     * Keyed by renderer index and filled in ascending index order, so valueAt(position) lines up
     * with tabTrackTypes. For example, renderers 0 video, 1 audio, 2 text without groups and 3
     * text give keys 0, 1, 3 at positions 0, 1, 2.
     */
    private final SparseArray<TrackSelectionViewFragment> tabFragments = new SparseArray<>();
    private final ArrayList<Integer> tabTrackTypes = new ArrayList<>();
    private DialogInterface.OnClickListener onClickListener;
    private DialogInterface.OnDismissListener onDismissListener;

    public TrackSelectionDialog() {
        // The choices live in fields, so the dialog is kept over configuration changes.
        setRetainInstance(true);
    }

    /**
     * A dialog for the current tracks of trackSelector, which must have mapped tracks and be a
     * DefaultTrackSelector.
     */
    public static TrackSelectionDialog n(MappingTrackSelector trackSelector, DialogInterface.OnDismissListener onDismissListener) {
        // A selector of any other kind fails here with a ClassCastException.
        DefaultTrackSelector selector = (DefaultTrackSelector) trackSelector;
        MappedTrackInfo info = selector.getCurrentMappedTrackInfo();
        DefaultTrackSelector.Parameters parameters = selector.getParameters();
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.onDismissListener = onDismissListener;
        // The builder starts from the parameters read when n ran, not from those the selector
        // holds when OK is pressed.
        dialog.onClickListener = (d, which) -> {
            DefaultTrackSelector.ParametersBuilder builder = parameters.buildUpon();
            for (int i = 0; i < info.getRendererCount(); i++) {
                TrackSelectionViewFragment tab = dialog.tabFragments.get(i);
                // Renderers without a tab are skipped, so their overrides and disabled flag stay
                // as they were.
                if (tab == null) {
                    continue;
                }
                // Clearing first means a tab left with no override ends with none, so that
                // renderer falls back to its default selection.
                builder.clearSelectionOverrides(i).setRendererDisabled(i, tab.isDisabled);
                if (!tab.overrides.isEmpty()) {
                    // Only the first override is applied; the tab's list holds at most one,
                    // because n builds it from a single override.
                    builder.setSelectionOverride(i, info.getTrackGroups(i), tab.overrides.get(0));
                }
            }
            selector.setParameters(builder);
        };
        for (int i = 0; i < info.getRendererCount(); i++) {
            int type = info.getRendererType(i);
            // A renderer gets a tab only when it has track groups and is video, audio or text;
            // other renderer types never appear.
            if (info.getTrackGroups(i).length == 0
                    || (type != C.TRACK_TYPE_VIDEO && type != C.TRACK_TYPE_AUDIO && type != C.TRACK_TYPE_TEXT)) {
                continue;
            }
            TrackSelectionViewFragment tab = new TrackSelectionViewFragment();
            tab.mappedTrackInfo = info;
            tab.rendererIndex = i;
            tab.isDisabled = parameters.getRendererDisabled(i);
            SelectionOverride override = parameters.getSelectionOverride(i, info.getTrackGroups(i));
            tab.overrides = override == null ? Collections.emptyList() : Collections.singletonList(override);
            dialog.tabFragments.put(i, tab);
            dialog.tabTrackTypes.add(type);
        }
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppCompatDialog dialog = new AppCompatDialog(requireActivity(), R.style.Theme_AppCompat_DayNight_Dialog);
        dialog.setTitle(R.string.track_selection_title);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.track_selection_dialog, container, false);
        TabLayout tabLayout = dialogView.findViewById(R.id.track_selection_dialog_tab_layout);
        ViewPager viewPager = dialogView.findViewById(R.id.track_selection_dialog_view_pager);
        Button cancelButton = dialogView.findViewById(R.id.track_selection_dialog_cancel_button);
        Button okButton = dialogView.findViewById(R.id.track_selection_dialog_ok_button);
        viewPager.setAdapter(new TabAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // With a single tab, such as an audio-only stream, the tab strip is hidden and the page is
        // shown alone.
        tabLayout.setVisibility(tabFragments.size() > 1 ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(view -> dismiss());
        okButton.setOnClickListener(view -> {
            // The choices reach the selector before dismiss() starts the dismissal that calls the
            // dismiss listener.
            onClickListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
            dismiss();
        });
        return dialogView;
    }

    private final class TabAdapter extends FragmentPagerAdapter {
        TabAdapter(FragmentManager fragmentManager) {
            // Only the visible tab's fragment is resumed; the others stay created but paused.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return tabFragments.valueAt(position);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            int type = tabTrackTypes.get(position);
            // Any type other than video or audio gets the text title, which is the only other type
            // n admits.
            return getString(type == C.TRACK_TYPE_VIDEO ? R.string.exo_track_selection_title_video
                    : type == C.TRACK_TYPE_AUDIO ? R.string.exo_track_selection_title_audio
                    : R.string.exo_track_selection_title_text);
        }
    }

    /**
     * One renderer's tab; TrackSelectionView2 writes the choice into isDisabled and overrides.
     */
    public static final class TrackSelectionViewFragment extends Fragment {
        public MappedTrackInfo mappedTrackInfo;
        public int rendererIndex;
        public boolean isDisabled;
        public List<SelectionOverride> overrides;

        /**
         * The renderer index, track info and choices are set straight into fields rather than
         * arguments, so retaining the instance keeps them across configuration changes.
         */
        public TrackSelectionViewFragment() {
            setRetainInstance(true);
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ScrollView scroll = new ScrollView(requireContext());
            TrackSelectionView2 view = new TrackSelectionView2(requireContext());
            view.allowAdaptiveSelections = true;
            // Passing this fragment lets the view write the user's choice back into isDisabled and
            // overrides, which the OK listener reads.
            view.init(mappedTrackInfo, rendererIndex, isDisabled, overrides, this);
            scroll.addView(view);
            return scroll;
        }
    }
}

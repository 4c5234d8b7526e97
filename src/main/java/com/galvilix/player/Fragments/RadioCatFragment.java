/*
 * Builds the radio category lock list in two passes over the app-wide data in AppState.AllData:
 * the radio streams give a set of category ids, then each category whose id is in that set becomes
 * a LockCat with its lock flag read from the LPTV_PREF preferences. The adapter is attached only
 * when that list has entries.
 */
package com.galvilix.player.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.Adapter.LockCatAdapter;
import com.galvilix.player.GetterSetter.LiveCategoryGetterSetter;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.GetterSetter.LockCat;
import com.galvilix.player.R;

import java.util.ArrayList;
import java.util.HashSet;

import unnamed.AppState;

/**
 * Lists the radio categories, the live categories that hold radio streams, with each one's lock
 * flag, so the user can toggle it; the flags are the live tab's, keyed by the bare category id.
 */
public class RadioCatFragment extends Fragment {

    public RecyclerView recyclerView;
    public final ArrayList<LockCat> ls = new ArrayList<>();
    public LockCatAdapter catAdapter;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_radio_cat, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.catRecycler);

        // Cleared first because the list is a kept field; onViewCreated runs again when the view
        // is recreated and would otherwise add duplicates.
        ls.clear();
        // A set, so a category holding many radio streams is matched once; e.g. streams in
        // categories 3, 3 and 7 give {3, 7}.
        HashSet<Integer> radioCategories = new HashSet<>();
        for (LiveStreamGetterSetter stream : AppState.AllData.getLiveStreamGetterSetters()) {
            if ("radio_streams".equals(stream.getStream_type())) {
                radioCategories.add(stream.getCategory_id());
            }
        }
        // Walking the categories, not the set, keeps the categories' own order in the list.
        for (LiveCategoryGetterSetter category : AppState.AllData.getHLiveCategoryGetterSetters(requireContext())) {
            if (radioCategories.contains(category.getCategory_id())) {
                String catId = String.valueOf(category.getCategory_id());
                // A category never toggled has no key and reads as unlocked.
                boolean isLocked = requireActivity().getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getBoolean(catId, false);
                ls.add(new LockCat(catId, category.getCategory_name(), isLocked));
            }
        }

        // With no radio categories the list stays blank, as in the other tabs.
        if (!ls.isEmpty()) {
            catAdapter = new LockCatAdapter(requireContext(), ls);
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(catAdapter);
        }
    }
}

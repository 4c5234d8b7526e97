/*
 * Shows the live categories in a vertical list, each with a lock flag. onCreateView inflates
 * fragment_live_cat. onViewCreated then reads the category list from AppState.AllData and builds
 * one LockCat of id, name and flag per entry, taking the flag from the LPTV_PREF preferences. The
 * filled ls list goes to a new LockCatAdapter on catRecycler.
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

import com.galvilix.player.GetterSetter.LiveCategoryGetterSetter;
import com.galvilix.player.GetterSetter.LockCat;
import com.galvilix.player.R;

import java.util.ArrayList;

import unnamed.AppState;
import com.galvilix.player.Adapter.LockCatAdapter;

public class LiveCatFragment extends Fragment {

    public RecyclerView recyclerView;
    public ArrayList categories = new ArrayList<>();
    /**
     * Belongs to the fragment object rather than the view, so it outlives a destroyed view and is
     * refilled on every onViewCreated pass.
     */
    public final ArrayList<LockCat> ls = new ArrayList<>();

    public LockCatAdapter catAdapter;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_live_cat, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.catRecycler);

        categories = (ArrayList) AppState.AllData.getHLiveCategoryGetterSetters(requireContext());
        // Cleared first because onViewCreated runs again when the view is rebuilt, and rows from
        // the earlier pass would otherwise repeat.
        ls.clear();
        if (categories.size() > 0) {
            for (int i = 0; i < categories.size(); i++) {
                String cat_id = String.valueOf(((LiveCategoryGetterSetter) categories.get(i)).getCategory_id());
                // The preference key is the category id as text, so id 7 reads key "7"; a category
                // never stored there reads as unlocked.
                boolean isLocked = requireActivity().getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getBoolean(cat_id, false);
                String category_name = ((LiveCategoryGetterSetter) categories.get(i)).getCategory_name();
                ls.add(new LockCat(cat_id, category_name, isLocked));
            }
        }

        // With no categories, no adapter or layout manager is set and the list stays blank.
        if (!ls.isEmpty()) {
            Context catContext = requireContext();
            catAdapter = new LockCatAdapter(catContext, ls);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(catAdapter);

        }
    }
}

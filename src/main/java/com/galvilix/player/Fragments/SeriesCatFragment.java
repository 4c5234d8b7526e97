/*
 * Shows the series categories in a vertical list, each marked locked or not. onCreateView inflates
 * fragment_series_cat. onViewCreated then pulls the category list from AppState.AllData and builds
 * one LockCat per entry from its id, its name and a flag from the LPTV_PREF preferences. It sets
 * the resulting ls list on catRecycler through a new LockCatAdapter.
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

import com.galvilix.player.GetterSetter.LockCat;
import com.galvilix.player.GetterSetter.SeriesCategoryGetterSetter;
import com.galvilix.player.R;

import java.util.ArrayList;

import unnamed.AppState;
import com.galvilix.player.Adapter.LockCatAdapter;

public class SeriesCatFragment extends Fragment {

    public RecyclerView recyclerView;
    public ArrayList categories =  new ArrayList<>();
    /**
     * Tied to the fragment instance, so its contents survive a view rebuild and must be reset
     * before each refill.
     */
    public final ArrayList<LockCat> ls = new ArrayList<>();
    public LockCatAdapter catAdapter;

    /**
     * A public no-argument constructor lets the system recreate this fragment after a
     * configuration change or process restart.
     */
    public SeriesCatFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // false leaves adding the view to the container to the fragment manager.
        return inflater.inflate(R.layout.fragment_series_cat, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.catRecycler);

        categories = (ArrayList) AppState.AllData.getHSeriesCategoryGetterSetters(requireContext());
        // Without this reset, a second onViewCreated on the same fragment would append every
        // category again and show each one twice.
        ls.clear();
        if (categories.size() > 0) {
            for (int i = 0; i < categories.size(); i++) {
                String cat_id = String.valueOf(((SeriesCategoryGetterSetter) categories.get(i)).getCategory_id());
                // The key is the category id turned into text, for example id 3 gives "3"; ids
                // with no stored entry count as unlocked.
                boolean isLocked = requireActivity().getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getBoolean(cat_id, false);
                String category_name = ((SeriesCategoryGetterSetter) categories.get(i)).getCategory_name();
                ls.add(new LockCat(cat_id, category_name, isLocked));
            }
        }

        // An empty ls skips the adapter setup entirely, so the recycler shows nothing.
        if(!ls.isEmpty()) {

            Context catContext = requireContext();
            catAdapter = new LockCatAdapter(catContext,ls);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(catAdapter);

        }
    }



}

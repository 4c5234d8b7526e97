/*
 * Reads the stored parental password from the LPTV_PREF preferences when the view is created. It
 * wires the save button to a PasswordSaveListener, passing this fragment, the root view, the
 * number 1 and that stored value.
 */
package com.galvilix.player.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galvilix.player.R;

import unnamed.PasswordSaveListener;

public class ParentalControlSettingsFragment extends Fragment {


    /**
     * Kept public and empty so the system can recreate the fragment.
     */
    public ParentalControlSettingsFragment() {
        // Required empty public constructor
    }



    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parental_control_setting, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SharedPreferences userData = requireActivity().getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE);
        // Gives an empty string when no password has been saved yet; the listener receives the
        // value as read at this moment.
        String glassesPassword = userData.getString("parentalPassword","");

        view.findViewById(R.id.bt_save_password).setOnClickListener(new PasswordSaveListener(this,view,1,glassesPassword));
    }
}

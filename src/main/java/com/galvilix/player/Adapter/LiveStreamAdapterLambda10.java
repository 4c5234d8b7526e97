/*
 * Wraps the eleven values passed to its constructor so they can run later as a Runnable. When run,
 * it passes them unchanged to the static LiveStreamAdapter.showEpgSourceResult.
 */
package com.galvilix.player.Adapter;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.GetterSetter.EpgSource;

import java.util.List;

// Runnable that hands its captured views and EPG state back to LiveStreamAdapter
public final class LiveStreamAdapterLambda10 implements Runnable {
   /**
    * Every field is final and set once in the constructor, so repeated runs of one instance pass
    * the same references.
    */
   public final LiveStreamAdapter adapter;
   public final ProgressBar progressBar;
   public final List list;
   public final TextView textView;
   public final RecyclerView recyclerView;
   public final String text;
   public final SharedPreferences preferences;
   public final int index;
   public final EpgSource epgSource;
   public final Dialog dialog;
   public final EditText editText;

   public LiveStreamAdapterLambda10(final LiveStreamAdapter adapter, final ProgressBar progressBar, final List list, final TextView textView, final RecyclerView recyclerView, final String text, final SharedPreferences preferences, final int index, final EpgSource epgSource, final Dialog dialog, final EditText editText) {
      this.adapter = adapter;
      this.progressBar = progressBar;
      this.list = list;
      this.textView = textView;
      this.recyclerView = recyclerView;
      this.text = text;
      this.preferences = preferences;
      this.index = index;
      this.epgSource = epgSource;
      this.dialog = dialog;
      this.editText = editText;
   }

   @Override
   public final void run() {
      // The argument order must match showEpgSourceResult's parameter list exactly, because the
      // list and text arguments are only positional here.
      LiveStreamAdapter.showEpgSourceResult(this.adapter, this.progressBar, this.list, this.textView, this.recyclerView, this.text, this.preferences, this.index, this.epgSource, this.dialog, this.editText);
   }
}

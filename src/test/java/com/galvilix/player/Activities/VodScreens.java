package com.galvilix.player.Activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.ActivityFollower;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the movie, series, download and external-player tests read off their screens. */
final class VodScreens {

    private VodScreens() {
    }

    /** Lets the app run until the condition holds; fails with what was awaited after timeoutMs. */
    static void waitUntil(ActivityFollower follower, String what, long timeoutMs, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            follower.idle(50);
        }
    }

    /** The texts shown under a view (TextViews, so buttons too), in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The list's row that shows the text, or null. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The text of the view with this id in each row of the list, in order (empty rows left out). */
    static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView cell = list.getChildAt(i).findViewById(id);
            if (cell != null && cell.getText().length() > 0) {
                out.add(cell.getText().toString());
            }
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

package com.galvilix.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.Activities.EntryActivity;
import com.galvilix.player.Activities.LoginUsernamePasswordActivity;
import com.galvilix.player.Activities.NewDashboardActivity;
import com.galvilix.player.panel.PanelServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.UsernameLoginSuccessListener;

/**
 * Runs the app's screens as the device would: starts an activity, then follows each activity that
 * the app starts (the one before paused and stopped, and destroyed if it finished), while the main
 * looper runs its due messages and the app's own threads (Volley, plain Threads, executors) and
 * the stand-in panel work in real time. The start command (StartApp) and the start-job test share
 * it.
 */
public final class ActivityFollower {

    /** Real time and looper time move on together in steps of this many milliseconds. */
    private static final long STEP_MS = 50;

    /**
     * May be null, and then nothing is printed.
     */
    private final PrintStream log;
    /**
     * Null until the first launch; current(), followTo and pressBack need a launch first.
     */
    private ActivityController<? extends Activity> current;
    /** The screens below the current one, still alive (stopped), the nearest first. */
    private final Deque<ActivityController<? extends Activity>> below = new ArrayDeque<>();
    /**
     * Toasts already printed, so each new toast is printed once.
     */
    private int toastsSeen;

    /** log: where each screen left, each toast and each outside start are printed; null for none. */
    public ActivityFollower(PrintStream log) {
        this.log = log;
        // Each test is a fresh app, but Robolectric keeps static fields from one test to the next:
        // a live player that an earlier test's app left belongs to that app, and releasing it fails.
        ChannelLiveActivity.player = null;
    }

    /**
     * Points the app at the stand-in panel and leaves the account saved as a login of an earlier
     * day does: the login screen's own listener stores the panel's answer for user/pass, and the
     * catalogue is due to be loaded again. Returns the panel's base URL.
     */
    public static String saveAccount(String user, String pass) throws IOException {
        String panel = PanelServer.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("config_pref", Context.MODE_PRIVATE).edit().putString("burl", panel).commit();
        String answer;
        // The user and password go into the query as they are, without URL encoding.
        try (InputStream in = new URL(panel + "/player_api.php?username=" + user + "&password=" + pass).openStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The activity is only built, not created; the listener is given it to handle the panel's
        // answer as a real login would.
        new UsernameLoginSuccessListener(Robolectric.buildActivity(LoginUsernamePasswordActivity.class).get()).onResponse(answer);
        // The listener starts the next screen; that start is dropped so the next followTo does not
        // follow it.
        shadowOf(app).clearNextStartedActivities();
        // A timestamp of 1 ms after the epoch makes the last catalogue load look long past, so it
        // is due again.
        app.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).edit().putLong("savedTimestamp", 1).commit();
        return panel;
    }

    /** With the account saved (saveAccount), launches the app and follows the splash to the dashboard. */
    public Activity launchToDashboard() throws ClassNotFoundException {
        launch(EntryActivity.class);
        return followTo(NewDashboardActivity.class, 1000, 60000);
    }

    /** The activity on screen. */
    public Activity current() {
        return current.get();
    }

    /** Lets the app's threads and the main looper run for ms milliseconds, following no new screen. */
    public void idle(long ms) {
        // Runs in whole steps, rounded up: idle(120) runs 3 steps, or 150 ms; idle(0) runs none.
        for (long t = 0; t < ms; t += STEP_MS) {
            step();
        }
    }

    /** Lets the app run until the condition holds; fails, naming what was awaited, after timeoutMs. */
    public void until(String what, long timeoutMs, BooleanSupplier condition) {
        // A wall-clock deadline; the condition is checked before any step, so one that already
        // holds returns at once.
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // The condition is checked once a step, so the wait can overrun the deadline by up to
            // one step.
            idle(STEP_MS);
        }
    }

    /** Starts the activity as the launcher does. */
    public Activity launch(Class<? extends Activity> launcher) throws ClassNotFoundException {
        open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), launcher));
        return current.get();
    }

    /**
     * Follows the activities the app starts until a target one is on screen and has started
     * nothing for settleMs, or until timeoutMs has passed. Returns the activity on screen then.
     */
    public Activity followTo(Class<? extends Activity> target, long settleMs, long timeoutMs) throws ClassNotFoundException {
        long now = System.currentTimeMillis();
        long deadline = now + timeoutMs;
        // The settle time is counted from the last start followed, or from the call if there was
        // none.
        long quietSince = now;
        while (now < deadline) {
            step();
            now = System.currentTimeMillis();
            // One started intent is taken per step; several starts within one step are handled
            // over the next steps.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Without a component the intent names no class here, so it is only logged and never
            // opened.
            if (next != null && next.getComponent() == null) {
                // Another app's screen (e.g. a system settings page): there is none here.
                print("(outside start: " + next + ")");
            } else if (next != null) {
                printScreen(current.get());
                open(next);
                quietSince = now;
            } else if (current.get().getClass() == target && now - quietSince >= settleMs) {
                break;
            }
        }
        return current.get();
    }

    /**
     * Presses Back on the screen shown; once it has finished, the nearest screen below that has
     * not finished comes back (restarted and resumed), as on a device. Returns the activity on
     * screen then.
     */
    public Activity pressBack() {
        // The screen finishes itself on Back, and the step lets it act.
        current.get().onBackPressed();
        step();
        // A screen that did not finish, for example one that closed a dialog instead, stays on
        // top.
        if (current.get().isFinishing()) {
            // Screens below that have already finished are destroyed and skipped, as the device
            // would skip them.
            while (!below.isEmpty() && below.peek().get().isFinishing()) {
                below.pop().destroy();
            }
            // With nothing below, the finished screen stays current.
            if (!below.isEmpty()) {
                printScreen(current.get());
                current.pause().stop().destroy();
                current = below.pop().restart().resume();
                step();
            }
        }
        return current.get();
    }

    /** Logs in on the username/password screen as a user does: types both fields, taps the button. */
    public void logIn(String username, String password) {
        Activity screen = current.get();
        EditText user = screen.findViewById(R.id.rl_email);
        EditText pass = screen.findViewById(R.id.rl_remember_me);
        View submit = screen.findViewById(R.id.rl_bt_submit);
        // The form must be shown, not only present in the layout.
        if (user == null || !user.isShown() || !pass.isShown() || !submit.isShown()) {
            throw new IllegalStateException("no username/password form on " + screen.getClass().getSimpleName());
        }
        user.setText(username);
        pass.setText(password);
        submit.performClick();
    }

    /** Prints the activity's class name and the texts it shows, one a line. */
    public void printScreen(Activity activity) {
        print("== " + activity.getClass().getName());
        for (String text : texts(activity)) {
            print("   " + text);
        }
    }

    /**
     * The texts the activity shows (TextViews, so buttons and fields too) in layout order, then
     * those of a dialog showing on top; a password shows as stars.
     */
    public static List<String> texts(Activity activity) {
        // The decor view, so texts outside the content view are read too.
        List<String> out = texts(activity.getWindow().getDecorView());
        // The latest dialog may be left from an earlier screen, so only a dialog still showing is
        // read.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.add("[dialog]");
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** The texts shown under a view, as texts(Activity) reads them, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The shown TextView under view whose text is exactly text, the first in layout order; null if none. */
    public static TextView find(View view, String text) {
        // A hidden view hides all of its children, so none of them is searched.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares a styled text by its characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (the child of a RecyclerView) under view that holds find(view, text); fails if none. */
    public static View row(View view, String text) {
        View row = find(view, text);
        // Climbs from the text to the view whose parent is the RecyclerView, which is the row.
        while (row != null && !(row.getParent() instanceof RecyclerView)) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        if (row == null) {
            throw new AssertionError("no row showing \"" + text + "\" in " + texts(view));
        }
        return row;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Texts are trimmed, and one that is blank after trimming is left out.
            String text = textView.getText().toString().trim();
            if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                // One star per character of the trimmed text, for example "demo123" shows as
                // "*******".
                text = "*".repeat(text.length());
            }
            if (!text.isEmpty()) {
                out.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Lets STEP_MS pass for the app's threads, then for the main looper, and prints new toasts. */
    private void step() {
        try {
            // Real time passes first so the app's own threads and the panel can work, then the
            // looper catches up over the same span.
            Thread.sleep(STEP_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Advances the main looper's clock by the step and runs the messages now due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            print("(toast: " + ShadowToast.getTextOfLatestToast() + ")");
        }
    }

    private void open(Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> previous = current;
        if (previous != null) {
            // The screen on top is paused before the new one is created, and stopped after it, as
            // on a device.
            previous.pause();
        }
        current = build(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        if (previous != null) {
            previous.stop();
            // A finished screen is destroyed; one that has not finished is kept below for Back.
            if (previous.get().isFinishing()) {
                previous.destroy();
            } else {
                below.push(previous);
            }
        }
    }

    private static <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private void print(String line) {
        if (log != null) {
            log.println(line);
        }
    }
}

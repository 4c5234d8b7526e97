/*
 * Acts as a pass-through launcher: on creation it starts the splash screen and finishes itself, so
 * it does not stay on the back stack.
 */
package com.galvilix.player.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class EntryActivity extends Activity {

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(EntryActivity.this, SplashActivity.class));
        finish();
    }

}

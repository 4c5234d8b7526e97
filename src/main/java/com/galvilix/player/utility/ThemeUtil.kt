/*
 * Applies the saved theme choice app-wide and picks the matching background image path from the
 * "LPTV_PREF" preferences.
 */
package com.galvilix.player.utility

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import unnamed.AppState
import unnamed.AppSettings

object ThemeUtil {
    fun setTheme(context: Context) {
        // Mode 1 selects dark and any other value selects light; a missing image key gives
        // "default".
        if (AppSettings.Companion.getInstance(context).getThemeMode() == 1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            AppState.backgroundImagePath = context.getSharedPreferences("LPTV_PREF",
                Context.MODE_PRIVATE).getString("darkImage", "default")
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            AppState.backgroundImagePath = context.getSharedPreferences("LPTV_PREF",
                Context.MODE_PRIVATE).getString("lightImage", "default")
        }
    }
}

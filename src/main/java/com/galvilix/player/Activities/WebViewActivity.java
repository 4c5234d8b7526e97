/*
 * Builds a web view in code as the whole screen, points it at the link read from the app settings'
 * preferences, and lets Back step through that view's history before leaving.
 */
package com.galvilix.player.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvilix.player.utility.BaseActivity;

import unnamed.AppSettings;

/**
 * The match schedules page of the configuration (config_pref "match_shadules_link") in a full
 * screen web view; Back goes back through the pages, then closes the screen.
 */
public class WebViewActivity extends BaseActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects a window feature requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        webView = new WebView(this);
        // A WebViewClient keeps followed links in this view instead of handing them to a browser
        // app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        setContentView(webView);
        String link = ((SharedPreferences) AppSettings.Companion.getInstance(getApplicationContext()).prefs)
                .getString("match_shadules_link", "");
        // With no stored link nothing is loaded and the view stays blank.
        if (!link.isEmpty()) {
            webView.loadUrl(link);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}

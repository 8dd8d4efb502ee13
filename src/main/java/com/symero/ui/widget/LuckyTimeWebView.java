/*
 * A WebView that turns on JavaScript and DOM storage in its settings as soon as it is built,
 * before any page is loaded into it.
 */
package com.symero.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView for the game's own pages, which need JavaScript and local storage.
 */
public class LuckyTimeWebView extends WebView {
    public LuckyTimeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}

package com.dortanex.ggds2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows one guide page bundled in the assets. The "title" extra names the screen, and the
 * "web_url" page key names the file, so "b1" loads b1.html.
 */
public class WebActivity extends Activity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);

        Intent intent = getIntent();
        setTitle(intent.getStringExtra("title"));
        webView.loadUrl("file:///android_asset/" + intent.getStringExtra("web_url") + ".html");
    }
}

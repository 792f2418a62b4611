/*
 * Shows the page named by the "url" extra in a WebView with JavaScript on, shows the "title" extra
 * in the title bar, and closes through the base back handling.
 */
package com.bravatro.ershoujie.module.module_find;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bravatro.ershoujie.R;

/**
 * The web page a find item points to: extra "url", with "title" in the title bar. Links open in
 * the same view.
 */
public class FindContentActivity extends FindBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_content);
        clicks(R.id.back_button);
        ((TextView) findViewById(R.id.title_text)).setText(getIntent().getStringExtra("title"));
        WebView web = (WebView) findViewById(R.id.content_web);
        web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this view instead of handing them to
        // another app.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}

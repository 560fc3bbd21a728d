/*
 * Screen that loads one url into its WebView; start puts the url in the intent under "url" and
 * initData reads it back.
 */
package com.lorrolix.projection.view;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.lorrolix.projection.R;
import com.lorrolix.projection.base.BaseActivity;

/**
 * Shows the page at the url it is started with.
 */
public class WebActivity extends BaseActivity {

    private static final String KEY_URL = "url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }
}

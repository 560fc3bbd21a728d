/*
 * Base for the app's screens, fixing in onCreate the order of the layout and the two set-up hooks.
 */
package com.lorrolix.projection.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Subclasses supply the layout, and onCreate sets it, then calls initView before initData, as
 * BaseFragment does for fragments.
 */
abstract public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the hooks because hooks such as DevicesListActivity.initView
        // find their views in it.
        setContentView(getLayout());
        initView();
        initData();
    }

    abstract protected int getLayout();

    abstract protected void initData();

    abstract protected void initView();
}

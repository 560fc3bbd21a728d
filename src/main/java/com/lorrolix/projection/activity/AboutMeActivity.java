/*
 * Fills the about screen's version line from PackageManager once the layout is set.
 */
package com.lorrolix.projection.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.lorrolix.projection.R;
import com.lorrolix.projection.base.BaseActivity;

/**
 * Shows the app's name and its version name from the package.
 */
public class AboutMeActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        TextView tvVersion = findViewById(R.id.tv_version);
        try {
            // Reads the app's own PackageInfo; a versionName of 1.0 shows as V1.0, as MineTest
            // expects, and on NameNotFoundException the layout's text is left unchanged.
            tvVersion.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}

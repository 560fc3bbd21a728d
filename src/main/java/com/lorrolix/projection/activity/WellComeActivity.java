/*
 * Welcome screen whose start button opens MainActivity and closes itself.
 */
package com.lorrolix.projection.activity;

import android.content.Intent;
import android.view.View;

import com.lorrolix.projection.R;
import com.lorrolix.projection.base.BaseActivity;

/**
 * Shown once, after the first consent; its button leads on to MainActivity.
 */
public class WellComeActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_wellcome;
    }

    @Override
    protected void initView() {
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WellComeActivity.this, MainActivity.class));
                // finish removes this screen from the back stack, so Back from MainActivity does
                // not return here.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}

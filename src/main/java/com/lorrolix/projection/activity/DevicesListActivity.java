/*
 * Screen for choosing a TV: it shows the shared BaseApplication.mDeviceInfoList, re-reads it on
 * every refreshDevices event from EventBus, and on a tap hands the chosen entry to the shared
 * mDLNAPlayer. Registration in initView is paired with unregistration in onDestroy.
 */
package com.lorrolix.projection.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrolix.projection.R;
import com.lorrolix.projection.adapter.DevicesAdapter;
import com.lorrolix.projection.base.BaseActivity;
import com.lorrolix.projection.base.BaseApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the TVs that are up, following the "refreshDevices" event; tapping one connects it and
 * closes the screen.
 */
public class DevicesListActivity extends BaseActivity {

    private DevicesAdapter devicesAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DevicesListActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_devices_list;
    }

    @Override
    protected void initView() {
        devicesAdapter = new DevicesAdapter();
        // With no devices the adapter shows layout_empty as its only row, which CastTest reads as
        // a single text.
        devicesAdapter.setEmptyView(View.inflate(this, R.layout.layout_empty, null));
        devicesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position indexes the adapter's current data, which is the list last
                // passed to setNewData.
                BaseApplication.mDLNAPlayer.connect(devicesAdapter.getData().get(position));
                finish();
            }
        });
        RecyclerView rvDevices = findViewById(R.id.rv_devices);
        rvDevices.setLayoutManager(new LinearLayoutManager(this));
        rvDevices.setAdapter(devicesAdapter);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // initDLNAManager runs before the list is first read, and TVs already up show in the first
        // rows, as CastTest checks.
        BaseApplication.initDLNAManager();
        devicesAdapter.setNewData(BaseApplication.mDeviceInfoList);
    }

    /**
     * MAIN delivery keeps the adapter update on the UI thread whatever thread posts the event; the
     * event carries no data, so the handler re-reads the shared list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("refreshDevices".equals(event)) {
            devicesAdapter.setNewData(BaseApplication.mDeviceInfoList);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

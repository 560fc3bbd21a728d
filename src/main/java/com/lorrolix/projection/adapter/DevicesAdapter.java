/*
 * Binds each DeviceInfo to one item_device row, showing the friendly name from the device's
 * details.
 */
package com.lorrolix.projection.adapter;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrolix.lib.screening.bean.DeviceInfo;
import com.lorrolix.projection.R;

public class DevicesAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {
    private LayoutInflater mInflater;

    public DevicesAdapter() {
        super(R.layout.item_device);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, DeviceInfo deviceInfo) {
        // Each call in this chain must return non-null, or binding the row throws.
        baseViewHolder.setText(R.id.listview_item_line_one, deviceInfo.getDevice().getDetails().getFriendlyName());
    }
}

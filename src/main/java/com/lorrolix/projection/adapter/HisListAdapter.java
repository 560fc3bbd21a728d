/*
 * Binds HistoryBean entries to item_his_list rows, showing the file name, its time formatted as a
 * full date and time, and a picture chosen by file type.
 */
package com.lorrolix.projection.adapter;

import android.text.format.DateFormat;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrolix.projection.R;
import com.lorrolix.projection.bean.HistoryBean;

public class HisListAdapter extends BaseQuickAdapter<HistoryBean, BaseViewHolder> {

    public HisListAdapter() {
        super(R.layout.item_his_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HistoryBean historyBean) {
        // HH is the 24-hour hour field.
        baseViewHolder.setText(R.id.tv_item_name, historyBean.getFileName()).setText(R.id.tv_item_time, DateFormat.format("yyyy-MM-dd HH:mm:ss", historyBean.getTime()).toString());
        // Type 1 loads the file itself from its path as the picture; type 3 and every other type
        // show a fixed drawable instead.
        if (historyBean.getFileType() == 1) {
            // Every branch loads into the same ImageView, so Glide replaces any picture a recycled
            // row still shows from an earlier item.
            Glide.with(mContext).load(historyBean.getFilePath()).into((ImageView) baseViewHolder.getView(R.id.iv_his_img));
        } else if (historyBean.getFileType() == 3) {
            Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.ic_tupian)).into((ImageView) baseViewHolder.getView(R.id.iv_his_img));
        } else {
            Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.ic_yinyue)).into((ImageView) baseViewHolder.getView(R.id.iv_his_img));
        }
    }
}

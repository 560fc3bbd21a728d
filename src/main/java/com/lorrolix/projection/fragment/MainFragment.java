/*
 * Drives casting from the main screen. The device row either opens DevicesListActivity or stops
 * playback, and the video, image and audio rows open the system picker. onActivityResult turns the
 * picked Uri into a file path, saves a HistoryBean and posts "refresh_history", and it casts the
 * file through startPlay when a device is connected; coverStartPlay does the same for a history
 * row. refreshDeviceInfo copies BaseApplication.curDeviceInfo into mDeviceInfo on each onResume,
 * and the shared mDLNAPlayer does the playback. Two numbering schemes meet here: history uses 1
 * image, 2 audio, 3 video, while curItemType uses 1 image, 2 video, 3 audio.
 */
package com.lorrolix.projection.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.lorrolix.lib.screening.bean.DeviceInfo;
import com.lorrolix.lib.screening.bean.MediaInfo;
import com.lorrolix.lib.screening.listener.DLNAControlCallback;
import com.lorrolix.projection.R;
import com.lorrolix.projection.Util;
import com.lorrolix.projection.activity.DevicesListActivity;
import com.lorrolix.projection.base.BaseApplication;
import com.lorrolix.projection.base.BaseFragment;
import com.lorrolix.projection.bean.HistoryBean;
import com.lorrolix.projection.util.HisUtils;

import java.io.File;
import java.util.List;

import org.fourthline.cling.model.action.ActionInvocation;
import org.greenrobot.eventbus.EventBus;

public class MainFragment extends BaseFragment {

    private static final String TAG = "MainFragment";

    private View sele_devices_layout ;
    private View sele_video ;
    private View sele_photo ;
    private View sele_voice ;
    private TextView tv_start_btn ;
    private TextView tv_devices_name ;
    private TextView tv_title ;

    private static final int CODE_REQUEST_PERMISSION = 1010;
    private static final int CODE_REQUEST_MEDIA = 1011;
    /**
     * A snapshot of BaseApplication.curDeviceInfo taken in refreshDeviceInfo; a connect or
     * disconnect reported by the player shows up here only at the next onResume or after a
     * successful stop.
     */
    private DeviceInfo mDeviceInfo;
    private String mMediaPath ; //音频视频图片路径
    /**
     * Each picker sets this before it launches, so onActivityResult knows which media kind came
     * back; it is also passed to the player as the media type.
     */
    private int curItemType = 0;//1图片，2视频，3音频

    @Override
    protected int getLayout() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        sele_devices_layout = findViewById(R.id.sele_devices_layout);
        sele_video = findViewById(R.id.sele_video);
        sele_photo = findViewById(R.id.sele_photo);
        sele_voice = findViewById(R.id.sele_voice);
        tv_start_btn = (TextView) findViewById(R.id.tv_start_btn);
        tv_devices_name = (TextView) findViewById(R.id.tv_devices_name);
        tv_title = (TextView) findViewById(R.id.tv_title);

        sele_devices_layout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // With no device known, the row opens the device list; with a device known, it
                // ends the cast.
                if(mDeviceInfo == null){
                    DevicesListActivity.start(getActivity());
                }else{
                    if(BaseApplication.mDLNAPlayer!=null){
                        BaseApplication.mDLNAPlayer.stop(new DLNAControlCallback() {
                            @Override
                            public void onSuccess(@Nullable ActionInvocation actionInvocation) {
                                BaseApplication.curDeviceInfo = null;
                                refreshDeviceInfo();
                            }

                            @Override
                            public void onFailure(@Nullable ActionInvocation actionInvocation, int errorCode, @Nullable String errorMsg) {

                            }

                            @Override
                            public void onReceived(@Nullable ActionInvocation actionInvocation, @Nullable Object... objects) {

                            }
                        });
                    }else{
                        toast("设备异常");
                    }
                }
            }
        });

        sele_video.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectVideo();
            }
        });

        sele_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });

        sele_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAudio();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshDeviceInfo();
    }


    /**
     * Chooses one of two looks. With no device it shows the start label in blue and the generic
     * title; with a device it shows the stop label in red and the device's friendly name as the
     * title. The Wi-Fi name is shown in both cases, but only on API 23 and up.
     */
    private void refreshDeviceInfo(){
        mDeviceInfo = BaseApplication.curDeviceInfo;
        if(mDeviceInfo==null){
            tv_start_btn.setText("开始投屏");
            tv_start_btn.setTextColor(Color.parseColor("#356AFF"));
            tv_title.setText("一键设备投屏");
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                tv_devices_name.setText(getWifiName(getActivity()));
            }
        }else{
            tv_start_btn.setText("结束投屏");
            tv_start_btn.setTextColor(Color.parseColor("#de3031"));
            tv_title.setText(mDeviceInfo.getDevice().getDetails().getFriendlyName());
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                tv_devices_name.setText(getWifiName(getActivity()));
            }
        }
    }

    /**
     * Reads the SSID of the current connection; any exception is logged, and whatever name was
     * read so far, possibly empty, is returned after removeQuotes.
     */
    public String getWifiName(Context context) {
        String ssid = "";
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager!=null) {
                WifiInfo info = wifiManager.getConnectionInfo();
                int networkId = info.getNetworkId();
                ssid = info.getSSID();
                List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
                for (WifiConfiguration wifiConfig : configurations) {
                    if (wifiConfig.networkId == networkId) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.d("===",""+e.getLocalizedMessage());
        }
        return removeQuotes(ssid);
    }

    /**
     * Strips surrounding quotes and removes the unknown-SSID marker; for example, "\"Home\""
     * becomes Home and "<unknown ssid>" becomes an empty string. The length check keeps a lone
     * quote character from being cut.
     */
    private static String removeQuotes(String str) {
        int length = str.length();
        if ((length > 1) && (str.startsWith("\"")) && (str.endsWith("\""))) {
            str = str.substring(1, length - 1);

            return str.replace("<unknown ssid>", "").replace("unknown ssid", "");
        }

        return str.replace("<unknown ssid>", "").replace("unknown ssid", "");
    }

    public void coverStartPlay(HistoryBean historyBean){
        // Needs both the shared player and a known device; otherwise only a "not connected" toast
        // appears.
        if(BaseApplication.mDLNAPlayer != null && mDeviceInfo != null){
            // Maps the history code to curItemType; for example, a history row of type 2 (audio)
            // plays as curItemType 3. A code outside 1 to 3 keeps the previous curItemType.
            switch (historyBean.getFileType()){
                case 1:
                    curItemType = 1;
                    break;
                case 2:
                    curItemType = 3;
                    break;
                case 3:
                    curItemType = 2;
                    break;
            }
            mMediaPath = historyBean.getFilePath();
            startPlay();

        }else{
            Toast.makeText(getActivity(),"设备未连接...",Toast.LENGTH_SHORT).show();
        }
    }

    private void selectVideo(){
        try {
            //进入相册
            curItemType = 2;
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

            startActivityForResult(intent, CODE_REQUEST_MEDIA);
        } catch (Exception e) {
            toast("当前设别不支持选择视频");
        }

    }

    private void selectAudio(){
        try {
            //进入相册
            curItemType = 3;
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);

            startActivityForResult(intent, CODE_REQUEST_MEDIA);
        } catch (Exception e) {
            toast("当前设别不支持选择音频");
        }
    }

    private void selectImage(){
        //进入相册
        curItemType = 1;
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(intent, CODE_REQUEST_MEDIA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_REQUEST_MEDIA) {
            // A cancelled pick or a missing Intent returns without touching state or history.
            if (resultCode != Activity.RESULT_OK || data == null) {
                return;
            }
            Uri uri = data.getData();
            String mediaPath ;

            // 适配不同android版本，url地址的获取方式不同:
            if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
                mediaPath = Util.getRealPathFromUriAboveApi19(getActivity(), uri);
            } else {
                mediaPath = uri.getPath();
            }

            // Converts back to the history scheme; for example, a picked video (curItemType 2) is
            // stored as fileType 3, which is the third history tab.
            int fileType = 0;
            if(curItemType == 1){
                fileType = 1;
            }
            if(curItemType == 2){
                fileType = 3;
            }
            if(curItemType == 3){
                fileType = 2;
            }

            // The name shown in history is the last segment of the path, and the timestamp is the
            // current time in milliseconds.
            HistoryBean historyBean = new HistoryBean(new File(mediaPath).getName(),mediaPath,fileType,System.currentTimeMillis());
            HisUtils.saveHis(historyBean);//保存历史
            mMediaPath = mediaPath;
            Log.d(TAG,mediaPath);
            // History is saved and the refresh event posted even with no device connected; only
            // the casting depends on the connection.
            if(BaseApplication.mDLNAPlayer != null && mDeviceInfo != null){
                startPlay();
            }
            // HisListFragment pages reload their lists on this exact string.
            EventBus.getDefault().post("refresh_history");
        }
    }

    private void startPlay(){

        MediaInfo info = new MediaInfo();
        if (!TextUtils.isEmpty(mMediaPath)) {
            // The media id is the path's bytes in Base64 with NO_WRAP, so it contains no line
            // breaks. An empty path leaves the id and Uri unset, but the type is still applied.
            info.setMediaId(Base64.encodeToString(mMediaPath.getBytes(), Base64.NO_WRAP));
            info.setUri(mMediaPath);
        }
        info.setMediaType(curItemType);

        // The player is checked only after the MediaInfo is built; with no player, nothing is
        // sent.
        if (BaseApplication.mDLNAPlayer == null) {
            toast("您还未连接设备");
            return;
        }
        // 设置投屏数据
        BaseApplication.mDLNAPlayer.setDataSource(info);
        // 开始播放
        BaseApplication.mDLNAPlayer.start(new DLNAControlCallback() {
            @Override
            public void onSuccess(@Nullable ActionInvocation actionInvocation) {
                Toast.makeText(getActivity(),"投屏成功",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(@Nullable ActionInvocation actionInvocation, int errorCode, @Nullable String errorMsg) {
                Toast.makeText(getActivity(),"投屏失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReceived(@Nullable ActionInvocation actionInvocation, @Nullable Object... objects) {

            }
        });
    }
}

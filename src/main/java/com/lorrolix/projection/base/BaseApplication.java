/*
 * Holds the app-wide DLNA state in static fields. onCreate stores the application context, and
 * initDLNAManager starts the DLNA manager; once the manager reports onConnected, initDLNAPlayer
 * creates one shared player and starts device browsing. Discovered devices land in mDeviceInfoList
 * and are announced with an EventBus string, while the player's connect listener keeps
 * curDeviceInfo current for screens such as MainFragment to read. onCreate must run before
 * initDLNAManager, since every later step uses the stored context.
 */
package com.lorrolix.projection.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lorrolix.lib.screening.DLNAManager;
import com.lorrolix.lib.screening.DLNAPlayer;
import com.lorrolix.lib.screening.bean.DeviceInfo;
import com.lorrolix.lib.screening.listener.DLNADeviceConnectListener;
import com.lorrolix.lib.screening.listener.DLNARegistryListener;
import com.lorrolix.lib.screening.listener.DLNAStateCallback;
import com.lorrolix.projection.util.AppUtils;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BaseApplication extends Application {

    private static final String TAG = "BaseApplication";

    /**
     * Set in onCreate; getmContext returns null before that.
     */
    private static Context mContext;
    private static DLNARegistryListener mDLNARegistryListener;
    /**
     * onDeviceChanged replaces this reference rather than changing the list, so code that kept the
     * old reference still sees the earlier devices.
     */
    public static List<DeviceInfo> mDeviceInfoList = new ArrayList<>();
    public static DLNAPlayer mDLNAPlayer;
    /**
     * Set by onConnect and cleared by onDisconnect, and also cleared by MainFragment after a
     * successful stop; null means no device is connected.
     */
    public static DeviceInfo curDeviceInfo;

    private static boolean isInit = false;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", AppUtils.getChannelName(this));
    }

    public static void initDLNAManager(){
        // The flag only turns true inside onConnected, so calls made before the manager connects
        // pass this check again.
        if(!isInit){
            DLNAManager.getInstance().init(BaseApplication.getmContext(), new DLNAStateCallback() {
                @Override
                public void onConnected() {
                    isInit = true;
                    Log.d(TAG, "DLNAManager ,onConnected");
                    // Player setup waits for this callback because it registers a listener with
                    // the connected manager and starts browsing on it.
                    initDLNAPlayer();
                }

                @Override
                public void onDisconnected() {
                    Log.d(TAG, "DLNAManager ,onDisconnected");
                }
            });
        }

    }

    private static void initDLNAPlayer(){
        // Both null checks keep repeated onConnected calls from creating a second player or
        // registering a second listener.
        if (mDLNAPlayer == null) {
            mDLNAPlayer = new DLNAPlayer(BaseApplication.getmContext());
            mDLNAPlayer.setConnectListener(new DLNADeviceConnectListener() {
                @Override
                public void onConnect(final DeviceInfo curDeviceInfo, int errCode) {
                    BaseApplication.curDeviceInfo = curDeviceInfo;
                    Toast.makeText(BaseApplication.getmContext(),"连接设备成功",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onDisconnect(final DeviceInfo deviceInfo, int errCode, int failCount) {
                    BaseApplication.curDeviceInfo = null;
                    Toast.makeText(BaseApplication.getmContext(),"连接设备失败",Toast.LENGTH_SHORT).show();
                }
            });
        }
        if (mDLNARegistryListener == null) {
            mDLNARegistryListener = new DLNARegistryListener() {
                @Override
                public void onDeviceChanged(List<DeviceInfo> deviceList) {
                    // "refreshDevices" is a plain String event, so HisListFragment's String
                    // subscriber also receives it and ignores it.
                    BaseApplication.mDeviceInfoList = deviceList;
                    EventBus.getDefault().post("refreshDevices");
                }
            };
            DLNAManager.getInstance().registerListener(mDLNARegistryListener);
            DLNAManager.getInstance().startBrowser();
        }
    }

    public static Context getmContext(){
        return mContext;
    }
}

/*
 * Initialises the mediation ad SDK once per process and builds the GMAdConfig it starts with. init
 * goes through doInit, which skips the work once the static sInit flag is true. buildV2Config
 * fills in the app id, the app name from string resources, the device id from getAndroidId,
 * user-segment data, network options and a privacy config.
 */
package com.lorrolix.projection.adv;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.lorrolix.projection.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存GMMediationAdSdk的初始化状态
 */

public class GMAdManagerHolder {

    /**
     * Static, so it lasts for the whole process. It is set only after initialize and kaipingAdv
     * return, so if either throws it stays false and a later init tries again.
     */
    private static boolean sInit;
    /**
     * Calling this again after a successful run does nothing, because doInit checks sInit first.
     */
    public static void init(Context context) {
        doInit(context);
    }

    /**
     * 初始化Unity平台的横幅广告
     */
    public static void initUnitySdkBanner(Activity activity) {
        GMMediationAdSdk.initUnityForBanner(activity);
    }


    public static void kaipingAdv() {
//设置 SplashAd AdSlot参数
        GMAdSlotSplash splashAdSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(1080, 1920)
                .setSplashPreLoad(true)
                .setMuted(false) //设置声音
                .setVolume(1f)   //设置音量,0-1f
                .setTimeOut(3000)  //设置开屏超时时间
                .setSplashButtonType(1)   //设置开屏右下角按钮样式
                .setDownloadType(1) //下载类广告的下载弹窗类型
                .build();


        GMAdSlotInterstitial slot = new GMAdSlotInterstitial.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .build();
    }

    private static void doInit(Context context) {
        if (!sInit) {
            GMMediationAdSdk.initialize(context, buildV2Config(context));
            kaipingAdv();
            sInit = true;
        }
    }

    /**
     * Builds a new config on each call and reads the Context only for the app name resource and
     * the device id. Debug logging is switched on and the network test ad mode is switched off.
     */
    public static GMAdConfig buildV2Config(Context context) {
        /*******sdk使用的用户自定义数据集合*******/
        GMConfigUserInfoForSegment configUserInfoForSegment = new GMConfigUserInfoForSegment();
        configUserInfoForSegment.setUserId("msdk-demo"); //【选填】用户唯一信息(用户id)
        configUserInfoForSegment.setGender("male");
        configUserInfoForSegment.setChannel("msdk-channel");
        configUserInfoForSegment.setSubChannel("msdk-sub-channel");
        configUserInfoForSegment.setAge(999);
        configUserInfoForSegment.setUserValueGroup("msdk-demo-user-value-group");
        Map<String, String> customInfos = new HashMap<>();
        customInfos.put("aaaa", "test111");
        customInfos.put("bbbb", "test222");
        // customInfos is a new map on each call and is attached to the segment info, which goes
        // into the config below.
        configUserInfoForSegment.setCustomInfos(customInfos);
        return new GMAdConfig
                .Builder()
                .setAppId("your_app_id") // 【必填】appid
                .setAppName(context.getResources().getString(R.string.app_name)) // 【必填】应用名称
                .setDebug(true) // 【选填】是否输出debug日志
                .setPublisherDid(getAndroidId(context))  //用户的设备did
                .setOpenAdnTest(false) //【选填】 true 开启聚合的测试广告模式，false 关闭测试广告模式

                .setConfigUserInfoForSegment(configUserInfoForSegment) //【选填】初始化sdk时配置人群属性
                /*******初始化sdk时可以配置穿山甲的广告配置*******/
                .setPangleOption(
                        new GMPangleOption.Builder()
                                .setIsPaid(false) //穿山甲应用是否为付费应用
                                .setTitleBarTheme(1) //【选填】设置穿山甲下载弹窗主题色
                                .setAllowShowNotify(true)
                                .setAllowShowPageWhenScreenLock(true)  //【选填】锁屏状态下是否允许下载完成后弹出应用安装页面
                                .setDirectDownloadNetworkType(4, 3)  //【选填】允许直接下载的网络状态集合
                                .setIsUseTextureView(true) // 【选填】是否使用textureView播放视频
                                .setNeedClearTaskReset()
                                .setKeywords("")// 【选填】设置关键词
                                .build())

                /*******初始化sdk时可以配置隐私设置*******/
                .setPrivacyConfig(new GMPrivacyConfig() {
                    // Returns true on every call, so the SDK is told it may read phone state.
                    @Override
                    public boolean isCanUsePhoneState() { //是否允许读取设备信息
                        return true;
                    }
                })
                .build();
    }

    /**
     * 获取设备ID
     * device id
     */
    public static String getAndroidId(Context context) {
        // Starts as null, so the method returns null when the settings lookup throws; the
        // exception is only printed.
        String androidId = null;
        try {
            androidId = Settings.System.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }
}

/*
 * Decides from a remote JSON switch whether the app's distribution channel may show ads, then
 * loads and shows one of three ad kinds through the mediation SDK. showAdv fetches
 * AdvContans.ADV_URL with OkHttp, parses the body into GetWellComeBean with Gson and passes it to
 * checkAdvResult, which picks the flag for the app's channel and dispatches by type. Callers learn
 * the outcome only through OnRewardVerifyCallBack. It fires at once when ads are off, and for a
 * reward ad only after a verified view is closed; for the other kinds it is not called once an ad
 * is requested. The static isLoadAdv flag is shared by both interstitial loaders, so a call that
 * finds a load in progress returns without loading.
 */
package com.lorrolix.projection.adv;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.lorrolix.projection.base.BaseApplication;
import com.lorrolix.projection.util.AppUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class AdvUtils {
    private static final String TAG = "AdvUtils---->";

    /**
     * Returns the bean flag that matches the app's channel name, using the same mapping as
     * checkAdvResult. A null bean, or a channel name not listed in the switch, gives false; two of
     * the listed channel names both read isOppo.
     */
    public static boolean isAdbShow(Activity activity, GetWellComeBean bean) {
        boolean isShow = false;
        if (bean != null) {
            switch (AppUtils.getChannelName(activity)) {
                case "xiaomi":
                    isShow = bean.isXiaomi();
                    break;
                case "yingyongbao":
                    isShow = bean.isQq();
                    break;
                case "oppo1":
                case "oppo":
                    isShow = bean.isOppo();
                    break;
                case "vivo":
                    isShow = bean.isVivo();
                    break;
                case "huawei":
                    isShow = bean.isHuawei();
                    break;
            }
        }
        return isShow;
    }

    /**
     * type picks the ad: 1 is a reward video, 2 is a splash and 3 is a full-screen interstitial;
     * any other type with the flag on does nothing. If the bean is null or its flag for this
     * channel is false, a non-null onRewardVerifyCallBack is called right away, so the caller
     * carries on without an ad. Once an ad is requested, only the reward path can call it back,
     * and only from showJiLiAdv's close handler.
     */
    public static void checkAdvResult(Activity activity, GetWellComeBean bean, int type, OnRewardVerifyCallBack onRewardVerifyCallBack) {
        if (bean != null) {
            boolean isShow = false;
            // This mapping matches isAdbShow case for case, so adding a channel here means adding
            // it there as well.
            switch (AppUtils.getChannelName(activity)) {
                case "xiaomi":
                    isShow = bean.isXiaomi();
                    break;
                case "yingyongbao":
                    isShow = bean.isQq();
                    break;
                case "oppo1":
                case "oppo":
                    isShow = bean.isOppo();
                    break;
                case "vivo":
                    isShow = bean.isVivo();
                    break;
                case "huawei":
                    isShow = bean.isHuawei();
                    break;
            }
            // Example: type 1 with a true flag shows a reward ad and defers the callback; the same
            // type with a false flag calls onVerify before returning.
            if (isShow) {
                switch (type) {
                    case 1:
                        AdvUtils.showJiLiAdv(activity, onRewardVerifyCallBack);
                        break;
                    case 2:
                        showKaiPing(activity);
                        break;
                    case 3:
                        showChaPing2(activity);
                        break;

                }
            } else {
                if (onRewardVerifyCallBack != null) {
                    onRewardVerifyCallBack.onVerify();
                }
            }
        } else {
            if (onRewardVerifyCallBack != null) {
                onRewardVerifyCallBack.onVerify();
            }
        }
    }

    /**
     * Loads a muted, zero-volume rewarded video for ADV_JILI_ID and shows it as soon as it has
     * loaded and is ready. The caller's callback runs in the close handler only if onRewardVerify
     * ran first, so an early close, a load failure or an ad that is not ready never calls it.
     */
    private static void showJiLiAdv(Activity activity, OnRewardVerifyCallBack onRewardVerifyCallBack) {
        Map<String, String> customData = new HashMap<>();
        customData.put("pangle", "pangle media_extra");
        customData.put("gdt", "gdt custom data");
        customData.put("ks", "ks custom data");
        final GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setCustomData(customData)
                .setRewardName("")
                .setRewardAmount(3)
                .setUserID("user123")
                .setOrientation(1)
                .build();
        GMRewardAd rewardAd = new GMRewardAd(activity, AdvContans.ADV_JILI_ID);
        GMRewardedAdListener gmRewardedAdListener = new GMRewardedAdListener() {
            // Per-ad state kept in this anonymous listener. It is set by onRewardVerify and read
            // at close, and each call builds a new listener, so each ad starts with false.
            boolean isVerify = false;

            @Override
            public void onRewardClick() {

            }

            @Override
            public void onRewardedAdShow() {

            }

            @Override
            public void onRewardedAdClosed() {
                // The ad is destroyed on every close, verified or not, before the callback runs.
                rewardAd.destroy();
                if (isVerify) {
                    onRewardVerifyCallBack.onVerify();
                }
            }

            @Override
            public void onRewardedAdShowFail(AdError error) {

            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                isVerify = true;
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
            }

            @Override
            public void onSkippedVideo() {

            }
        };
        rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                LogUtils.d(TAG, "激励广告请求成功---onRewardVideoAdLoad");
                // The listener is attached only here, after a successful load. If isReady is
                // false, nothing is shown and the caller's callback is never called.
                if (rewardAd.isReady()) {
                    rewardAd.setRewardAdListener(gmRewardedAdListener);
                    rewardAd.showRewardAd(activity);
                }
            }

            @Override
            public void onRewardVideoCached() {
                LogUtils.d(TAG, "激励广告请求成功---onRewardVideoCached");
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // A load failure only reaches LogUtils, which prints it only while its debug
                // switch is on; the caller's callback is not called.
                LogUtils.d(TAG, "激励广告请求失败---" + adError.message);
            }
        });
    }

    /**
     * One-element array, so the anonymous Runnables can change the flag. It is true while
     * showChaPing or showChaPing2 is loading, and either method returns at once when it finds the
     * flag set.
     */
    private static final boolean[] isLoadAdv = {false};

    /**
     * Loads a classic interstitial for ADV_CHAPING_ID on a new thread. The image is sized to 85%
     * of the screen width with a 2:3 width-to-height ratio. After the load callback it waits 3 s
     * and shows the ad if it is still ready. Both load callbacks clear the flag, so a failed load
     * lets the next call try again.
     */
    private static void showChaPing(Activity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isLoadAdv[0]) {
                    return;
                }
                // Set before loading, so a second call during the load returns at the guard above.
                isLoadAdv[0] = true;
                int screenWidth = AppUtils.getScreenWidth(activity);
                // px2dip converts this width below. For example, a 1080 px wide screen gives
                // 918 px.
                int widthPx = (int) (screenWidth * 0.85);
                int dip = AppUtils.px2dip(activity, widthPx);
                GMInterstitialAd mInterstitialAd = new GMInterstitialAd(activity, AdvContans.ADV_CHAPING_ID);
                mInterstitialAd.loadAd(new GMAdSlotInterstitial.Builder()
                        .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())

                        .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())

                        .setImageAdSize(dip, 3 * dip / 2)
                        .build(), new GMInterstitialAdLoadCallback() {
                    @Override
                    public void onInterstitialLoad() {
                        // Cleared as soon as the load succeeds, before the 3 s wait and the show,
                        // so a new request can start while this ad is still waiting.
                        isLoadAdv[0] = false;
                        Log.d(TAG, "插屏广告加载成功--->");
                        try {
                            // Waits 3 s before checking isReady; an interrupt skips the show.
                            Thread.sleep(3000);
                            if (mInterstitialAd != null && mInterstitialAd.isReady()) {
                                mInterstitialAd.setAdInterstitialListener(new GMInterstitialAdListener() {
                                    @Override
                                    public void onInterstitialShow() {

                                    }

                                    @Override
                                    public void onInterstitialShowFail(AdError adError) {

                                    }

                                    @Override
                                    public void onInterstitialAdClick() {

                                    }

                                    @Override
                                    public void onInterstitialClosed() {

                                    }

                                    @Override
                                    public void onAdOpened() {

                                    }

                                    @Override
                                    public void onAdLeftApplication() {

                                    }
                                });
                                mInterstitialAd.showAd(activity);
                            }
                        } catch (InterruptedException e) {

                        }
                    }

                    @Override
                    public void onInterstitialLoadFail(AdError adError) {//加载失败回调接口
                        Log.d(TAG, "插屏广告加载失败--->" + adError.message);
                        // Clearing the flag here lets a later call load again after a failure.
                        isLoadAdv[0] = false;
                    }
                });
            }
        }).start();

    }

    /**
     * Loads a splash ad sized to the full screen, with sound at full volume and a 5 s load
     * timeout. A loaded ad is shown over the activity's content; a failure or timeout is only
     * logged.
     */
    private static void showKaiPing(Activity activity) {
        final GMSplashAd splashAd = new GMSplashAd(activity, AdvContans.ADV_KAIPING_ID);
//设置SplashAdListener
        splashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdShowFail(AdError adError) {

            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onAdDismiss() {

            }
        });
//设置 SplashAd AdSlot参数
        splashAd.loadAd(new GMAdSlotSplash.Builder()
                .setImageAdSize(UIUtils.getScreenWidth(activity), UIUtils.getScreenHeight(activity))
                .setSplashPreLoad(true)
                .setMuted(false) //设置声音
                .setVolume(1f)   //设置音量,0-1f
                .setTimeOut(5000)  //设置开屏超时时间
                .setSplashButtonType(1)   //设置开屏右下角按钮样式
                .setDownloadType(1) //下载类广告的下载弹窗类型
                .build(), new GMSplashAdLoadCallback() { //声明成功加载回调
            @Override
            public void onSplashAdLoadSuccess() {
                LogUtils.e("Kaiping--->", "onSplashAdLoadSuccess--->");
                splashAd.showAd((ViewGroup) activity.findViewById(android.R.id.content));
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                LogUtils.e("Kaiping--->", "error--->" + adError.message);
            }

            @Override
            public void onAdLoadTimeout() {
                LogUtils.e("Kaiping--->", "onAdLoadTimeout--->");
            }
        });
    }

    /**
     * Single-method callback that checkAdvResult uses to tell its caller it may go on: either ads
     * are off, or a reward was verified and the ad was closed.
     */
    public interface OnRewardVerifyCallBack {
        void onVerify();
    }

    /**
     * Full-screen variant used for checkAdvResult type 3. On a new thread it starts a load for the
     * same ADV_CHAPING_ID and attaches a listener that only logs. It then waits a fixed 3 s and
     * shows the ad only if isReady is true by then; an ad that finishes loading after the wait is
     * not shown by this call.
     */
    private static void showChaPing2(Activity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isLoadAdv[0]) {
                    return;
                }
                isLoadAdv[0] = true;
                GMInterstitialFullAd interstitialFullAd = new GMInterstitialFullAd(activity, AdvContans.ADV_CHAPING_ID);
                int screenWidth = AppUtils.getScreenWidth(activity);
                // Same sizing as showChaPing: 85% of the screen width in px, converted by px2dip,
                // then used as a 2:3 image size.
                int widthPx = (int) (screenWidth * 0.85);
                int dip = AppUtils.px2dip(activity, widthPx);
                // loadAd returns before loading finishes. These load callbacks only log, and the
                // show is driven by the timed wait below rather than by onInterstitialFullAdLoad.
                interstitialFullAd.loadAd(new GMAdSlotInterstitialFull.Builder()
                        .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())

                        .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())

                        .setImageAdSize(dip, 3 * dip / 2)

                        .setVolume(0.5f)
                        .setUserID("user123")
                        .setOrientation(1)
                        .build(), new GMInterstitialFullAdLoadCallback() {
                    @Override
                    public void onInterstitialFullLoadFail(AdError adError) {
                        LogUtils.e("chaping2--->", "onInterstitialFullLoadFail--->");
                    }

                    @Override
                    public void onInterstitialFullAdLoad() {
                        LogUtils.e("chaping2--->", "onInterstitialFullAdLoad--->");
                    }

                    @Override
                    public void onInterstitialFullCached() {
                        LogUtils.e("chaping2--->", "onInterstitialFullCached--->");
                    }
                });
                // The listener is set after loadAd has been called. Every callback only logs
                // through LogUtils, onRewardVerify included, so nothing reaches the caller.
                interstitialFullAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
                    @Override
                    public void onInterstitialFullShow() {
                        LogUtils.e("chaping2--->", "onInterstitialFullShow--->");
                    }

                    @Override
                    public void onInterstitialFullShowFail(AdError error) {
                        LogUtils.e("chaping2--->", "onInterstitialFullShowFail--->" + error.message);
                    }

                    @Override
                    public void onInterstitialFullClick() {
                        LogUtils.e("chaping2--->", "onInterstitialFullClick--->");
                    }

                    @Override
                    public void onInterstitialFullClosed() {
                        LogUtils.e("chaping2--->", "onInterstitialFullClosed--->");
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.e("chaping2--->", "onVideoComplete--->");
                    }

                    @Override
                    public void onVideoError() {
                        LogUtils.e("chaping2--->", "onVideoError--->");
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.e("chaping2--->", "onSkippedVideo--->");
                    }

                    @Override
                    public void onAdOpened() {
                        LogUtils.e("chaping2--->", "onAdOpened--->");
                    }

                    @Override
                    public void onAdLeftApplication() {
                        LogUtils.e("chaping2--->", "onAdLeftApplication--->");
                    }

                    @Override
                    public void onRewardVerify(RewardItem item) {
                        LogUtils.e("chaping2--->", "onRewardVerify--->");
                    }
                });
                try {
                    // A fixed 3 s window for the load to finish, whether it takes more or less
                    // time.
                    Thread.sleep(3000);
                    boolean ready = interstitialFullAd.isReady();
                    if (ready) {
                        //展示插屏广告
                        interstitialFullAd.showAd(activity);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // This request is done, shown or not, so a later call may load again.
                isLoadAdv[0] = false;
            }
        }).start();

    }

    /**
     * Entry point: fetches the switch JSON, then calls checkAdvResult with type. showType selects
     * which BaseApplication flag onVerify clears: 1 clears isConnectSuccessShowAdv, 2 clears
     * isShowAdv, and any other value clears nothing. A network error is only logged, so neither
     * flag is cleared.
     */
    public static void showAdv(Activity activity, int type, int showType) {
        OkHttpUtils.get().url(AdvContans.ADV_URL)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("http----error->", "" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("http----->", "" + response);
                        try {
                            // Malformed JSON throws here and is caught below. If fromJson returns
                            // null, checkAdvResult takes its null branch and calls onVerify at
                            // once.
                            GetWellComeBean bean = new Gson().fromJson(response, GetWellComeBean.class);
                            // Example: with showType 2 and type 1, a false channel flag calls
                            // onVerify at once and sets isShowAdv to false. A true flag leaves
                            // isShowAdv as it is until a verified reward ad closes; for types 2
                            // and 3 with the flag on, it is never cleared here.
                            checkAdvResult(activity, bean, type, new OnRewardVerifyCallBack() {
                                @Override
                                public void onVerify() {
                                    if (showType == 1) {
                                        BaseApplication.isConnectSuccessShowAdv = false;
                                    } else if (showType == 2) {
                                        BaseApplication.isShowAdv = false;
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("http----->", "" + e.getMessage());
                        }

                    }
                });
    }

}

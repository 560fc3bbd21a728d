/*
 * Holds the ad app id, the interstitial, reward and splash slot ids, and the URL of the switch
 * JSON that AdvUtils.showAdv fetches.
 */
package com.lorrolix.projection.adv;

public class AdvContans {
    public static final String ADV_APPID = "your_app_id";
    //插屏
    public static final String ADV_CHAPING_ID = "your_interstitial_slot_id";
    public static final String ADV_JILI_ID = "your_reward_slot_id";
    public static final String ADV_KAIPING_ID = "your_splash_slot_id";

    public static final String ADV_URL = "http://api.adconfig.example/touping-101.version";
}

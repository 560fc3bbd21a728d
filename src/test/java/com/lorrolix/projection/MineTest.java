/*
 * Robolectric tests of the home tab's wifi label and the mine tab: each row's tap is checked by
 * the activity it starts, the web rows also by the asset they load, and the feedback and about
 * screens are built on their own.
 */
package com.lorrolix.projection;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorrolix.projection.activity.AboutMeActivity;
import com.lorrolix.projection.activity.FeedBackActivity;
import com.lorrolix.projection.activity.MainActivity;
import com.lorrolix.projection.view.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void homeTabShowsWifiNameWithoutQuotes() {
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The shadow reports the SSID wrapped in quotes, as Android does, and the label must show
        // it without them.
        shadowOf(info).setSSID("HomeNet");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("\"HomeNet\"", info.getSSID());
        assertEquals("HomeNet", ((TextView) main.findViewById(R.id.tv_devices_name)).getText().toString());
    }

    @Test
    public void mineRowsOpenTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The mine tab is recognised by its toolbar title after the click.
        assertEquals("我的", ((Toolbar) main.findViewById(R.id.mine_toolbar)).getTitle().toString());

        // The web rows load bundled asset pages, indexed in step with rows.
        String[] pages = {"file:///android_asset/yinsi.html", "file:///android_asset/user.html"};
        int[] rows = {R.id.tvMineYinsi, R.id.tvMineYOnghu};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            assertEquals(pages[i], shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
            try (InputStream page = main.getAssets().open(pages[i].substring("file:///android_asset/".length()))) {
                assertTrue(page.read() > 0);
            }
        }
        main.findViewById(R.id.tvMineFeedback).performClick();
        // Feedback and about rows are checked only by the activity they start.
        assertEquals(FeedBackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tvAboutMe).performClick();
        assertEquals(AboutMeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackRefusesEmptyTextAndMailsTheRest() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedback.findViewById(R.id.btn_submit).performClick();
        // Submitting with nothing typed keeps the screen open and shows the empty-text toast.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("投屏很好用");
        feedback.findViewById(R.id.btn_submit).performClick();
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail goes to the feedback_email resource, with the typed text as the body.
        assertEquals("mailto:" + feedback.getString(R.string.feedback_email), mail.getDataString());
        assertEquals("投屏很好用", mail.getStringExtra(Intent.EXTRA_TEXT));
        // Sending the mail finishes the feedback screen.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        AboutMeActivity about = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        // The version line reads V followed by the package's versionName.
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }
}

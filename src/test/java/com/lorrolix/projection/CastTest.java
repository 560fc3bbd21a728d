/*
 * Robolectric tests of casting from MainActivity: TVs are brought up as StandInRenderer objects,
 * files are picked through the MediaPicks provider, and each test checks the toasts, the main
 * screen's labels and what the chosen TV was asked to play. The helpers open the device list from
 * the main screen, read its rows after forcing a layout, and resume the main screen so it shows
 * the connection state.
 */
package com.lorrolix.projection;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrolix.lib.screening.DLNAPlayer;
import com.lorrolix.lib.screening.StandInRenderer;
import com.lorrolix.projection.activity.DevicesListActivity;
import com.lorrolix.projection.activity.MainActivity;
import com.lorrolix.projection.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CastTest {

    /**
     * Every TV brought up is kept here so tearDown can take all of them down after each test.
     */
    private final List<StandInRenderer> tvs = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        // The provider is registered before MainActivity is built so every pick in the test can
        // resolve its uri.
        MediaPicks.register();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        for (StandInRenderer tv : tvs) {
            tv.down();
        }
        // curDeviceInfo is static and outlives the test, so it is cleared to keep one test's
        // connection from leaking into the next.
        BaseApplication.curDeviceInfo = null;
    }

    private StandInRenderer up(String name) {
        StandInRenderer tv = StandInRenderer.up(name);
        tvs.add(tv);
        return tv;
    }

    private TextView text(int id) {
        return main.findViewById(id);
    }

    private DevicesListActivity openDeviceList() {
        // With no TV connected, tapping the device row is expected to open DevicesListActivity,
        // which is then built from the captured intent.
        main.findViewById(R.id.sele_devices_layout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DevicesListActivity.class.getName(), intent.getComponent().getClassName());
        DevicesListActivity list = Robolectric.buildActivity(DevicesListActivity.class, intent).setup().get();
        // Runs work posted to the main thread during start-up before any rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private List<String> rows(DevicesListActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv_devices);
        // A RecyclerView creates row views only when measured and laid out, so the rows are read
        // after an explicit 480 by 800 layout.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private void backToMain() {
        // Pausing and resuming MainActivity is what makes it show the new connection state in
        // these tests.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTvsConnectsCastsAndStops() {
        up("Living Room");
        StandInRenderer bedroom = up("Bedroom");
        DevicesListActivity list = openDeviceList();
        // Rows keep the order in which the TVs came up.
        assertEquals(List.of("Living Room", "Bedroom"), rows(list));

        RecyclerView rv = list.findViewById(R.id.rv_devices);
        // Tapping the second row connects Bedroom, and the list screen finishes itself.
        rv.getChildAt(1).performClick();
        assertEquals("连接设备成功", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
        backToMain();
        assertEquals("结束投屏", text(R.id.tv_start_btn).getText().toString());
        assertEquals(0xFFDE3031, text(R.id.tv_start_btn).getCurrentTextColor());
        assertEquals("Bedroom", text(R.id.tv_title).getText().toString());

        String photo = "/sdcard/DCIM/cat.jpg";
        MediaPicks.pick(main, R.id.sele_photo, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaPicks.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7, photo));
        assertEquals("投屏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(bedroom.isPlaying());
        assertEquals(photo, bedroom.getUri());
        // The renderer's media types differ from HistoryBean's file types: image is 1 in both, but
        // video is 2 here and audio 3.
        assertEquals(1, bedroom.getMediaType());
        // The media id is the Base64 of the path bytes with NO_WRAP, so it has no trailing
        // newline.
        assertEquals(Base64.encodeToString(photo.getBytes(), Base64.NO_WRAP), bedroom.getMediaId());

        String video = "/sdcard/Movies/trip.mp4";
        MediaPicks.pick(main, R.id.sele_video, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaPicks.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 8, video));
        // A second pick on the same TV replaces what it plays.
        assertEquals(video, bedroom.getUri());
        assertEquals(2, bedroom.getMediaType());

        // Tapping the device row while connected stops playback and disconnects instead of opening
        // the list.
        main.findViewById(R.id.sele_devices_layout).performClick();
        assertFalse(bedroom.isPlaying());
        assertNull(BaseApplication.curDeviceInfo);
        assertEquals("开始投屏", text(R.id.tv_start_btn).getText().toString());
        assertEquals("一键设备投屏", text(R.id.tv_title).getText().toString());
    }

    @Test
    public void listFollowsTvsComingUpAndGoingDown() {
        DevicesListActivity list = openDeviceList();
        // An empty list shows the empty view as its one row.
        assertEquals(List.of("暂无数据"), rows(list));
        StandInRenderer kitchen = up("Kitchen");
        up("Hall");
        // New TVs show up in the open list without reopening it.
        assertEquals(List.of("Kitchen", "Hall"), rows(list));
        kitchen.down();
        assertEquals(List.of("Hall"), rows(list));
    }

    @Test
    public void historyRowCastsAgainOnlyWithATv() {
        String song = "/sdcard/Music/song.mp3";
        MediaPicks.pick(main, R.id.sele_voice, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaPicks.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 3, song));
        // ll_tools opens the history tab, where page 2 lists audio.
        main.findViewById(R.id.ll_tools).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView audioList = HistoryTest.page(main, 2);
        audioList.getChildAt(0).performClick();
        // With no TV connected, a history row tap is refused with a toast.
        assertEquals("设备未连接...", ShadowToast.getTextOfLatestToast());

        StandInRenderer tv = up("Den");
        DevicesListActivity list = openDeviceList();
        ((RecyclerView) list.findViewById(R.id.rv_devices)).getChildAt(0).performClick();
        backToMain();
        // The same page instance is reused after the main screen resumes.
        audioList.getChildAt(0).performClick();
        assertEquals("投屏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(song, tv.getUri());
        assertEquals(3, tv.getMediaType());

        tv.down();
        audioList.getChildAt(0).performClick();
        // After the TV goes down while still chosen, the cast attempt fails and toasts.
        assertEquals("投屏失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stopWithoutPlayerToastsDeviceError() {
        up("Study");
        openDeviceList();
        // Connecting through the player directly skips tapping a row.
        BaseApplication.mDLNAPlayer.connect(BaseApplication.mDeviceInfoList.get(0));
        backToMain();
        DLNAPlayer player = BaseApplication.mDLNAPlayer;
        BaseApplication.mDLNAPlayer = null;
        try {
            main.findViewById(R.id.sele_devices_layout).performClick();
            assertEquals("设备异常", ShadowToast.getTextOfLatestToast());
        } finally {
            // The static player is restored in finally so later tests still have one, even when
            // the assertion fails.
            BaseApplication.mDLNAPlayer = player;
        }
    }
}

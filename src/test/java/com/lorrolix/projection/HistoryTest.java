/*
 * Robolectric tests of the history tab: files are picked through MediaPicks or saved with
 * HisUtils, and the tests read each typed page's RecyclerView to check names, order, time format
 * and reloading. page is shared with CastTest and finds a page by its type argument.
 */
package com.lorrolix.projection;

import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorrolix.projection.activity.MainActivity;
import com.lorrolix.projection.bean.HistoryBean;
import com.lorrolix.projection.fragment.HisFragment;
import com.lorrolix.projection.fragment.HisListFragment;
import com.lorrolix.projection.util.HisUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private MainActivity main;

    @Before
    public void setUp() {
        MediaPicks.register();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The laid-out list of the history page for that file type (1 image, 2 audio, 3 video). */
    static RecyclerView page(MainActivity main, int type) {
        // Pages are child fragments of HisFragment, so the search goes through the activity's
        // fragments and then each one's children.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HisFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page.getArguments().getInt("type") == type) {
                        RecyclerView rv = page.getView().findViewById(R.id.rv_hisList);
                        // Measuring and laying out makes the RecyclerView bind its rows so
                        // getChildAt returns them.
                        rv.measure(0, 0);
                        rv.layout(0, 0, 480, 800);
                        return rv;
                    }
                }
            }
        }
        throw new AssertionError("no history page " + type);
    }

    private List<String> texts(int type, int viewId) {
        RecyclerView rv = page(main, type);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // viewId 0 reads the row itself as a TextView, which fits the empty view; other ids
            // read that view inside a history row.
            TextView view = viewId == 0 ? (TextView) rv.getChildAt(i) : rv.getChildAt(i).findViewById(viewId);
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private void tab(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void picksAreListedByTypeNewestFirstWithoutRefresh() {
        tab(R.id.ll_tools);
        // The first visit to the tab builds the pages; the image page is empty.
        assertEquals(List.of("暂无数据"), texts(1, 0));
        tab(R.id.ll_network_status);

        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        MediaPicks.pick(main, R.id.sele_photo, images, MediaPicks.add(images, 1, "/sdcard/DCIM/a.jpg"));
        MediaPicks.pick(main, R.id.sele_photo, images, MediaPicks.add(images, 2, "/sdcard/DCIM/b.png"));
        // A null uri cancels the pick, which adds nothing, so two images remain.
        MediaPicks.pick(main, R.id.sele_photo, images, null);
        Uri videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        MediaPicks.pick(main, R.id.sele_video, videos, MediaPicks.add(videos, 3, "/sdcard/Movies/c.mp4"));
        Uri audio = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        MediaPicks.pick(main, R.id.sele_voice, audio, MediaPicks.add(audio, 4, "/sdcard/Music/d.mp3"));

        // Returning to the tab shows the new picks with no pull to refresh.
        tab(R.id.ll_tools);
        assertEquals(List.of("b.png", "a.jpg"), texts(1, R.id.tv_item_name));
        assertEquals(List.of("d.mp3"), texts(2, R.id.tv_item_name));
        assertEquals(List.of("c.mp4"), texts(3, R.id.tv_item_name));

        // A new MainActivity reads the same preferences, so the two image entries survive the
        // restart.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        restarted.findViewById(R.id.ll_tools).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, page(restarted, 1).getChildCount());
    }

    @Test
    public void rowShowsTwentyFourHourTimeAndPullReloads() throws Exception {
        tab(R.id.ll_tools);
        // GregorianCalendar counts months from 0, so argument 11 shows as 12, and hour 15 stays 15
        // in the 24-hour format.
        long afternoon = new java.util.GregorianCalendar(2026, 11, 15, 15, 30, 5).getTimeInMillis();
        HisUtils.saveHis(new HistoryBean("e.mp4", "/sdcard/Movies/e.mp4", 3, afternoon));
        // Saving while the page is shown does not update it; the page still shows the empty row.
        assertEquals(List.of("暂无数据"), texts(3, 0));

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) page(main, 3).getParent();
        // SwipeRefreshLayout exposes no way to read its listener, so reflection reaches the
        // private mListener field to call onRefresh directly.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Setting refreshing first lets the test check that the reload turns the spinner off.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertEquals(List.of("2026-12-15 15:30:05"), texts(3, R.id.tv_item_time));
        assertEquals(false, refresh.isRefreshing());
    }

    @Test
    public void pathsComeFromContentAndFileUris() {
        Uri picked = MediaPicks.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 9, "/sdcard/Movies/f.mp4");
        // A content uri that is not a document uri is read through its _data column from
        // MediaPicks.
        assertEquals("/sdcard/Movies/f.mp4", Util.getRealPathFromUriAboveApi19(main, picked));
        assertEquals("/sdcard/g.jpg", Util.getRealPathFromUriAboveApi19(main, Uri.parse("file:///sdcard/g.jpg")));
    }
}

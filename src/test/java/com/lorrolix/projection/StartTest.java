/*
 * Drives the first-run and main-screen flows under Robolectric, advancing the main looper by hand
 * so the splash timer fires only when a test allows it. The splash tests share startSplash, which
 * leaves the clock just past the splash delay. Consent is stored through SPUtils under
 * yinsi_tongyi, and its value decides whether the consent dialog appears or MainActivity opens at
 * once. The main-screen tests cover tab switching, fragments after recreation, Umeng setup and the
 * forwarding of permission results to PermissionsManager.
 */
package com.lorrolix.projection;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorrolix.lib.simplepermission.PermissionsManager;
import com.lorrolix.projection.activity.MainActivity;
import com.lorrolix.projection.activity.SplashActivity;
import com.lorrolix.projection.activity.WellComeActivity;
import com.lorrolix.projection.fragment.HisFragment;
import com.lorrolix.projection.fragment.MainFragment;
import com.lorrolix.projection.fragment.MineFragment;
import com.lorrolix.projection.util.AppUtils;
import com.lorrolix.projection.util.SPUtils;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Idles 2900 ms and checks that no dialog exists yet, then idles 200 ms more, so the splash
     * delay must fall between 2.9 and 3.1 s. A shorter delay fails the null check, and a longer
     * one leaves the callers without the dialog or the next activity.
     */
    private SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return splash;
    }

    @Test
    public void firstStartAsksConsentThenWelcomesAndOpensMain() {
        SplashActivity splash = startSplash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The looper is not idled after this click, so closing the dialog, storing consent,
        // starting WellComeActivity and finishing the splash must all happen inside the click
        // itself.
        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(true, SPUtils.get("yinsi_tongyi", false));
        Intent welcome = shadowOf(splash).getNextStartedActivity();
        assertEquals(WellComeActivity.class.getName(), welcome.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the splash's own intent, so the welcome activity sees whatever the splash put
        // in it.
        WellComeActivity wellCome = Robolectric.buildActivity(WellComeActivity.class, welcome).setup().get();
        wellCome.findViewById(R.id.btn_start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(wellCome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(wellCome.isFinishing());
    }

    @Test
    public void laterStartOpensMainAtOnce() {
        // Written before the splash is built, so the value is already stored whenever the splash
        // reads it.
        SPUtils.put("yinsi_tongyi", true);
        SplashActivity splash = startSplash();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingSplashDuringWaitStopsIt() {
        // Finishing and destroying the activity one second in must cancel the pending delay.
        // Idling 3 s more, which passes the 3.1 s mark, then shows no dialog and no started
        // activity.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        controller.get().finish();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void disagreeToastsFinishesAndExits() {
        SplashActivity splash = startSplash();
        // System.exit would end the test JVM. This manager throws on checkExit instead, carrying
        // the status, so "exit 0" proves exit(0) was called. checkPermission is empty so that
        // installing the manager blocks nothing else, and finally restores the previous one for
        // later tests.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
            // Reached only when the click returns without calling exit.
            throw new AssertionError("no exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // These are checked after the caught exit, so the toast and the finish must come before
        // the exit call in the click handler. Consent must also stay false.
        assertEquals("请同意之后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertEquals(false, SPUtils.get("yinsi_tongyi", false));
    }

    @Test
    public void tabsShowTheirFragmentAndMarkOnlyThemselves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setup must fully initialise Umeng, not only pre-initialise it, using the channel
        // AppUtils reads for this build, which is expected to be xiaomi.
        assertEquals(AppUtils.getChannelName(main), UMConfigure.getChannel());
        assertEquals("xiaomi", UMConfigure.getChannel());
        assertTrue(UMConfigure.isInitialized());

        // Each row holds the tab's container, icon, label, plain icon and selected icon. Columns 3
        // and 4 are chosen by selected ? 4 : 3.
        int[][] tabs = {
                {R.id.ll_network_status, R.id.iv_network_status, R.id.tv_network_status, R.mipmap.ic_home, R.mipmap.ic_home_pre},
                {R.id.ll_tools, R.id.iv_tools, R.id.tv_tools, R.mipmap.ic_his, R.mipmap.ic_his_pre},
                {R.id.ll_mine, R.id.iv_mine, R.id.tv_mine, R.mipmap.ic_mine, R.mipmap.ic_mine_pre}};
        Class<?>[] fragments = {MainFragment.class, HisFragment.class, MineFragment.class};
        // Clicking tabs 1, 2, then 0 leaves the first tab and comes back to it, so every tab is
        // checked both selected and unselected.
        for (int chosen : new int[]{1, 2, 0}) {
            main.findViewById(tabs[chosen][0]).performClick();
            // Fragment transactions run from the looper, so it is idled before visibility is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < tabs.length; i++) {
                boolean selected = i == chosen;
                ImageView icon = main.findViewById(tabs[i][1]);
                TextView text = main.findViewById(tabs[i][2]);
                // Only the chosen tab may show its _pre icon and an app_color label; every other
                // tab shows its plain icon and app_un_sele_color.
                assertEquals(tabs[i][selected ? 4 : 3], shadowOf(icon.getDrawable()).getCreatedFromResId());
                assertEquals(main.getColor(selected ? R.color.app_color : R.color.app_un_sele_color), text.getCurrentTextColor());
                Class<?> type = fragments[i];
                // A tab's fragment counts only if an instance exists and is visible. For
                // unselected tabs, either a hidden instance or none at all passes.
                assertEquals(selected, main.getSupportFragmentManager().getFragments().stream()
                        .anyMatch(f -> type.isInstance(f) && f.isVisible()));
            }
        }
    }

    @Test
    public void recreatedMainKeepsOneOfEachTab() {
        // After recreation the fragment manager restores the fragments that were added. The
        // activity must reuse them rather than add new ones, leaving exactly one MainFragment and
        // one HisFragment, and must reopen on the home tab with only MainFragment visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.ll_tools).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> restored = controller.get().getSupportFragmentManager().getFragments();
        assertEquals(1, restored.stream().filter(f -> f instanceof MainFragment).count());
        assertEquals(1, restored.stream().filter(f -> f instanceof HisFragment).count());
        assertTrue(restored.stream().allMatch(f -> f.isVisible() == f instanceof MainFragment));
    }

    @Test
    public void permissionResultsReachPermissionsManager() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Request code 1 carries one grant and one denial, and each result must be recorded under
        // its own permission name.
        main.onRequestPermissionsResult(1, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(true, PermissionsManager.getInstance().isGranted("android.permission.READ_EXTERNAL_STORAGE"));
        assertEquals(false, PermissionsManager.getInstance().isGranted("android.permission.CAMERA"));
    }
}

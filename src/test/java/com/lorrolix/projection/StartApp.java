/*
 * Boots the app the way a launcher would: it asks the package manager for the activity registered
 * for MAIN and LAUNCHER in this package, loads that class by name and drives it through
 * Robolectric's create, start and resume. It then advances the paused main looper by hand so
 * delayed posts fire. Finally it reports the activity that was started next, or the launcher
 * activity itself, and walks the latest showing dialog's view tree depth first, printing each
 * visible text.
 */
package com.lorrolix.projection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the app's start under Robolectric, its host. Starts the manifest's launcher activity,
 * runs the splash delays and prints what is then on screen. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // resolveActivity gives null when nothing in this package answers MAIN with LAUNCHER, and
        // the next line then throws.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // Four seconds runs past the splash wait, which StartTest pins between 2.9 and 3.1 s, so
        // the dialog or the next activity already exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // getNextStartedActivity removes the intent it returns, so it is read only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("Activity: " + (next != null ? next.getComponent().getClassName() : activity.getClass().getName()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        // Only the view's own visibility is checked, so a visible TextView inside a hidden parent
        // still prints. Views that are neither TextView nor ViewGroup, and hidden TextViews, print
        // nothing.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

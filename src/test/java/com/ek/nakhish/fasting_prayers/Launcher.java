/*
 * Starts the app under Robolectric the way a device would, by asking the package manager for the
 * package's launch intent and building the activity that intent names. After setup it idles the
 * main looper, then prints the toolbar title and each row of the list. The started class is the
 * one the manifest marks as launcher, not one named here.
 */
package com.ek.nakhish.fasting_prayers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host: starts the manifest's launcher activity and prints
 * what the screen shows. Not a test: run it with `mvn -q test -Dtest=Launcher`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric reads the app's manifest, so this intent names the activity that handles the
        // launcher category.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs work posted during setup before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== " + ((TextView) activity.findViewById(R.id.toolbar_title)).getText() + " ==");
        ListView list = activity.findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();
        // A null convertView makes getView build each row afresh, as the list would on first show.
        for (int i = 0; i < adapter.getCount(); i++) {
            System.out.println(((TextView) adapter.getView(i, null, list)).getText());
        }
    }
}

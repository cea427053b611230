/*
 * Runs the app's start-up under Robolectric from a plain main method. JUnit runs the single start
 * test, which gets the launcher intent from the package manager. It builds the activity each
 * intent names and follows the next intent that activity starts, until one starts none. The last
 * activity reached is treated as the home screen: its list rows are printed and its window is
 * drawn into a PNG. The exit code reports whether the test passed.
 */
package com.brimeza.qiangge.brimeza.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brimeza.qiangge.brimeza.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host: starts it in Robolectric as Android does, from the manifest's launcher, follows
 * each activity it starts, prints the home screen's rows and saves target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppHost.class);
        // Each failure's full stack trace goes to stderr before the process exits.
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit status is 0 only when no test failed, so a calling script can branch on it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // The chain ends at the first activity that starts nothing further; if the package has no
        // launcher intent the loop never runs, activity stays null and the list lookup below
        // throws.
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the activity through create, start, resume and visible, so an
            // activity that forwards during those steps has already queued its next intent when it
            // is read.
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("started " + screen.getSimpleName());
            // Takes the next intent this activity started, or null when it started none.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // The final screen needs a ListView with id mainList; on any other final screen this
        // lookup or cast fails.
        ListAdapter rows = ((ListView) activity.findViewById(R.id.mainList)).getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            System.out.println("  " + rows.getItem(i));
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out decor view's size; a width or height of zero makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality of 100 has no effect; the target directory must
            // already exist or opening the stream throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/home.png");
    }
}

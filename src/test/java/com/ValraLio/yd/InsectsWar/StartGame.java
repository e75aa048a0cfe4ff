/*
 * Launches MainActivity the same way MainActivityTest does, then prints instead of asserts: the
 * application class, the title, whether the screen is kept on, the class of the first content view
 * and each message logged under tag "InsectsSister". The results are read from the test output.
 */
package com.ValraLio.yd.InsectsWar;

import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the game the way the host does and prints what it shows; run it with mvn -B -q test -Dtest=StartGame. */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Title: " + activity.getTitle());
        // Prints true only when FLAG_KEEP_SCREEN_ON is set in the window's flags.
        System.out.println("Screen kept on: " + ((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0));
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("Content: " + content.getChildAt(0).getClass().getName());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InsectsSister")) {
            System.out.println("Game: " + item.msg);
        }
    }
}

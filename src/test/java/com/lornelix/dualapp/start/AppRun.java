package com.lornelix.dualapp.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lornelix.dualapp.acts.SplashSpaceActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Test helpers: the app's start as Android runs it, and the stand-ins' sample data swapped for a
 * test's own.
 */
public final class AppRun {
    /**
     * Launches the splash and follows the intent it starts; returns that activity. The splash
     * finishes in its onCreate, so it goes no further, and the next activity opens before the ad
     * SDK's start answers, as it does with the real SDK, whose answer comes over the network.
     */
    public static Activity start() throws ClassNotFoundException {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity splash = Robolectric.buildActivity(SplashSpaceActivity.class).create().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity opened = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return opened;
    }

    /** Lets this much time pass, frame by frame. */
    public static void run(int millis) {
        for (int time = 0; time < millis; time += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Points the stand-in that reads the system property at a file with this text. */
    public static void serve(String property, String text) throws Exception {
        File file = File.createTempFile("stand-in", ".data");
        file.deleteOnExit();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        System.setProperty(property, file.getPath());
    }

    public static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> message.equals(log.msg));
    }
}

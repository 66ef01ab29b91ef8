package net.fenrolia.space.util;

import android.util.Log;

/**
 * The library's log. A null message is logged as "null".
 */
public class AppLogger {
    private static final AppLogger INSTANCE = new AppLogger();

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d("AppLogger", String.valueOf(message));
    }
}

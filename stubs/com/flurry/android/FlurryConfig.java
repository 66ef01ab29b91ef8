// Stand-in for Flurry's remote config service, which can't be had here. Its "server" is the
// properties file named by the system property flurry.config (sample: stubs/flurry-config.properties).
// The file's values count as activated on an earlier run; fetchConfig reads the file again.
package com.flurry.android;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public final class FlurryConfig {
    private static FlurryConfig instance;

    private final List<FlurryConfigListener> listeners = new ArrayList<>();
    private Properties active;
    private Properties fetched;

    public static synchronized FlurryConfig getInstance() {
        if (instance == null) {
            instance = new FlurryConfig();
            Properties saved = read();
            instance.active = saved != null ? saved : new Properties();
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return active.getProperty(key, defaultValue);
    }

    public void registerListener(FlurryConfigListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(FlurryConfigListener listener) {
        listeners.remove(listener);
    }

    /**
     * Reads the file and calls every listener before returning, while Flurry fetches from its
     * server in the background and calls listeners later.
     */
    public void fetchConfig() {
        fetched = read();
        for (FlurryConfigListener listener : new ArrayList<>(listeners)) {
            if (fetched != null) {
                listener.onFetchSuccess();
            } else {
                listener.onFetchError(false);
            }
        }
    }

    public void activateConfig() {
        if (fetched != null) {
            active = fetched;
        }
        for (FlurryConfigListener listener : new ArrayList<>(listeners)) {
            listener.onActivateComplete(false);
        }
    }

    private static Properties read() {
        String path = System.getProperty("flurry.config");
        if (path == null) {
            return null;
        }
        try (Reader reader = new FileReader(path)) {
            Properties properties = new Properties();
            properties.load(reader);
            return properties;
        } catch (IOException e) {
            return null;
        }
    }
}

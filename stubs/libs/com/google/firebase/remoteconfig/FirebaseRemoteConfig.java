// Stand-in for Firebase Remote Config, which no registry here serves. The values that the console
// holds are read from a key=value file whose path is the setting "remote.config.file" (a system
// property); a missing or unreadable file fails the fetch, as an unreachable server would.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;
    private final Map<String, Object> defaults = new HashMap<>();
    private Properties fetched;
    private Properties active = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setDefaults(Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are ignored here, unlike Firebase Remote Config, which applies them to
        // later fetches.
        return Tasks.forResult(null);
    }

    /**
     * Fetches the console's values and makes them the active ones.
     */
    public Task<Boolean> fetchAndActivate() {
        Properties values = new Properties();
        try (Reader reader = new FileReader(System.getProperty("remote.config.file", "remote_config.properties"))) {
            values.load(reader);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        fetched = values;
        return activate();
    }

    /**
     * Makes the last fetched values the active ones; false when there are none to activate.
     */
    public Task<Boolean> activate() {
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        active = fetched;
        fetched = null;
        return Tasks.forResult(true);
    }

    /**
     * The active value, else the default as text, else "".
     */
    public String getString(String key) {
        if (active.containsKey(key)) {
            return active.getProperty(key);
        }
        Object value = defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}

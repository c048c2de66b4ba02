// Stand-in for Firebase Remote Config, working locally: setDefaultsAsync reads a defaults XML
// (<defaultsMap><entry><key/><value/></entry>...) through FirebaseApp's context; fetchAndActivate
// reads the Java properties file that the system property "remoteconfig.file" names (none: nothing
// is fetched) and activates its values on the main looper. Getters return the activated value, else
// the default, else false, 0 or "".
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        String tag = null, key = null, value = null;
        // Applied before returning, unlike Remote Config's background write.
        try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if (tag.equals("entry")) key = value = null;
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText().trim();
                    if ("value".equals(tag)) value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("entry") && key != null) defaults.put(key, value == null ? "" : value);
                    tag = null;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot read the defaults", e);
        }
        return Tasks.forResult(null);
    }

    /** Completes on the main looper with true when the settings file gave any values. */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            Properties fetched = new Properties();
            String path = System.getProperty("remoteconfig.file");
            if (path != null && new File(path).isFile()) {
                try (Reader reader = new FileReader(path)) {
                    fetched.load(reader);
                } catch (IOException e) {
                    Log.e(TAG, "cannot read " + path, e);
                }
            }
            // Merges into earlier activated values, so keys dropped from the file stay active;
            // Remote Config activation replaces the whole active set.
            for (String name : fetched.stringPropertyNames()) activated.put(name, fetched.getProperty(name).trim());
            source.setResult(!fetched.isEmpty());
        });
        return source.getTask();
    }

    private String value(String key) {
        String value = activated.get(key);
        return value != null ? value : defaults.get(key);
    }

    public boolean getBoolean(String key) {
        // Only "true" in any case gives true here; Remote Config also reads 1, t, yes, y and on as
        // true.
        return Boolean.parseBoolean(value(key));
    }

    public long getLong(String key) {
        String value = value(key);
        // Non-numeric values throw NumberFormatException here; Remote Config skips them and falls
        // back to the default, then 0.
        return value == null || value.isEmpty() ? 0L : Long.parseLong(value.trim());
    }

    public String getString(String key) {
        String value = value(key);
        return value != null ? value : "";
    }
}

package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's named preference stores ("DEFAULT", "apprater", ...), one instance per store name.
 * Values are kept in an in-memory cache and written to the SharedPreferences of the same name with
 * apply(), so the write to disk happens asynchronously while every later read sees the new value
 * at once. Callers write both key-first (putBoolean(key, value)) and value-first
 * (putLong(value, key)).
 */
public final class AppPreferences {

    public static final String DEFAULT = "DEFAULT";

    /** Value kinds of save(kind, value, key). */
    public static final int BOOLEAN = 0;
    public static final int INT = 1;
    public static final int LONG = 2;
    public static final int STRING = 3;

    private static final Map<String, AppPreferences> stores = new HashMap<>();

    /** Values read or written through this store; a key missing here is read from prefs. */
    public final Map<String, Object> cache = Collections.synchronizedMap(new HashMap<String, Object>());
    public final SharedPreferences prefs;
    private final Context application;

    private AppPreferences(Context application, String name) {
        this.application = application;
        this.prefs = application.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        return getInstance(context, DEFAULT);
    }

    public static synchronized AppPreferences getInstance(Context context, String name) {
        Context application = context.getApplicationContext();
        AppPreferences store = stores.get(name);
        // A store belongs to one application object; a new one (a new process) starts afresh.
        if (store == null || store.application != application) {
            store = new AppPreferences(application, name);
            stores.put(name, store);
        }
        return store;
    }

    public static AppPreferences get(Context context, String name) {
        return getInstance(context, name);
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object value = cache.get(key);
        if (value instanceof Boolean) return (Boolean) value;
        return prefs.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        Object value = cache.get(key);
        if (value instanceof String) return (String) value;
        return prefs.getString(key, defValue);
    }

    /** A key never written reads as 0. */
    public Long getLong(String key) {
        return getLong(key, 0L);
    }

    public Long getLong(String key, long defValue) {
        Object value = cache.get(key);
        if (value instanceof Long) return (Long) value;
        return prefs.getLong(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        save(BOOLEAN, value, key);
    }

    public void putString(String key, String value) {
        save(STRING, value, key);
    }

    public void putLong(String key, long value) {
        save(LONG, value, key);
    }

    public void putLong(long value, String key) {
        save(LONG, value, key);
    }

    /** Caches the value and writes it to the store under key as the given kind. */
    public void save(int kind, Object value, String key) {
        cache.put(key, value);
        SharedPreferences.Editor editor = prefs.edit();
        switch (kind) {
            case BOOLEAN:
                editor.putBoolean(key, (Boolean) value);
                break;
            case INT:
                editor.putInt(key, (Integer) value);
                break;
            case LONG:
                editor.putLong(key, (Long) value);
                break;
            default:
                editor.putString(key, (String) value);
                break;
        }
        editor.apply();
    }
}

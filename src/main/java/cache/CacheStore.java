/*
 * Keeps the passport SDK's cached values in one private SharedPreferences file, reached through a
 * lazily created process-wide instance. Each getter reads one fixed key, and each setter writes it
 * back with apply(), so the in-memory value changes at once while the disk write finishes in the
 * background. A value never set reads as the empty string for strings, 0 for the key time and -1
 * for the API set type, so callers test for those defaults rather than for null.
 */
package cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The passport SDK's stored values (gid, carrier keys and when they were fetched, the environment
 * they belong to), in one SharedPreferences file of the host app.
 */
public final class CacheStore {

    private static final String FILE = "passport_sdk_cache";
    /**
     * volatile so that the double-checked locking in getInstance hands every thread a fully built
     * instance.
     */
    private static volatile CacheStore instance;

    private final SharedPreferences preferences;

    /**
     * Only the application context is kept, so the singleton holds no Activity alive; once the
     * instance exists, the context given to later getInstance calls is ignored.
     */
    private CacheStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static CacheStore getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheStore.class) {
                if (instance == null) {
                    instance = new CacheStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * A missing key comes back as the empty string, never as null.
     */
    private String getString(String key) {
        return preferences.getString(key, "");
    }

    private void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * 1 for production, 0 for test, -1 (the default) when unknown.
     */
    public int getApiSetType() {
        return preferences.getInt("api_set_type", -1);
    }

    public void setApiSetType(int type) {
        preferences.edit().putInt("api_set_type", type).apply();
    }

    /**
     * Reads 0 until setKeyTime has stored a time.
     */
    public long getKeyTime() {
        return preferences.getLong("key_time", 0L);
    }

    public void setKeyTime(long time) {
        preferences.edit().putLong("key_time", time).apply();
    }

    public String getVersionName() {
        return getString("version_name");
    }

    public void setVersionName(String versionName) {
        putString("version_name", versionName);
    }

    public String getGid() {
        return getString("gid");
    }

    public void setGid(String gid) {
        putString("gid", gid);
    }

    public String getChannelId() {
        return getString("channel_id");
    }

    public void setChannelId(String channelId) {
        putString("channel_id", channelId);
    }

    public String getCmccAppId() {
        return getString("cmcc_app_id");
    }

    public void setCmccAppId(String appId) {
        putString("cmcc_app_id", appId);
    }

    public String getCmccAppKey() {
        return getString("cmcc_app_key");
    }

    public void setCmccAppKey(String appKey) {
        putString("cmcc_app_key", appKey);
    }

    public String getTelecomAppId() {
        return getString("telecom_app_id");
    }

    public void setTelecomAppId(String appId) {
        putString("telecom_app_id", appId);
    }

    public String getTelecomAppKey() {
        return getString("telecom_app_key");
    }

    public void setTelecomAppKey(String appKey) {
        putString("telecom_app_key", appKey);
    }

    public String getUnicomPublicKey() {
        return getString("unicom_public_key");
    }

    public void setUnicomPublicKey(String key) {
        putString("unicom_public_key", key);
    }

    public String getUnicomPrivateKey() {
        return getString("unicom_private_key");
    }

    public void setUnicomPrivateKey(String key) {
        putString("unicom_private_key", key);
    }
}

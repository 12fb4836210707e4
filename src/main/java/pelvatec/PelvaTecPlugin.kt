/*
 * Answers a Flutter method channel with either the Android release string or a one-time copy of
 * native login and settings data, as maps Dart can read. Attaching stores the application context
 * and registers the handler, and detaching clears both. A migration requested while detached
 * returns null. Migration reads one snapshot of the DataStore and, if any exception is thrown
 * there, reads the same keys from a SharedPreferences file instead. Either path adds a "user" map
 * only for parseable, non-blank JSON, always adds a "settings" map, removes the old keys, and then
 * sets a flag in a separate preferences file so later calls return null.
 */
package pelvatec

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.core.utils.dataStore
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.json.JSONObject

class PelvaTecPlugin: FlutterPlugin, MethodCallHandler {
  private lateinit var channel: MethodChannel
  /**
   * Nullable so that migrateUser can detect a detached plugin and return null instead of touching
   * storage.
   */
  private var context: Context? = null

  // DataStore Preferences Keys
  companion object {
    /**
     * These key names match the SharedPreferences keys read in the fallback path, so both sources
     * fill the same output fields.
     */
    private val USER_INFO_KEY = stringPreferencesKey("sohu_login_open_user_info")
    private val USER_TYPE_KEY = stringPreferencesKey("key_shm_login_user_type")
    private val AGREE_PRIVACY_KEY = booleanPreferencesKey("agree_privacy")
    /**
     * This key is only removed during migration; its value is never copied into the result.
     */
    private val PRIVACY_SHOW_TIME_KEY = longPreferencesKey("app_privacy_show_time")
    private val SWITCH_STATE_KEY = booleanPreferencesKey("switch_state")
    private val SHOW_COLLECT_DIALOG_KEY = booleanPreferencesKey("show_collect_dialog")
  }

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    context = flutterPluginBinding.applicationContext
    // The Dart side must open a channel with this exact name, or its calls never reach
    // onMethodCall.
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_native_migration")
    channel.setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      "getPlatformVersion" -> {
        result.success("Android ${android.os.Build.VERSION.RELEASE}")
      }
      "migrateUser" -> {
        // Dart receives null when there is no context or the data was already migrated, and a map
        // with a "settings" entry otherwise.
        result.success(migrateUser())
      }
      else -> {
        result.notImplemented()
      }
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
    context = null
  }

  private fun migrateUser(): Map<String, Any?>? {
    val ctx = context ?: return null
    val prefs = ctx.getSharedPreferences("flutter_migration_state", Context.MODE_PRIVATE)

    // 防重入
    if (prefs.getBoolean("flutter_user_migrated", false)) return null

    // The flag is written last in the DataStore path, so a throw anywhere before it leaves the
    // flag unset and the fallback runs in full.
    return try {
      migrateWithDataStore(ctx, prefs)
    } catch (e: Exception) {
      Log.w("PelvaTec", "DataStore 读取失败，回退至 SharedPreferences: ${e.message}")
      migrateFromSharedPreferences(ctx, prefs)
    }
  }

  private fun migrateWithDataStore(
    context: Context,
    prefs: android.content.SharedPreferences
  ): Map<String, Any?>? = runBlocking {
    val datastore = context.dataStore
    // first() takes a single snapshot, so both readers see the values as they were before the edit
    // below removes them.
    val preferences = datastore.data.first()

    val result = mutableMapOf<String, Any?>()

    // 1. 读取用户信息
    val user = readUserFromStore(preferences)
    if (user != null) result["user"] = user

    // 2. 读取设置/开关状态
    result["settings"] = readSettingsFromStore(preferences)

    // 3. 读取完成后清除旧 key
    context.dataStore.edit { p ->
      p.remove(USER_INFO_KEY)
      p.remove(USER_TYPE_KEY)
      p.remove(AGREE_PRIVACY_KEY)
      p.remove(PRIVACY_SHOW_TIME_KEY)
      p.remove(SWITCH_STATE_KEY)
      p.remove(SHOW_COLLECT_DIALOG_KEY)
    }

    // 4. 标记迁移完成
    prefs.edit().putBoolean("flutter_user_migrated", true).apply()

    result
  }

  private fun readUserFromStore(prefs: Preferences): Map<String, Any>? {
    val userInfoJson = prefs[USER_INFO_KEY]
    val hasUser = !userInfoJson.isNullOrBlank()
    val userType = prefs[USER_TYPE_KEY]
    return parseUserJson(userInfoJson, userType, hasUser)
  }

  private fun readSettingsFromStore(prefs: Preferences): Map<String, Boolean> {
    // Login state depends only on the JSON being non-blank, not on whether it parses, so settings
    // can report logged in while "user" is absent.
    val hasUser = !prefs[USER_INFO_KEY].isNullOrBlank()
    val agreePrivacy = prefs[AGREE_PRIVACY_KEY] ?: false
    val switchState = prefs[SWITCH_STATE_KEY] ?: false
    // A missing flag defaults to true, which buildSettingsMap turns into false for
    // kAppUserPreferenceTag.
    val showCollectDialog = prefs[SHOW_COLLECT_DIALOG_KEY] ?: true
    return buildSettingsMap(hasUser, agreePrivacy, switchState, showCollectDialog)
  }

  /**
   * kAppUserPreferenceTag is the negation of showCollectDialog: a stored false gives true, and a
   * stored true or missing value gives false.
   */
  private fun buildSettingsMap(
    hasUser: Boolean,
    agreePrivacy: Boolean,
    switchState: Boolean,
    showCollectDialog: Boolean
  ): Map<String, Boolean> = mapOf(
    "kUserIsLogind" to hasUser,
    "kPrivacyAgreement" to agreePrivacy,
    "kSaveRecommendAgreement" to switchState,
    "kAppUserPreferenceTag" to !showCollectDialog
  )

  private fun migrateFromSharedPreferences(
    context: Context,
    prefs: android.content.SharedPreferences
  ): Map<String, Any?> {
    val old = context.getSharedPreferences("sohu_mobile_data", Context.MODE_PRIVATE)

    // takeIf turns a blank string into null, so the later null checks match the isNullOrBlank test
    // used in the DataStore path.
    val userInfoJson = old.getString("sohu_login_open_user_info", null).takeIf { !it.isNullOrBlank() }
    val userType = old.getString("key_shm_login_user_type", null)
    val agreePrivacy = old.getBoolean("agree_privacy", false)
    val switchState = old.getBoolean("switch_state", false)
    val showCollectDialog = old.getBoolean("show_collect_dialog", true)

    val result = mutableMapOf<String, Any?>()
    val user = parseUserJson(userInfoJson, userType, userInfoJson != null)
    if (user != null) result["user"] = user

    result["settings"] = buildSettingsMap(
      hasUser = userInfoJson != null,
      agreePrivacy = agreePrivacy,
      switchState = switchState,
      showCollectDialog = showCollectDialog
    )

    // apply() writes in the background, and the migration flag below goes to a different file, so
    // the two writes are not combined.
    old.edit()
      .remove("sohu_login_open_user_info")
      .remove("key_shm_login_user_info")
      .remove("key_shm_login_user_type")
      .remove("agree_privacy")
      .remove("app_privacy_show_time")
      .remove("switch_state")
      .remove("show_collect_dialog")
      .apply()

    prefs.edit().putBoolean("flutter_user_migrated", true).apply()

    return result
  }

  /**
   * 解析 Native 用户信息 JSON，将非空字段放入 Map；解析失败时返回 null
   */
  private fun parseUserJson(jsonStr: String?, userType: String?, hasUserInfo: Boolean): Map<String, Any>? {
    if (jsonStr.isNullOrBlank()) return null
    return try {
      val obj = JSONObject(jsonStr)
      val map = mutableMapOf<String, Any>()

      // optString returns an empty string for an absent key, so each isNotBlank check leaves a
      // missing field out of the map.
      val avatar = obj.optString("avatar")
      if (avatar.isNotBlank()) map["avatar"] = avatar
      val userId = obj.optString("userId")
      if (userId.isNotBlank()) map["userId"] = userId
      val nickname = obj.optString("nickname")
      if (nickname.isNotBlank()) map["nickname"] = nickname

      // userType is always put in the map: the JSON value when it reads as an int, otherwise 1.
      val rawUserType = obj.optInt("userType", 1)
      map["userType"] = rawUserType

      val accessToken = obj.optString("access_token")
      if (accessToken.isNotBlank()) {
        map["access_token"] = accessToken
      }

      val refreshToken = obj.optString("refresh_token")
      if (refreshToken.isNotBlank()) {
        // The refresh token is stored under the camel-case key refreshToken while access_token
        // keeps its snake-case spelling, so Dart must read the two differently.
        map["refreshToken"] = refreshToken
      }

      val passport = obj.optString("passport")
      if (passport.isNotBlank()) {
        map["passport"] = passport
      }

      val appSessionToken = obj.optString("appSessionToken")
      if (appSessionToken.isNotBlank()) {
        map["appSessionToken"] = appSessionToken
      }

      val ppinf = obj.optString("ppinf")
      if (ppinf.isNotBlank()) map["ppinf"] = ppinf
      val pprdig = obj.optString("pprdig")
      if (pprdig.isNotBlank()) map["pprdig"] = pprdig
      val ppsmu = obj.optString("ppsmu")
      if (ppsmu.isNotBlank()) map["ppsmu"] = ppsmu

      map
    } catch (e: JSONException) {
      Log.e("PelvaTec", "parseUserJson 解析失败: ${e.message}")
      null
    }
  }
}

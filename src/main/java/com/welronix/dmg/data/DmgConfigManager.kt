/*
 * Keeps one process-wide DmgConfig in memory and mirrors it as a Gson JSON string in private
 * SharedPreferences. init must run first, and until it does, load and save change only the
 * in-memory copy.
 */
package com.welronix.dmg.data

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson

/**
 * DMG 配置的本地持久化。
 * 以 SharedPreferences 保存，本地自带默认值。
 */
object DmgConfigManager {

    private const val TAG = "[DMGConfig]"
    private const val PREF_NAME = "dmg_config"
    private const val KEY_CONFIG = "DMGConfig"

    private val gson = Gson()
    private var prefs: SharedPreferences? = null

    /** 当前生效配置（非空） */
    var config: DmgConfig = DmgConfig.iosDefaults()
        private set

    /** 配置版本：每次保存后 +1。 */
    var configVersion: Int = 0
        private set

    fun init(context: Context) {
        prefs = context.applicationContext
            .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val stored = prefs?.getString(KEY_CONFIG, null)
        // This is checked before load because load replaces config whatever it finds.
        val isEmpty = stored.isNullOrBlank()
        load()
        if (isEmpty) {
            // 首次安装或无配置时写入默认配置（仅展示异性）
            config = DmgConfig.iosDefaults()
            save()
            Log.d(TAG, "applied default config (opposite sex only)")
        }
    }

    fun load() {
        val json = prefs?.getString(KEY_CONFIG, null)
        config = if (json.isNullOrBlank()) {
            DmgConfig.iosDefaults()
        } else {
            // Unparseable JSON falls back to defaults, and either way the result is normalized.
            runCatching { gson.fromJson(json, DmgConfig::class.java) }
                .getOrElse { DmgConfig.iosDefaults() }
                .normalized()
        }
    }

    fun save() {
        config = config.normalized()
        // The count rises on every call, even before init, and it is not stored. It restarts at 0
        // in each process, and a first install leaves it at 1 after init.
        configVersion++
        prefs?.edit()?.putString(KEY_CONFIG, gson.toJson(config))?.apply()
    }
}

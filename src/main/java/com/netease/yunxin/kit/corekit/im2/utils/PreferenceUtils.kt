/*
 * Reads and writes typed values in a SharedPreferences file named by a fixed prefix plus the
 * current account, so each logged-in account gets its own store. Every call looks the file up
 * again by name, so switching accounts needs no reset here. Getters return the supplied default
 * when the key is absent.
 */
package com.netease.yunxin.kit.corekit.im2.utils

import android.content.SharedPreferences
import com.netease.yunxin.kit.corekit.im2.IMKitClient
import com.netease.yunxin.kit.corekit.im2.provider.LoginProvider

internal object PreferenceUtils {
    private const val preferenceName = "yunxin_im_"

    // Preferences are kept per logged-in account.
    private fun getSharedPreferences(): SharedPreferences {
        // Requires the application context to be set, because the !! throws otherwise. Two
        // different accounts produce two different file names under the same prefix.
        return IMKitClient.getApplicationContext()!!
            .getSharedPreferences(preferenceName + LoginProvider.currentAccount(), 0)
    }

    fun getBoolean(key: String, value: Boolean): Boolean {
        return getSharedPreferences().getBoolean(key, value)
    }

    fun getInt(key: String, value: Int): Int {
        return getSharedPreferences().getInt(key, value)
    }

    fun getLong(key: String, value: Long): Long {
        return getSharedPreferences().getLong(key, value)
    }

    fun getString(key: String, value: String): String? {
        return getSharedPreferences().getString(key, value)
    }


    fun saveBoolean(key: String, value: Boolean) {
        getSharedPreferences().edit().let {
            it.putBoolean(key, value)
            // apply updates the in-memory map at once and writes to disk asynchronously, so a
            // following get sees the new value even before the disk write finishes.
            it.apply()
        }
    }

    fun saveInt(key: String, value: Int) {
        getSharedPreferences().edit().let {
            it.putInt(key, value)
            it.apply()
        }
    }

    fun saveLong(key: String, value: Long) {
        getSharedPreferences().edit().let {
            it.putLong(key, value)
            it.apply()
        }
    }

    fun saveString(key: String, value: String) {
        getSharedPreferences().edit().let {
            it.putString(key, value)
            it.apply()
        }
    }
}

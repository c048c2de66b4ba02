/*
 * Stores app flags and numbers in a single SharedPreferences file, through typed getters and
 * setters that take either fixed keys or keys from the caller. Most fixed keys record whether a
 * reward video ad was watched or onboarding finished. initialize must run first, because each
 * method checks init and returns early until then. Writes use apply(), which updates the in-memory
 * values at once and saves to disk in the background, so a read straight after a write sees the
 * new value.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Before initialize() every reader returns the same default as a missing key (false, or 1 for numbers),
 * and guarded writers drop the value silently.
 */
class AppPreferences {
    /**
     * These strings are the stored key names, so renaming one leaves values saved under the old
     * name unreachable.
     */
    private val VIDEO_AD = "watched_video_ad"
    private val WATER_MARK_VIDEO_AD = "WaterMark_watched_video_ad"
    private val WATCH_PDF_SAVE_VIDEO_AD = "WATCH_PDF_SAVE_VIDEO_AD"
    private val WATCH_PNG_SAVE_VIDEO_AD = "WATCH_PNG_SAVE_VIDEO_AD"
    private val SAVED_PATH = "saved_path"
    private val CHECK_LAUNCH_BOARDING = "CHECK_LAUNCH_BOARDING"
    private lateinit var preferences: SharedPreferences
    /**
     * Guards the lateinit preferences; touching preferences before initialize would throw
     * UninitializedPropertyAccessException, so every method checks this flag first.
     */
    private var init = false

    /**
     * Uses the file named package name plus "_preferences", the one PreferenceManager's default
     * preferences also use. Calling initialize again just swaps in that handle.
     */
    fun initialize(ctx: Context) {
        preferences = ctx.getSharedPreferences(
            ctx.packageName + "_preferences", Context.MODE_PRIVATE
        )
        init = true
    }

    fun getBoolean(field: String): Boolean {
        if (!init) return false
        return preferences.getBoolean(field, false)
    }

    fun getInt(field: String): Int {
        // A missing int reads as 1, not 0, so a stored 1 looks the same as an absent key; for
        // example, getInt("x") before any putInt returns 1.
        if (!init) return 1
        return preferences.getInt(field, 1)
    }

    fun getLong(field: String): Long {
        // Same default of 1 as getInt, here as a Long.
        if (!init) return 1
        return preferences.getLong(field, 1)
    }


    fun isOnBoardingDone(): Boolean {
        if (!init) return false
        return preferences.getBoolean(CHECK_LAUNCH_BOARDING, false)
    }

    fun setPngSaveVideoAdWatched(boolean: Boolean) {
        if (!init) return

        // apply() returns without waiting for the disk write, so a process killed right afterward
        // may lose the value.
        preferences.edit().putBoolean(WATCH_PNG_SAVE_VIDEO_AD, boolean).apply()
    }

    fun isPngSaveVideoAdWatched(): Boolean {
        if (!init) return false
        return preferences.getBoolean(WATCH_PNG_SAVE_VIDEO_AD, false)
    }

    fun setPdfSaveVideoAdWatched(boolean: Boolean) {
        if (!init) return
        preferences.edit().putBoolean(WATCH_PDF_SAVE_VIDEO_AD, boolean).apply()
    }

    fun isPdfSaveVideoAdWatched(): Boolean {
        if (!init) return false
        return preferences.getBoolean(WATCH_PDF_SAVE_VIDEO_AD, false)
    }

    fun isVideoAdWatched(): Boolean {
        if (!init) return false
        return preferences.getBoolean(VIDEO_AD, false)
    }

    fun isWaterMarkVideoAdWatched(): Boolean {
        if (!init) return false
        return preferences.getBoolean(WATER_MARK_VIDEO_AD, false)
    }

    fun setVideoAdWatched(boolean: Boolean) {
        if (!init) return
        preferences.edit().putBoolean(VIDEO_AD, boolean).apply()
    }

    fun setWaterMarkVideoAdWatched(boolean: Boolean) {
        if (!init) return
        preferences.edit().putBoolean(WATER_MARK_VIDEO_AD, boolean).apply()
    }

    /**
     * Behaves the same as getBoolean: false when not initialized or when the key is missing.
     */
    fun getFlag(key: String): Boolean {
        if (!init) return false
        return preferences.getBoolean(key, false)
    }

    fun setOnboardingCompleted(boolean: Boolean) {
        if (!init) return
        preferences.edit().putBoolean(CHECK_LAUNCH_BOARDING, boolean).apply()
    }


    /**
     * Each call opens its own editor for one key, so two puts are two separate edits rather than
     * one atomic change.
     */
    fun putBoolean(key: String, value: Boolean) {
        if (!init) return
        preferences.edit().putBoolean(key, value).apply()
    }

    /**
     * Same effect as putBoolean, including the init guard.
     */
    fun storeBoolean(key: String, value: Boolean) {
        if (!init) return
        preferences.edit().putBoolean(key, value).apply()
    }

    fun putInt(key: String, value: Int) {
        if (!init) return
        preferences.edit().putInt(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        if (!init) return
        preferences.edit().putLong(key, value).apply()
    }

    fun putString(key: String, value: String) {
        if (!init) return
        preferences.edit().putString(key, value).apply()
    }


    /**
     * Overwrites any earlier path under the single SAVED_PATH key.
     */
    fun setSavedPath(path: String) {
        if (!init) return
        preferences.edit().putString(SAVED_PATH, path).apply()
    }

    // The name the editor uses for getBoolean.
    fun getFirebaseRemotelyValue(key: String): Boolean = getBoolean(key)
    // The editor hides its watermark once the watermark ad has been watched (BaseActivity, "loadingGif").
    fun isAppPaidOnFirstClickPlay(): Boolean = isWaterMarkVideoAdWatched()
    // Recorded under their own keys; nothing reads them back yet.
    fun setRewardEarned(boolean: Boolean) = putBoolean("REWARD_EARNED", boolean)
    /**
     * Goes through putBoolean, so before initialize the value is dropped like the other writes.
     */
    fun setStyleBitmap(boolean: Boolean) = putBoolean("STYLE_BITMAP", boolean)
    fun setStyleBitmapSecond(boolean: Boolean) = putBoolean("STYLE_BITMAP_SECOND", boolean)

}

/*
 * Sets up process-wide state when the application starts and exposes it statically. The companion
 * holds the Application, its context, the optional app-open ad and a single AppPreferences store.
 * The instance members are thin pass-throughs to that same store, so a flag written through
 * App.purchaseManager reads the same through App.getInstance(). The lateinit fields can only be
 * read after onCreate has assigned them.
 */
package com.example.cricutstudio

import android.app.Application
import android.content.Context
import android.util.Log
import com.example.cricutstudio.adManager.OpenAppAd
import app.prefs.AppPreferences
import app.prefs.RemoteConfigManager
import billing.PriceUtils
import services.AppServices
import services.initialize

class App : Application() {
    companion object {
        lateinit var instance: App
        var openAppAd: OpenAppAd? = null
            private set
        lateinit var appContext: Context
        /**
         * Created with the class, before onCreate runs, but it only receives a context in onCreate
         * through initialize.
         */
        val purchaseManager: AppPreferences = AppPreferences()

        // Other names the callers use for the Application and for the one preferences store, which
        // RemoteConfigManager fills with the remote flags.
        @JvmStatic @JvmName("app") fun getInstance(): App = instance
        val thisApp: App get() = instance
        val context: Context get() = appContext
        val prefs: AppPreferences get() = purchaseManager
        val firebaseUtils: AppPreferences get() = purchaseManager
    }

    // Reached as App.getInstance(): the same store, so ad unlocks written through purchaseManager are read here.
    fun getBoolean(key: String): Boolean = purchaseManager.getBoolean(key)
    fun putInt(key: String, value: Int) = purchaseManager.putInt(key, value)
    var isPngSaveVideoAdWatched: Boolean
        get() = purchaseManager.isPngSaveVideoAdWatched()
        set(value) = purchaseManager.setPngSaveVideoAdWatched(value)
    var isPdfSaveVideoAdWatched: Boolean
        get() = purchaseManager.isPdfSaveVideoAdWatched()
        set(value) = purchaseManager.setPdfSaveVideoAdWatched(value)
    val isWaterMarkVideoAdWatched: Boolean get() = purchaseManager.isWaterMarkVideoAdWatched()
    val isVideoAdWatched: Boolean get() = purchaseManager.isVideoAdWatched()
    /**
     * The getter returns only the in-memory field, which starts as an empty string in each
     * process. The setter also writes the value to the store.
     */
    var savedPath = ""
        set(value) {
            field = value
            purchaseManager.setSavedPath(value)
        }

    private lateinit var remoteConfigManager: RemoteConfigManager
    override fun onCreate() {
        super.onCreate()
        openAppAd = OpenAppAd(this)
        AppServices.initialize(this)
        PriceUtils.initialize(applicationContext)
        appContext = this
        // appContext and instance are lateinit, so reading App.context, App.thisApp or
        // getInstance() before these assignments throws UninitializedPropertyAccessException.
        instance = this
        purchaseManager.initialize(applicationContext)
        remoteConfigManager = RemoteConfigManager()
        Log.d(
            "PurchaseUpdatedListener",
            " PurchaseUpdatedListenerApp " + PriceUtils.isPurchased()
        )
    }


}

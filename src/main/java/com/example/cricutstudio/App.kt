package com.example.cricutstudio

import android.app.Application
import android.content.Context
import android.util.Log
import com.example.cricutstudio.adManager.OpenAppAd
import common.AppPreferences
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
        val purchaseManager: AppPreferences = AppPreferences()
    }

    private lateinit var purchaseHelper: RemoteConfigManager
    override fun onCreate() {
        super.onCreate()
        // OpenAppAd is created first, so it exists before the other services start; only App can
        // assign it, though other code can read it.
        openAppAd = OpenAppAd(this)
        AppServices.initialize(this)
        PriceUtils.initialize(applicationContext)
        // appContext and instance are lateinit, so reading them before onCreate reaches this point
        // throws UninitializedPropertyAccessException.
        appContext = this
        instance = this
        purchaseHelper = RemoteConfigManager()
        purchaseManager.initialize(applicationContext)
        Log.d(
            "PurchaseUpdatedListener",
            " PurchaseUpdatedListenerApp " + PriceUtils.isPurchased()
        )
    }


}

/*
 * Sets up the shared Firebase Remote Config instance, starts an asynchronous fetch-and-activate,
 * and on success copies each value it reads (flags, texts and a version code) into
 * App.purchaseManager under its own key. Control runs from the init block into setupRemoteConfig,
 * which registers onFetchComplete as the completion listener. That companion function reads the
 * activated values through the manager's firebaseRemoteConfig field and then notifies the optional
 * ConfigCallback. The field is assigned before the fetch starts, so it is set by the time the
 * listener runs.
 */
package app.prefs

import android.util.Log
import com.google.android.gms.tasks.Task
import com.example.cricutstudio.App
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.graphic.design.space.print.sticker.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class RemoteConfigManager {
    /**
     * Assigned in setupRemoteConfig before any fetch begins, which is what lets the non-null
     * assertions in onFetchComplete hold.
     */
    private var firebaseRemoteConfig: FirebaseRemoteConfig? = null
    /**
     * Only overwritten when setupRemoteConfig receives a non-null callback, so a null argument
     * keeps whatever was stored earlier.
     */
    private var callback: ConfigCallback? = null

    /**
     * Construction alone starts a fetch, and each new instance repeats the settings, fetch and
     * defaults calls on the same singleton returned by getInstance.
     */
    init {
        setupRemoteConfig(null)
    }

    /**
     * Notified only after all stored settings have been written, so a receiver can read either the
     * config or the saved keys.
     */
    interface ConfigCallback {
        fun onConfigReady(firebaseRemoteConfig: FirebaseRemoteConfig)
    }

    /**
     * The completion listener is given this parameter, not the callback field.
     */
    private fun setupRemoteConfig(callback: ConfigCallback?) {
        if (callback != null) {
            this.callback = callback
        }
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // With 1000 seconds, a fetch within about 16.7 minutes of the last successful one is
        // served from the cached values rather than the network.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(1000L)
            .build()
        firebaseRemoteConfig!!.setConfigSettingsAsync(configSettings)
        // The task result is true only when new values were activated. The listener checks success
        // alone, so the active values are stored even when nothing changed.
        firebaseRemoteConfig!!.fetchAndActivate().addOnCompleteListener { task ->
            onFetchComplete(this, callback, task)
        }
        // These calls are asynchronous, and the defaults are queued after the fetch has already
        // been started.
        firebaseRemoteConfig!!.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    companion object {

        // Copies the fetched remote values into the app's stored settings.
        private fun onFetchComplete(manager: RemoteConfigManager, callback: ConfigCallback?, task: Task<Boolean>) {
            // When the task failed nothing is written and the callback is skipped, so previously
            // stored settings stay in effect.
            if (!task.isSuccessful) {
                return
            }
            // This value is stored right away and also logged. The remaining keys are all read
            // first and then written in one batch below.
            val enableDisableAdKey = manager.firebaseRemoteConfig!!.getBoolean("enable_disable_ad_key")
            Log.d("enableDisableAdKey", "initialize: $enableDisableAdKey")
            App.purchaseManager.putBoolean("ENABLE_DISABLE_KEY", enableDisableAdKey)
            val premiumCountry = manager.firebaseRemoteConfig!!.getBoolean("premium_country")
            val newVersionCode = manager.firebaseRemoteConfig!!.getLong("new_version_code")
            val hardUpdate = manager.firebaseRemoteConfig!!.getBoolean("hard_update")
            val hideUpdate = manager.firebaseRemoteConfig!!.getBoolean("hide_update")
            val autoScrollRunning = manager.firebaseRemoteConfig!!.getBoolean("is_auto_scroll_running")
            val openProSaveScreen = manager.firebaseRemoteConfig!!.getBoolean("savescreen_premium_proscreen_control")
            val openProFromMain = manager.firebaseRemoteConfig!!.getBoolean("home_bottomsheet_premium_proscreen_control")
            val premiumText = manager.firebaseRemoteConfig!!.getString("home_bottomsheet_premium_text_control")
            val saveScreenPremiumText = manager.firebaseRemoteConfig!!.getString("save_screen_premium_text_control")
            val halloweenOfferScreen = manager.firebaseRemoteConfig!!.getBoolean("halloween_offer_screen")
            val offerScreen = manager.firebaseRemoteConfig!!.getBoolean("offer_screen")
            val newYearSaleOffer = manager.firebaseRemoteConfig!!.getBoolean("new_year_sale_offer")
            val christmasScreen = manager.firebaseRemoteConfig!!.getBoolean("christmas_sale_screen")
            val christmasNewYearOnLaunch = manager.firebaseRemoteConfig!!.getBoolean("christmas_new_year_screen_on_launch")
            val easterDay = manager.firebaseRemoteConfig!!.getBoolean("easter_day")
            val importHelp = manager.firebaseRemoteConfig!!.getBoolean("import_help")
            App.purchaseManager.putBoolean("OPEN_PRO_FROM_MAIN", openProFromMain)
            App.purchaseManager.putBoolean("OPEN_PRO_SAVE_SCREEN", openProSaveScreen)
            App.purchaseManager.putBoolean("HARD_UPDATE", hardUpdate)
            App.purchaseManager.putBoolean("HIDE_UPDATE", hideUpdate)
            // The version code is the only value read with getLong and stored with putLong. Every
            // other value is a Boolean or a String.
            App.purchaseManager.putLong("NEW_VERSION_CODE", newVersionCode)
            App.purchaseManager.putBoolean("AUTO_SCROLL_RUNNING", autoScrollRunning)
            App.purchaseManager.putString("PREMIUM_CONTROL_PURCHASE_TEXT", premiumText)
            App.purchaseManager.putString("SAVE_SCREEN_PREMIUM_CONTROL_PURCHASE", saveScreenPremiumText)
            App.purchaseManager.putBoolean("PREMIUM_COUNTRIES", premiumCountry)
            App.purchaseManager.putBoolean("GET_OFFER_SCREEN", offerScreen)
            App.purchaseManager.putBoolean("GET_HALLOWEEN_OFFER_SCREEN", halloweenOfferScreen)
            App.purchaseManager.putBoolean("NEW_YEAR_SALE_OFFER", newYearSaleOffer)
            App.purchaseManager.putBoolean("CHRISTMAS_SCREEN", christmasScreen)
            App.purchaseManager.putBoolean("CHRISTMAS_NEW_YEAR_ON_LAUNCH", christmasNewYearOnLaunch)
            App.purchaseManager.putBoolean("EASTER_DAY", easterDay)
            App.purchaseManager.putBoolean("IMPORT_HELP", importHelp)

            // These logs run after every put, so they show exactly what was just stored.
            Log.d("newYearSaleOffer", "newYearSaleOffer: $newYearSaleOffer")
            Log.d("newYearSaleOffer", "christmasScreen: $christmasScreen")
            Log.d("newYearSaleOffer", "offerScreen: $offerScreen")
            Log.d("newYearSaleOffer", "onLaunchChristmas: $christmasNewYearOnLaunch")
            Log.d("newYearSaleOffer", "easterDay: $easterDay")
            Log.d("importHelp", "easterDay: $easterDay")
            Log.d("importHelp", "importHelp: $importHelp")
            // Runs last, so the receiver sees every stored setting already updated.
            callback?.onConfigReady(manager.firebaseRemoteConfig!!)
        }
    }
}

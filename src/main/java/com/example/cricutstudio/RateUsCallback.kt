/*
 * When the store button is pressed, opens the Play Store, logs an event and stores
 * CHECK_VISIT_STORE as true.
 */
package com.example.cricutstudio

import app.prefs.AppUtils
import app.callback.RatingCallback

class RateUsCallback(private val activity: MainActivity) : RatingCallback {
    override fun onStoreClick() {
        AppUtils.openPlayStore(activity)
        AppUtils.logAnalyticsEvent(activity, "SecondLaunchRateUSContinueMainActivity")
        App.purchaseManager.storeBoolean("CHECK_VISIT_STORE", true)
    }
}

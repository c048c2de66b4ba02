package com.example.cricutstudio

import app.prefs.AppUtils
import listeners.RatingCallback

class RateUsCallback(private val activity: MainActivity) : RatingCallback {
    override fun onRateUsShown() {
        super.onRateUsShown()
    }

    /**
     * CHECK_VISIT_STORE is stored only after the store has been opened and the event logged.
     */
    override fun onRateUsContinue() {
        AppUtils.openPlayStore(activity)
        AppUtils.logAnalyticsEvent(activity, "SecondLaunchRateUSContinueMainActivity")
        App.purchaseManager.storeBoolean("CHECK_VISIT_STORE", true)
    }
}

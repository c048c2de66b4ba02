/*
 * Drives the settings screen under Robolectric: it builds the activity, clicks each view in its
 * binding through the local open helper and checks the intent that click started. The remove-ads
 * banner is clicked twice, around setting PREMIUM_COUNTRIES to true in App.purchaseManager, and
 * that flag moves its target from NonPremiumActivity to SubscriptionActivity. A click on the back
 * icon must finish the screen.
 */
package com.example.cricutstudio.activities

import android.content.Intent
import android.view.View
import com.example.cricutstudio.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    @Test
    fun eachItemOpensItsIntent() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // nextStartedActivity removes the oldest unread intent from the shadow's queue, so while
        // each click starts exactly one activity, each call returns the intent of its own click.
        fun open(item: View): Intent = item.performClick().let { shadowOf(settings).nextStartedActivity }
        with(settings.binding) {
            assertEquals("market://search?q=pub:Sample+Studio", open(settingMoreApps).dataString)
            assertEquals("market://details?id=${settings.packageName}", open(rateUsText).dataString)
            assertEquals("https://www.sample-studio.example/terms", open(settingTermsOfUse).dataString)
            assertEquals("http://sample-studio.example/privacy-policy.php", open(settingPrivacyPolicy).dataString)
            // Support starts an outer intent that carries the mail intent in EXTRA_INTENT, so the
            // mailto target is read from the inner intent.
            val email = open(settingSupport).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("mailto:support@sample-studio.example", email.dataString)
            assertEquals(NonPremiumActivity::class.java.name, open(bannerAdRemoveImage).component!!.className)
            App.purchaseManager.putBoolean("PREMIUM_COUNTRIES", true)
            val subscription = open(bannerAdRemoveImage)
            assertEquals(SubscriptionActivity::class.java.name, subscription.component!!.className)
            assertEquals(11, subscription.getIntExtra("openSubscriptionUsa", 0))
            settingsBackIcon.performClick()
        }
        assertTrue(settings.isFinishing)
    }
}

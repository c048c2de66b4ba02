/*
 * Subclasses NonPremiumActivity and overrides only inflateRoot, so all plans, texts and actions
 * are inherited while the root view comes from another binding.
 */
package com.example.cricutstudio.activities

import android.view.View
import app.binding.ActivitySubscriptionBinding

/**
 * The plans screen for premium countries: the same plans, texts and actions as
 * NonPremiumActivity, on activity_subscription.
 */
class SubscriptionActivity : NonPremiumActivity() {
    override fun inflateRoot(): View = ActivitySubscriptionBinding.inflate(layoutInflater).root
}

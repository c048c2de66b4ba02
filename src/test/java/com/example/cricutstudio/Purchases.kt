package com.example.cricutstudio

import billing.PriceUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/** The store's purchase update, as the billing facade hears it: state 1 is bought, 4 is pending. */
fun purchase(productId: String = "", state: Int = 1) = PriceUtils.purchasesUpdatedListener.onPurchasesUpdated(
    BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
    listOf(Purchase("{\"productId\":\"$productId\",\"purchaseState\":$state,\"purchaseToken\":\"t\"}", "sig"))
)

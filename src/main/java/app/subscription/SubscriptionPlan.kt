/*
 * Pairs each store product id with its position in its loaded list. Subscriptions and the in-app
 * LifeTime product are counted separately, so both start at 0.
 */
package app.subscription

enum class SubscriptionPlan(val productId: String, val planInt: Int, private val isSubscription: Boolean) {
    WeeklyNew(
        "weekly_plan_new",0,true
    ), MonthlyNew(
        "monthly_sub_new",1,true
    ), YearlyNew(
        "new_yearly_plan",2,true
    ), YearlyOfferNew(
        "4th_yearly_plan", 3,true
    ), HalloweenMonthlyPlan(
        "hallowen_monthly", 4,true
    ), LifeTime(
        "life_time_plan", 0,false
    )
}

/*
 * Maps each plan to a store product ID and a list position that BillingManager uses as an index
 * into its loaded plans.
 */
package app.billing

enum class PlanType(private val skuId: String, val planInt: Int, private val recurring: Boolean = true) {
    Weekly("weekly_plan_new", 0),
    Monthly("monthly_sub", 1),
    Yearly("yearly_sub", 2),
    MonthlySale("monthly_sub_sale", 3),
    MonthlyNew("monthly_sub_new", 4),
    LifeTime("life_time_plan", 0, false);

    val sku: String
        get() = skuId
}

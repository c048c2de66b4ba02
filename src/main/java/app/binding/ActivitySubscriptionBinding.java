/*
 * Binds the views of the layout that inflate loads to typed, final fields, so callers can reach
 * them without looking them up by id. Either inflate method builds the view tree and hands its
 * root to bind. bind fetches each required child in one fixed order, casts the root, and passes
 * everything to the private constructor, which only stores the references. The first absent view
 * ends bind with a NullPointerException that names its id, so every looked-up field of a returned
 * binding is non-null. getRoot and the public rootLayout field both return the root, which has to
 * be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.graphic.design.space.print.sticker.R;
import com.skyfishjy.library.RippleBackground;

import views.ViewFinder;

/**
 * Final with a private constructor, so instances come only from bind or the two inflate methods.
 * The class holds references and nothing more: it adds no listeners and sets no text, checked
 * state or visibility. All such state is left to the code that holds the binding. Each field is
 * matched to its view through a generated resource id constant used in bind. Renaming a field
 * therefore leaves the lookup unchanged, while renaming an id in XML stops bind from compiling
 * until its constant reference is updated.
 */
public final class ActivitySubscriptionBinding {
    /**
     * First view that bind looks up. If it is absent, the error names it and no other lookup runs.
     */
    public final TextView actualPriceLifeTimeTv;
    /**
     * Typed ImageView, so the view with this id can be an ImageView or any subclass of it, such as
     * ImageButton.
     */
    public final ImageView imageView2;
    /**
     * Typed as the RippleBackground class from the com.skyfishjy library rather than as a platform
     * view. That library must therefore be on the classpath for this class to load, and the view
     * with this id must be that class or a subclass.
     */
    public final RippleBackground invoicesRipple;
    /**
     * Typed RelativeLayout and looked up fourth, right after invoicesRipple succeeds.
     */
    public final RelativeLayout llContinou;
    public final TextView noCommitCancelAnytime;
    /**
     * Typed LinearLayout. It is looked up sixth, so a tree that lacks only this view stops bind
     * after six lookups.
     */
    public final LinearLayout policyLinks;
    /**
     * The only field declared as plain View. Whatever widget carries this id binds without a type
     * failure, but code that needs more than View methods has to cast it itself.
     */
    public final View premiumSubscribeView;
    /**
     * Typed ImageView; looked up eighth in bind.
     */
    public final ImageView removeInAppPurchaseImg;
    /**
     * Typed android.widget.ScrollView. androidx NestedScrollView extends FrameLayout, not
     * ScrollView, so using it for this id would need this type changed along with the constructor
     * parameter and the local variable in bind.
     */
    public final ScrollView scrollView;
    /**
     * Typed ConstraintLayout, the same class as the root and the four plan-group containers
     * further down.
     */
    public final ConstraintLayout shapesLL;
    /**
     * First of eight numbered TextViews whose numbers match the eight
     * subScreenBottomPolicyTextLayout fields below. bind fetches all eight texts before any of
     * those layouts.
     */
    public final TextView subScreenBottomPolicyText1;
    public final TextView subScreenBottomPolicyText2;
    public final TextView subScreenBottomPolicyText3;
    public final TextView subScreenBottomPolicyText4;
    public final TextView subScreenBottomPolicyText5;
    public final TextView subScreenBottomPolicyText6;
    public final TextView subScreenBottomPolicyText7;
    public final TextView subScreenBottomPolicyText8;
    /**
     * First of eight numbered LinearLayouts. bind fetches them in ascending order right after the
     * eighth text, so a missing layout 3 is reported only when all eight texts exist.
     */
    public final LinearLayout subScreenBottomPolicyTextLayout1;
    public final LinearLayout subScreenBottomPolicyTextLayout2;
    public final LinearLayout subScreenBottomPolicyTextLayout3;
    public final LinearLayout subScreenBottomPolicyTextLayout4;
    public final LinearLayout subScreenBottomPolicyTextLayout5;
    public final LinearLayout subScreenBottomPolicyTextLayout6;
    public final LinearLayout subScreenBottomPolicyTextLayout7;
    public final LinearLayout subScreenBottomPolicyTextLayout8;
    /**
     * Typed TextView; looked up right after the eighth numbered layout.
     */
    public final TextView subScreenContinueWithText;
    public final TextView subScreenLimitedVersionText;
    /**
     * Typed LinearLayout even though it sits among TextView fields of similar name, so only
     * ViewGroup and LinearLayout methods apply to it.
     */
    public final LinearLayout subScreenLimitedVersionTextList;
    public final TextView subScreenPolicyText;
    /**
     * Typed LinearLayout, so it has no setText. Any code that needs text on this id must go
     * through a TextView, not through this field.
     */
    public final LinearLayout subScreenPremiumVersionText;
    public final TextView subScreenTermsOfUse;
    /**
     * Typed ImageView; the second-to-last lookup before the root is cast.
     */
    public final ImageView subSeparatorLine;
    /**
     * The 34th and last lookup before bind casts the root. A root of the wrong class is detected
     * only after this view has been found.
     */
    public final LinearLayout subsDescLL;
    /**
     * Not found by id: it is the layout root, the same object getRoot returns.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Container of the monthly group. The monthly and yearly groups each have six fields (layout,
     * bottom, middle, plain text, radio button, save text). The weekly and lifetime groups have
     * five, with no middle text.
     */
    public final ConstraintLayout subscriptionMonthlyLayout;
    /**
     * The three monthly texts are fetched in the order bottom, middle, plain, ahead of the radio
     * button.
     */
    public final TextView subscriptionMonthlyPlanBottomText;
    public final TextView subscriptionMonthlyPlanMiddleText;
    public final TextView subscriptionMonthlyPlanPlainText;
    /**
     * One of four separate RadioButton fields, with no RadioGroup held by this class. bind sets no
     * checked state or listener on any of them, so their checked state is whatever the inflated
     * XML gives until other code changes it.
     */
    public final RadioButton subscriptionMonthlyPlanRadioButton;
    public final TextView subscriptionMonthlySaveMoneyText1;
    /**
     * Typed TextView. Button extends TextView, so a Button with this id binds as well, but only
     * TextView methods are visible through this field.
     */
    public final TextView subscriptionScreenContinueButton;
    /**
     * Container of the weekly group, which has no middle-text field, unlike monthly and yearly.
     */
    public final ConstraintLayout subscriptionWeeklyLayout;
    public final TextView subscriptionWeeklyPlanBottomText;
    public final TextView subscriptionWeeklyPlanPlainText;
    public final RadioButton subscriptionWeeklyPlanRadioButton;
    public final TextView subscriptionWeeklySaveMoneyText1;
    /**
     * Container of the yearly group, the second group with a middle-text field. It is paired with
     * a separate yearlyTrialPeriodTv looked up at the very end.
     */
    public final ConstraintLayout subscriptionYearlyLayout;
    public final TextView subscriptionYearlyPlanBottomText;
    public final TextView subscriptionYearlyPlanMiddleText;
    public final TextView subscriptionYearlyPlanPlainText;
    public final RadioButton subscriptionYearlyPlanRadioButton;
    public final TextView subscriptionYearlySaveMoneyText1;
    /**
     * Container of the lifetime group. These names keep the lowercase spelling used by the
     * matching id constants in bind, and a rename must update both the field and the constructor
     * parameter.
     */
    public final ConstraintLayout subscriptionlifetimeLayout;
    public final TextView subscriptionlifetimePlanBottomText;
    public final TextView subscriptionlifetimePlanPlainText;
    public final RadioButton subscriptionlifetimePlanRadioButton;
    public final TextView subscriptionlifetimeSaveMoneyText1;
    public final TextView textView4;
    /**
     * Typed TextView; the second-to-last lookup in bind.
     */
    public final TextView titleTv;
    public final TextView trialPeriodTv;
    /**
     * The 61st and final lookup. Only after it succeeds does bind build the object.
     */
    public final TextView yearlyTrialPeriodTv;
    /**
     * Private and read through getRoot; holds the same ConstraintLayout as rootLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Only assigns. It makes no null or type checks, so its guarantees come entirely from bind,
     * its only caller. The arguments are positional and many neighbours share a type, such as
     * TextView next to TextView. Two swapped arguments would therefore still compile and quietly
     * put views in the wrong fields, so the order must match bind's argument list exactly.
     */
    private ActivitySubscriptionBinding(ConstraintLayout rootView, TextView actualPriceLifeTimeTv, ImageView imageView2, RippleBackground invoicesRipple, RelativeLayout llContinou, TextView noCommitCancelAnytime, LinearLayout policyLinks, View premiumSubscribeView, ImageView removeInAppPurchaseImg, ScrollView scrollView, ConstraintLayout shapesLL, TextView subScreenBottomPolicyText1, TextView subScreenBottomPolicyText2, TextView subScreenBottomPolicyText3, TextView subScreenBottomPolicyText4, TextView subScreenBottomPolicyText5, TextView subScreenBottomPolicyText6, TextView subScreenBottomPolicyText7, TextView subScreenBottomPolicyText8, LinearLayout subScreenBottomPolicyTextLayout1, LinearLayout subScreenBottomPolicyTextLayout2, LinearLayout subScreenBottomPolicyTextLayout3, LinearLayout subScreenBottomPolicyTextLayout4, LinearLayout subScreenBottomPolicyTextLayout5, LinearLayout subScreenBottomPolicyTextLayout6, LinearLayout subScreenBottomPolicyTextLayout7, LinearLayout subScreenBottomPolicyTextLayout8, TextView subScreenContinueWithText, TextView subScreenLimitedVersionText, LinearLayout subScreenLimitedVersionTextList, TextView subScreenPolicyText, LinearLayout subScreenPremiumVersionText, TextView subScreenTermsOfUse, ImageView subSeparatorLine, LinearLayout subsDescLL, ConstraintLayout rootLayout, ConstraintLayout subscriptionMonthlyLayout, TextView subscriptionMonthlyPlanBottomText, TextView subscriptionMonthlyPlanMiddleText, TextView subscriptionMonthlyPlanPlainText, RadioButton subscriptionMonthlyPlanRadioButton, TextView subscriptionMonthlySaveMoneyText1, TextView subscriptionScreenContinueButton, ConstraintLayout subscriptionWeeklyLayout, TextView subscriptionWeeklyPlanBottomText, TextView subscriptionWeeklyPlanPlainText, RadioButton subscriptionWeeklyPlanRadioButton, TextView subscriptionWeeklySaveMoneyText1, ConstraintLayout subscriptionYearlyLayout, TextView subscriptionYearlyPlanBottomText, TextView subscriptionYearlyPlanMiddleText, TextView subscriptionYearlyPlanPlainText, RadioButton subscriptionYearlyPlanRadioButton, TextView subscriptionYearlySaveMoneyText1, ConstraintLayout subscriptionlifetimeLayout, TextView subscriptionlifetimePlanBottomText, TextView subscriptionlifetimePlanPlainText, RadioButton subscriptionlifetimePlanRadioButton, TextView subscriptionlifetimeSaveMoneyText1, TextView textView4, TextView titleTv, TextView trialPeriodTv, TextView yearlyTrialPeriodTv) {
        // The root is stored first, and bind passes the same object again later as rootLayout.
        this.rootView = rootView;
        this.actualPriceLifeTimeTv = actualPriceLifeTimeTv;
        this.imageView2 = imageView2;
        this.invoicesRipple = invoicesRipple;
        this.llContinou = llContinou;
        this.noCommitCancelAnytime = noCommitCancelAnytime;
        this.policyLinks = policyLinks;
        this.premiumSubscribeView = premiumSubscribeView;
        this.removeInAppPurchaseImg = removeInAppPurchaseImg;
        this.scrollView = scrollView;
        this.shapesLL = shapesLL;
        // The eight numbered texts are assigned in ascending order, mirroring the order of the
        // parameters.
        this.subScreenBottomPolicyText1 = subScreenBottomPolicyText1;
        this.subScreenBottomPolicyText2 = subScreenBottomPolicyText2;
        this.subScreenBottomPolicyText3 = subScreenBottomPolicyText3;
        this.subScreenBottomPolicyText4 = subScreenBottomPolicyText4;
        this.subScreenBottomPolicyText5 = subScreenBottomPolicyText5;
        this.subScreenBottomPolicyText6 = subScreenBottomPolicyText6;
        this.subScreenBottomPolicyText7 = subScreenBottomPolicyText7;
        this.subScreenBottomPolicyText8 = subScreenBottomPolicyText8;
        this.subScreenBottomPolicyTextLayout1 = subScreenBottomPolicyTextLayout1;
        this.subScreenBottomPolicyTextLayout2 = subScreenBottomPolicyTextLayout2;
        this.subScreenBottomPolicyTextLayout3 = subScreenBottomPolicyTextLayout3;
        this.subScreenBottomPolicyTextLayout4 = subScreenBottomPolicyTextLayout4;
        this.subScreenBottomPolicyTextLayout5 = subScreenBottomPolicyTextLayout5;
        this.subScreenBottomPolicyTextLayout6 = subScreenBottomPolicyTextLayout6;
        this.subScreenBottomPolicyTextLayout7 = subScreenBottomPolicyTextLayout7;
        this.subScreenBottomPolicyTextLayout8 = subScreenBottomPolicyTextLayout8;
        this.subScreenContinueWithText = subScreenContinueWithText;
        this.subScreenLimitedVersionText = subScreenLimitedVersionText;
        this.subScreenLimitedVersionTextList = subScreenLimitedVersionTextList;
        this.subScreenPolicyText = subScreenPolicyText;
        this.subScreenPremiumVersionText = subScreenPremiumVersionText;
        this.subScreenTermsOfUse = subScreenTermsOfUse;
        this.subSeparatorLine = subSeparatorLine;
        this.subsDescLL = subsDescLL;
        // Receives the same cast root that was passed as the first parameter, so rootLayout and
        // the private rootView are one object.
        this.rootLayout = rootLayout;
        // From here on, the plan groups are assigned in the order monthly, continue button,
        // weekly, yearly, lifetime, matching both the parameter list and the lookup order in bind.
        this.subscriptionMonthlyLayout = subscriptionMonthlyLayout;
        this.subscriptionMonthlyPlanBottomText = subscriptionMonthlyPlanBottomText;
        this.subscriptionMonthlyPlanMiddleText = subscriptionMonthlyPlanMiddleText;
        this.subscriptionMonthlyPlanPlainText = subscriptionMonthlyPlanPlainText;
        this.subscriptionMonthlyPlanRadioButton = subscriptionMonthlyPlanRadioButton;
        this.subscriptionMonthlySaveMoneyText1 = subscriptionMonthlySaveMoneyText1;
        this.subscriptionScreenContinueButton = subscriptionScreenContinueButton;
        this.subscriptionWeeklyLayout = subscriptionWeeklyLayout;
        this.subscriptionWeeklyPlanBottomText = subscriptionWeeklyPlanBottomText;
        this.subscriptionWeeklyPlanPlainText = subscriptionWeeklyPlanPlainText;
        this.subscriptionWeeklyPlanRadioButton = subscriptionWeeklyPlanRadioButton;
        this.subscriptionWeeklySaveMoneyText1 = subscriptionWeeklySaveMoneyText1;
        this.subscriptionYearlyLayout = subscriptionYearlyLayout;
        this.subscriptionYearlyPlanBottomText = subscriptionYearlyPlanBottomText;
        this.subscriptionYearlyPlanMiddleText = subscriptionYearlyPlanMiddleText;
        this.subscriptionYearlyPlanPlainText = subscriptionYearlyPlanPlainText;
        this.subscriptionYearlyPlanRadioButton = subscriptionYearlyPlanRadioButton;
        this.subscriptionYearlySaveMoneyText1 = subscriptionYearlySaveMoneyText1;
        this.subscriptionlifetimeLayout = subscriptionlifetimeLayout;
        this.subscriptionlifetimePlanBottomText = subscriptionlifetimePlanBottomText;
        this.subscriptionlifetimePlanPlainText = subscriptionlifetimePlanPlainText;
        this.subscriptionlifetimePlanRadioButton = subscriptionlifetimePlanRadioButton;
        this.subscriptionlifetimeSaveMoneyText1 = subscriptionlifetimeSaveMoneyText1;
        this.textView4 = textView4;
        this.titleTv = titleTv;
        this.trialPeriodTv = trialPeriodTv;
        // Last assignment. All 63 fields are final and are set exactly once, here.
        this.yearlyTrialPeriodTv = yearlyTrialPeriodTv;
    }

    /**
     * Looks up every required view of the layout in a fixed order and stops at the first one that
     * is absent, so nothing is returned unless all are present. Each assignment throws
     * ClassCastException when the view with that id has another type. Changing a view's class in
     * the XML therefore needs the matching field and parameter changed too.
     */
    public static ActivitySubscriptionBinding bind(View rootView) {
        // id always holds the view being looked up, so the error names the first missing one
        int id = R.id.actualPriceLifeTimeTv;
        // Each lookup passes the same root and a single id, and its result is checked before the
        // next id is set. The lookups run strictly one after another down the nested blocks.
        TextView actualPriceLifeTimeTv = ViewFinder.findChildViewById(rootView, R.id.actualPriceLifeTimeTv);
        // A null result skips every remaining nested block and falls through to the error code
        // after them. For example, if every view exists except policyLinks, bind stops after six
        // lookups and the message names policyLinks.
        if (actualPriceLifeTimeTv != null) {
            id = R.id.imageView2;
            ImageView imageView2 = ViewFinder.findChildViewById(rootView, R.id.imageView2);
            if (imageView2 != null) {
                id = R.id.invoicesRipple;
                RippleBackground invoicesRipple = ViewFinder.findChildViewById(rootView, R.id.invoicesRipple);
                if (invoicesRipple != null) {
                    id = R.id.llContinou;
                    RelativeLayout llContinou = ViewFinder.findChildViewById(rootView, R.id.llContinou);
                    if (llContinou != null) {
                        id = R.id.noCommitCancelAnytime;
                        TextView noCommitCancelAnytime = ViewFinder.findChildViewById(rootView, R.id.noCommitCancelAnytime);
                        if (noCommitCancelAnytime != null) {
                            id = R.id.policyLinks;
                            LinearLayout policyLinks = ViewFinder.findChildViewById(rootView, R.id.policyLinks);
                            if (policyLinks != null) {
                                id = R.id.premiumSubscribeView;
                                // Because the local is plain View, this step can fail only by
                                // absence, never by type.
                                View premiumSubscribeView = ViewFinder.findChildViewById(rootView, R.id.premiumSubscribeView);
                                if (premiumSubscribeView != null) {
                                    id = R.id.removeInAppPurchaseImg;
                                    ImageView removeInAppPurchaseImg = ViewFinder.findChildViewById(rootView, R.id.removeInAppPurchaseImg);
                                    if (removeInAppPurchaseImg != null) {
                                        id = R.id.scrollView;
                                        ScrollView scrollView = ViewFinder.findChildViewById(rootView, R.id.scrollView);
                                        if (scrollView != null) {
                                            id = R.id.shapesLL;
                                            ConstraintLayout shapesLL = ViewFinder.findChildViewById(rootView, R.id.shapesLL);
                                            if (shapesLL != null) {
                                                // The numbered texts are tried 1 to 8. If text 5 is
                                                // absent, the error names subScreenBottomPolicyText5
                                                // and texts 6 to 8 are never looked up.
                                                id = R.id.subScreenBottomPolicyText1;
                                                TextView subScreenBottomPolicyText1 = ViewFinder.findChildViewById(rootView, R.id.subScreenBottomPolicyText1);
                                                if (subScreenBottomPolicyText1 != null) {
                                                    id = R.id.subScreenBottomPolicyText2;
                                                    TextView subScreenBottomPolicyText2 = ViewFinder.findChildViewById(rootView, R.id.subScreenBottomPolicyText2);
                                                    if (subScreenBottomPolicyText2 != null) {
                                                        id = R.id.subScreenBottomPolicyText3;
                                                        TextView subScreenBottomPolicyText3 = ViewFinder.findChildViewById(rootView, R.id.subScreenBottomPolicyText3);
                                                        if (subScreenBottomPolicyText3 != null) {
                                                            id = R.id.subScreenBottomPolicyText4;
                                                            TextView subScreenBottomPolicyText4 = ViewFinder.findChildViewById(rootView, R.id.subScreenBottomPolicyText4);
                                                            if (subScreenBottomPolicyText4 != null) {
                                                                id = R.id.subScreenBottomPolicyText5;
                                                                TextView subScreenBottomPolicyText5 = ViewFinder.findChildViewById(rootView, R.id.subScreenBottomPolicyText5);
                                                                if (subScreenBottomPolicyText5 != null) {
                                                                    id = R.id.subScreenBottomPolicyText6;
                                                                    TextView subScreenBottomPolicyText6 = ViewFinder.findChildViewById(rootView, R.id.subScreenBottomPolicyText6);
                                                                    if (subScreenBottomPolicyText6 != null) {
                                                                        id = R.id.subScreenBottomPolicyText7;
                                                                        TextView subScreenBottomPolicyText7 = ViewFinder.findChildViewById(rootView, R.id.subScreenBottomPolicyText7);
                                                                        if (subScreenBottomPolicyText7 != null) {
                                                                            id = R.id.subScreenBottomPolicyText8;
                                                                            TextView subScreenBottomPolicyText8 = ViewFinder.findChildViewById(rootView, R.id.subScreenBottomPolicyText8);
                                                                            if (subScreenBottomPolicyText8 != null) {
                                                                                // The layouts come only after all eight texts, so
                                                                                // one absent text hides the state of every layout
                                                                                // from the error message.
                                                                                id = R.id.subScreenBottomPolicyTextLayout1;
                                                                                LinearLayout subScreenBottomPolicyTextLayout1 = ViewFinder.findChildViewById(rootView, R.id.subScreenBottomPolicyTextLayout1);
                                                                                if (subScreenBottomPolicyTextLayout1 != null) {
                                                                                    id = R.id.subScreenBottomPolicyTextLayout2;
                                                                                    LinearLayout subScreenBottomPolicyTextLayout2 = ViewFinder.findChildViewById(rootView, R.id.subScreenBottomPolicyTextLayout2);
                                                                                    if (subScreenBottomPolicyTextLayout2 != null) {
                                                                                        id = R.id.subScreenBottomPolicyTextLayout3;
                                                                                        LinearLayout subScreenBottomPolicyTextLayout3 = ViewFinder.findChildViewById(rootView, R.id.subScreenBottomPolicyTextLayout3);
                                                                                        if (subScreenBottomPolicyTextLayout3 != null) {
                                                                                            id = R.id.subScreenBottomPolicyTextLayout4;
                                                                                            LinearLayout subScreenBottomPolicyTextLayout4 = ViewFinder.findChildViewById(rootView, R.id.subScreenBottomPolicyTextLayout4);
                                                                                            if (subScreenBottomPolicyTextLayout4 != null) {
                                                                                                id = R.id.subScreenBottomPolicyTextLayout5;
                                                                                                LinearLayout subScreenBottomPolicyTextLayout5 = ViewFinder.findChildViewById(rootView, R.id.subScreenBottomPolicyTextLayout5);
                                                                                                if (subScreenBottomPolicyTextLayout5 != null) {
                                                                                                id = R.id.subScreenBottomPolicyTextLayout6;
                                                                                                LinearLayout subScreenBottomPolicyTextLayout6 = ViewFinder.findChildViewById(rootView, R.id.subScreenBottomPolicyTextLayout6);
                                                                                                if (subScreenBottomPolicyTextLayout6 != null) {
                                                                                                id = R.id.subScreenBottomPolicyTextLayout7;
                                                                                                LinearLayout subScreenBottomPolicyTextLayout7 = ViewFinder.findChildViewById(rootView, R.id.subScreenBottomPolicyTextLayout7);
                                                                                                if (subScreenBottomPolicyTextLayout7 != null) {
                                                                                                id = R.id.subScreenBottomPolicyTextLayout8;
                                                                                                LinearLayout subScreenBottomPolicyTextLayout8 = ViewFinder.findChildViewById(rootView, R.id.subScreenBottomPolicyTextLayout8);
                                                                                                if (subScreenBottomPolicyTextLayout8 != null) {
                                                                                                // Lookups 27 to 34 fetch single views of mixed
                                                                                                // TextView, LinearLayout and ImageView types before
                                                                                                // the root is cast.
                                                                                                id = R.id.subScreenContinueWithText;
                                                                                                TextView subScreenContinueWithText = ViewFinder.findChildViewById(rootView, R.id.subScreenContinueWithText);
                                                                                                if (subScreenContinueWithText != null) {
                                                                                                id = R.id.subScreenLimitedVersionText;
                                                                                                TextView subScreenLimitedVersionText = ViewFinder.findChildViewById(rootView, R.id.subScreenLimitedVersionText);
                                                                                                if (subScreenLimitedVersionText != null) {
                                                                                                id = R.id.subScreenLimitedVersionTextList;
                                                                                                LinearLayout subScreenLimitedVersionTextList = ViewFinder.findChildViewById(rootView, R.id.subScreenLimitedVersionTextList);
                                                                                                if (subScreenLimitedVersionTextList != null) {
                                                                                                id = R.id.subScreenPolicyText;
                                                                                                TextView subScreenPolicyText = ViewFinder.findChildViewById(rootView, R.id.subScreenPolicyText);
                                                                                                if (subScreenPolicyText != null) {
                                                                                                id = R.id.subScreenPremiumVersionText;
                                                                                                LinearLayout subScreenPremiumVersionText = ViewFinder.findChildViewById(rootView, R.id.subScreenPremiumVersionText);
                                                                                                if (subScreenPremiumVersionText != null) {
                                                                                                id = R.id.subScreenTermsOfUse;
                                                                                                TextView subScreenTermsOfUse = ViewFinder.findChildViewById(rootView, R.id.subScreenTermsOfUse);
                                                                                                if (subScreenTermsOfUse != null) {
                                                                                                id = R.id.subSeparatorLine;
                                                                                                ImageView subSeparatorLine = ViewFinder.findChildViewById(rootView, R.id.subSeparatorLine);
                                                                                                if (subSeparatorLine != null) {
                                                                                                id = R.id.subsDescLL;
                                                                                                LinearLayout subsDescLL = ViewFinder.findChildViewById(rootView, R.id.subsDescLL);
                                                                                                if (subsDescLL != null) {
                                                                                                // The root is cast only here, after 34 successful
                                                                                                // lookups. A root that is not a ConstraintLayout
                                                                                                // therefore fails with ClassCastException at this
                                                                                                // point and not at entry, and an absent view earlier
                                                                                                // in the order is reported before the wrong root
                                                                                                // type. The cast leaves id untouched, so it has no
                                                                                                // effect on the error message.
                                                                                                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                                                                                // Lookups 35 to 40 cover the monthly group in the
                                                                                                // order layout, bottom, middle, plain, radio button,
                                                                                                // save text.
                                                                                                id = R.id.subscriptionMonthlyLayout;
                                                                                                ConstraintLayout subscriptionMonthlyLayout = ViewFinder.findChildViewById(rootView, R.id.subscriptionMonthlyLayout);
                                                                                                if (subscriptionMonthlyLayout != null) {
                                                                                                id = R.id.subscriptionMonthlyPlanBottomText;
                                                                                                TextView subscriptionMonthlyPlanBottomText = ViewFinder.findChildViewById(rootView, R.id.subscriptionMonthlyPlanBottomText);
                                                                                                if (subscriptionMonthlyPlanBottomText != null) {
                                                                                                id = R.id.subscriptionMonthlyPlanMiddleText;
                                                                                                TextView subscriptionMonthlyPlanMiddleText = ViewFinder.findChildViewById(rootView, R.id.subscriptionMonthlyPlanMiddleText);
                                                                                                if (subscriptionMonthlyPlanMiddleText != null) {
                                                                                                id = R.id.subscriptionMonthlyPlanPlainText;
                                                                                                TextView subscriptionMonthlyPlanPlainText = ViewFinder.findChildViewById(rootView, R.id.subscriptionMonthlyPlanPlainText);
                                                                                                if (subscriptionMonthlyPlanPlainText != null) {
                                                                                                id = R.id.subscriptionMonthlyPlanRadioButton;
                                                                                                RadioButton subscriptionMonthlyPlanRadioButton = ViewFinder.findChildViewById(rootView, R.id.subscriptionMonthlyPlanRadioButton);
                                                                                                if (subscriptionMonthlyPlanRadioButton != null) {
                                                                                                id = R.id.subscriptionMonthlySaveMoneyText1;
                                                                                                TextView subscriptionMonthlySaveMoneyText1 = ViewFinder.findChildViewById(rootView, R.id.subscriptionMonthlySaveMoneyText1);
                                                                                                if (subscriptionMonthlySaveMoneyText1 != null) {
                                                                                                // The continue button is fetched between the monthly
                                                                                                // and weekly groups, as lookup 41.
                                                                                                id = R.id.subscriptionScreenContinueButton;
                                                                                                TextView subscriptionScreenContinueButton = ViewFinder.findChildViewById(rootView, R.id.subscriptionScreenContinueButton);
                                                                                                if (subscriptionScreenContinueButton != null) {
                                                                                                // The weekly group takes five lookups, 42 to 46,
                                                                                                // with no middle text.
                                                                                                id = R.id.subscriptionWeeklyLayout;
                                                                                                ConstraintLayout subscriptionWeeklyLayout = ViewFinder.findChildViewById(rootView, R.id.subscriptionWeeklyLayout);
                                                                                                if (subscriptionWeeklyLayout != null) {
                                                                                                id = R.id.subscriptionWeeklyPlanBottomText;
                                                                                                TextView subscriptionWeeklyPlanBottomText = ViewFinder.findChildViewById(rootView, R.id.subscriptionWeeklyPlanBottomText);
                                                                                                if (subscriptionWeeklyPlanBottomText != null) {
                                                                                                id = R.id.subscriptionWeeklyPlanPlainText;
                                                                                                TextView subscriptionWeeklyPlanPlainText = ViewFinder.findChildViewById(rootView, R.id.subscriptionWeeklyPlanPlainText);
                                                                                                if (subscriptionWeeklyPlanPlainText != null) {
                                                                                                id = R.id.subscriptionWeeklyPlanRadioButton;
                                                                                                RadioButton subscriptionWeeklyPlanRadioButton = ViewFinder.findChildViewById(rootView, R.id.subscriptionWeeklyPlanRadioButton);
                                                                                                if (subscriptionWeeklyPlanRadioButton != null) {
                                                                                                id = R.id.subscriptionWeeklySaveMoneyText1;
                                                                                                TextView subscriptionWeeklySaveMoneyText1 = ViewFinder.findChildViewById(rootView, R.id.subscriptionWeeklySaveMoneyText1);
                                                                                                if (subscriptionWeeklySaveMoneyText1 != null) {
                                                                                                // The yearly group takes six lookups, 47 to 52,
                                                                                                // including a middle text.
                                                                                                id = R.id.subscriptionYearlyLayout;
                                                                                                ConstraintLayout subscriptionYearlyLayout = ViewFinder.findChildViewById(rootView, R.id.subscriptionYearlyLayout);
                                                                                                if (subscriptionYearlyLayout != null) {
                                                                                                id = R.id.subscriptionYearlyPlanBottomText;
                                                                                                TextView subscriptionYearlyPlanBottomText = ViewFinder.findChildViewById(rootView, R.id.subscriptionYearlyPlanBottomText);
                                                                                                if (subscriptionYearlyPlanBottomText != null) {
                                                                                                id = R.id.subscriptionYearlyPlanMiddleText;
                                                                                                TextView subscriptionYearlyPlanMiddleText = ViewFinder.findChildViewById(rootView, R.id.subscriptionYearlyPlanMiddleText);
                                                                                                if (subscriptionYearlyPlanMiddleText != null) {
                                                                                                id = R.id.subscriptionYearlyPlanPlainText;
                                                                                                TextView subscriptionYearlyPlanPlainText = ViewFinder.findChildViewById(rootView, R.id.subscriptionYearlyPlanPlainText);
                                                                                                if (subscriptionYearlyPlanPlainText != null) {
                                                                                                id = R.id.subscriptionYearlyPlanRadioButton;
                                                                                                RadioButton subscriptionYearlyPlanRadioButton = ViewFinder.findChildViewById(rootView, R.id.subscriptionYearlyPlanRadioButton);
                                                                                                if (subscriptionYearlyPlanRadioButton != null) {
                                                                                                id = R.id.subscriptionYearlySaveMoneyText1;
                                                                                                TextView subscriptionYearlySaveMoneyText1 = ViewFinder.findChildViewById(rootView, R.id.subscriptionYearlySaveMoneyText1);
                                                                                                if (subscriptionYearlySaveMoneyText1 != null) {
                                                                                                // The lifetime group takes five lookups, 53 to 57,
                                                                                                // with no middle text.
                                                                                                id = R.id.subscriptionlifetimeLayout;
                                                                                                ConstraintLayout subscriptionlifetimeLayout = ViewFinder.findChildViewById(rootView, R.id.subscriptionlifetimeLayout);
                                                                                                if (subscriptionlifetimeLayout != null) {
                                                                                                id = R.id.subscriptionlifetimePlanBottomText;
                                                                                                TextView subscriptionlifetimePlanBottomText = ViewFinder.findChildViewById(rootView, R.id.subscriptionlifetimePlanBottomText);
                                                                                                if (subscriptionlifetimePlanBottomText != null) {
                                                                                                id = R.id.subscriptionlifetimePlanPlainText;
                                                                                                TextView subscriptionlifetimePlanPlainText = ViewFinder.findChildViewById(rootView, R.id.subscriptionlifetimePlanPlainText);
                                                                                                if (subscriptionlifetimePlanPlainText != null) {
                                                                                                id = R.id.subscriptionlifetimePlanRadioButton;
                                                                                                RadioButton subscriptionlifetimePlanRadioButton = ViewFinder.findChildViewById(rootView, R.id.subscriptionlifetimePlanRadioButton);
                                                                                                if (subscriptionlifetimePlanRadioButton != null) {
                                                                                                id = R.id.subscriptionlifetimeSaveMoneyText1;
                                                                                                TextView subscriptionlifetimeSaveMoneyText1 = ViewFinder.findChildViewById(rootView, R.id.subscriptionlifetimeSaveMoneyText1);
                                                                                                if (subscriptionlifetimeSaveMoneyText1 != null) {
                                                                                                // The last four lookups, 58 to 61, are single
                                                                                                // TextViews outside the plan groups.
                                                                                                id = R.id.textView4;
                                                                                                TextView textView4 = ViewFinder.findChildViewById(rootView, R.id.textView4);
                                                                                                if (textView4 != null) {
                                                                                                id = R.id.titleTv;
                                                                                                TextView titleTv = ViewFinder.findChildViewById(rootView, R.id.titleTv);
                                                                                                if (titleTv != null) {
                                                                                                id = R.id.trialPeriodTv;
                                                                                                TextView trialPeriodTv = ViewFinder.findChildViewById(rootView, R.id.trialPeriodTv);
                                                                                                if (trialPeriodTv != null) {
                                                                                                id = R.id.yearlyTrialPeriodTv;
                                                                                                TextView yearlyTrialPeriodTv = ViewFinder.findChildViewById(rootView, R.id.yearlyTrialPeriodTv);
                                                                                                if (yearlyTrialPeriodTv != null) {
                                                                                                // Reached only when all 61 lookups returned
                                                                                                // non-null. constraintLayout goes in twice: first as
                                                                                                // the root, and again in the slot for rootLayout.
                                                                                                return new ActivitySubscriptionBinding(constraintLayout, actualPriceLifeTimeTv, imageView2, invoicesRipple, llContinou, noCommitCancelAnytime, policyLinks, premiumSubscribeView, removeInAppPurchaseImg, scrollView, shapesLL, subScreenBottomPolicyText1, subScreenBottomPolicyText2, subScreenBottomPolicyText3, subScreenBottomPolicyText4, subScreenBottomPolicyText5, subScreenBottomPolicyText6, subScreenBottomPolicyText7, subScreenBottomPolicyText8, subScreenBottomPolicyTextLayout1, subScreenBottomPolicyTextLayout2, subScreenBottomPolicyTextLayout3, subScreenBottomPolicyTextLayout4, subScreenBottomPolicyTextLayout5, subScreenBottomPolicyTextLayout6, subScreenBottomPolicyTextLayout7, subScreenBottomPolicyTextLayout8, subScreenContinueWithText, subScreenLimitedVersionText, subScreenLimitedVersionTextList, subScreenPolicyText, subScreenPremiumVersionText, subScreenTermsOfUse, subSeparatorLine, subsDescLL, constraintLayout, subscriptionMonthlyLayout, subscriptionMonthlyPlanBottomText, subscriptionMonthlyPlanMiddleText, subscriptionMonthlyPlanPlainText, subscriptionMonthlyPlanRadioButton, subscriptionMonthlySaveMoneyText1, subscriptionScreenContinueButton, subscriptionWeeklyLayout, subscriptionWeeklyPlanBottomText, subscriptionWeeklyPlanPlainText, subscriptionWeeklyPlanRadioButton, subscriptionWeeklySaveMoneyText1, subscriptionYearlyLayout, subscriptionYearlyPlanBottomText, subscriptionYearlyPlanMiddleText, subscriptionYearlyPlanPlainText, subscriptionYearlyPlanRadioButton, subscriptionYearlySaveMoneyText1, subscriptionlifetimeLayout, subscriptionlifetimePlanBottomText, subscriptionlifetimePlanPlainText, subscriptionlifetimePlanRadioButton, subscriptionlifetimeSaveMoneyText1, textView4, titleTv, trialPeriodTv, yearlyTrialPeriodTv);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached through whichever check failed first. Resources.getResourceName turns the int
        // into a package:type/entry name, so the message carries a readable id rather than a
        // number. The name is resolved through the root's Resources, and that call throws
        // Resources.NotFoundException if the id is unknown there.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resolved name. For example, when titleTv
        // is the first absent view, it ends in a name of the form package:id/titleTv.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passing parent with attachToParent false lets LayoutInflater build the root's LayoutParams
     * from parent while leaving the add to this method. parent may be null only when
     * attachToParent is false, because addView is called on it otherwise.
     */
    public static ActivitySubscriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated detached, whatever the caller asked, so the attach below is the single
        // place where the tree joins parent.
        View root = inflater.inflate(R.layout.activity_subscription, parent, false);
        if (attachToParent) {
            // The add happens before bind runs. If bind then throws for an absent view, the root
            // is already a child of parent.
            parent.addView(root);
        }
        // bind receives the inflated root, not parent, so getRoot returns the layout's own root
        // even when that root was attached to parent.
        return bind(root);
    }

    /**
     * Passes a null parent and false, so no LayoutParams are built from a parent and the root is
     * never attached. The caller decides where getRoot's view goes.
     */
    public static ActivitySubscriptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * After inflate with attachToParent true, this is the child that was added to parent, not
     * parent itself.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

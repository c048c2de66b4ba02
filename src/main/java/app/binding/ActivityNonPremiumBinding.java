/*
 * Holds typed references to the views of the layout activity_non_premium, so callers read fields
 * instead of searching the view tree themselves. A caller either calls an inflate overload, which
 * inflates the layout and passes the new root to bind, or calls bind on a root it already has.
 * bind looks up each id in a fixed order through ViewFinder and stops at the first lookup that
 * returns null. In that case it throws an exception naming that id's resource, and it reaches the
 * private constructor only when every lookup has succeeded. The root itself is cast to
 * ConstraintLayout and stored twice: once as the private root returned by getRoot and once as the
 * public rootLayout.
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
 * The constructor is private, so instances come only from bind. Every field is final, so a binding
 * never changes after creation. Each field holds a non-null view, because bind refuses to build a
 * binding when any lookup fails.
 */
public final class ActivityNonPremiumBinding {
    /**
     * Kept private and exposed only through getRoot. It holds the same object as the public
     * rootLayout, because bind passes one cast root for both constructor parameters.
     */
    private final ConstraintLayout rootView;

    /**
     * Filled from the id actualPriceLifeTimeTv. Like every public field here, it is assigned once
     * in the constructor and is never null once bind has returned.
     */
    public final TextView actualPriceLifeTimeTv;

    public final ImageView imageView2;

    /**
     * Typed as the library class RippleBackground, so the layout element with this id must be that
     * class or a subclass for binding to work.
     */
    public final RippleBackground invoicesRipple;

    /**
     * Typed RelativeLayout. If the layout element with this id is changed to another container
     * class, this field type must change with it, or bind fails when it assigns the lookup result.
     */
    public final RelativeLayout llContinou;

    public final TextView noCommitCancelAnytime;

    public final LinearLayout policyLinks;

    /**
     * Declared as plain View, so this field accepts any element class in the layout. For this
     * view, only the presence of the id matters to bind.
     */
    public final View premiumSubscribeView;

    public final ImageView removeInAppPurchaseImg;

    /**
     * Holds the element found by the id scrollView, which is a separate view from the root. The
     * root is always the ConstraintLayout stored in rootView.
     */
    public final ScrollView scrollView;

    public final ConstraintLayout shapesLL;

    /**
     * These eight numbered text fields sit alongside eight numbered LinearLayout fields below.
     * bind looks up each of the sixteen separately, so removing any single numbered entry from the
     * layout makes binding fail.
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
     * Typed LinearLayout, like its seven numbered siblings. Each of the eight is found by its own
     * id, not through its position among the others.
     */
    public final LinearLayout subScreenBottomPolicyTextLayout1;

    public final LinearLayout subScreenBottomPolicyTextLayout2;

    public final LinearLayout subScreenBottomPolicyTextLayout3;

    public final LinearLayout subScreenBottomPolicyTextLayout4;

    public final LinearLayout subScreenBottomPolicyTextLayout5;

    public final LinearLayout subScreenBottomPolicyTextLayout6;

    public final LinearLayout subScreenBottomPolicyTextLayout7;

    public final LinearLayout subScreenBottomPolicyTextLayout8;

    public final TextView subScreenContinueWithText;

    public final TextView subScreenLimitedVersionText;

    public final LinearLayout subScreenLimitedVersionTextList;

    public final TextView subScreenPolicyText;

    public final LinearLayout subScreenPremiumVersionText;

    public final TextView subScreenTermsOfUse;

    public final ImageView subSeparatorLine;

    public final LinearLayout subsDescLL;

    /**
     * Not looked up by id. bind fills it with the root view itself, so it is the same object that
     * getRoot returns, and any change to it is visible through both.
     */
    public final ConstraintLayout rootLayout;

    /**
     * The monthly and yearly groups each have six fields: a layout, bottom, middle and plain
     * texts, a radio button and a save-money text. The weekly and lifetime groups below have no
     * middle text.
     */
    public final ConstraintLayout subscriptionMonthlyLayout;

    public final TextView subscriptionMonthlyPlanBottomText;

    public final TextView subscriptionMonthlyPlanMiddleText;

    public final TextView subscriptionMonthlyPlanPlainText;

    /**
     * This class sets no listener and no checked state on the four plan radio buttons. It only
     * stores them, so any grouping or selection among them has to be wired up by the code that
     * holds the binding.
     */
    public final RadioButton subscriptionMonthlyPlanRadioButton;

    public final TextView subscriptionMonthlySaveMoneyText1;

    /**
     * Typed TextView, not Button, so the layout element with this id may be any TextView subclass.
     * This class attaches no click handler to it.
     */
    public final TextView subscriptionScreenContinueButton;

    /**
     * The weekly group has five fields and lacks the middle text that the monthly and yearly
     * groups have.
     */
    public final ConstraintLayout subscriptionWeeklyLayout;

    public final TextView subscriptionWeeklyPlanBottomText;

    public final TextView subscriptionWeeklyPlanPlainText;

    public final RadioButton subscriptionWeeklyPlanRadioButton;

    public final TextView subscriptionWeeklySaveMoneyText1;

    public final ConstraintLayout subscriptionYearlyLayout;

    public final TextView subscriptionYearlyPlanBottomText;

    public final TextView subscriptionYearlyPlanMiddleText;

    public final TextView subscriptionYearlyPlanPlainText;

    public final RadioButton subscriptionYearlyPlanRadioButton;

    public final TextView subscriptionYearlySaveMoneyText1;

    /**
     * The lifetime fields use a lowercase "lifetime" exactly as the ids do. Renaming a field
     * without renaming its id would break the one-to-one link with the id used in bind.
     */
    public final ConstraintLayout subscriptionlifetimeLayout;

    public final TextView subscriptionlifetimePlanBottomText;

    public final TextView subscriptionlifetimePlanPlainText;

    public final RadioButton subscriptionlifetimePlanRadioButton;

    public final TextView subscriptionlifetimeSaveMoneyText1;

    public final TextView textView4;

    public final TextView titleTv;

    public final TextView trialPeriodTv;

    public final TextView yearlyTrialPeriodTv;

    /**
     * The parameter order must match the argument order of the single call in bind. Many
     * neighbouring parameters share the type TextView or LinearLayout, so swapping two arguments
     * in that call would still compile but would put the wrong view in a field.
     */
    private ActivityNonPremiumBinding(ConstraintLayout rootView,
            TextView actualPriceLifeTimeTv,
            ImageView imageView2,
            RippleBackground invoicesRipple,
            RelativeLayout llContinou,
            TextView noCommitCancelAnytime,
            LinearLayout policyLinks,
            View premiumSubscribeView,
            ImageView removeInAppPurchaseImg,
            ScrollView scrollView,
            ConstraintLayout shapesLL,
            TextView subScreenBottomPolicyText1,
            TextView subScreenBottomPolicyText2,
            TextView subScreenBottomPolicyText3,
            TextView subScreenBottomPolicyText4,
            TextView subScreenBottomPolicyText5,
            TextView subScreenBottomPolicyText6,
            TextView subScreenBottomPolicyText7,
            TextView subScreenBottomPolicyText8,
            LinearLayout subScreenBottomPolicyTextLayout1,
            LinearLayout subScreenBottomPolicyTextLayout2,
            LinearLayout subScreenBottomPolicyTextLayout3,
            LinearLayout subScreenBottomPolicyTextLayout4,
            LinearLayout subScreenBottomPolicyTextLayout5,
            LinearLayout subScreenBottomPolicyTextLayout6,
            LinearLayout subScreenBottomPolicyTextLayout7,
            LinearLayout subScreenBottomPolicyTextLayout8,
            TextView subScreenContinueWithText,
            TextView subScreenLimitedVersionText,
            LinearLayout subScreenLimitedVersionTextList,
            TextView subScreenPolicyText,
            LinearLayout subScreenPremiumVersionText,
            TextView subScreenTermsOfUse,
            ImageView subSeparatorLine,
            LinearLayout subsDescLL, ConstraintLayout rootLayout,
            ConstraintLayout subscriptionMonthlyLayout,
            TextView subscriptionMonthlyPlanBottomText,
            TextView subscriptionMonthlyPlanMiddleText,
            TextView subscriptionMonthlyPlanPlainText,
            RadioButton subscriptionMonthlyPlanRadioButton,
            TextView subscriptionMonthlySaveMoneyText1,
            TextView subscriptionScreenContinueButton,
            ConstraintLayout subscriptionWeeklyLayout,
            TextView subscriptionWeeklyPlanBottomText,
            TextView subscriptionWeeklyPlanPlainText,
            RadioButton subscriptionWeeklyPlanRadioButton,
            TextView subscriptionWeeklySaveMoneyText1,
            ConstraintLayout subscriptionYearlyLayout,
            TextView subscriptionYearlyPlanBottomText,
            TextView subscriptionYearlyPlanMiddleText,
            TextView subscriptionYearlyPlanPlainText,
            RadioButton subscriptionYearlyPlanRadioButton,
            TextView subscriptionYearlySaveMoneyText1,
            ConstraintLayout subscriptionlifetimeLayout,
            TextView subscriptionlifetimePlanBottomText,
            TextView subscriptionlifetimePlanPlainText,
            RadioButton subscriptionlifetimePlanRadioButton,
            TextView subscriptionlifetimeSaveMoneyText1, TextView textView4,
            TextView titleTv, TextView trialPeriodTv,
            TextView yearlyTrialPeriodTv) {
        // Only assignments, with no checks here, because bind has already rejected every null
        // lookup before it calls this constructor.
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
        this.rootLayout = rootLayout;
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
        this.yearlyTrialPeriodTv = yearlyTrialPeriodTv;
    }

    /**
     * Returns the top-level ConstraintLayout, which is the view inflate produced or the one passed
     * to bind. It is the same instance as rootLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching. Without a parent, LayoutInflater ignores the
     * root element's layout_ attributes, because there is no parent to build layout params from.
     */
    public static ActivityNonPremiumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added to it
     * directly. When attachToParent is false, parent may be null, and it only supplies layout
     * params.
     */
    public static ActivityNonPremiumBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, so the call returns the layout's own root
        // rather than the parent. That root is what bind needs; attaching happens separately on
        // the next lines.
        View root = inflater.inflate(R.layout.activity_non_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional addView. So when bind throws for a missing id, a root
        // that was to be attached is already in the parent.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds the expected ids, so an already-inflated root can be
     * bound without inflating again. The root must also be a ConstraintLayout, because it is cast
     * partway through.
     */
    public static ActivityNonPremiumBinding bind(View rootView) {
        // Each lookup records its id so the exception can name the first missing view.
        int id;
        // The labelled block ends only by a break or by the return. The code after the block
        // therefore runs only when some lookup returned null, and id then still holds that
        // lookup's id.
        missingId: {
            // The first lookup. Setting id before each lookup is what lets the code after the
            // block report exactly which view was absent.
            id = R.id.actualPriceLifeTimeTv;
            TextView actualPriceLifeTimeTv = ViewFinder.findChildViewById(rootView, id);
            if (actualPriceLifeTimeTv == null) {
                break missingId;
            }

            id = R.id.imageView2;
            // Each lookup assumes the view with that id has the declared type. A wrong type in the
            // layout throws ClassCastException here rather than being reported as a missing view.
            ImageView imageView2 = ViewFinder.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.invoicesRipple;
            // RippleBackground comes from an external library. If the layout's element with this
            // id uses a different class, the assignment fails at bind time.
            RippleBackground invoicesRipple = ViewFinder.findChildViewById(rootView, id);
            if (invoicesRipple == null) {
                break missingId;
            }

            // The same pattern repeats for every view: assign id, look up, then leave the block on
            // null. When several ids are missing, only the first one in this order is reported.
            id = R.id.llContinou;
            RelativeLayout llContinou = ViewFinder.findChildViewById(rootView, id);
            if (llContinou == null) {
                break missingId;
            }

            id = R.id.noCommitCancelAnytime;
            TextView noCommitCancelAnytime = ViewFinder.findChildViewById(rootView, id);
            if (noCommitCancelAnytime == null) {
                break missingId;
            }

            id = R.id.policyLinks;
            LinearLayout policyLinks = ViewFinder.findChildViewById(rootView, id);
            if (policyLinks == null) {
                break missingId;
            }

            // This lookup's declared type is View, so it can only fail by returning null, never by
            // a class mismatch.
            id = R.id.premiumSubscribeView;
            View premiumSubscribeView = ViewFinder.findChildViewById(rootView, id);
            if (premiumSubscribeView == null) {
                break missingId;
            }

            id = R.id.removeInAppPurchaseImg;
            ImageView removeInAppPurchaseImg = ViewFinder.findChildViewById(rootView, id);
            if (removeInAppPurchaseImg == null) {
                break missingId;
            }

            // The lookup runs on rootView, so it searches the subtree under the root for this id
            // rather than matching the root itself.
            id = R.id.scrollView;
            ScrollView scrollView = ViewFinder.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.shapesLL;
            ConstraintLayout shapesLL = ViewFinder.findChildViewById(rootView, id);
            if (shapesLL == null) {
                break missingId;
            }

            // The eight numbered texts are looked up in ascending order, and then the eight
            // numbered layouts. For example, if numbers 3 and 6 are both missing, the message
            // names subScreenBottomPolicyText3.
            id = R.id.subScreenBottomPolicyText1;
            TextView subScreenBottomPolicyText1 = ViewFinder.findChildViewById(rootView, id);
            if (subScreenBottomPolicyText1 == null) {
                break missingId;
            }

            id = R.id.subScreenBottomPolicyText2;
            TextView subScreenBottomPolicyText2 = ViewFinder.findChildViewById(rootView, id);
            if (subScreenBottomPolicyText2 == null) {
                break missingId;
            }

            id = R.id.subScreenBottomPolicyText3;
            TextView subScreenBottomPolicyText3 = ViewFinder.findChildViewById(rootView, id);
            if (subScreenBottomPolicyText3 == null) {
                break missingId;
            }

            id = R.id.subScreenBottomPolicyText4;
            TextView subScreenBottomPolicyText4 = ViewFinder.findChildViewById(rootView, id);
            if (subScreenBottomPolicyText4 == null) {
                break missingId;
            }

            id = R.id.subScreenBottomPolicyText5;
            TextView subScreenBottomPolicyText5 = ViewFinder.findChildViewById(rootView, id);
            if (subScreenBottomPolicyText5 == null) {
                break missingId;
            }

            id = R.id.subScreenBottomPolicyText6;
            TextView subScreenBottomPolicyText6 = ViewFinder.findChildViewById(rootView, id);
            if (subScreenBottomPolicyText6 == null) {
                break missingId;
            }

            id = R.id.subScreenBottomPolicyText7;
            TextView subScreenBottomPolicyText7 = ViewFinder.findChildViewById(rootView, id);
            if (subScreenBottomPolicyText7 == null) {
                break missingId;
            }

            id = R.id.subScreenBottomPolicyText8;
            TextView subScreenBottomPolicyText8 = ViewFinder.findChildViewById(rootView, id);
            if (subScreenBottomPolicyText8 == null) {
                break missingId;
            }

            // The numbered layouts are checked only after all eight numbered texts have been
            // found, so a missing layout is reported only when no text is missing.
            id = R.id.subScreenBottomPolicyTextLayout1;
            LinearLayout subScreenBottomPolicyTextLayout1 = ViewFinder.findChildViewById(rootView, id);
            if (subScreenBottomPolicyTextLayout1 == null) {
                break missingId;
            }

            id = R.id.subScreenBottomPolicyTextLayout2;
            LinearLayout subScreenBottomPolicyTextLayout2 = ViewFinder.findChildViewById(rootView, id);
            if (subScreenBottomPolicyTextLayout2 == null) {
                break missingId;
            }

            id = R.id.subScreenBottomPolicyTextLayout3;
            LinearLayout subScreenBottomPolicyTextLayout3 = ViewFinder.findChildViewById(rootView, id);
            if (subScreenBottomPolicyTextLayout3 == null) {
                break missingId;
            }

            id = R.id.subScreenBottomPolicyTextLayout4;
            LinearLayout subScreenBottomPolicyTextLayout4 = ViewFinder.findChildViewById(rootView, id);
            if (subScreenBottomPolicyTextLayout4 == null) {
                break missingId;
            }

            id = R.id.subScreenBottomPolicyTextLayout5;
            LinearLayout subScreenBottomPolicyTextLayout5 = ViewFinder.findChildViewById(rootView, id);
            if (subScreenBottomPolicyTextLayout5 == null) {
                break missingId;
            }

            id = R.id.subScreenBottomPolicyTextLayout6;
            LinearLayout subScreenBottomPolicyTextLayout6 = ViewFinder.findChildViewById(rootView, id);
            if (subScreenBottomPolicyTextLayout6 == null) {
                break missingId;
            }

            id = R.id.subScreenBottomPolicyTextLayout7;
            LinearLayout subScreenBottomPolicyTextLayout7 = ViewFinder.findChildViewById(rootView, id);
            if (subScreenBottomPolicyTextLayout7 == null) {
                break missingId;
            }

            id = R.id.subScreenBottomPolicyTextLayout8;
            LinearLayout subScreenBottomPolicyTextLayout8 = ViewFinder.findChildViewById(rootView, id);
            if (subScreenBottomPolicyTextLayout8 == null) {
                break missingId;
            }

            // This and the other subScreen lookups below follow the same order as the constructor
            // parameters, which makes the final call easy to check against this sequence.
            id = R.id.subScreenContinueWithText;
            TextView subScreenContinueWithText = ViewFinder.findChildViewById(rootView, id);
            if (subScreenContinueWithText == null) {
                break missingId;
            }

            id = R.id.subScreenLimitedVersionText;
            TextView subScreenLimitedVersionText = ViewFinder.findChildViewById(rootView, id);
            if (subScreenLimitedVersionText == null) {
                break missingId;
            }

            // Typed LinearLayout, though the name is close to subScreenLimitedVersionText, which
            // is a TextView. Each id must keep its own element class to bind.
            id = R.id.subScreenLimitedVersionTextList;
            LinearLayout subScreenLimitedVersionTextList = ViewFinder.findChildViewById(rootView, id);
            if (subScreenLimitedVersionTextList == null) {
                break missingId;
            }

            id = R.id.subScreenPolicyText;
            TextView subScreenPolicyText = ViewFinder.findChildViewById(rootView, id);
            if (subScreenPolicyText == null) {
                break missingId;
            }

            id = R.id.subScreenPremiumVersionText;
            LinearLayout subScreenPremiumVersionText = ViewFinder.findChildViewById(rootView, id);
            if (subScreenPremiumVersionText == null) {
                break missingId;
            }

            id = R.id.subScreenTermsOfUse;
            TextView subScreenTermsOfUse = ViewFinder.findChildViewById(rootView, id);
            if (subScreenTermsOfUse == null) {
                break missingId;
            }

            id = R.id.subSeparatorLine;
            ImageView subSeparatorLine = ViewFinder.findChildViewById(rootView, id);
            if (subSeparatorLine == null) {
                break missingId;
            }

            // The last lookup before the root cast. Every view found so far has been checked only
            // for null, and the root's own class has not been checked yet.
            id = R.id.subsDescLL;
            LinearLayout subsDescLL = ViewFinder.findChildViewById(rootView, id);
            if (subsDescLL == null) {
                break missingId;
            }

            // The root is cast, not looked up. If it is not a ConstraintLayout, binding fails here
            // with a ClassCastException instead of the missing-view exception. That only happens
            // after all the earlier lookups have succeeded.
            ConstraintLayout rootView2 = (ConstraintLayout) rootView;

            // The monthly group starts here, and its six lookups run in the same order as the
            // matching constructor parameters.
            id = R.id.subscriptionMonthlyLayout;
            ConstraintLayout subscriptionMonthlyLayout = ViewFinder.findChildViewById(rootView, id);
            if (subscriptionMonthlyLayout == null) {
                break missingId;
            }

            id = R.id.subscriptionMonthlyPlanBottomText;
            TextView subscriptionMonthlyPlanBottomText = ViewFinder.findChildViewById(rootView, id);
            if (subscriptionMonthlyPlanBottomText == null) {
                break missingId;
            }

            id = R.id.subscriptionMonthlyPlanMiddleText;
            TextView subscriptionMonthlyPlanMiddleText = ViewFinder.findChildViewById(rootView, id);
            if (subscriptionMonthlyPlanMiddleText == null) {
                break missingId;
            }

            id = R.id.subscriptionMonthlyPlanPlainText;
            TextView subscriptionMonthlyPlanPlainText = ViewFinder.findChildViewById(rootView, id);
            if (subscriptionMonthlyPlanPlainText == null) {
                break missingId;
            }

            id = R.id.subscriptionMonthlyPlanRadioButton;
            RadioButton subscriptionMonthlyPlanRadioButton = ViewFinder.findChildViewById(rootView, id);
            if (subscriptionMonthlyPlanRadioButton == null) {
                break missingId;
            }

            id = R.id.subscriptionMonthlySaveMoneyText1;
            TextView subscriptionMonthlySaveMoneyText1 = ViewFinder.findChildViewById(rootView, id);
            if (subscriptionMonthlySaveMoneyText1 == null) {
                break missingId;
            }

            // The continue button sits between the monthly and weekly groups in both the lookup
            // order and the parameter list. A missing one is reported only after all monthly views
            // are found.
            id = R.id.subscriptionScreenContinueButton;
            TextView subscriptionScreenContinueButton = ViewFinder.findChildViewById(rootView, id);
            if (subscriptionScreenContinueButton == null) {
                break missingId;
            }

            // The weekly group has no middle-text lookup, so a layout that adds such an element
            // for weekly needs no change here, and its absence causes no failure.
            id = R.id.subscriptionWeeklyLayout;
            ConstraintLayout subscriptionWeeklyLayout = ViewFinder.findChildViewById(rootView, id);
            if (subscriptionWeeklyLayout == null) {
                break missingId;
            }

            id = R.id.subscriptionWeeklyPlanBottomText;
            TextView subscriptionWeeklyPlanBottomText = ViewFinder.findChildViewById(rootView, id);
            if (subscriptionWeeklyPlanBottomText == null) {
                break missingId;
            }

            id = R.id.subscriptionWeeklyPlanPlainText;
            TextView subscriptionWeeklyPlanPlainText = ViewFinder.findChildViewById(rootView, id);
            if (subscriptionWeeklyPlanPlainText == null) {
                break missingId;
            }

            id = R.id.subscriptionWeeklyPlanRadioButton;
            RadioButton subscriptionWeeklyPlanRadioButton = ViewFinder.findChildViewById(rootView, id);
            if (subscriptionWeeklyPlanRadioButton == null) {
                break missingId;
            }

            id = R.id.subscriptionWeeklySaveMoneyText1;
            TextView subscriptionWeeklySaveMoneyText1 = ViewFinder.findChildViewById(rootView, id);
            if (subscriptionWeeklySaveMoneyText1 == null) {
                break missingId;
            }

            // The yearly group has the same six lookups as the monthly one, including the middle
            // text.
            id = R.id.subscriptionYearlyLayout;
            ConstraintLayout subscriptionYearlyLayout = ViewFinder.findChildViewById(rootView, id);
            if (subscriptionYearlyLayout == null) {
                break missingId;
            }

            id = R.id.subscriptionYearlyPlanBottomText;
            TextView subscriptionYearlyPlanBottomText = ViewFinder.findChildViewById(rootView, id);
            if (subscriptionYearlyPlanBottomText == null) {
                break missingId;
            }

            id = R.id.subscriptionYearlyPlanMiddleText;
            TextView subscriptionYearlyPlanMiddleText = ViewFinder.findChildViewById(rootView, id);
            if (subscriptionYearlyPlanMiddleText == null) {
                break missingId;
            }

            id = R.id.subscriptionYearlyPlanPlainText;
            TextView subscriptionYearlyPlanPlainText = ViewFinder.findChildViewById(rootView, id);
            if (subscriptionYearlyPlanPlainText == null) {
                break missingId;
            }

            id = R.id.subscriptionYearlyPlanRadioButton;
            RadioButton subscriptionYearlyPlanRadioButton = ViewFinder.findChildViewById(rootView, id);
            if (subscriptionYearlyPlanRadioButton == null) {
                break missingId;
            }

            id = R.id.subscriptionYearlySaveMoneyText1;
            TextView subscriptionYearlySaveMoneyText1 = ViewFinder.findChildViewById(rootView, id);
            if (subscriptionYearlySaveMoneyText1 == null) {
                break missingId;
            }

            // The lifetime group uses ids with a lowercase "lifetime". The id names here must
            // match the layout exactly, character for character.
            id = R.id.subscriptionlifetimeLayout;
            ConstraintLayout subscriptionlifetimeLayout = ViewFinder.findChildViewById(rootView, id);
            if (subscriptionlifetimeLayout == null) {
                break missingId;
            }

            id = R.id.subscriptionlifetimePlanBottomText;
            TextView subscriptionlifetimePlanBottomText = ViewFinder.findChildViewById(rootView, id);
            if (subscriptionlifetimePlanBottomText == null) {
                break missingId;
            }

            id = R.id.subscriptionlifetimePlanPlainText;
            TextView subscriptionlifetimePlanPlainText = ViewFinder.findChildViewById(rootView, id);
            if (subscriptionlifetimePlanPlainText == null) {
                break missingId;
            }

            id = R.id.subscriptionlifetimePlanRadioButton;
            RadioButton subscriptionlifetimePlanRadioButton = ViewFinder.findChildViewById(rootView, id);
            if (subscriptionlifetimePlanRadioButton == null) {
                break missingId;
            }

            id = R.id.subscriptionlifetimeSaveMoneyText1;
            TextView subscriptionlifetimeSaveMoneyText1 = ViewFinder.findChildViewById(rootView, id);
            if (subscriptionlifetimeSaveMoneyText1 == null) {
                break missingId;
            }

            // The last four lookups cover standalone texts that belong to none of the plan groups.
            id = R.id.textView4;
            TextView textView4 = ViewFinder.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewFinder.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.trialPeriodTv;
            TextView trialPeriodTv = ViewFinder.findChildViewById(rootView, id);
            if (trialPeriodTv == null) {
                break missingId;
            }

            // The final lookup. Passing it means every required id was found, so the return below
            // runs with all values non-null.
            id = R.id.yearlyTrialPeriodTv;
            TextView yearlyTrialPeriodTv = ViewFinder.findChildViewById(rootView, id);
            if (yearlyTrialPeriodTv == null) {
                break missingId;
            }

            // rootView2 is passed twice, first as the private root and again in the rootLayout
            // position. The argument order mirrors the constructor's parameter list one to one.
            return new ActivityNonPremiumBinding(rootView2, actualPriceLifeTimeTv,
                    imageView2, invoicesRipple, llContinou, noCommitCancelAnytime, policyLinks, premiumSubscribeView,
                    removeInAppPurchaseImg, scrollView, shapesLL, subScreenBottomPolicyText1, subScreenBottomPolicyText2,
                    subScreenBottomPolicyText3, subScreenBottomPolicyText4, subScreenBottomPolicyText5, subScreenBottomPolicyText6,
                    subScreenBottomPolicyText7, subScreenBottomPolicyText8, subScreenBottomPolicyTextLayout1, subScreenBottomPolicyTextLayout2,
                    subScreenBottomPolicyTextLayout3, subScreenBottomPolicyTextLayout4, subScreenBottomPolicyTextLayout5, subScreenBottomPolicyTextLayout6,
                    subScreenBottomPolicyTextLayout7, subScreenBottomPolicyTextLayout8, subScreenContinueWithText, subScreenLimitedVersionText,
                    subScreenLimitedVersionTextList, subScreenPolicyText, subScreenPremiumVersionText, subScreenTermsOfUse,
                    subSeparatorLine, subsDescLL, rootView2, subscriptionMonthlyLayout,
                    subscriptionMonthlyPlanBottomText, subscriptionMonthlyPlanMiddleText, subscriptionMonthlyPlanPlainText, subscriptionMonthlyPlanRadioButton,
                    subscriptionMonthlySaveMoneyText1, subscriptionScreenContinueButton, subscriptionWeeklyLayout, subscriptionWeeklyPlanBottomText,
                    subscriptionWeeklyPlanPlainText, subscriptionWeeklyPlanRadioButton, subscriptionWeeklySaveMoneyText1, subscriptionYearlyLayout,
                    subscriptionYearlyPlanBottomText, subscriptionYearlyPlanMiddleText, subscriptionYearlyPlanPlainText, subscriptionYearlyPlanRadioButton,
                    subscriptionYearlySaveMoneyText1, subscriptionlifetimeLayout, subscriptionlifetimePlanBottomText, subscriptionlifetimePlanPlainText,
                    subscriptionlifetimePlanRadioButton, subscriptionlifetimeSaveMoneyText1, textView4, titleTv,
                    trialPeriodTv, yearlyTrialPeriodTv);
        }
        // Reached only through a break, so id holds the first id whose lookup returned null. Its
        // resource name is taken from the root's own Resources.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException signals the missing view. For example, if titleTv is absent, the
        // message is the fixed prefix followed by the resource name for the id titleTv.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

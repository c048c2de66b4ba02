/*
 * Inflates the layout activity_fourth_july, or wraps one that is already inflated, and gives
 * callers typed, non-null references to its views. These are four plan groups (weekly, monthly,
 * yearly, lifetime), each with a ConstraintLayout, texts and a RadioButton, plus title, price and
 * marquee texts, two scroll views and a continue control. Both inflate overloads end in bind,
 * which looks the views up one by one in a fixed order and only then calls the private
 * constructor. If any lookup returns null, bind throws instead of returning a partial binding, so
 * a caller gets either every field set or no object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.graphic.design.space.print.sticker.R;
import com.skyfishjy.library.RippleBackground;

import views.ViewFinder;

/**
 * Holds no logic beyond lookup; the fields are final and public, so callers use the views directly
 * but cannot replace them.
 */
public final class SubscriptionBinding {
  /**
   * The inflated root, returned by getRoot and also stored in rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are declared in the order bind looks them up and the constructor takes them; keeping
   * the three lists aligned makes a mismatch easy to spot.
   */
  @NonNull
  public final TextView actualPriceLifeTimeTv;

  @NonNull
  public final TextView freeTrialMonthlyTv;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView imageView2;

  /**
   * Class from the com.skyfishjy ripple library rather than a platform widget, so the view under
   * this id has to be that library class.
   */
  @NonNull
  public final RippleBackground invoicesRipple;

  @NonNull
  public final RelativeLayout llContinou;

  @NonNull
  public final TextView marqueeText4;

  @NonNull
  public final TextView marqueeText5;

  @NonNull
  public final TextView marqueeText6;

  @NonNull
  public final TextView marqueeText7;

  @NonNull
  public final TextView payOnceTv;

  /**
   * Declared as plain View, so any widget class may sit under this id, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View premiumSubscribeView;

  @NonNull
  public final ImageView removeInAppPurchaseImg;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout subDescLL2;

  @NonNull
  public final LinearLayout subsDescLL;

  /**
   * Not a child view: bind sets it to the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Monthly group of six views: container, three texts, radio button and save-money text. The
   * weekly and yearly groups below have the same shape.
   */
  @NonNull
  public final ConstraintLayout subscriptionMonthlyLayout;

  @NonNull
  public final TextView subscriptionMonthlyPlanBottomText;

  @NonNull
  public final TextView subscriptionMonthlyPlanMiddleText;

  @NonNull
  public final TextView subscriptionMonthlyPlanPlainText;

  /**
   * Nothing in this class ties the four plan radio buttons together; whether checking one unchecks
   * the others is left to the layout or the caller.
   */
  @NonNull
  public final RadioButton subscriptionMonthlyPlanRadioButton;

  @NonNull
  public final TextView subscriptionMonthlySaveMoneyText1;

  /**
   * Typed as TextView, so the view under this id may be a TextView or any subclass of it.
   */
  @NonNull
  public final TextView subscriptionScreenContinueButton;

  @NonNull
  public final ConstraintLayout subscriptionWeeklyLayout;

  @NonNull
  public final TextView subscriptionWeeklyPlanBottomText;

  @NonNull
  public final TextView subscriptionWeeklyPlanMiddleText;

  @NonNull
  public final TextView subscriptionWeeklyPlanPlainText;

  @NonNull
  public final RadioButton subscriptionWeeklyPlanRadioButton;

  @NonNull
  public final TextView subscriptionWeeklySaveMoneyText1;

  @NonNull
  public final ConstraintLayout subscriptionYearlyLayout;

  @NonNull
  public final TextView subscriptionYearlyPlanBottomText;

  @NonNull
  public final TextView subscriptionYearlyPlanMiddleText;

  @NonNull
  public final TextView subscriptionYearlyPlanPlainText;

  @NonNull
  public final RadioButton subscriptionYearlyPlanRadioButton;

  @NonNull
  public final TextView subscriptionYearlySaveMoneyText1;

  /**
   * The lifetime group has no middle text, unlike the other three, so code that loops over all
   * four groups must skip that slot.
   */
  @NonNull
  public final ConstraintLayout subscriptionlifetimeLayout;

  @NonNull
  public final TextView subscriptionlifetimePlanBottomText;

  @NonNull
  public final TextView subscriptionlifetimePlanPlainText;

  @NonNull
  public final RadioButton subscriptionlifetimePlanRadioButton;

  @NonNull
  public final TextView subscriptionlifetimeSaveMoneyText1;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView trialPriceTv;

  @NonNull
  public final TextView yearlyTrialPeriodTv;

  /**
   * Only bind calls this. Arguments are matched by position and many share the TextView type, so
   * swapping two at the call site still compiles but wires the wrong views.
   */
  private SubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actualPriceLifeTimeTv, @NonNull TextView freeTrialMonthlyTv,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageView imageView2,
      @NonNull RippleBackground invoicesRipple, @NonNull RelativeLayout llContinou,
      @NonNull TextView marqueeText4, @NonNull TextView marqueeText5,
      @NonNull TextView marqueeText6, @NonNull TextView marqueeText7, @NonNull TextView payOnceTv,
      @NonNull View premiumSubscribeView, @NonNull ImageView removeInAppPurchaseImg,
      @NonNull ScrollView scrollView, @NonNull LinearLayout subDescLL2,
      @NonNull LinearLayout subsDescLL, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout subscriptionMonthlyLayout,
      @NonNull TextView subscriptionMonthlyPlanBottomText,
      @NonNull TextView subscriptionMonthlyPlanMiddleText,
      @NonNull TextView subscriptionMonthlyPlanPlainText,
      @NonNull RadioButton subscriptionMonthlyPlanRadioButton,
      @NonNull TextView subscriptionMonthlySaveMoneyText1,
      @NonNull TextView subscriptionScreenContinueButton,
      @NonNull ConstraintLayout subscriptionWeeklyLayout,
      @NonNull TextView subscriptionWeeklyPlanBottomText,
      @NonNull TextView subscriptionWeeklyPlanMiddleText,
      @NonNull TextView subscriptionWeeklyPlanPlainText,
      @NonNull RadioButton subscriptionWeeklyPlanRadioButton,
      @NonNull TextView subscriptionWeeklySaveMoneyText1,
      @NonNull ConstraintLayout subscriptionYearlyLayout,
      @NonNull TextView subscriptionYearlyPlanBottomText,
      @NonNull TextView subscriptionYearlyPlanMiddleText,
      @NonNull TextView subscriptionYearlyPlanPlainText,
      @NonNull RadioButton subscriptionYearlyPlanRadioButton,
      @NonNull TextView subscriptionYearlySaveMoneyText1,
      @NonNull ConstraintLayout subscriptionlifetimeLayout,
      @NonNull TextView subscriptionlifetimePlanBottomText,
      @NonNull TextView subscriptionlifetimePlanPlainText,
      @NonNull RadioButton subscriptionlifetimePlanRadioButton,
      @NonNull TextView subscriptionlifetimeSaveMoneyText1, @NonNull TextView textView4,
      @NonNull TextView titleTv, @NonNull TextView trialPriceTv,
      @NonNull TextView yearlyTrialPeriodTv) {
    // Plain assignments with no checks, because bind has already rejected every null.
    this.rootView = rootView;
    this.actualPriceLifeTimeTv = actualPriceLifeTimeTv;
    this.freeTrialMonthlyTv = freeTrialMonthlyTv;
    this.horizontalScrollView = horizontalScrollView;
    this.imageView2 = imageView2;
    this.invoicesRipple = invoicesRipple;
    this.llContinou = llContinou;
    this.marqueeText4 = marqueeText4;
    this.marqueeText5 = marqueeText5;
    this.marqueeText6 = marqueeText6;
    this.marqueeText7 = marqueeText7;
    this.payOnceTv = payOnceTv;
    this.premiumSubscribeView = premiumSubscribeView;
    this.removeInAppPurchaseImg = removeInAppPurchaseImg;
    this.scrollView = scrollView;
    this.subDescLL2 = subDescLL2;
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
    this.subscriptionWeeklyPlanMiddleText = subscriptionWeeklyPlanMiddleText;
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
    this.trialPriceTv = trialPriceTv;
    this.yearlyTrialPeriodTv = yearlyTrialPeriodTv;
  }

  /**
   * Returns the view passed to bind, which is the view a caller places on screen.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument inflate reduces to this form, and this form hands its result to bind.
   */
  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater uses parent only to build layout params for
    // the root; attaching happens in the step below.
    View root = inflater.inflate(R.layout.activity_fourth_july, parent, false);
    // When attachToParent is true, parent has to be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, bind throws with the root already
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any inflated view whose root is a ConstraintLayout and that contains every id looked
   * up below.
   */
  @NonNull
  public static SubscriptionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Labeled block: a null lookup breaks out past the return and falls through to the throw, with
    // id still set to the id that failed.
    missingId: {
      // id is assigned before each lookup so that after a break it names the view that was not
      // found.
      id = R.id.actualPriceLifeTimeTv;
      // The local's type sets the result type; a view of another class under this id fails with
      // ClassCastException, not with the missing-view message.
      TextView actualPriceLifeTimeTv = ViewFinder.findChildViewById(rootView, id);
      if (actualPriceLifeTimeTv == null) {
        break missingId;
      }

      // Reached only if the previous lookup succeeded; every later check likewise runs only when
      // all earlier ones passed.
      id = R.id.freeTrialMonthlyTv;
      TextView freeTrialMonthlyTv = ViewFinder.findChildViewById(rootView, id);
      if (freeTrialMonthlyTv == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewFinder.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewFinder.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The library ripple view is found like any other view, with no special handling.
      id = R.id.invoicesRipple;
      RippleBackground invoicesRipple = ViewFinder.findChildViewById(rootView, id);
      if (invoicesRipple == null) {
        break missingId;
      }

      // Example: if the layout lacks llContinou, the five lookups above succeed, this one returns
      // null, the break leaves id equal to R.id.llContinou, and later ids are never searched.
      id = R.id.llContinou;
      RelativeLayout llContinou = ViewFinder.findChildViewById(rootView, id);
      if (llContinou == null) {
        break missingId;
      }

      id = R.id.marqueeText4;
      TextView marqueeText4 = ViewFinder.findChildViewById(rootView, id);
      if (marqueeText4 == null) {
        break missingId;
      }

      id = R.id.marqueeText5;
      TextView marqueeText5 = ViewFinder.findChildViewById(rootView, id);
      if (marqueeText5 == null) {
        break missingId;
      }

      id = R.id.marqueeText6;
      TextView marqueeText6 = ViewFinder.findChildViewById(rootView, id);
      if (marqueeText6 == null) {
        break missingId;
      }

      id = R.id.marqueeText7;
      TextView marqueeText7 = ViewFinder.findChildViewById(rootView, id);
      if (marqueeText7 == null) {
        break missingId;
      }

      id = R.id.payOnceTv;
      TextView payOnceTv = ViewFinder.findChildViewById(rootView, id);
      if (payOnceTv == null) {
        break missingId;
      }

      // Assigned to a plain View, so this lookup cannot fail on type; only an absent view stops
      // bind here.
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

      id = R.id.scrollView;
      ScrollView scrollView = ViewFinder.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // subDescLL2 and subsDescLL are distinct ids with near-identical names; swapping them here
      // would compile and silently cross the two fields.
      id = R.id.subDescLL2;
      LinearLayout subDescLL2 = ViewFinder.findChildViewById(rootView, id);
      if (subDescLL2 == null) {
        break missingId;
      }

      id = R.id.subsDescLL;
      LinearLayout subsDescLL = ViewFinder.findChildViewById(rootView, id);
      if (subsDescLL == null) {
        break missingId;
      }

      // Casts the root itself, with no lookup and no null check; a root of another class throws
      // ClassCastException here, after the sixteen lookups above have run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Monthly group lookups come first, then the continue control, then the weekly, yearly and
      // lifetime groups, in the same order as the constructor parameters.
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

      // Sits between the monthly and weekly groups; this order only affects which id is reported
      // when several views are missing.
      id = R.id.subscriptionScreenContinueButton;
      TextView subscriptionScreenContinueButton = ViewFinder.findChildViewById(rootView, id);
      if (subscriptionScreenContinueButton == null) {
        break missingId;
      }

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

      id = R.id.subscriptionWeeklyPlanMiddleText;
      TextView subscriptionWeeklyPlanMiddleText = ViewFinder.findChildViewById(rootView, id);
      if (subscriptionWeeklyPlanMiddleText == null) {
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

      // Yearly group, with the same six-view shape as the weekly and monthly groups.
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

      // The lifetime lookups have no middle text; adding one needs a new field, constructor
      // parameter, lookup here and argument in the return, all in matching positions.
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

      id = R.id.trialPriceTv;
      TextView trialPriceTv = ViewFinder.findChildViewById(rootView, id);
      if (trialPriceTv == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every id above was found.
      id = R.id.yearlyTrialPeriodTv;
      TextView yearlyTrialPeriodTv = ViewFinder.findChildViewById(rootView, id);
      if (yearlyTrialPeriodTv == null) {
        break missingId;
      }

      // The root goes in twice, once as the private root and once as rootLayout, so both fields
      // hold the same object.
      return new SubscriptionBinding((ConstraintLayout) rootView, actualPriceLifeTimeTv,
          freeTrialMonthlyTv, horizontalScrollView, imageView2, invoicesRipple, llContinou,
          marqueeText4, marqueeText5, marqueeText6, marqueeText7, payOnceTv, premiumSubscribeView,
          removeInAppPurchaseImg, scrollView, subDescLL2, subsDescLL, rootLayout,
          subscriptionMonthlyLayout, subscriptionMonthlyPlanBottomText,
          subscriptionMonthlyPlanMiddleText, subscriptionMonthlyPlanPlainText,
          subscriptionMonthlyPlanRadioButton, subscriptionMonthlySaveMoneyText1,
          subscriptionScreenContinueButton, subscriptionWeeklyLayout,
          subscriptionWeeklyPlanBottomText, subscriptionWeeklyPlanMiddleText,
          subscriptionWeeklyPlanPlainText, subscriptionWeeklyPlanRadioButton,
          subscriptionWeeklySaveMoneyText1, subscriptionYearlyLayout,
          subscriptionYearlyPlanBottomText, subscriptionYearlyPlanMiddleText,
          subscriptionYearlyPlanPlainText, subscriptionYearlyPlanRadioButton,
          subscriptionYearlySaveMoneyText1, subscriptionlifetimeLayout,
          subscriptionlifetimePlanBottomText, subscriptionlifetimePlanPlainText,
          subscriptionlifetimePlanRadioButton, subscriptionlifetimeSaveMoneyText1, textView4,
          titleTv, trialPriceTv, yearlyTrialPeriodTv);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing titleTv
    // produces a message ending in id/titleTv after the app package.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to catch it; it is raised only
    // when the layout lacks one of the ids above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

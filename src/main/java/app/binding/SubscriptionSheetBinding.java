/*
 * Gathers typed references to the thirty-two child views of the subscription sheet layout from a
 * tree inflated elsewhere; bind is the only way to build it. bind resolves each id in a fixed
 * sequence, stops at the first one that yields null and throws naming it, and otherwise passes
 * every view to the private constructor in the same order. Several public fields are named
 * differently from the layout ids that fill them, so the constructor shows which view each field
 * holds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.graphic.design.space.print.sticker.R;

import views.ViewFinder;

public final class SubscriptionSheetBinding {
  /**
   * Root passed to bind; the cast there means a root that is not a ConstraintLayout fails with
   * ClassCastException, but only after all lookups succeed.
   */
  private final ConstraintLayout rootView;

  public final TextView bottomDialogTitle;

  /**
   * Holds the TextView found under id buyProTv.
   */
  public final TextView buyNonProTv;

  /**
   * Holds the TextView found under id contiPremiumCountryTv.
   */
  public final TextView startTrialButton;

  public final TextView descDialogTv;

  /**
   * descLL1 and descLL2 are separate ids, each looked up on its own, so both must exist.
   */
  public final LinearLayout descLL1;

  public final LinearLayout descLL2;

  /**
   * Holds the ImageView found under id itemProRemove.
   */
  public final ImageView closeProButton;

  public final TextView monthlyPriceTv;

  /**
   * Holds the ConstraintLayout found under id notPurchasedCl.
   */
  public final ConstraintLayout proLayout;

  public final RelativeLayout priceForPurchaseRl;

  public final TextView proTemplate;

  /**
   * Typed as plain View, because the lookup for purchaseView asks only for View; callers need a
   * cast to use any subclass methods.
   */
  public final View continueButton;

  public final TextView seeAllPlans;

  /**
   * The eight policy texts and the eight layouts below are paired only by their number suffix;
   * bind checks all sixteen separately, so every one must be present.
   */
  public final TextView subScreenBottomPolicyText1;

  public final TextView subScreenBottomPolicyText2;

  public final TextView subScreenBottomPolicyText3;

  public final TextView subScreenBottomPolicyText4;

  public final TextView subScreenBottomPolicyText5;

  public final TextView subScreenBottomPolicyText6;

  public final TextView subScreenBottomPolicyText7;

  public final TextView subScreenBottomPolicyText8;

  public final LinearLayout subScreenBottomPolicyTextLayout1;

  public final LinearLayout subScreenBottomPolicyTextLayout2;

  public final LinearLayout subScreenBottomPolicyTextLayout3;

  public final LinearLayout subScreenBottomPolicyTextLayout4;

  public final LinearLayout subScreenBottomPolicyTextLayout5;

  public final LinearLayout subScreenBottomPolicyTextLayout6;

  public final LinearLayout subScreenBottomPolicyTextLayout7;

  public final LinearLayout subScreenBottomPolicyTextLayout8;

  /**
   * Guideline from the ConstraintLayout library; it is a View, so the same id lookup finds it.
   */
  public final Guideline thumbnailGuide;

  public final ImageView thumbnailImg;

  /**
   * Holds the TextView found under id watchVideoTv.
   */
  public final TextView watchVideoButton;

  /**
   * Parameter names follow the layout ids, not the field names. Arguments arrive in the exact
   * order bind collects them. Many share the type TextView or LinearLayout, so swapping two here
   * would still compile but store the wrong views.
   */
  private SubscriptionSheetBinding(ConstraintLayout rootView,
      TextView bottomDialogTitle, TextView buyProTv,
      TextView contiPremiumCountryTv, TextView descDialogTv,
      LinearLayout descLL1, LinearLayout descLL2,
      ImageView itemProRemove, TextView monthlyPriceTv,
      ConstraintLayout notPurchasedCl, RelativeLayout priceForPurchaseRl,
      TextView proTemplate, View purchaseView, TextView seeAllPlans,
      TextView subScreenBottomPolicyText1, TextView subScreenBottomPolicyText2,
      TextView subScreenBottomPolicyText3, TextView subScreenBottomPolicyText4,
      TextView subScreenBottomPolicyText5, TextView subScreenBottomPolicyText6,
      TextView subScreenBottomPolicyText7, TextView subScreenBottomPolicyText8,
      LinearLayout subScreenBottomPolicyTextLayout1,
      LinearLayout subScreenBottomPolicyTextLayout2,
      LinearLayout subScreenBottomPolicyTextLayout3,
      LinearLayout subScreenBottomPolicyTextLayout4,
      LinearLayout subScreenBottomPolicyTextLayout5,
      LinearLayout subScreenBottomPolicyTextLayout6,
      LinearLayout subScreenBottomPolicyTextLayout7,
      LinearLayout subScreenBottomPolicyTextLayout8, Guideline thumbnailGuide,
      ImageView thumbnailImg, TextView watchVideoTv) {
    this.rootView = rootView;
    this.bottomDialogTitle = bottomDialogTitle;
    // The view from id buyProTv lands in buyNonProTv.
    this.buyNonProTv = buyProTv;
    // The view from id contiPremiumCountryTv becomes startTrialButton.
    this.startTrialButton = contiPremiumCountryTv;
    this.descDialogTv = descDialogTv;
    this.descLL1 = descLL1;
    this.descLL2 = descLL2;
    // The view from id itemProRemove becomes closeProButton.
    this.closeProButton = itemProRemove;
    this.monthlyPriceTv = monthlyPriceTv;
    // The view from id notPurchasedCl becomes proLayout.
    this.proLayout = notPurchasedCl;
    this.priceForPurchaseRl = priceForPurchaseRl;
    this.proTemplate = proTemplate;
    // The view from id purchaseView becomes continueButton.
    this.continueButton = purchaseView;
    this.seeAllPlans = seeAllPlans;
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
    this.thumbnailGuide = thumbnailGuide;
    this.thumbnailImg = thumbnailImg;
    // The view from id watchVideoTv becomes watchVideoButton.
    this.watchVideoButton = watchVideoTv;
  }

  /**
   * Precondition: rootView is a ConstraintLayout containing all thirty-two ids. With several ids
   * absent, the error names the earliest one in this sequence; for example, if proTemplate and
   * thumbnailImg are both missing, the proTemplate lookup breaks first and the message names
   * proTemplate.
   */
  public static SubscriptionSheetBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, which keeps the argument list
      // of the return statement easy to match against them.
      id = R.id.bottomDialogTitle;
      TextView bottomDialogTitle = ViewFinder.findChildViewById(rootView, id);
      if (bottomDialogTitle == null) {
        break missingId;
      }

      // The local keeps the id's name; the constructor stores it as buyNonProTv.
      id = R.id.buyProTv;
      TextView buyProTv = ViewFinder.findChildViewById(rootView, id);
      if (buyProTv == null) {
        break missingId;
      }

      // The constructor stores this view as startTrialButton.
      id = R.id.contiPremiumCountryTv;
      TextView contiPremiumCountryTv = ViewFinder.findChildViewById(rootView, id);
      if (contiPremiumCountryTv == null) {
        break missingId;
      }

      id = R.id.descDialogTv;
      TextView descDialogTv = ViewFinder.findChildViewById(rootView, id);
      if (descDialogTv == null) {
        break missingId;
      }

      id = R.id.descLL1;
      LinearLayout descLL1 = ViewFinder.findChildViewById(rootView, id);
      if (descLL1 == null) {
        break missingId;
      }

      id = R.id.descLL2;
      LinearLayout descLL2 = ViewFinder.findChildViewById(rootView, id);
      if (descLL2 == null) {
        break missingId;
      }

      // The constructor stores this view as closeProButton.
      id = R.id.itemProRemove;
      ImageView itemProRemove = ViewFinder.findChildViewById(rootView, id);
      if (itemProRemove == null) {
        break missingId;
      }

      id = R.id.monthlyPriceTv;
      TextView monthlyPriceTv = ViewFinder.findChildViewById(rootView, id);
      if (monthlyPriceTv == null) {
        break missingId;
      }

      // A nested ConstraintLayout found by id; the constructor stores it as proLayout.
      id = R.id.notPurchasedCl;
      ConstraintLayout notPurchasedCl = ViewFinder.findChildViewById(rootView, id);
      if (notPurchasedCl == null) {
        break missingId;
      }

      id = R.id.priceForPurchaseRl;
      RelativeLayout priceForPurchaseRl = ViewFinder.findChildViewById(rootView, id);
      if (priceForPurchaseRl == null) {
        break missingId;
      }

      id = R.id.proTemplate;
      TextView proTemplate = ViewFinder.findChildViewById(rootView, id);
      if (proTemplate == null) {
        break missingId;
      }

      // Asked for as a plain View, so any view class under this id satisfies the lookup; the
      // constructor stores it as continueButton.
      id = R.id.purchaseView;
      View purchaseView = ViewFinder.findChildViewById(rootView, id);
      if (purchaseView == null) {
        break missingId;
      }

      id = R.id.seeAllPlans;
      TextView seeAllPlans = ViewFinder.findChildViewById(rootView, id);
      if (seeAllPlans == null) {
        break missingId;
      }

      // Start of the sixteen numbered policy lookups, texts 1 to 8 and then layouts 1 to 8; a gap
      // anywhere in the run stops binding.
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

      // A layout without this guideline fails here, even if the thumbnail image below exists.
      id = R.id.thumbnailGuide;
      Guideline thumbnailGuide = ViewFinder.findChildViewById(rootView, id);
      if (thumbnailGuide == null) {
        break missingId;
      }

      id = R.id.thumbnailImg;
      ImageView thumbnailImg = ViewFinder.findChildViewById(rootView, id);
      if (thumbnailImg == null) {
        break missingId;
      }

      // Last lookup; once it succeeds no id is missing and the return below runs.
      id = R.id.watchVideoTv;
      TextView watchVideoTv = ViewFinder.findChildViewById(rootView, id);
      if (watchVideoTv == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after every child was found, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-view error.
      return new SubscriptionSheetBinding((ConstraintLayout) rootView, bottomDialogTitle, buyProTv,
          contiPremiumCountryTv, descDialogTv, descLL1, descLL2, itemProRemove, monthlyPriceTv,
          notPurchasedCl, priceForPurchaseRl, proTemplate, purchaseView, seeAllPlans,
          subScreenBottomPolicyText1, subScreenBottomPolicyText2, subScreenBottomPolicyText3,
          subScreenBottomPolicyText4, subScreenBottomPolicyText5, subScreenBottomPolicyText6,
          subScreenBottomPolicyText7, subScreenBottomPolicyText8, subScreenBottomPolicyTextLayout1,
          subScreenBottomPolicyTextLayout2, subScreenBottomPolicyTextLayout3,
          subScreenBottomPolicyTextLayout4, subScreenBottomPolicyTextLayout5,
          subScreenBottomPolicyTextLayout6, subScreenBottomPolicyTextLayout7,
          subScreenBottomPolicyTextLayout8, thumbnailGuide, thumbnailImg, watchVideoTv);
    }
    // id still holds the failing id, because each assignment comes before its lookup and the break
    // skips every later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

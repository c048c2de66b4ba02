/*
 * Binds the activity_offer layout to typed references for its children, so code can reach the
 * offer screen's prices, buttons, images, guidelines and nested layouts without id searches. A
 * caller either inflates the layout through one of the two inflate methods, which end in bind, or
 * calls bind on a tree it already has. bind checks twenty-six child ids one after another under
 * the root and throws a NullPointerException naming the first id it cannot find. Success yields an
 * instance whose final fields all point into that same view tree. The root itself also serves as
 * the container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.graphic.design.space.print.sticker.R;
import com.skyfishjy.library.RippleBackground;

import views.ViewFinder;

/**
 * Instances are created only by bind through the private constructor, so a constructed binding
 * never holds a null child.
 */
public final class OfferBinding {
   /**
    * The root of the bound tree, cast to ConstraintLayout; getRoot returns it.
    */
   private final ConstraintLayout rootView;
   /**
    * Typed as a plain View, so the layout may put any view class under this id; the same holds for
    * premiumSubscribeView.
    */
   public final View HalloweenPremiumSubscribeView;
   public final TextView HalloweenSubscriptionContinueTv;
   public final TextView actualPriceTv;
   /**
    * Refers to the root view, not a child found by id; bind assigns the cast root here.
    */
   public final ConstraintLayout container;
   public final ImageView closeScreenTv;
   public final TextView discountedPriceTv;
   public final ConstraintLayout fourthOfJulyCl;
   /**
    * Guideline ids are required like any visible child: if guide, guideGl or guideGl3 is removed
    * from the layout, bind throws instead of returning.
    */
   public final Guideline guide;
   public final Guideline guideGl;
   public final Guideline guideGl3;
   public final RelativeLayout halloweenContinoueRl;
   public final LinearLayout halloweenLl;
   public final ConstraintLayout halloweenOfferCl;
   public final RippleBackground invoicesRipple;
   public final RelativeLayout llContinou;
   public final ImageView offerIconImg;
   public final ImageView offerImg;
   public final TextView offerPriceTv;
   public final View premiumSubscribeView;
   public final TextView realAppPriceTv;
   public final TextView seeAllPlansFromHalloweenOfferTv;
   public final TextView seeAllPlansFromOffer;
   public final TextView subsDescLL;
   public final TextView subsDescLL1;
   public final TextView subscriptionScreenContinueButton;
   public final TextView weaklyPriceTv;
   public final LinearLayout yearlyOfferLL;

   /**
    * Stores each argument in the field of the same name and performs no validation of its own.
    */
   private OfferBinding(ConstraintLayout rootView, View HalloweenPremiumSubscribeView,
      TextView HalloweenSubscriptionContinueTv, TextView actualPriceTv, ConstraintLayout container,
      ImageView closeScreenTv, TextView discountedPriceTv, ConstraintLayout fourthOfJulyCl,
      Guideline guide, Guideline guideGl, Guideline guideGl3, RelativeLayout halloweenContinoueRl,
      LinearLayout halloweenLl, ConstraintLayout halloweenOfferCl, RippleBackground invoicesRipple,
      RelativeLayout llContinou, ImageView offerIconImg, ImageView offerImg, TextView offerPriceTv,
      View premiumSubscribeView, TextView realAppPriceTv, TextView seeAllPlansFromHalloweenOfferTv,
      TextView seeAllPlansFromOffer, TextView subsDescLL, TextView subsDescLL1,
      TextView subscriptionScreenContinueButton, TextView weaklyPriceTv, LinearLayout yearlyOfferLL) {
     this.rootView = rootView;
     this.HalloweenPremiumSubscribeView = HalloweenPremiumSubscribeView;
     this.HalloweenSubscriptionContinueTv = HalloweenSubscriptionContinueTv;
     this.actualPriceTv = actualPriceTv;
     this.container = container;
     this.closeScreenTv = closeScreenTv;
     this.discountedPriceTv = discountedPriceTv;
     this.fourthOfJulyCl = fourthOfJulyCl;
     this.guide = guide;
     this.guideGl = guideGl;
     this.guideGl3 = guideGl3;
     this.halloweenContinoueRl = halloweenContinoueRl;
     this.halloweenLl = halloweenLl;
     this.halloweenOfferCl = halloweenOfferCl;
     this.invoicesRipple = invoicesRipple;
     this.llContinou = llContinou;
     this.offerIconImg = offerIconImg;
     this.offerImg = offerImg;
     this.offerPriceTv = offerPriceTv;
     this.premiumSubscribeView = premiumSubscribeView;
     this.realAppPriceTv = realAppPriceTv;
     this.seeAllPlansFromHalloweenOfferTv = seeAllPlansFromHalloweenOfferTv;
     this.seeAllPlansFromOffer = seeAllPlansFromOffer;
     this.subsDescLL = subsDescLL;
     this.subsDescLL1 = subsDescLL1;
     this.subscriptionScreenContinueButton = subscriptionScreenContinueButton;
     this.weaklyPriceTv = weaklyPriceTv;
     this.yearlyOfferLL = yearlyOfferLL;
  }

   public ConstraintLayout getRoot() {
     return rootView;
  }

   /**
    * Shorthand for inflating with no parent; the result is detached and its root has no parent
    * layout params.
    */
   public static OfferBinding inflate(LayoutInflater inflater) {
     return inflate(inflater, null, false);
  }

   /**
    * Attachment is done with addView after inflation rather than by the inflater, so bind always
    * receives the layout's own root instead of the parent. With attachToParent true, parent must
    * be non-null, or addView throws NullPointerException.
    */
   public static OfferBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
     // Passing parent here while asking not to attach still lets the inflater build layout params
     // of the parent's type for the root.
     View root = inflater.inflate(R.layout.activity_offer, parent, false);
     if (attachToParent) {
       parent.addView(root);
    }
     return bind(root);
  }

   /**
    * Every lookup below follows one pattern: record the id, search under rootView, and break out
    * of the labeled block on null. Because id is overwritten only before each search, its value at
    * the throw is always the first id whose view was absent. The order of the steps decides which
    * id is reported when several are missing.
    */
   public static OfferBinding bind(View rootView) {
     int id;
     missingId: {
       id = R.id.HalloweenPremiumSubscribeView;
       View HalloweenPremiumSubscribeView = ViewFinder.findChildViewById(rootView, id);
       if (HalloweenPremiumSubscribeView == null) {
         break missingId;
      }

       id = R.id.HalloweenSubscriptionContinueTv;
       TextView HalloweenSubscriptionContinueTv = ViewFinder.findChildViewById(rootView, id);
       if (HalloweenSubscriptionContinueTv == null) {
         break missingId;
      }

       id = R.id.actualPriceTv;
       TextView actualPriceTv = ViewFinder.findChildViewById(rootView, id);
       if (actualPriceTv == null) {
         break missingId;
      }

       id = R.id.closeScreenTv;
       ImageView closeScreenTv = ViewFinder.findChildViewById(rootView, id);
       if (closeScreenTv == null) {
         break missingId;
      }

       id = R.id.discountedPriceTv;
       TextView discountedPriceTv = ViewFinder.findChildViewById(rootView, id);
       if (discountedPriceTv == null) {
         break missingId;
      }

       id = R.id.fourthOfJulyCl;
       // A ConstraintLayout found inside the root rather than the root itself; halloweenOfferCl
       // below is found the same way.
       ConstraintLayout fourthOfJulyCl = ViewFinder.findChildViewById(rootView, id);
       if (fourthOfJulyCl == null) {
         break missingId;
      }

       id = R.id.guide;
       Guideline guide = ViewFinder.findChildViewById(rootView, id);
       if (guide == null) {
         break missingId;
      }

       id = R.id.guideGl;
       Guideline guideGl = ViewFinder.findChildViewById(rootView, id);
       if (guideGl == null) {
         break missingId;
      }

       id = R.id.guideGl3;
       Guideline guideGl3 = ViewFinder.findChildViewById(rootView, id);
       if (guideGl3 == null) {
         break missingId;
      }

       id = R.id.halloweenContinoueRl;
       RelativeLayout halloweenContinoueRl = ViewFinder.findChildViewById(rootView, id);
       if (halloweenContinoueRl == null) {
         break missingId;
      }

       id = R.id.halloweenLl;
       LinearLayout halloweenLl = ViewFinder.findChildViewById(rootView, id);
       if (halloweenLl == null) {
         break missingId;
      }

       id = R.id.halloweenOfferCl;
       ConstraintLayout halloweenOfferCl = ViewFinder.findChildViewById(rootView, id);
       if (halloweenOfferCl == null) {
         break missingId;
      }

       id = R.id.invoicesRipple;
       RippleBackground invoicesRipple = ViewFinder.findChildViewById(rootView, id);
       if (invoicesRipple == null) {
         break missingId;
      }

       id = R.id.llContinou;
       RelativeLayout llContinou = ViewFinder.findChildViewById(rootView, id);
       if (llContinou == null) {
         break missingId;
      }

       id = R.id.offerIconImg;
       ImageView offerIconImg = ViewFinder.findChildViewById(rootView, id);
       if (offerIconImg == null) {
         break missingId;
      }

       id = R.id.offerImg;
       ImageView offerImg = ViewFinder.findChildViewById(rootView, id);
       if (offerImg == null) {
         break missingId;
      }

       id = R.id.offerPriceTv;
       TextView offerPriceTv = ViewFinder.findChildViewById(rootView, id);
       if (offerPriceTv == null) {
         break missingId;
      }

       id = R.id.premiumSubscribeView;
       View premiumSubscribeView = ViewFinder.findChildViewById(rootView, id);
       if (premiumSubscribeView == null) {
         break missingId;
      }

       id = R.id.realAppPriceTv;
       TextView realAppPriceTv = ViewFinder.findChildViewById(rootView, id);
       if (realAppPriceTv == null) {
         break missingId;
      }

       id = R.id.seeAllPlansFromHalloweenOfferTv;
       TextView seeAllPlansFromHalloweenOfferTv = ViewFinder.findChildViewById(rootView, id);
       if (seeAllPlansFromHalloweenOfferTv == null) {
         break missingId;
      }

       id = R.id.seeAllPlansFromOffer;
       TextView seeAllPlansFromOffer = ViewFinder.findChildViewById(rootView, id);
       if (seeAllPlansFromOffer == null) {
         break missingId;
      }

       id = R.id.subsDescLL;
       TextView subsDescLL = ViewFinder.findChildViewById(rootView, id);
       if (subsDescLL == null) {
         break missingId;
      }

       id = R.id.subsDescLL1;
       TextView subsDescLL1 = ViewFinder.findChildViewById(rootView, id);
       if (subsDescLL1 == null) {
         break missingId;
      }

       // The root is cast here instead of being searched for, so this step never triggers the
       // missing-view throw. If the root is not a ConstraintLayout, ClassCastException is raised
       // here, but only once the twenty-one lookups above have all succeeded; a missing child
       // among those is reported first.
       ConstraintLayout container = (ConstraintLayout) rootView;

       id = R.id.subscriptionScreenContinueButton;
       TextView subscriptionScreenContinueButton = ViewFinder.findChildViewById(rootView, id);
       if (subscriptionScreenContinueButton == null) {
         break missingId;
      }

       id = R.id.weaklyPriceTv;
       TextView weaklyPriceTv = ViewFinder.findChildViewById(rootView, id);
       if (weaklyPriceTv == null) {
         break missingId;
      }

       id = R.id.yearlyOfferLL;
       LinearLayout yearlyOfferLL = ViewFinder.findChildViewById(rootView, id);
       if (yearlyOfferLL == null) {
         break missingId;
      }

       // Reached only after all twenty-six lookups succeed; the root is cast again for rootView
       // and is the same object passed as container.
       return new OfferBinding((ConstraintLayout) rootView, HalloweenPremiumSubscribeView,
           HalloweenSubscriptionContinueTv, actualPriceTv, container, closeScreenTv, discountedPriceTv,
           fourthOfJulyCl, guide, guideGl, guideGl3, halloweenContinoueRl, halloweenLl,
           halloweenOfferCl, invoicesRipple, llContinou, offerIconImg, offerImg, offerPriceTv,
           premiumSubscribeView, realAppPriceTv, seeAllPlansFromHalloweenOfferTv, seeAllPlansFromOffer,
           subsDescLL, subsDescLL1, subscriptionScreenContinueButton, weaklyPriceTv, yearlyOfferLL);
    }
     // Only a break reaches this code. The numeric id is turned into its full resource name, and
     // the error is raised as an unchecked NullPointerException, so callers of inflate and bind
     // have nothing to declare.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

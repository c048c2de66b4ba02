/*
 * Gives typed access to the children of the activity_new_year_sale layout, so callers don't search
 * for views by id themselves. Either inflate method builds the view tree and passes its root to
 * bind. bind finds each required child under that root in a fixed order and stops at the first one
 * that is absent, throwing a NullPointerException that names its id. Only when every lookup
 * succeeds is an instance built, holding final references to the root and all children.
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

import com.graphic.design.space.print.sticker.R;
import com.skyfishjy.library.RippleBackground;

import views.ViewFinder;

/**
 * The constructor is private, so bind is the only way to obtain an instance; because bind throws
 * before construction on any miss, every public field of a constructed binding refers to a real
 * view.
 */
public final class NewYearSaleBinding {
   /**
    * Holds the same object bind received, cast to ConstraintLayout; it is read only through
    * getRoot.
    */
   private final ConstraintLayout rootView;
   public final TextView NewYearSubscriptionContinueTv;
   public final TextView actualPriceTv;
   /**
    * Not a separate child: bind stores the cast root here, so container and getRoot() return the
    * same view.
    */
   public final ConstraintLayout container;
   public final RelativeLayout halloweenContinoueRl;
   public final LinearLayout halloweenLl;
   public final TextView offerPriceTv;
   public final ImageView premiumLogoImg;
   public final View saleOfChristmasNewYearSubscribeView;
   public final ImageView saleRemoveImg;
   public final RippleBackground saleRipple;
   public final TextView seeAllPlans;
   public final TextView seeAllPlansFromHalloweenOfferTv;
   public final TextView subsDescLL;
   public final TextView textView;
   public final TextView textView1;
   public final TextView textView2;
   public final TextView textView3;
   public final TextView updateToProTv;
   public final TextView weaklyPriceTv;

   /**
    * Only copies references; it does no lookups or checks and relies on bind to pass non-null
    * views.
    */
   private NewYearSaleBinding(ConstraintLayout rootView, TextView NewYearSubscriptionContinueTv, TextView actualPriceTv,
      ConstraintLayout container, RelativeLayout halloweenContinoueRl, LinearLayout halloweenLl, TextView offerPriceTv,
      ImageView premiumLogoImg, View saleOfChristmasNewYearSubscribeView, ImageView saleRemoveImg, RippleBackground saleRipple,
      TextView seeAllPlans, TextView seeAllPlansFromHalloweenOfferTv, TextView subsDescLL, TextView textView, TextView textView1,
      TextView textView2, TextView textView3, TextView updateToProTv, TextView weaklyPriceTv) {
     this.rootView = rootView;
     this.NewYearSubscriptionContinueTv = NewYearSubscriptionContinueTv;
     this.actualPriceTv = actualPriceTv;
     this.container = container;
     this.halloweenContinoueRl = halloweenContinoueRl;
     this.halloweenLl = halloweenLl;
     this.offerPriceTv = offerPriceTv;
     this.premiumLogoImg = premiumLogoImg;
     this.saleOfChristmasNewYearSubscribeView = saleOfChristmasNewYearSubscribeView;
     this.saleRemoveImg = saleRemoveImg;
     this.saleRipple = saleRipple;
     this.seeAllPlans = seeAllPlans;
     this.seeAllPlansFromHalloweenOfferTv = seeAllPlansFromHalloweenOfferTv;
     this.subsDescLL = subsDescLL;
     this.textView = textView;
     this.textView1 = textView1;
     this.textView2 = textView2;
     this.textView3 = textView3;
     this.updateToProTv = updateToProTv;
     this.weaklyPriceTv = weaklyPriceTv;
  }

   public ConstraintLayout getRoot() {
     return rootView;
  }

   /**
    * Inflates with no parent, so the new root is not attached and gets no parent layout params.
    */
   public static NewYearSaleBinding inflate(LayoutInflater inflater) {
     return inflate(inflater, null, false);
  }

   /**
    * The inflater is always told not to attach, and addView is called manually when attachToParent
    * is true, so bind receives the layout's own root in both cases. A non-null parent still lets
    * the inflater create matching layout params. attachToParent true with a null parent throws
    * NullPointerException at addView.
    */
   public static NewYearSaleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(R.layout.activity_new_year_sale, parent, false);
     if (attachToParent) {
       parent.addView(root);
    }
     return bind(root);
  }

   /**
    * id is reassigned before each lookup, so when a lookup returns null the labeled break jumps
    * past the return to the throw with id still naming that view. No later view is searched after
    * the first miss.
    */
   public static NewYearSaleBinding bind(View rootView) {
     int id;
     missingId: {
       id = R.id.NewYearSubscriptionContinueTv;
       TextView NewYearSubscriptionContinueTv = ViewFinder.findChildViewById(rootView, id);
       if (NewYearSubscriptionContinueTv == null) {
         break missingId;
      }

       id = R.id.actualPriceTv;
       TextView actualPriceTv = ViewFinder.findChildViewById(rootView, id);
       if (actualPriceTv == null) {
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

       // This step is not a lookup and cannot break out of the block. A root that is not a
       // ConstraintLayout throws ClassCastException here, but only after the four lookups above
       // have succeeded.
       ConstraintLayout container = (ConstraintLayout) rootView;

       id = R.id.offerPriceTv;
       TextView offerPriceTv = ViewFinder.findChildViewById(rootView, id);
       if (offerPriceTv == null) {
         break missingId;
      }

       id = R.id.premiumLogoImg;
       ImageView premiumLogoImg = ViewFinder.findChildViewById(rootView, id);
       if (premiumLogoImg == null) {
         break missingId;
      }

       id = R.id.saleOfChristmasNewYearSubscribeView;
       // The lookup is typed as a plain View, so any view class that carries this id passes the
       // null check.
       View saleOfChristmasNewYearSubscribeView = ViewFinder.findChildViewById(rootView, id);
       if (saleOfChristmasNewYearSubscribeView == null) {
         break missingId;
      }

       id = R.id.saleRemoveImg;
       ImageView saleRemoveImg = ViewFinder.findChildViewById(rootView, id);
       if (saleRemoveImg == null) {
         break missingId;
      }

       id = R.id.saleRipple;
       RippleBackground saleRipple = ViewFinder.findChildViewById(rootView, id);
       if (saleRipple == null) {
         break missingId;
      }

       id = R.id.seeAllPlans;
       TextView seeAllPlans = ViewFinder.findChildViewById(rootView, id);
       if (seeAllPlans == null) {
         break missingId;
      }

       id = R.id.seeAllPlansFromHalloweenOfferTv;
       TextView seeAllPlansFromHalloweenOfferTv = ViewFinder.findChildViewById(rootView, id);
       if (seeAllPlansFromHalloweenOfferTv == null) {
         break missingId;
      }

       id = R.id.subsDescLL;
       TextView subsDescLL = ViewFinder.findChildViewById(rootView, id);
       if (subsDescLL == null) {
         break missingId;
      }

       id = R.id.textView;
       TextView textView = ViewFinder.findChildViewById(rootView, id);
       if (textView == null) {
         break missingId;
      }

       id = R.id.textView1;
       TextView textView1 = ViewFinder.findChildViewById(rootView, id);
       if (textView1 == null) {
         break missingId;
      }

       id = R.id.textView2;
       TextView textView2 = ViewFinder.findChildViewById(rootView, id);
       if (textView2 == null) {
         break missingId;
      }

       id = R.id.textView3;
       TextView textView3 = ViewFinder.findChildViewById(rootView, id);
       if (textView3 == null) {
         break missingId;
      }

       id = R.id.updateToProTv;
       TextView updateToProTv = ViewFinder.findChildViewById(rootView, id);
       if (updateToProTv == null) {
         break missingId;
      }

       id = R.id.weaklyPriceTv;
       TextView weaklyPriceTv = ViewFinder.findChildViewById(rootView, id);
       if (weaklyPriceTv == null) {
         break missingId;
      }

       // Reached only when all eighteen lookups found a view; the root is cast again for the
       // rootView argument, which is the same object as container.
       return new NewYearSaleBinding((ConstraintLayout) rootView, NewYearSubscriptionContinueTv,
           actualPriceTv, container, halloweenContinoueRl, halloweenLl, offerPriceTv, premiumLogoImg,
           saleOfChristmasNewYearSubscribeView, saleRemoveImg, saleRipple, seeAllPlans,
           seeAllPlansFromHalloweenOfferTv, subsDescLL, textView, textView1, textView2, textView3,
           updateToProTv, weaklyPriceTv);
    }
     // Reached only by a break. getResourceName turns the numeric id into its full resource name
     // for the message, so the error identifies the missing view by name rather than by number.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the ruler_view_layout tree, whose root must be a LinearLayout, and exposes its four
 * required children. inflate creates the tree and hands its root to bind. bind looks up each child
 * in order and throws on the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.graphic.design.space.print.sticker.R;

import views.ViewFinder;

public final class RulerViewBinding {
   /**
    * Kept private and, unlike the other bindings, not returned by any method of this class.
    */
   private final LinearLayout rootView;
   public final ImageView decrement;
   public final ImageView increment;
   public final RecyclerView rulerViewRecyclerView;
   public final TextView sizePercentage;

   private RulerViewBinding(LinearLayout rootView, ImageView decrement, ImageView increment,
      RecyclerView rulerViewRecyclerView, TextView sizePercentage) {
     this.rootView = rootView;
     this.decrement = decrement;
     this.increment = increment;
     this.rulerViewRecyclerView = rulerViewRecyclerView;
     this.sizePercentage = sizePercentage;
  }

   /**
    * Only the three-argument form exists here, and attachToParent true needs a non-null parent, or
    * addView throws NullPointerException.
    */
   public static RulerViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
     View root = inflater.inflate(R.layout.ruler_view_layout, parent, false);
     if (attachToParent) {
       parent.addView(root);
    }
     return bind(root);
  }

   /**
    * The decrement, increment, rulerViewRecyclerView and sizePercentage lookups run in that order,
    * and the first null exits the block with id naming that view.
    */
   public static RulerViewBinding bind(View rootView) {
     int id;
     missingId: {
       id = R.id.decrement;
       ImageView decrement = ViewFinder.findChildViewById(rootView, id);
       if (decrement == null) {
         break missingId;
      }

       id = R.id.increment;
       ImageView increment = ViewFinder.findChildViewById(rootView, id);
       if (increment == null) {
         break missingId;
      }

       id = R.id.rulerViewRecyclerView;
       RecyclerView rulerViewRecyclerView = ViewFinder.findChildViewById(rootView, id);
       if (rulerViewRecyclerView == null) {
         break missingId;
      }

       id = R.id.sizePercentage;
       TextView sizePercentage = ViewFinder.findChildViewById(rootView, id);
       if (sizePercentage == null) {
         break missingId;
      }

       // The LinearLayout cast happens only after all four lookups succeed, so a wrong root class
       // shows up as ClassCastException, not as a missing-view error.
       return new RulerViewBinding((LinearLayout) rootView, decrement, increment, rulerViewRecyclerView,
           sizePercentage);
    }
     // Reached only by a break; the message carries the resource name of the missing id.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

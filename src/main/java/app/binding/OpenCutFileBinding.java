/*
 * Inflates the layout open_cut_file_layout, or wraps one that is already inflated, and exposes its
 * root plus two included sub-layouts as typed bindings. Both inflate overloads end in bind. bind
 * casts the root, finds both included views by id and hands each one to the bind method of its own
 * binding class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.graphic.design.space.print.sticker.R;

import views.ViewFinder;

/**
 * Immutable holder whose instances exist only through bind, so every public field is set.
 */
public final class OpenCutFileBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final SubscriptionSheetBinding proDesignInclude;

  @NonNull
  public final EditorBottomSheetBinding purchaseInclude;

  private OpenCutFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull SubscriptionSheetBinding proDesign,
      @NonNull EditorBottomSheetBinding purchase) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.proDesignInclude = proDesign;
    this.purchaseInclude = purchase;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenCutFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenCutFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows parent for layout params; addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.open_cut_file_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenCutFileBinding bind(@NonNull View rootView) {
    // Both included layouts are required; the first missing one is reported.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException before any
      // lookup.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.proDesignInclude;
      View proDesign = ViewFinder.findChildViewById(rootView, id);
      if (proDesign == null) {
        break missingId;
      }
      // Bound before the second include is looked up, so any failure inside this nested bind
      // happens first.
      SubscriptionSheetBinding binding_proDesign = SubscriptionSheetBinding.bind(proDesign);

      id = R.id.purchaseInclude;
      View purchase = ViewFinder.findChildViewById(rootView, id);
      if (purchase == null) {
        break missingId;
      }
      EditorBottomSheetBinding binding_purchase = EditorBottomSheetBinding.bind(purchase);

      return new OpenCutFileBinding((ConstraintLayout) rootView, containerLayout, binding_proDesign, binding_purchase);
    }
    // id still holds the lookup that failed, for example purchaseInclude when only the second
    // include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

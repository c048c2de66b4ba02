/*
 * Binds the layout_dialog_watermark_nonpro layout, rooted at a ConstraintLayout, to three text
 * views: buy pro, reward ad and cancel. inflate builds the tree and calls bind. bind resolves
 * buyProTv, cancelTv and rewardAdTv in that order and throws a NullPointerException naming the
 * first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.graphic.design.space.print.sticker.R;

import views.ViewFinder;

public final class WatermarkNonProDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buyProText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView rewardAdText;

  private WatermarkNonProDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buyProText, @NonNull TextView cancelText, @NonNull TextView rewardAdText) {
    this.rootView = rootView;
    this.buyProText = buyProText;
    this.cancelText = cancelText;
    this.rewardAdText = rewardAdText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatermarkNonProDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatermarkNonProDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root for bind. addView then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_dialog_watermark_nonpro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatermarkNonProDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.buyProTv;
      TextView buyProText = ViewFinder.findChildViewById(rootView, id);
      if (buyProText == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      TextView cancelText = ViewFinder.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.rewardAdTv;
      TextView rewardAdText = ViewFinder.findChildViewById(rootView, id);
      if (rewardAdText == null) {
        break missingId;
      }

      // The three TextView arguments must follow the constructor's order, since a swap would
      // compile. The cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new WatermarkNonProDialogBinding((ConstraintLayout) rootView, buyProText, cancelText,
          rewardAdText);
    }
    // If, for example, rewardAdTv is missing, the message ends in id/rewardAdTv after the package
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

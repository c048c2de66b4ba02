/*
 * Holds typed references to the heading text, the descriptive text and the progress bar of the
 * bottom_sheet_loading_dialog layout, whose root is a ConstraintLayout. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each child by its R.id and builds
 * the instance only when all three are found; otherwise it throws. Every field is final, so a
 * binding keeps the views it was built with.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.graphic.design.space.print.sticker.R;

import views.ViewFinder;

public final class BottomSheetLoadingDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptiveText;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final ProgressBar progressBar;

  private BottomSheetLoadingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptiveText, @NonNull TextView headingText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.descriptiveText = descriptiveText;
    this.headingText = headingText;
    this.progressBar = progressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is left unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs for its cast. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLoadingDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in order. The first null result breaks out with id still set to that view, and
    // the code after the block turns it into the error.
    missingId: {
      id = R.id.bottomLoadingDialogDescriptiveText;
      TextView descriptiveText = ViewFinder.findChildViewById(rootView, id);
      if (descriptiveText == null) {
        break missingId;
      }

      id = R.id.bottomLoadingDialogHeadingText;
      TextView headingText = ViewFinder.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.bottomLoadingDialogProgress;
      ProgressBar progressBar = ViewFinder.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new BottomSheetLoadingDialogBinding((ConstraintLayout) rootView, descriptiveText,
          headingText, progressBar);
    }
    // getResourceName returns the package:type/entry form, so a missing heading text gives a
    // message ending in id/bottomLoadingDialogHeadingText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

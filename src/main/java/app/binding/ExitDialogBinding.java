/*
 * Holds the description, yes, no and rate-us text views, plus a TemplateView, from the
 * layout_exit_dialog layout, rooted at a ConstraintLayout. Both inflate overloads end in bind.
 * bind resolves the five children by id in a fixed order and constructs the binding only when
 * every lookup succeeds. The first failure throws a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.ads.nativetemplates.TemplateView;
import com.graphic.design.space.print.sticker.R;

import views.ViewFinder;

public final class ExitDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  /**
   * Found under R.id.nativeTemplateView. The type comes from the native templates library, and the
   * view is required like the others, so a layout without it makes bind throw.
   */
  @NonNull
  public final TemplateView nativeTemplateView;

  @NonNull
  public final TextView noText;

  @NonNull
  public final TextView rateUsText;

  @NonNull
  public final TextView yesText;

  private ExitDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionText, @NonNull TemplateView nativeTemplateView,
      @NonNull TextView noText, @NonNull TextView rateUsText, @NonNull TextView yesText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.nativeTemplateView = nativeTemplateView;
    this.noText = noText;
    this.rateUsText = rateUsText;
    this.yesText = yesText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so bind receives the layout's own root. The addView path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The ids are checked as descAboutExitTv, nativeTemplateView, noTv, rateUsTv, yesTv. If noTv
    // and yesTv are both absent, the message names noTv.
    missingId: {
      id = R.id.descAboutExitTv;
      TextView descriptionText = ViewFinder.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.nativeTemplateView;
      TemplateView nativeTemplateView = ViewFinder.findChildViewById(rootView, id);
      if (nativeTemplateView == null) {
        break missingId;
      }

      id = R.id.noTv;
      TextView noText = ViewFinder.findChildViewById(rootView, id);
      if (noText == null) {
        break missingId;
      }

      id = R.id.rateUsTv;
      TextView rateUsText = ViewFinder.findChildViewById(rootView, id);
      if (rateUsText == null) {
        break missingId;
      }

      id = R.id.yesTv;
      TextView yesText = ViewFinder.findChildViewById(rootView, id);
      if (yesText == null) {
        break missingId;
      }

      // Four of the arguments are TextViews, so their order must match the constructor's
      // parameters; a swap would compile and mislabel the fields. The cast throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new ExitDialogBinding((ConstraintLayout) rootView, descriptionText,
          nativeTemplateView, noText, rateUsText, yesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

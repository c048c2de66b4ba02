/*
 * Gives typed access to the title, description, update and cancel text views of the
 * layout_dialog_update layout, rooted at a ConstraintLayout. The one-argument inflate passes a
 * null parent to the three-argument form, which inflates the layout and calls bind. bind resolves
 * the four children by id and either returns the binding or throws a NullPointerException naming
 * the first absent id.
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

public final class UpdateDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.cancelTv, an id also used by WatermarkNonProDialogBinding. Each binding looks
   * it up under the root it is given.
   */
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView updateTitleText;

  @NonNull
  public final TextView updateText;

  private UpdateDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelText,
      @NonNull TextView descriptionText, @NonNull TextView updateTitleText,
      @NonNull TextView updateText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.descriptionText = descriptionText;
    this.updateTitleText = updateTitleText;
    this.updateText = updateText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root that bind casts. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The ids are checked as cancelTv, descUpdateTv, updateTitleTv, updateTv. If only updateTv is
    // absent, the three earlier lookups succeed and the message names updateTv.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelText = ViewFinder.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.descUpdateTv;
      TextView descriptionText = ViewFinder.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.updateTitleTv;
      TextView updateTitleText = ViewFinder.findChildViewById(rootView, id);
      if (updateTitleText == null) {
        break missingId;
      }

      id = R.id.updateTv;
      TextView updateText = ViewFinder.findChildViewById(rootView, id);
      if (updateText == null) {
        break missingId;
      }

      // All four text arguments are TextViews, so their order must follow the constructor or the
      // fields would silently swap. A root that is not a ConstraintLayout throws
      // ClassCastException.
      return new UpdateDialogBinding((ConstraintLayout) rootView, cancelText, descriptionText,
          updateTitleText, updateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the message text and the yes and no text views of the layout_delete_dialog
 * layout, whose root is a ConstraintLayout. The one-argument inflate delegates to the
 * three-argument form with no parent. That form inflates the layout and calls bind, which resolves
 * the three children by id and throws a NullPointerException naming the first one that is absent.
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

public final class DeleteDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteTextView;

  @NonNull
  public final TextView noTextView;

  @NonNull
  public final TextView yesTextView;

  private DeleteDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView deleteTextView,
      @NonNull TextView noTextView, @NonNull TextView yesTextView) {
    this.rootView = rootView;
    this.deleteTextView = deleteTextView;
    this.noTextView = noTextView;
    this.yesTextView = yesTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is neither attached nor given layout
    // params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own root. addView runs only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_delete_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The ids are checked as deleteTextTv, deletedNoTv, deletedYesTv. If none exist, the error
    // names deleteTextTv.
    missingId: {
      id = R.id.deleteTextTv;
      TextView deleteTextView = ViewFinder.findChildViewById(rootView, id);
      if (deleteTextView == null) {
        break missingId;
      }

      id = R.id.deletedNoTv;
      TextView noTextView = ViewFinder.findChildViewById(rootView, id);
      if (noTextView == null) {
        break missingId;
      }

      id = R.id.deletedYesTv;
      TextView yesTextView = ViewFinder.findChildViewById(rootView, id);
      if (yesTextView == null) {
        break missingId;
      }

      // All three text arguments are TextViews, so their order must match the constructor or the
      // fields would silently point at the wrong views. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DeleteDialogBinding((ConstraintLayout) rootView, deleteTextView, noTextView,
          yesTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

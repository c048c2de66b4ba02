/*
 * Binds the layout_google_ratingbar layout, rooted at a ConstraintLayout, to two text views: the
 * rating action and the later action. Either inflate overload builds the tree and calls bind. bind
 * resolves laterRatingTv and then ratingTvId, and throws for the first one it does not find.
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

public final class GoogleRatingBarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView laterRatingText;

  /**
   * Bound from the id ratingTvId.
   */
  @NonNull
  public final TextView ratingText;

  private GoogleRatingBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView laterRatingText, @NonNull TextView ratingText) {
    this.rootView = rootView;
    this.laterRatingText = laterRatingText;
    this.ratingText = ratingText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleRatingBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleRatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root for bind. addView needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_google_ratingbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleRatingBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.laterRatingTv;
      TextView laterRatingText = ViewFinder.findChildViewById(rootView, id);
      if (laterRatingText == null) {
        break missingId;
      }

      id = R.id.ratingTvId;
      TextView ratingText = ViewFinder.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      // Both text arguments are TextViews, so their order must match the constructor. A root that
      // is not a ConstraintLayout throws ClassCastException.
      return new GoogleRatingBarBinding((ConstraintLayout) rootView, laterRatingText, ratingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

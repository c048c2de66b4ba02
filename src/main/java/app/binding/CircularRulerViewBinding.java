/*
 * Binds the circular_ruler_view_layout layout, whose root is a LinearLayout, to a
 * CircleRecyclerView and a degree TextView. inflate builds the tree and hands its root to bind.
 * bind resolves both children by id and throws, naming the id, when either lookup returns null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.cricutstudio.editor.circularview.CircleRecyclerView;
import com.graphic.design.space.print.sticker.R;

import views.ViewFinder;

public final class CircularRulerViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleRecyclerView circleRecyclerView;

  @NonNull
  public final TextView sizeDegreeText;

  private CircularRulerViewBinding(@NonNull LinearLayout rootView,
      @NonNull CircleRecyclerView circleRecyclerView, @NonNull TextView sizeDegreeText) {
    this.rootView = rootView;
    this.circleRecyclerView = circleRecyclerView;
    this.sizeDegreeText = sizeDegreeText;
  }

  @NonNull
  public static CircularRulerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the returned view is its own root. It is added to
    // parent afterwards only when asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.circular_ruler_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircularRulerViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // circle_rv is checked before sizeDegree, so if both are absent the error names circle_rv.
    missingId: {
      id = R.id.circle_rv;
      CircleRecyclerView circleRecyclerView =
          ViewFinder.findChildViewById(rootView, id);
      if (circleRecyclerView == null) {
        break missingId;
      }

      id = R.id.sizeDegree;
      TextView sizeDegreeText = ViewFinder.findChildViewById(rootView, id);
      if (sizeDegreeText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new CircularRulerViewBinding((LinearLayout) rootView, circleRecyclerView,
          sizeDegreeText);
    }
    // The message carries the resource name of whichever id failed last, for example one ending in
    // id/sizeDegree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the editor_screen_categories_fragment layout, a ConstraintLayout root holding one
 * RecyclerView. inflate creates the tree and passes its root to bind. bind looks up the
 * RecyclerView by viewPagerCategoriesRecyclerView and either returns the binding or throws with
 * that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.graphic.design.space.print.sticker.R;

import views.ViewFinder;

public final class EditorScreenCategoriesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id viewPagerCategoriesRecyclerView, which differs from the field name.
   */
  @NonNull
  public final RecyclerView categoriesRecyclerView;

  private EditorScreenCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoriesRecyclerView) {
    this.rootView = rootView;
    this.categoriesRecyclerView = categoriesRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorScreenCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.editor_screen_categories_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorScreenCategoriesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.viewPagerCategoriesRecyclerView;
      RecyclerView categoriesRecyclerView =
          ViewFinder.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new EditorScreenCategoriesBinding((ConstraintLayout) rootView,
          categoriesRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

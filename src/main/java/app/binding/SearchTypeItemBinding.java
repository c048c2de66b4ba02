/*
 * Wraps a row layout that holds one text view. inflate builds the row and can attach it to a
 * parent, then bind looks up searchTypeItemTv. If that view is absent, bind throws and names its
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.graphic.design.space.print.sticker.R;

import views.ViewFinder;

public final class SearchTypeItemBinding {
  private final ConstraintLayout rootView;

  public final TextView searchTypeItemTv;

  private SearchTypeItemBinding(ConstraintLayout rootView,
      TextView searchTypeItemTv) {
    this.rootView = rootView;
    this.searchTypeItemTv = searchTypeItemTv;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SearchTypeItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the row itself; a non-null parent still
    // supplies layout params, and the row is attached by hand below.
    View root = inflater.inflate(R.layout.layout_search_item_type, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchTypeItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.searchTypeItemTv;
      TextView searchTypeItemTv = ViewFinder.findChildViewById(rootView, id);
      if (searchTypeItemTv == null) {
        break missingId;
      }

      return new SearchTypeItemBinding((ConstraintLayout) rootView, searchTypeItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

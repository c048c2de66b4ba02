/*
 * Binds a view tree that is already inflated and rooted at a ConstraintLayout to its RecyclerView
 * with id editorScreenMainRecyclerView. The class offers only bind, so the caller inflates the
 * layout and passes the root. bind throws a NullPointerException naming the id when the
 * RecyclerView is not found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.graphic.design.space.print.sticker.R;

import views.ViewFinder;

public final class EditorScreenMainBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mainRecyclerView;

  private EditorScreenMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mainRecyclerView) {
    this.rootView = rootView;
    this.mainRecyclerView = mainRecyclerView;
  }

  @NonNull
  public static EditorScreenMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.editorScreenMainRecyclerView;
      RecyclerView mainRecyclerView = ViewFinder.findChildViewById(rootView, id);
      if (mainRecyclerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new EditorScreenMainBinding((ConstraintLayout) rootView, mainRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects typed references to the editor bottom sheet's views from a tree the caller has already
 * inflated, and bind is the only way to build it. bind looks up ten children in a fixed order,
 * throws on the first one that is absent, and otherwise passes them all to the private
 * constructor, which stores each in a final field. Two fields carry names that differ from the
 * layout ids that fill them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.graphic.design.space.print.sticker.R;

import views.ViewFinder;

public final class EditorBottomSheetBinding {
  /**
   * Root passed to bind; the cast there requires it to be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout bottomDialogCustomize;

  public final LinearLayout bottomDialogSave;

  /**
   * Guideline is a View in the ConstraintLayout library, so it is found by id like the other
   * children even though it draws nothing.
   */
  public final Guideline designGl;

  /**
   * Filled from the view with id designImg, not previewDesignImg; search the layout for designImg
   * when changing this view.
   */
  public final ImageView previewDesignImg;

  public final ImageView itemProRemove;

  public final RecyclerView mockColorImg;

  public final RecyclerView mockViewRv;

  public final TextView optionsTv;

  public final ImageView previewMainSheetImg;

  /**
   * Filled from the view with id purchasedCl; the constructor parameter keeps that id's name.
   */
  public final ConstraintLayout customizeLayout;

  private EditorBottomSheetBinding(ConstraintLayout rootView,
      LinearLayout bottomDialogCustomize, LinearLayout bottomDialogSave,
      Guideline designGl, ImageView designImg, ImageView itemProRemove,
      RecyclerView mockColorImg, RecyclerView mockViewRv,
      TextView optionsTv, ImageView previewMainSheetImg,
      ConstraintLayout purchasedCl) {
    this.rootView = rootView;
    this.bottomDialogCustomize = bottomDialogCustomize;
    this.bottomDialogSave = bottomDialogSave;
    this.designGl = designGl;
    this.previewDesignImg = designImg;
    this.itemProRemove = itemProRemove;
    this.mockColorImg = mockColorImg;
    this.mockViewRv = mockViewRv;
    this.optionsTv = optionsTv;
    this.previewMainSheetImg = previewMainSheetImg;
    this.customizeLayout = purchasedCl;
  }

  /**
   * Precondition: rootView is a ConstraintLayout holding all ten ids below. The lookup order
   * decides which id is reported when several are absent; for example, if both designGl and
   * optionsTv are missing, designGl is checked first, so the error names designGl.
   */
  public static EditorBottomSheetBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomDialogCustomize;
      LinearLayout bottomDialogCustomize = ViewFinder.findChildViewById(rootView, id);
      if (bottomDialogCustomize == null) {
        break missingId;
      }

      id = R.id.bottomDialogSave;
      LinearLayout bottomDialogSave = ViewFinder.findChildViewById(rootView, id);
      if (bottomDialogSave == null) {
        break missingId;
      }

      id = R.id.designGl;
      Guideline designGl = ViewFinder.findChildViewById(rootView, id);
      if (designGl == null) {
        break missingId;
      }

      // The local keeps the id's name; the constructor stores it in previewDesignImg.
      id = R.id.designImg;
      ImageView designImg = ViewFinder.findChildViewById(rootView, id);
      if (designImg == null) {
        break missingId;
      }

      id = R.id.itemProRemove;
      ImageView itemProRemove = ViewFinder.findChildViewById(rootView, id);
      if (itemProRemove == null) {
        break missingId;
      }

      id = R.id.mockColorImg;
      RecyclerView mockColorImg = ViewFinder.findChildViewById(rootView, id);
      if (mockColorImg == null) {
        break missingId;
      }

      id = R.id.mockViewRv;
      RecyclerView mockViewRv = ViewFinder.findChildViewById(rootView, id);
      if (mockViewRv == null) {
        break missingId;
      }

      id = R.id.optionsTv;
      TextView optionsTv = ViewFinder.findChildViewById(rootView, id);
      if (optionsTv == null) {
        break missingId;
      }

      id = R.id.previewMainSheetImg;
      ImageView previewMainSheetImg = ViewFinder.findChildViewById(rootView, id);
      if (previewMainSheetImg == null) {
        break missingId;
      }

      // Last lookup; its view becomes customizeLayout, and once it succeeds no id is missing.
      id = R.id.purchasedCl;
      ConstraintLayout purchasedCl = ViewFinder.findChildViewById(rootView, id);
      if (purchasedCl == null) {
        break missingId;
      }

      return new EditorBottomSheetBinding((ConstraintLayout) rootView, bottomDialogCustomize,
          bottomDialogSave, designGl, designImg, itemProRemove, mockColorImg, mockViewRv, optionsTv,
          previewMainSheetImg, purchasedCl);
    }
    // id still holds the failing id, because each assignment comes before its lookup and the break
    // skips every later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

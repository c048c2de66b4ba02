/*
 * Binds an already inflated save-quality view, whose root must be a ConstraintLayout, to typed
 * fields for its three quality buttons and their icons, the JPG, PDF and PNG type labels and two
 * container layouts. Only bind is offered, so the caller inflates the layout itself and passes the
 * root in. bind checks eleven IDs in a fixed order and throws on the first one it cannot find,
 * naming it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.graphic.design.space.print.sticker.R;

import views.ViewFinder;

public final class SaveQualityBinding {
  private final ConstraintLayout rootView;

  public final ImageView highImg;

  public final TextView jpgTypeText;

  public final LinearLayout linearLayout;

  public final ImageView lowImg;

  public final ImageView mediumImg;

  public final TextView pdfTypeText;

  public final TextView pngTypeText;

  public final LinearLayout saveHighButton;

  public final LinearLayout saveLowButton;

  public final LinearLayout saveMediumButton;

  public final LinearLayout saveToggleButtonGroup;

  /**
   * Parameter names follow the layout IDs while fields use shorter names: highProIcon lands in
   * highImg, lowSelectionIcon in lowImg and mediumProIcon in mediumImg. Keep the argument order in
   * bind matched to this list, since several parameters share a type and a swap would still
   * compile.
   */
  private SaveQualityBinding(ConstraintLayout rootView,
      ImageView highProIcon, TextView jpgTypeText,
      LinearLayout linearLayout, ImageView lowSelectionIcon,
      ImageView mediumProIcon, TextView pdfTypeText,
      TextView pngTypeText, LinearLayout saveHighButton,
      LinearLayout saveLowButton, LinearLayout saveMediumButton,
      LinearLayout saveToggleButtonGroup) {
    this.rootView = rootView;
    this.highImg = highProIcon;
    this.jpgTypeText = jpgTypeText;
    this.linearLayout = linearLayout;
    this.lowImg = lowSelectionIcon;
    this.mediumImg = mediumProIcon;
    this.pdfTypeText = pdfTypeText;
    this.pngTypeText = pngTypeText;
    this.saveHighButton = saveHighButton;
    this.saveLowButton = saveLowButton;
    this.saveMediumButton = saveMediumButton;
    this.saveToggleButtonGroup = saveToggleButtonGroup;
  }

  public static SaveQualityBinding bind(View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the first absent view.
    // With saveScreenLowButton missing, the eight earlier lookups succeed and the message names
    // saveScreenLowButton even if later IDs are also absent.
    missingId: {
      id = R.id.highProIconImg;
      ImageView highProIcon = ViewFinder.findChildViewById(rootView, id);
      if (highProIcon == null) {
        break missingId;
      }

      id = R.id.jpgTypeTv;
      TextView jpgTypeText = ViewFinder.findChildViewById(rootView, id);
      if (jpgTypeText == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewFinder.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.lowSelectionImg;
      ImageView lowSelectionIcon = ViewFinder.findChildViewById(rootView, id);
      if (lowSelectionIcon == null) {
        break missingId;
      }

      id = R.id.mediumProIconImg;
      ImageView mediumProIcon = ViewFinder.findChildViewById(rootView, id);
      if (mediumProIcon == null) {
        break missingId;
      }

      id = R.id.pdfTypeTv;
      TextView pdfTypeText = ViewFinder.findChildViewById(rootView, id);
      if (pdfTypeText == null) {
        break missingId;
      }

      id = R.id.pngTypeTv;
      TextView pngTypeText = ViewFinder.findChildViewById(rootView, id);
      if (pngTypeText == null) {
        break missingId;
      }

      id = R.id.saveScreenHighButton;
      LinearLayout saveHighButton = ViewFinder.findChildViewById(rootView, id);
      if (saveHighButton == null) {
        break missingId;
      }

      id = R.id.saveScreenLowButton;
      LinearLayout saveLowButton = ViewFinder.findChildViewById(rootView, id);
      if (saveLowButton == null) {
        break missingId;
      }

      id = R.id.saveScreenMediumButton;
      LinearLayout saveMediumButton = ViewFinder.findChildViewById(rootView, id);
      if (saveMediumButton == null) {
        break missingId;
      }

      id = R.id.saveToggleButtonGroup;
      LinearLayout saveToggleButtonGroup = ViewFinder.findChildViewById(rootView, id);
      if (saveToggleButtonGroup == null) {
        break missingId;
      }

      // The cast on the root runs only after all eleven lookups succeed, so a root of another
      // class fails here with ClassCastException rather than with the missing-view message.
      return new SaveQualityBinding((ConstraintLayout) rootView, highProIcon, jpgTypeText,
          linearLayout, lowSelectionIcon, mediumProIcon, pdfTypeText, pngTypeText, saveHighButton,
          saveLowButton, saveMediumButton, saveToggleButtonGroup);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. A
    // NullPointerException is thrown instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

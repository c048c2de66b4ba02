/*
 * Binds an inflated activity layout, rooted at a ConstraintLayout, to its tab strip and pager: a
 * ViewPager2, a HorizontalScrollView, and LinearLayouts, icon ImageViews and label TextViews named
 * for monograms, shape, stickers, sublimation, water colors and cut files. Only bind is offered,
 * so the caller inflates the layout and passes its root. bind looks up 20 children by id in a
 * fixed order and stops with a NullPointerException at the first one that is absent. It stores the
 * root twice, as the private rootView and as the public contentLayout.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.graphic.design.space.print.sticker.R;

import views.ViewFinder;

public final class MainActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.SublimationText, which is capitalised like this field. It is a separate lookup
   * from the lower-case sublimationIconTab and sublimationLL views.
   */
  @NonNull
  public final TextView SublimationText;

  /**
   * Bound from R.id.cutFilesLL. No icon or label field here shares its cutFiles prefix.
   */
  @NonNull
  public final LinearLayout cutFilesLayout;

  /**
   * The same object as the root, not a separate child. bind assigns the cast root to it without a
   * lookup, so it can never trigger the missing-view error.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Bound from R.id.iconTab, the only icon id here without a category prefix.
   */
  @NonNull
  public final ImageView iconTab;

  /**
   * Bound from R.id.mainActivityViewPager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView monogramsIcon;

  @NonNull
  public final LinearLayout monogramsLayout;

  @NonNull
  public final TextView monogramsText;

  /**
   * Bound from R.id.scrollItems.
   */
  @NonNull
  public final HorizontalScrollView itemsScrollView;

  @NonNull
  public final ImageView shapeIcon;

  @NonNull
  public final LinearLayout shapeLayout;

  @NonNull
  public final TextView shapeText;

  @NonNull
  public final ImageView stickersIcon;

  @NonNull
  public final LinearLayout stickersLayout;

  @NonNull
  public final TextView stickersText;

  @NonNull
  public final ImageView sublimationIcon;

  @NonNull
  public final LinearLayout sublimationLayout;

  /**
   * Bound from the generic id R.id.text.
   */
  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView waterColorsIcon;

  @NonNull
  public final LinearLayout waterColorsLayout;

  @NonNull
  public final TextView waterColorsText;

  /**
   * Receives the views in the order bind found them. The root arrives twice, as rootView and as
   * contentLayout.
   */
  private MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView SublimationText, @NonNull LinearLayout cutFilesLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconTab,
      @NonNull ViewPager2 viewPager, @NonNull ImageView monogramsIcon,
      @NonNull LinearLayout monogramsLayout, @NonNull TextView monogramsText,
      @NonNull HorizontalScrollView itemsScrollView, @NonNull ImageView shapeIcon,
      @NonNull LinearLayout shapeLayout, @NonNull TextView shapeText,
      @NonNull ImageView stickersIcon, @NonNull LinearLayout stickersLayout,
      @NonNull TextView stickersText, @NonNull ImageView sublimationIcon,
      @NonNull LinearLayout sublimationLayout, @NonNull TextView text,
      @NonNull ImageView waterColorsIcon, @NonNull LinearLayout waterColorsLayout,
      @NonNull TextView waterColorsText) {
    this.rootView = rootView;
    this.SublimationText = SublimationText;
    this.cutFilesLayout = cutFilesLayout;
    this.contentLayout = contentLayout;
    this.iconTab = iconTab;
    this.viewPager = viewPager;
    this.monogramsIcon = monogramsIcon;
    this.monogramsLayout = monogramsLayout;
    this.monogramsText = monogramsText;
    this.itemsScrollView = itemsScrollView;
    this.shapeIcon = shapeIcon;
    this.shapeLayout = shapeLayout;
    this.shapeText = shapeText;
    this.stickersIcon = stickersIcon;
    this.stickersLayout = stickersLayout;
    this.stickersText = stickersText;
    this.sublimationIcon = sublimationIcon;
    this.sublimationLayout = sublimationLayout;
    this.text = text;
    this.waterColorsIcon = waterColorsIcon;
    this.waterColorsLayout = waterColorsLayout;
    this.waterColorsText = waterColorsText;
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The chain checks ids in the order written below. For example, with both iconTab and shapeLL
    // absent, the message names iconTab because it is checked first.
    missingId: {
      id = R.id.SublimationText;
      TextView SublimationText = ViewFinder.findChildViewById(rootView, id);
      if (SublimationText == null) {
        break missingId;
      }

      id = R.id.cutFilesLL;
      LinearLayout cutFilesLayout = ViewFinder.findChildViewById(rootView, id);
      if (cutFilesLayout == null) {
        break missingId;
      }

      // The root itself serves as the content layout, so this step sets no id. The cast throws
      // ClassCastException for a root that is not a ConstraintLayout before any later lookup runs.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iconTab;
      ImageView iconTab = ViewFinder.findChildViewById(rootView, id);
      if (iconTab == null) {
        break missingId;
      }

      id = R.id.mainActivityViewPager;
      ViewPager2 viewPager = ViewFinder.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.monogramsIconTab;
      ImageView monogramsIcon = ViewFinder.findChildViewById(rootView, id);
      if (monogramsIcon == null) {
        break missingId;
      }

      id = R.id.monogramsLL;
      LinearLayout monogramsLayout = ViewFinder.findChildViewById(rootView, id);
      if (monogramsLayout == null) {
        break missingId;
      }

      id = R.id.monogramsText;
      TextView monogramsText = ViewFinder.findChildViewById(rootView, id);
      if (monogramsText == null) {
        break missingId;
      }

      id = R.id.scrollItems;
      HorizontalScrollView itemsScrollView =
          ViewFinder.findChildViewById(rootView, id);
      if (itemsScrollView == null) {
        break missingId;
      }

      id = R.id.shapeIconTab;
      ImageView shapeIcon = ViewFinder.findChildViewById(rootView, id);
      if (shapeIcon == null) {
        break missingId;
      }

      id = R.id.shapeLL;
      LinearLayout shapeLayout = ViewFinder.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      id = R.id.shapeText;
      TextView shapeText = ViewFinder.findChildViewById(rootView, id);
      if (shapeText == null) {
        break missingId;
      }

      id = R.id.stickersIconTab;
      ImageView stickersIcon = ViewFinder.findChildViewById(rootView, id);
      if (stickersIcon == null) {
        break missingId;
      }

      id = R.id.stickersLL;
      LinearLayout stickersLayout = ViewFinder.findChildViewById(rootView, id);
      if (stickersLayout == null) {
        break missingId;
      }

      id = R.id.stickersText;
      TextView stickersText = ViewFinder.findChildViewById(rootView, id);
      if (stickersText == null) {
        break missingId;
      }

      id = R.id.sublimationIconTab;
      ImageView sublimationIcon = ViewFinder.findChildViewById(rootView, id);
      if (sublimationIcon == null) {
        break missingId;
      }

      id = R.id.sublimationLL;
      LinearLayout sublimationLayout = ViewFinder.findChildViewById(rootView, id);
      if (sublimationLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewFinder.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.waterColorsIconTab;
      ImageView waterColorsIcon = ViewFinder.findChildViewById(rootView, id);
      if (waterColorsIcon == null) {
        break missingId;
      }

      id = R.id.waterColorsLL;
      LinearLayout waterColorsLayout = ViewFinder.findChildViewById(rootView, id);
      if (waterColorsLayout == null) {
        break missingId;
      }

      id = R.id.waterColorsText;
      TextView waterColorsText = ViewFinder.findChildViewById(rootView, id);
      if (waterColorsText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Many neighbouring
      // parameters share a type, such as the five ImageViews and seven TextViews, so a swap would
      // compile and bind the wrong views.
      return new MainActivityBinding((ConstraintLayout) rootView, SublimationText, cutFilesLayout,
          contentLayout, iconTab, viewPager, monogramsIcon, monogramsLayout, monogramsText,
          itemsScrollView, shapeIcon, shapeLayout, shapeText, stickersIcon, stickersLayout,
          stickersText, sublimationIcon, sublimationLayout, text, waterColorsIcon,
          waterColorsLayout, waterColorsText);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

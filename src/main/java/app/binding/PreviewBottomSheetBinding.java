/*
 * Holds typed references to the views of the preview_bottom_sheet layout. inflate creates the
 * layout and passes its root to bind, and bind can also wrap a tree inflated elsewhere. bind
 * fetches each required id under the root in a fixed order, sorted by id name. It abandons at the
 * first id missing and throws with that id's resource name, so a returned binding has no null
 * fields. The root must be a FrameLayout, because bind casts it before constructing the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.graphic.design.space.print.sticker.R;

import views.ViewFinder;

/**
 * Immutable once built: the private constructor is reached only from bind, after all of the
 * lookups have returned non-null views.
 */
public final class PreviewBottomSheetBinding {
  /**
   * Exposed only through getRoot; it is the view given to bind, cast to FrameLayout.
   */
  private final FrameLayout rootLayout;

  public final ImageView bagIconImg;

  /**
   * Bound from id bagLL; capLayout, cupLayout, bottleLayout and tShirtLayout follow the same
   * pattern, with ids ending in LL.
   */
  public final RelativeLayout bagLayout;

  public final ImageView bagProIcon;

  /**
   * Plain View fields such as this one accept any element type the layout declares, so their
   * lookups can fail only by absence, never by type.
   */
  public final View blackView500;

  public final View blueView;

  /**
   * Bound from id bottelIconImg.
   */
  public final ImageView bottleIconImg;

  /**
   * Field spelled bottelProIcon, while the constructor parameter and the bind local are
   * bottleProIcon; the constructor assigns one to the other.
   */
  public final ImageView bottelProIcon;

  public final RelativeLayout bottleLayout;

  public final View brownView100;

  public final View brownView300;

  public final ImageView capIconImg;

  public final RelativeLayout capLayout;

  public final ImageView capProIcon;

  /**
   * Bound from id closeTv and declared as ImageView; its local in bind must follow the element type
   * the layout uses for that id.
   */
  public final ImageView closeText;

  public final ImageView cupIconImg;

  public final RelativeLayout cupLayout;

  public final ImageView cupProIcon;

  public final View greenView;

  /**
   * Bound from id horizontalScrollColors.
   */
  public final HorizontalScrollView colorScroll;

  /**
   * Keeps the id's name imgPreviewRl, while the constructor parameter and bind local are called
   * imgPreviewLayout.
   */
  public final ConstraintLayout imgPreviewRl;

  public final ImageView mainPreviewBgImg;

  public final TextView mockUpColorText;

  public final HorizontalScrollView mockUpOptionScroll;

  public final TextView mockUpOptionText;

  public final View orangeView100;

  public final ImageView previewBgImg;

  public final View purpleView;

  public final View redView;

  /**
   * A ConstraintLayout bound from id saveToGalleryButton, not a Button widget; code that sets
   * listeners or state on it works with it as a ViewGroup.
   */
  public final ConstraintLayout saveToGalleryButton;

  public final ImageView tShirtIcon;

  public final RelativeLayout tShirtLayout;

  public final ImageView tShirtProIcon;

  /**
   * Bound from id textView15.
   */
  public final TextView textView15;

  public final View whiteView;

  public final View yellowView;

  /**
   * Arguments are matched by position, so the argument list at the end of bind must follow this
   * order exactly. Runs of same-typed parameters, such as the View parameters blackView500 and
   * blueView or the ImageView icons, would compile even if swapped, binding the wrong view.
   */
  private PreviewBottomSheetBinding(FrameLayout rootLayout, ImageView bagIconImg,
      RelativeLayout bagLayout, ImageView bagProIcon, View blackView500, View blueView,
      ImageView bottleIconImg, ImageView bottleProIcon, RelativeLayout bottleLayout,
      View brownView100, View brownView300, ImageView capIconImg, RelativeLayout capLayout,
      ImageView capProIcon, ImageView closeText, ImageView cupIconImg, RelativeLayout cupLayout,
      ImageView cupProIcon, View greenView, HorizontalScrollView colorScroll,
      ConstraintLayout imgPreviewLayout, ImageView mainPreviewBgImg, TextView mockUpColorText,
      HorizontalScrollView mockUpOptionScroll, TextView mockUpOptionText, View orangeView100,
      ImageView previewBgImg, View purpleView, View redView, ConstraintLayout saveToGalleryButton,
      ImageView tShirtIcon, RelativeLayout tShirtLayout, ImageView tShirtProIcon, TextView textView15,
      View whiteView, View yellowView) {
    this.rootLayout = rootLayout;
    this.bagIconImg = bagIconImg;
    this.bagLayout = bagLayout;
    this.bagProIcon = bagProIcon;
    this.blackView500 = blackView500;
    this.blueView = blueView;
    this.bottleIconImg = bottleIconImg;
    this.bottelProIcon = bottleProIcon;
    this.bottleLayout = bottleLayout;
    this.brownView100 = brownView100;
    this.brownView300 = brownView300;
    this.capIconImg = capIconImg;
    this.capLayout = capLayout;
    this.capProIcon = capProIcon;
    this.closeText = closeText;
    this.cupIconImg = cupIconImg;
    this.cupLayout = cupLayout;
    this.cupProIcon = cupProIcon;
    this.greenView = greenView;
    this.colorScroll = colorScroll;
    this.imgPreviewRl = imgPreviewLayout;
    this.mainPreviewBgImg = mainPreviewBgImg;
    this.mockUpColorText = mockUpColorText;
    this.mockUpOptionScroll = mockUpOptionScroll;
    this.mockUpOptionText = mockUpOptionText;
    this.orangeView100 = orangeView100;
    this.previewBgImg = previewBgImg;
    this.purpleView = purpleView;
    this.redView = redView;
    this.saveToGalleryButton = saveToGalleryButton;
    this.tShirtIcon = tShirtIcon;
    this.tShirtLayout = tShirtLayout;
    this.tShirtProIcon = tShirtProIcon;
    this.textView15 = textView15;
    this.whiteView = whiteView;
    this.yellowView = yellowView;
  }

  /**
   * Returns the view that bind received; after inflate this is the inflated layout root, not the
   * parent.
   */
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays
   * unattached.
   */
  public static PreviewBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  public static PreviewBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent still supplies layout params here even though attachToRoot is false.
    // Attaching afterwards by hand keeps the returned view as the layout root rather than the
    // parent, which LayoutInflater returns when it attaches itself.
    View root = inflater.inflate(R.layout.preview_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree carrying these ids. Throws NullPointerException naming the first absent
   * id, or ClassCastException if every id resolves but rootView is not a FrameLayout.
   */
  public static PreviewBottomSheetBinding bind(View rootView) {
    // Set before each lookup and read after the block, so it always holds the id of the last
    // lookup attempted.
    int id;
    // Every break missingId skips the constructor call and falls to the error path below; only
    // passing all the checks returns a binding.
    missingId: {
      id = R.id.bagIconImg;
      // The first lookup; since the order is fixed and sorted by id, when several ids are missing
      // the error names only the earliest of them, here bagIconImg.
      ImageView bagIconImg = ViewFinder.findChildViewById(rootView, id);
      if (bagIconImg == null) {
        break missingId;
      }

      id = R.id.bagLL;
      RelativeLayout bagLayout = ViewFinder.findChildViewById(rootView, id);
      if (bagLayout == null) {
        break missingId;
      }

      id = R.id.bagProIcon;
      ImageView bagProIcon = ViewFinder.findChildViewById(rootView, id);
      if (bagProIcon == null) {
        break missingId;
      }

      id = R.id.blackView500;
      View blackView500 = ViewFinder.findChildViewById(rootView, id);
      if (blackView500 == null) {
        break missingId;
      }

      id = R.id.blueView;
      View blueView = ViewFinder.findChildViewById(rootView, id);
      if (blueView == null) {
        break missingId;
      }

      id = R.id.bottelIconImg;
      ImageView bottleIconImg = ViewFinder.findChildViewById(rootView, id);
      if (bottleIconImg == null) {
        break missingId;
      }

      id = R.id.bottelProIcon;
      ImageView bottleProIcon = ViewFinder.findChildViewById(rootView, id);
      if (bottleProIcon == null) {
        break missingId;
      }

      id = R.id.bottleLL;
      RelativeLayout bottleLayout = ViewFinder.findChildViewById(rootView, id);
      if (bottleLayout == null) {
        break missingId;
      }

      id = R.id.brownView100;
      View brownView100 = ViewFinder.findChildViewById(rootView, id);
      if (brownView100 == null) {
        break missingId;
      }

      id = R.id.brownView300;
      View brownView300 = ViewFinder.findChildViewById(rootView, id);
      if (brownView300 == null) {
        break missingId;
      }

      id = R.id.capIconImg;
      ImageView capIconImg = ViewFinder.findChildViewById(rootView, id);
      if (capIconImg == null) {
        break missingId;
      }

      id = R.id.capLL;
      RelativeLayout capLayout = ViewFinder.findChildViewById(rootView, id);
      if (capLayout == null) {
        break missingId;
      }

      id = R.id.capProIcon;
      ImageView capProIcon = ViewFinder.findChildViewById(rootView, id);
      if (capProIcon == null) {
        break missingId;
      }

      id = R.id.closeTv;
      // If the layout declares a non-ImageView element under closeTv, this assignment raises
      // ClassCastException before the null check is reached.
      ImageView closeText = ViewFinder.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.cupIconImg;
      ImageView cupIconImg = ViewFinder.findChildViewById(rootView, id);
      if (cupIconImg == null) {
        break missingId;
      }

      id = R.id.cupLL;
      RelativeLayout cupLayout = ViewFinder.findChildViewById(rootView, id);
      if (cupLayout == null) {
        break missingId;
      }

      id = R.id.cupProIcon;
      ImageView cupProIcon = ViewFinder.findChildViewById(rootView, id);
      if (cupProIcon == null) {
        break missingId;
      }

      id = R.id.greenView;
      View greenView = ViewFinder.findChildViewById(rootView, id);
      if (greenView == null) {
        break missingId;
      }

      id = R.id.horizontalScrollColors;
      HorizontalScrollView colorScroll = ViewFinder.findChildViewById(rootView, id);
      if (colorScroll == null) {
        break missingId;
      }

      id = R.id.imgPreviewRl;
      // Stored into the field imgPreviewRl by the constructor.
      ConstraintLayout imgPreviewLayout = ViewFinder.findChildViewById(rootView, id);
      if (imgPreviewLayout == null) {
        break missingId;
      }

      id = R.id.mainPreviewBgImg;
      ImageView mainPreviewBgImg = ViewFinder.findChildViewById(rootView, id);
      if (mainPreviewBgImg == null) {
        break missingId;
      }

      id = R.id.mockUpColorTv;
      TextView mockUpColorText = ViewFinder.findChildViewById(rootView, id);
      if (mockUpColorText == null) {
        break missingId;
      }

      id = R.id.mockUpOptionScroll;
      HorizontalScrollView mockUpOptionScroll = ViewFinder.findChildViewById(rootView, id);
      if (mockUpOptionScroll == null) {
        break missingId;
      }

      id = R.id.mockUpOptionTv;
      TextView mockUpOptionText = ViewFinder.findChildViewById(rootView, id);
      if (mockUpOptionText == null) {
        break missingId;
      }

      id = R.id.orangeView100;
      View orangeView100 = ViewFinder.findChildViewById(rootView, id);
      if (orangeView100 == null) {
        break missingId;
      }

      id = R.id.previewBgImg;
      ImageView previewBgImg = ViewFinder.findChildViewById(rootView, id);
      if (previewBgImg == null) {
        break missingId;
      }

      id = R.id.purpleView;
      View purpleView = ViewFinder.findChildViewById(rootView, id);
      if (purpleView == null) {
        break missingId;
      }

      id = R.id.redView;
      View redView = ViewFinder.findChildViewById(rootView, id);
      if (redView == null) {
        break missingId;
      }

      id = R.id.saveToGalleryButton;
      ConstraintLayout saveToGalleryButton = ViewFinder.findChildViewById(rootView, id);
      if (saveToGalleryButton == null) {
        break missingId;
      }

      id = R.id.tShirtIcon;
      ImageView tShirtIcon = ViewFinder.findChildViewById(rootView, id);
      if (tShirtIcon == null) {
        break missingId;
      }

      id = R.id.tShirtLL;
      RelativeLayout tShirtLayout = ViewFinder.findChildViewById(rootView, id);
      if (tShirtLayout == null) {
        break missingId;
      }

      id = R.id.tShirtProIcon;
      ImageView tShirtProIcon = ViewFinder.findChildViewById(rootView, id);
      if (tShirtProIcon == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewFinder.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.whiteView;
      View whiteView = ViewFinder.findChildViewById(rootView, id);
      if (whiteView == null) {
        break missingId;
      }

      id = R.id.yellowView;
      View yellowView = ViewFinder.findChildViewById(rootView, id);
      if (yellowView == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all the lookups have succeeded, so a wrong root
      // type surfaces as ClassCastException, not as a missing-view error.
      return new PreviewBottomSheetBinding((FrameLayout) rootView, bagIconImg, bagLayout,
          bagProIcon, blackView500, blueView, bottleIconImg, bottleProIcon, bottleLayout,
          brownView100, brownView300, capIconImg, capLayout, capProIcon, closeText, cupIconImg,
          cupLayout, cupProIcon, greenView, colorScroll, imgPreviewLayout, mainPreviewBgImg,
          mockUpColorText, mockUpOptionScroll, mockUpOptionText, orangeView100, previewBgImg,
          purpleView, redView, saveToGalleryButton, tShirtIcon, tShirtLayout, tShirtProIcon,
          textView15, whiteView, yellowView);
    }
    // Reached only by a break. For example, if whiteView is absent while every earlier id
    // resolves, id equals R.id.whiteView, and getResourceName returns a name of the form
    // package:id/whiteView.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with the resource name in the message; no partly filled binding
    // ever leaves this method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

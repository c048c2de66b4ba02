/*
 * Binds the save screen layout, rooted in a ConstraintLayout, to typed fields for its preview and
 * result images, ad banner views, back and share buttons, ripple, guidelines and a nested options
 * menu. inflate inflates activity_save and hands the root to bind. bind looks up twenty-one IDs in
 * order, wraps the bottomMenu view in its own SaveOptionsBinding, and throws with the resource
 * name of the first view it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.graphic.design.space.print.sticker.R;
import com.skyfishjy.library.RippleBackground;

import io.github.florent37.shapeofview.shapes.RoundRectView;
import views.ViewFinder;

public final class SaveScreenBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so this field accepts whatever view class the layout places under
   * CrossImgView, and no cast can fail for it.
   */
  public final View crossImg;

  public final FrameLayout adLayout;

  public final ImageView bannerAdRemoveImg;

  public final RelativeLayout bannerAdRl;

  /**
   * Not a view but a nested binding, built from the bottomMenu view during bind, giving typed
   * access to the views under that child.
   */
  public final SaveOptionsBinding bottomMenu;

  public final ConstraintLayout layout17;

  public final ConstraintLayout layout2;

  public final TextView continueText;

  public final Guideline nestedScrollGuide;

  public final RippleBackground invoicesRipple;

  public final ImageView loadGifImg;

  public final RelativeLayout previewLayout;

  public final ImageView printImg;

  public final RoundRectView roundRectView;

  public final ImageButton backButton;

  public final ConstraintLayout saveScreenMainCL;

  public final ImageView mainImage;

  public final ImageView saveScreenResultImage;

  public final ImageButton shareButton;

  public final TextView infoText;

  public final Guideline waterGuide;

  /**
   * Several parameters are renamed when stored: bannerAdLayout goes to bannerAdRl, loadGif to
   * loadGifImg, mainLayout to saveScreenMainCL and resultImage to saveScreenResultImage. Many
   * parameters share a type, so bind must pass its arguments in exactly this order.
   */
  private SaveScreenBinding(ConstraintLayout rootView, View crossImg,
      FrameLayout adLayout, ImageView bannerAdRemoveImg,
      RelativeLayout bannerAdLayout, SaveOptionsBinding bottomMenu,
      ConstraintLayout layout17, ConstraintLayout layout2,
      TextView continueText, Guideline nestedScrollGuide,
      RippleBackground invoicesRipple, ImageView loadGif,
      RelativeLayout previewLayout, ImageView printImg,
      RoundRectView roundRectView, ImageButton backButton,
      ConstraintLayout mainLayout, ImageView mainImage,
      ImageView resultImage, ImageButton shareButton, TextView infoText,
      Guideline waterGuide) {
    this.rootView = rootView;
    this.crossImg = crossImg;
    this.adLayout = adLayout;
    this.bannerAdRemoveImg = bannerAdRemoveImg;
    this.bannerAdRl = bannerAdLayout;
    this.bottomMenu = bottomMenu;
    this.layout17 = layout17;
    this.layout2 = layout2;
    this.continueText = continueText;
    this.nestedScrollGuide = nestedScrollGuide;
    this.invoicesRipple = invoicesRipple;
    this.loadGifImg = loadGif;
    this.previewLayout = previewLayout;
    this.printImg = printImg;
    this.roundRectView = roundRectView;
    this.backButton = backButton;
    this.saveScreenMainCL = mainLayout;
    this.mainImage = mainImage;
    this.saveScreenResultImage = resultImage;
    this.shareButton = shareButton;
    this.infoText = infoText;
    this.waterGuide = waterGuide;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and never attaches, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  public static SaveScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SaveScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attachment happens by hand below, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SaveScreenBinding bind(View rootView) {
    int id;
    // id tracks the ID being looked up, so when a lookup misses and breaks out, the code after the
    // block turns that ID into its resource name. With textView9 absent, the message ends in
    // textView9 even if waterGuide is also missing.
    missingId: {
      id = R.id.CrossImgView;
      View crossImg = ViewFinder.findChildViewById(rootView, id);
      if (crossImg == null) {
        break missingId;
      }

      id = R.id.adLayout;
      // Each local's type assumes the view type declared in the layout. If the type under an ID
      // changes, a ClassCastException is thrown here, not the missing-view message.
      FrameLayout adLayout = ViewFinder.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.bannerAdRemoveImg;
      ImageView bannerAdRemoveImg = ViewFinder.findChildViewById(rootView, id);
      if (bannerAdRemoveImg == null) {
        break missingId;
      }

      id = R.id.bannerAdRl;
      RelativeLayout bannerAdLayout = ViewFinder.findChildViewById(rootView, id);
      if (bannerAdLayout == null) {
        break missingId;
      }

      id = R.id.bottomMenu;
      View bottomMenu = ViewFinder.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }
      // The nested bind runs before the later IDs are checked, so anything it throws for its own
      // children surfaces ahead of a missing constraintLayout17 or any later view.
      SaveOptionsBinding bindingBottomMenu = SaveOptionsBinding.bind(bottomMenu);

      id = R.id.constraintLayout17;
      ConstraintLayout layout17 = ViewFinder.findChildViewById(rootView, id);
      if (layout17 == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout layout2 = ViewFinder.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.cont;
      TextView continueText = ViewFinder.findChildViewById(rootView, id);
      if (continueText == null) {
        break missingId;
      }

      id = R.id.guideNestedScroll;
      Guideline nestedScrollGuide = ViewFinder.findChildViewById(rootView, id);
      if (nestedScrollGuide == null) {
        break missingId;
      }

      id = R.id.invoicesRipple;
      RippleBackground invoicesRipple = ViewFinder.findChildViewById(rootView, id);
      if (invoicesRipple == null) {
        break missingId;
      }

      id = R.id.loadGifImg;
      ImageView loadGif = ViewFinder.findChildViewById(rootView, id);
      if (loadGif == null) {
        break missingId;
      }

      // The previewImg ID holds a RelativeLayout, not an image, and is stored as previewLayout.
      id = R.id.previewImg;
      RelativeLayout previewLayout = ViewFinder.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.printImg;
      ImageView printImg = ViewFinder.findChildViewById(rootView, id);
      if (printImg == null) {
        break missingId;
      }

      id = R.id.roundRectView1;
      RoundRectView roundRectView = ViewFinder.findChildViewById(rootView, id);
      if (roundRectView == null) {
        break missingId;
      }

      id = R.id.save_screen_back_button;
      ImageButton backButton = ViewFinder.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.saveScreenMainCL;
      ConstraintLayout mainLayout = ViewFinder.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.saveScreenMainImage;
      ImageView mainImage = ViewFinder.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.saveScreenResultImage;
      ImageView resultImage = ViewFinder.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.saveScreenShareButton;
      ImageButton shareButton = ViewFinder.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // textView9 and the earlier cont are stored under the names infoText and continueText;
      // search for these field names, not the IDs, when tracing their use.
      id = R.id.textView9;
      TextView infoText = ViewFinder.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.waterGuide;
      Guideline waterGuide = ViewFinder.findChildViewById(rootView, id);
      if (waterGuide == null) {
        break missingId;
      }

      // The root itself is cast only after all twenty-one lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new SaveScreenBinding((ConstraintLayout) rootView, crossImg, adLayout, bannerAdRemoveImg,
          bannerAdLayout, bindingBottomMenu, layout17, layout2, continueText, nestedScrollGuide,
          invoicesRipple, loadGif, previewLayout, printImg, roundRectView, backButton, mainLayout,
          mainImage, resultImage, shareButton, infoText, waterGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_main layout, so callers reach each one
 * without repeated lookups. A binding comes either from inflate, which inflates the layout and
 * then calls bind, or from bind on a view tree inflated elsewhere. bind looks up every required id
 * under the given root in a fixed order. It stops at the first one not found and throws with that
 * id's resource name, so a returned binding never holds a null view. The root must be a
 * ConstraintLayout because bind casts it, and the designInclude subtree gets its own nested
 * MainActivityBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.graphic.design.space.print.sticker.R;
import com.skyfishjy.library.RippleBackground;

import views.ViewFinder;
import io.github.florent37.shapeofview.shapes.RoundRectView;

/**
 * Immutable once built: every field is final and set once by the private constructor, which only
 * bind calls, and only after all lookups have succeeded.
 */
public final class ActivityMainBinding {
  /**
   * Kept private and exposed through getRoot; it is the view handed to bind, already cast to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any element kind declared under CrossImgView satisfies the assignment
   * in bind.
   */
  public final View CrossImgView;

  public final FrameLayout adLayout;

  public final ImageView bannerAdRemoveImg;

  /**
   * Bound from id bannerAdRl, not from an id matching the field name, so renaming the id in the
   * layout means changing the lookup in bind, not this field.
   */
  public final RelativeLayout bannerAdLayout;

  /**
   * Bound from id cont.
   */
  public final TextView contText;

  /**
   * Not a view but a nested binding over the subtree of the view with id designInclude; the field
   * name and that id happen to match.
   */
  public final MainActivityBinding designInclude;

  public final ImageView halloweenBannerImg;

  public final ImageView infoAboutImportImg;

  public final RippleBackground invoicesRipple;

  public final ConstraintLayout mainActivityBottomLayout;

  public final TextView mainActivityHeading;

  public final TextView mainActivityHomeButton;

  public final ImageButton mainActivitySearchBack;

  public final ConstraintLayout mainActivitySearchExtendedView;

  public final TextView mainActivitySearchHeading;

  public final RoundRectView mainActivitySearchLayout;

  public final EditText mainActivitySearchView;

  public final TextView mainActivitySettingsButton;

  public final RoundRectView mainScreenAddButtonLayout;

  public final ConstraintLayout mainScreenAddButtonView;

  /**
   * Bound from id monogramsTypeTv; the other search type labels likewise come from ids ending in
   * Tv, such as shapeTypeTv and waterColorTypeTv.
   */
  public final TextView monogramsTypeText;

  /**
   * Required like every other field: if the layout drops this Guideline, bind fails even though
   * the rest of the screen would still resolve.
   */
  public final Guideline percentGuide;

  /**
   * Bound from id premium.
   */
  public final ConstraintLayout premiumLayout;

  public final ImageView proCrownImg;

  /**
   * Bound from id searchItemTypeHS.
   */
  public final HorizontalScrollView searchItemTypeScroll;

  public final TextView searchTypeCutFileText;

  public final TextView searchTypeSublimationText;

  /**
   * Bound from id searchViewRv.
   */
  public final RecyclerView searchViewList;

  public final TextView shapeTypeText;

  public final TextView stickerTypeText;

  /**
   * Bound from id textView9.
   */
  public final TextView sampleText;

  public final TextView waterColorTypeText;

  /**
   * Arguments are matched by position, so the argument list at the end of bind must follow this
   * order exactly. Many neighbours share a type, such as the long run of TextView parameters, and
   * a swap there would still compile but bind the wrong view to a field.
   */
  private ActivityMainBinding(ConstraintLayout rootView, View CrossImgView, FrameLayout adLayout,
      ImageView bannerAdRemoveImg, RelativeLayout bannerAdLayout, TextView contText,
      MainActivityBinding designInclude, ImageView halloweenBannerImg, ImageView infoAboutImportImg,
      RippleBackground invoicesRipple, ConstraintLayout mainActivityBottomLayout,
      TextView mainActivityHeading, TextView mainActivityHomeButton,
      ImageButton mainActivitySearchBack, ConstraintLayout mainActivitySearchExtendedView,
      TextView mainActivitySearchHeading, RoundRectView mainActivitySearchLayout,
      EditText mainActivitySearchView, TextView mainActivitySettingsButton,
      RoundRectView mainScreenAddButtonLayout, ConstraintLayout mainScreenAddButtonView,
      TextView monogramsTypeText, Guideline percentGuide, ConstraintLayout premiumLayout,
      ImageView proCrownImg, HorizontalScrollView searchItemTypeScroll,
      TextView searchTypeCutFileText, TextView searchTypeSublimationText,
      RecyclerView searchViewList, TextView shapeTypeText, TextView stickerTypeText,
      TextView sampleText, TextView waterColorTypeText) {
    this.rootView = rootView;
    this.CrossImgView = CrossImgView;
    this.adLayout = adLayout;
    this.bannerAdRemoveImg = bannerAdRemoveImg;
    this.bannerAdLayout = bannerAdLayout;
    this.contText = contText;
    this.designInclude = designInclude;
    this.halloweenBannerImg = halloweenBannerImg;
    this.infoAboutImportImg = infoAboutImportImg;
    this.invoicesRipple = invoicesRipple;
    this.mainActivityBottomLayout = mainActivityBottomLayout;
    this.mainActivityHeading = mainActivityHeading;
    this.mainActivityHomeButton = mainActivityHomeButton;
    this.mainActivitySearchBack = mainActivitySearchBack;
    this.mainActivitySearchExtendedView = mainActivitySearchExtendedView;
    this.mainActivitySearchHeading = mainActivitySearchHeading;
    this.mainActivitySearchLayout = mainActivitySearchLayout;
    this.mainActivitySearchView = mainActivitySearchView;
    this.mainActivitySettingsButton = mainActivitySettingsButton;
    this.mainScreenAddButtonLayout = mainScreenAddButtonLayout;
    this.mainScreenAddButtonView = mainScreenAddButtonView;
    this.monogramsTypeText = monogramsTypeText;
    this.percentGuide = percentGuide;
    this.premiumLayout = premiumLayout;
    this.proCrownImg = proCrownImg;
    this.searchItemTypeScroll = searchItemTypeScroll;
    this.searchTypeCutFileText = searchTypeCutFileText;
    this.searchTypeSublimationText = searchTypeSublimationText;
    this.searchViewList = searchViewList;
    this.shapeTypeText = shapeTypeText;
    this.stickerTypeText = stickerTypeText;
    this.sampleText = sampleText;
    this.waterColorTypeText = waterColorTypeText;
  }

  /**
   * Returns the view that bind was given; after inflate this is the freshly inflated layout root,
   * not the parent it may have been added to.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is left
   * unattached for the caller to place.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because it is dereferenced for addView
   * otherwise.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root. Attaching by hand afterwards keeps the returned view as the layout root, whereas
    // LayoutInflater returns the parent when it attaches itself, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that carries these ids, so it can wrap a layout inflated elsewhere.
   * Throws NullPointerException naming the first absent id, or ClassCastException if all ids
   * resolve but rootView is not a ConstraintLayout.
   */
  public static ActivityMainBinding bind(View rootView) {
    // Declared outside the labeled block and overwritten before every lookup, so the error path
    // after the block can report which lookup failed.
    int id;
    // Each break missingId leaves this block and skips the constructor call, landing on the error
    // path below; only getting past every check returns a binding.
    missingId: {
      id = R.id.CrossImgView;
      // Lookups run in this fixed order, so when several ids are absent the message names only the
      // first one, here CrossImgView ahead of all the others.
      View CrossImgView = ViewFinder.findChildViewById(rootView, id);
      if (CrossImgView == null) {
        break missingId;
      }

      id = R.id.adLayout;
      // The assignment throws ClassCastException, not the missing-view error, if the layout
      // declares a different element type under the same id.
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

      id = R.id.cont;
      TextView contText = ViewFinder.findChildViewById(rootView, id);
      if (contText == null) {
        break missingId;
      }

      id = R.id.designInclude;
      // Held as a plain View because only its subtree matters; it is passed straight to
      // MainActivityBinding.bind.
      View designInclude = ViewFinder.findChildViewById(rootView, id);
      if (designInclude == null) {
        break missingId;
      }
      // Built before the later lookups, so anything thrown by the nested bind surfaces before
      // halloweenBannerImg and the remaining ids are even checked.
      MainActivityBinding binding_designInclude = MainActivityBinding.bind(designInclude);

      id = R.id.halloweenBannerImg;
      ImageView halloweenBannerImg = ViewFinder.findChildViewById(rootView, id);
      if (halloweenBannerImg == null) {
        break missingId;
      }

      id = R.id.infoAboutImportImg;
      ImageView infoAboutImportImg = ViewFinder.findChildViewById(rootView, id);
      if (infoAboutImportImg == null) {
        break missingId;
      }

      id = R.id.invoicesRipple;
      RippleBackground invoicesRipple = ViewFinder.findChildViewById(rootView, id);
      if (invoicesRipple == null) {
        break missingId;
      }

      id = R.id.mainActivityBottomLayout;
      ConstraintLayout mainActivityBottomLayout = ViewFinder.findChildViewById(rootView, id);
      if (mainActivityBottomLayout == null) {
        break missingId;
      }

      id = R.id.mainActivityHeading;
      TextView mainActivityHeading = ViewFinder.findChildViewById(rootView, id);
      if (mainActivityHeading == null) {
        break missingId;
      }

      id = R.id.mainActivityHomeButton;
      TextView mainActivityHomeButton = ViewFinder.findChildViewById(rootView, id);
      if (mainActivityHomeButton == null) {
        break missingId;
      }

      id = R.id.mainActivitySearchBack;
      ImageButton mainActivitySearchBack = ViewFinder.findChildViewById(rootView, id);
      if (mainActivitySearchBack == null) {
        break missingId;
      }

      id = R.id.mainActivitySearchExtendedView;
      ConstraintLayout mainActivitySearchExtendedView = ViewFinder.findChildViewById(rootView, id);
      if (mainActivitySearchExtendedView == null) {
        break missingId;
      }

      id = R.id.mainActivitySearchHeading;
      TextView mainActivitySearchHeading = ViewFinder.findChildViewById(rootView, id);
      if (mainActivitySearchHeading == null) {
        break missingId;
      }

      id = R.id.mainActivitySearchLayout;
      RoundRectView mainActivitySearchLayout = ViewFinder.findChildViewById(rootView, id);
      if (mainActivitySearchLayout == null) {
        break missingId;
      }

      id = R.id.mainActivitySearchView;
      EditText mainActivitySearchView = ViewFinder.findChildViewById(rootView, id);
      if (mainActivitySearchView == null) {
        break missingId;
      }

      id = R.id.mainActivitySettingsButton;
      TextView mainActivitySettingsButton = ViewFinder.findChildViewById(rootView, id);
      if (mainActivitySettingsButton == null) {
        break missingId;
      }

      id = R.id.mainScreenAddButtonLayout;
      RoundRectView mainScreenAddButtonLayout = ViewFinder.findChildViewById(rootView, id);
      if (mainScreenAddButtonLayout == null) {
        break missingId;
      }

      id = R.id.mainScreenAddButtonView;
      ConstraintLayout mainScreenAddButtonView = ViewFinder.findChildViewById(rootView, id);
      if (mainScreenAddButtonView == null) {
        break missingId;
      }

      id = R.id.monogramsTypeTv;
      TextView monogramsTypeText = ViewFinder.findChildViewById(rootView, id);
      if (monogramsTypeText == null) {
        break missingId;
      }

      id = R.id.percentGuide;
      Guideline percentGuide = ViewFinder.findChildViewById(rootView, id);
      if (percentGuide == null) {
        break missingId;
      }

      id = R.id.premium;
      ConstraintLayout premiumLayout = ViewFinder.findChildViewById(rootView, id);
      if (premiumLayout == null) {
        break missingId;
      }

      id = R.id.proCrownImg;
      ImageView proCrownImg = ViewFinder.findChildViewById(rootView, id);
      if (proCrownImg == null) {
        break missingId;
      }

      id = R.id.searchItemTypeHS;
      HorizontalScrollView searchItemTypeScroll = ViewFinder.findChildViewById(rootView, id);
      if (searchItemTypeScroll == null) {
        break missingId;
      }

      id = R.id.searchTypeCutFileTv;
      TextView searchTypeCutFileText = ViewFinder.findChildViewById(rootView, id);
      if (searchTypeCutFileText == null) {
        break missingId;
      }

      id = R.id.searchTypeSublimationTv;
      TextView searchTypeSublimationText = ViewFinder.findChildViewById(rootView, id);
      if (searchTypeSublimationText == null) {
        break missingId;
      }

      id = R.id.searchViewRv;
      RecyclerView searchViewList = ViewFinder.findChildViewById(rootView, id);
      if (searchViewList == null) {
        break missingId;
      }

      id = R.id.shapeTypeTv;
      TextView shapeTypeText = ViewFinder.findChildViewById(rootView, id);
      if (shapeTypeText == null) {
        break missingId;
      }

      id = R.id.stickerTypeTv;
      TextView stickerTypeText = ViewFinder.findChildViewById(rootView, id);
      if (stickerTypeText == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView sampleText = ViewFinder.findChildViewById(rootView, id);
      if (sampleText == null) {
        break missingId;
      }

      id = R.id.waterColorTypeTv;
      TextView waterColorTypeText = ViewFinder.findChildViewById(rootView, id);
      if (waterColorTypeText == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a wrong root type that
      // still carries all the ids fails with ClassCastException rather than with the missing-view
      // error.
      return new ActivityMainBinding((ConstraintLayout) rootView, CrossImgView, adLayout,
          bannerAdRemoveImg, bannerAdLayout, contText, binding_designInclude, halloweenBannerImg,
          infoAboutImportImg, invoicesRipple, mainActivityBottomLayout, mainActivityHeading,
          mainActivityHomeButton, mainActivitySearchBack, mainActivitySearchExtendedView,
          mainActivitySearchHeading, mainActivitySearchLayout, mainActivitySearchView,
          mainActivitySettingsButton, mainScreenAddButtonLayout, mainScreenAddButtonView,
          monogramsTypeText, percentGuide, premiumLayout, proCrownImg, searchItemTypeScroll,
          searchTypeCutFileText, searchTypeSublimationText, searchViewList, shapeTypeText,
          stickerTypeText, sampleText, waterColorTypeText);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // invoicesRipple is absent while all earlier ids resolve, id equals R.id.invoicesRipple, and
    // getResourceName yields a name of the form package:id/invoicesRipple.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that resource name; no partially filled binding is ever returned to the
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

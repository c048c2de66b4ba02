/*
 * Keeps typed references to the views of the activity_editor layout so callers can reach its
 * children without repeated id lookups. A caller gets an instance from either inflate method,
 * which inflates the layout and passes the root to bind, or calls bind directly on a root that is
 * already inflated. bind looks up each required child by id in a fixed order and stops at the
 * first one that is absent, throwing with that id's resource name. If every lookup succeeds, it
 * passes all the views to the private constructor. The child under
 * editorActivityRecyclerViewLayout is wrapped in its own EditorScreenMainBinding rather than
 * stored as a bare view, and an instance holds no state beyond these final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renlaria.thumbnail.maker.CustomLayouts.TextControl.CircularRulerView;
import com.renlaria.thumbnail.maker.CustomLayouts.TextControl.RulerView;
import com.example.cricutstudio.editor.LogoControlsView;
import com.graphic.design.space.print.sticker.R;
import com.skydoves.colorpickerview.ColorPickerView;

import views.ViewFinder;
import io.github.florent37.shapeofview.shapes.RoundRectView;

/**
 * Every field is final and set once by the constructor. The constructor is reached only from bind,
 * and only after each lookup has returned a non-null view, so none of these references is null on
 * an instance.
 */
public final class ActivityEditorBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root it is given to ConstraintLayout,
   * so the top element of the layout must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods on it; the capital first letter matches
   * its id, R.id.CrossImgView, as bind uses it.
   */
  @NonNull
  public final View CrossImgView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ImageView bannerAdRemoveImg;

  @NonNull
  public final RelativeLayout bannerAdRl;

  /**
   * The field name differs in case from its id, R.id.btnDuplicatelogo, so a text search for the id
   * will not find this field; the layout must keep the id's exact spelling.
   */
  @NonNull
  public final TextView btnDuplicateLogo;

  @NonNull
  public final TextView btnFlipLogo;

  /**
   * Looked up through R.id.btneditLogo, whose spelling differs from this field name; renaming
   * either one does not rename the other.
   */
  @NonNull
  public final TextView btnEditLogo;

  /**
   * The id is snake case (color_sheet_text) while the field is camel case; several fields below
   * follow the same mapping.
   */
  @NonNull
  public final ConstraintLayout colorSheetText;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout controlTextCl;

  /**
   * Typed as the colour picker library's view; bind assigns it without an explicit cast, so the
   * layout element must be that class.
   */
  @NonNull
  public final ColorPickerView customColorPickerView;

  @NonNull
  public final RelativeLayout customLayout;

  @NonNull
  public final ImageView deleteTextImg;

  @NonNull
  public final TextView deleteToolTip;

  @NonNull
  public final TextView deleteToolTipLogo;

  @NonNull
  public final TextView doneAll;

  @NonNull
  public final ImageView duplicateImg;

  @NonNull
  public final ImageView editScreenMainImage;

  @NonNull
  public final TextView editTextTv;

  @NonNull
  public final TextView editToolTip;

  @NonNull
  public final ConstraintLayout editorActivityBottomMenus;

  @NonNull
  public final TextView editorActivityExportButton;

  @NonNull
  public final ConstraintLayout editorActivityMainBottomLayout;

  @NonNull
  public final ConstraintLayout editorActivityMainLayout;

  /**
   * Holds a nested binding rather than a view; callers reach its children through that binding's
   * own fields.
   */
  @NonNull
  public final EditorScreenMainBinding editorActivityRecyclerViewLayout;

  @NonNull
  public final ConstraintLayout editorActivityStickersLayout;

  @NonNull
  public final ConstraintLayout editorActivityTextOptionsLayout;

  @NonNull
  public final ConstraintLayout editorActivityTextPropertyLayout;

  @NonNull
  public final RecyclerView editorActivityTextPropertyRecycler;

  /**
   * Found through R.id.editor_screen_back_button and typed as ImageButton, not ImageView, so
   * button-specific handling applies.
   */
  @NonNull
  public final ImageButton editorScreenBackButton;

  /**
   * Spelled exactly as its id R.id.flipHorizentalImg; bind uses that id, so the two must change
   * together.
   */
  @NonNull
  public final ImageView flipHorizentalImg;

  @NonNull
  public final ImageView flipVerticalImg;

  @NonNull
  public final RelativeLayout itemColorText;

  @NonNull
  public final TextView less;

  @NonNull
  public final ImageView loadGifImg;

  /**
   * A custom view type; the element with id logoControlsView in the layout must be this class for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final LogoControlsView logoControlsView;

  @NonNull
  public final RecyclerView mainActivityTextFontsRecycler;

  @NonNull
  public final RelativeLayout mainActivityTextSizeArea;

  @NonNull
  public final TextView moreItem;

  @NonNull
  public final ImageView moveBottomTextImg;

  @NonNull
  public final ImageView moveEndTextImg;

  @NonNull
  public final ImageView moveStartTextImg;

  @NonNull
  public final ImageView moveTopTextImg;

  @NonNull
  public final RelativeLayout opacityArea;

  @NonNull
  public final ImageView purchasedImgView;

  @NonNull
  public final RelativeLayout rotationArea;

  /**
   * Found through R.id.rotation_circle and typed as the custom CircularRulerView.
   */
  @NonNull
  public final CircularRulerView rotationCircle;

  /**
   * roundRectView and roundRectView2 are two separate elements with separate ids; each is checked
   * and stored on its own.
   */
  @NonNull
  public final RoundRectView roundRectView;

  @NonNull
  public final RoundRectView roundRectView2;

  @NonNull
  public final SeekBar seekbarTextOpacity;

  @NonNull
  public final RelativeLayout shadowArea;

  @NonNull
  public final TextView showControls;

  /**
   * Spelled as its id R.id.spaceing_seekbar; bind depends on that spelling.
   */
  @NonNull
  public final SeekBar spaceingSeekbar;

  @NonNull
  public final RelativeLayout spacingArea;

  @NonNull
  public final TextView textOpacity0;

  @NonNull
  public final RulerView textRulerView;

  @NonNull
  public final RelativeLayout textStyle;

  /**
   * Declared as ImageView despite its name, so ImageView methods apply to it, not TextView ones.
   */
  @NonNull
  public final ImageView textView65;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final RelativeLayout toolTipLayoutLogo;

  @NonNull
  public final RelativeLayout toolTipLayoutText;

  /**
   * Private, so bind is the only way to build an instance, which ensures every argument was
   * checked first. The argument order in bind must match this parameter list exactly. Many
   * parameters share a type, so a swapped pair would still compile but store the wrong view in a
   * field.
   */
  private ActivityEditorBinding(@NonNull ConstraintLayout rootView, @NonNull View CrossImgView,
      @NonNull FrameLayout adLayout, @NonNull ImageView bannerAdRemoveImg,
      @NonNull RelativeLayout bannerAdRl, @NonNull TextView btnDuplicateLogo,
      @NonNull TextView btnFlipLogo, @NonNull TextView btnEditLogo,
      @NonNull ConstraintLayout colorSheetText, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout controlTextCl, @NonNull ColorPickerView customColorPickerView,
      @NonNull RelativeLayout customLayout, @NonNull ImageView deleteTextImg,
      @NonNull TextView deleteToolTip, @NonNull TextView deleteToolTipLogo,
      @NonNull TextView doneAll, @NonNull ImageView duplicateImg,
      @NonNull ImageView editScreenMainImage, @NonNull TextView editTextTv,
      @NonNull TextView editToolTip, @NonNull ConstraintLayout editorActivityBottomMenus,
      @NonNull TextView editorActivityExportButton,
      @NonNull ConstraintLayout editorActivityMainBottomLayout,
      @NonNull ConstraintLayout editorActivityMainLayout,
      @NonNull EditorScreenMainBinding editorActivityRecyclerViewLayout,
      @NonNull ConstraintLayout editorActivityStickersLayout,
      @NonNull ConstraintLayout editorActivityTextOptionsLayout,
      @NonNull ConstraintLayout editorActivityTextPropertyLayout,
      @NonNull RecyclerView editorActivityTextPropertyRecycler,
      @NonNull ImageButton editorScreenBackButton, @NonNull ImageView flipHorizentalImg,
      @NonNull ImageView flipVerticalImg, @NonNull RelativeLayout itemColorText,
      @NonNull TextView less, @NonNull ImageView loadGifImg,
      @NonNull LogoControlsView logoControlsView,
      @NonNull RecyclerView mainActivityTextFontsRecycler,
      @NonNull RelativeLayout mainActivityTextSizeArea, @NonNull TextView moreItem,
      @NonNull ImageView moveBottomTextImg, @NonNull ImageView moveEndTextImg,
      @NonNull ImageView moveStartTextImg, @NonNull ImageView moveTopTextImg,
      @NonNull RelativeLayout opacityArea, @NonNull ImageView purchasedImgView,
      @NonNull RelativeLayout rotationArea, @NonNull CircularRulerView rotationCircle,
      @NonNull RoundRectView roundRectView, @NonNull RoundRectView roundRectView2,
      @NonNull SeekBar seekbarTextOpacity, @NonNull RelativeLayout shadowArea,
      @NonNull TextView showControls, @NonNull SeekBar spaceingSeekbar,
      @NonNull RelativeLayout spacingArea, @NonNull TextView textOpacity0,
      @NonNull RulerView textRulerView, @NonNull RelativeLayout textStyle,
      @NonNull ImageView textView65, @NonNull TextView textView9,
      @NonNull RelativeLayout toolTipLayoutLogo, @NonNull RelativeLayout toolTipLayoutText) {
    // Plain assignments with no checks; non-null is ensured by bind, not here.
    this.rootView = rootView;
    this.CrossImgView = CrossImgView;
    this.adLayout = adLayout;
    this.bannerAdRemoveImg = bannerAdRemoveImg;
    this.bannerAdRl = bannerAdRl;
    this.btnDuplicateLogo = btnDuplicateLogo;
    this.btnFlipLogo = btnFlipLogo;
    this.btnEditLogo = btnEditLogo;
    this.colorSheetText = colorSheetText;
    this.constraintLayout = constraintLayout;
    this.controlTextCl = controlTextCl;
    this.customColorPickerView = customColorPickerView;
    this.customLayout = customLayout;
    this.deleteTextImg = deleteTextImg;
    this.deleteToolTip = deleteToolTip;
    this.deleteToolTipLogo = deleteToolTipLogo;
    this.doneAll = doneAll;
    this.duplicateImg = duplicateImg;
    this.editScreenMainImage = editScreenMainImage;
    this.editTextTv = editTextTv;
    this.editToolTip = editToolTip;
    this.editorActivityBottomMenus = editorActivityBottomMenus;
    this.editorActivityExportButton = editorActivityExportButton;
    this.editorActivityMainBottomLayout = editorActivityMainBottomLayout;
    this.editorActivityMainLayout = editorActivityMainLayout;
    this.editorActivityRecyclerViewLayout = editorActivityRecyclerViewLayout;
    this.editorActivityStickersLayout = editorActivityStickersLayout;
    this.editorActivityTextOptionsLayout = editorActivityTextOptionsLayout;
    this.editorActivityTextPropertyLayout = editorActivityTextPropertyLayout;
    this.editorActivityTextPropertyRecycler = editorActivityTextPropertyRecycler;
    this.editorScreenBackButton = editorScreenBackButton;
    this.flipHorizentalImg = flipHorizentalImg;
    this.flipVerticalImg = flipVerticalImg;
    this.itemColorText = itemColorText;
    this.less = less;
    this.loadGifImg = loadGifImg;
    this.logoControlsView = logoControlsView;
    this.mainActivityTextFontsRecycler = mainActivityTextFontsRecycler;
    this.mainActivityTextSizeArea = mainActivityTextSizeArea;
    this.moreItem = moreItem;
    this.moveBottomTextImg = moveBottomTextImg;
    this.moveEndTextImg = moveEndTextImg;
    this.moveStartTextImg = moveStartTextImg;
    this.moveTopTextImg = moveTopTextImg;
    this.opacityArea = opacityArea;
    this.purchasedImgView = purchasedImgView;
    this.rotationArea = rotationArea;
    this.rotationCircle = rotationCircle;
    this.roundRectView = roundRectView;
    this.roundRectView2 = roundRectView2;
    this.seekbarTextOpacity = seekbarTextOpacity;
    this.shadowArea = shadowArea;
    this.showControls = showControls;
    this.spaceingSeekbar = spaceingSeekbar;
    this.spacingArea = spacingArea;
    this.textOpacity0 = textOpacity0;
    this.textRulerView = textRulerView;
    this.textStyle = textStyle;
    this.textView65 = textView65;
    this.textView9 = textView9;
    this.toolTipLayoutLogo = toolTipLayoutLogo;
    this.toolTipLayoutText = toolTipLayoutText;
  }

  /**
   * Returns the same root that bind received, already cast to ConstraintLayout; every public field
   * is a view found beneath it.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root gets no layout params from a container and is
   * added nowhere; the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, but
    // attach is always false here. The addView call below is the only place the root is attached,
    // so it is added at most once.
    View root = inflater.inflate(R.layout.activity_editor, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after attaching makes no difference to the lookups, since they search only from the
    // inflated root.
    return bind(root);
  }

  /**
   * Works on any root already inflated from activity_editor; it either returns a fully populated
   * binding or throws, never a partial one.
   */
  @NonNull
  public static ActivityEditorBinding bind(@NonNull View rootView) {
    // Looks up every required child in order; the first one missing is reported by its id.
    int id;
    // Success returns from inside the labeled block, so the code after the block runs only when a
    // lookup fails. Each break leaves id holding the id of the lookup that failed.
    missingId: {
      // id is assigned before each lookup rather than passed inline, so its value at a break names
      // exactly the absent view. For example, if adLayout is missing, id stays R.id.adLayout and
      // the exception reports that name.
      id = R.id.CrossImgView;
      // No cast is written because the lookup's return type is inferred from the declared variable
      // type. A view found with the right id but the wrong class therefore fails with
      // ClassCastException at the assignment, not with the missing-view error.
      View CrossImgView = ViewFinder.findChildViewById(rootView, id);
      if (CrossImgView == null) {
        break missingId;
      }

      id = R.id.adLayout;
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
      RelativeLayout bannerAdRl = ViewFinder.findChildViewById(rootView, id);
      if (bannerAdRl == null) {
        break missingId;
      }

      // Uses R.id.btnDuplicatelogo, which differs in case from the field btnDuplicateLogo; the
      // layout file must use this spelling.
      id = R.id.btnDuplicatelogo;
      TextView btnDuplicateLogo = ViewFinder.findChildViewById(rootView, id);
      if (btnDuplicateLogo == null) {
        break missingId;
      }

      id = R.id.btnFliplogo;
      TextView btnFlipLogo = ViewFinder.findChildViewById(rootView, id);
      if (btnFlipLogo == null) {
        break missingId;
      }

      // Uses R.id.btneditLogo; this lookup fails if the id in the layout is spelled like the
      // field.
      id = R.id.btneditLogo;
      TextView btnEditLogo = ViewFinder.findChildViewById(rootView, id);
      if (btnEditLogo == null) {
        break missingId;
      }

      id = R.id.color_sheet_text;
      ConstraintLayout colorSheetText = ViewFinder.findChildViewById(rootView, id);
      if (colorSheetText == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewFinder.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.controlTextCl;
      ConstraintLayout controlTextCl = ViewFinder.findChildViewById(rootView, id);
      if (controlTextCl == null) {
        break missingId;
      }

      id = R.id.customColorPickerView;
      ColorPickerView customColorPickerView = ViewFinder.findChildViewById(rootView, id);
      if (customColorPickerView == null) {
        break missingId;
      }

      id = R.id.customLayout;
      RelativeLayout customLayout = ViewFinder.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.deleteTextImg;
      ImageView deleteTextImg = ViewFinder.findChildViewById(rootView, id);
      if (deleteTextImg == null) {
        break missingId;
      }

      id = R.id.deleteToolTip;
      TextView deleteToolTip = ViewFinder.findChildViewById(rootView, id);
      if (deleteToolTip == null) {
        break missingId;
      }

      id = R.id.deleteToolTipLogo;
      TextView deleteToolTipLogo = ViewFinder.findChildViewById(rootView, id);
      if (deleteToolTipLogo == null) {
        break missingId;
      }

      id = R.id.doneAll;
      TextView doneAll = ViewFinder.findChildViewById(rootView, id);
      if (doneAll == null) {
        break missingId;
      }

      id = R.id.duplicateImg;
      ImageView duplicateImg = ViewFinder.findChildViewById(rootView, id);
      if (duplicateImg == null) {
        break missingId;
      }

      id = R.id.editScreenMainImage;
      ImageView editScreenMainImage = ViewFinder.findChildViewById(rootView, id);
      if (editScreenMainImage == null) {
        break missingId;
      }

      id = R.id.editTextTv;
      TextView editTextTv = ViewFinder.findChildViewById(rootView, id);
      if (editTextTv == null) {
        break missingId;
      }

      id = R.id.editToolTip;
      TextView editToolTip = ViewFinder.findChildViewById(rootView, id);
      if (editToolTip == null) {
        break missingId;
      }

      id = R.id.editorActivityBottomMenus;
      ConstraintLayout editorActivityBottomMenus = ViewFinder.findChildViewById(rootView, id);
      if (editorActivityBottomMenus == null) {
        break missingId;
      }

      id = R.id.editorActivityExportButton;
      TextView editorActivityExportButton = ViewFinder.findChildViewById(rootView, id);
      if (editorActivityExportButton == null) {
        break missingId;
      }

      id = R.id.editorActivityMainBottomLayout;
      ConstraintLayout editorActivityMainBottomLayout = ViewFinder.findChildViewById(rootView, id);
      if (editorActivityMainBottomLayout == null) {
        break missingId;
      }

      id = R.id.editorActivityMainLayout;
      ConstraintLayout editorActivityMainLayout = ViewFinder.findChildViewById(rootView, id);
      if (editorActivityMainLayout == null) {
        break missingId;
      }

      // Kept as a plain View because only the wrapping binding below is stored, not the view
      // itself.
      id = R.id.editorActivityRecyclerViewLayout;
      View editorActivityRecyclerViewLayout = ViewFinder.findChildViewById(rootView, id);
      if (editorActivityRecyclerViewLayout == null) {
        break missingId;
      }
      // The nested bind runs before the lookups that follow, so anything it throws stops this
      // method before the remaining views are checked.
      EditorScreenMainBinding binding_editorActivityRecyclerViewLayout = EditorScreenMainBinding.bind(editorActivityRecyclerViewLayout);

      id = R.id.editorActivityStickersLayout;
      ConstraintLayout editorActivityStickersLayout = ViewFinder.findChildViewById(rootView, id);
      if (editorActivityStickersLayout == null) {
        break missingId;
      }

      id = R.id.editorActivityTextOptionsLayout;
      ConstraintLayout editorActivityTextOptionsLayout = ViewFinder.findChildViewById(rootView, id);
      if (editorActivityTextOptionsLayout == null) {
        break missingId;
      }

      id = R.id.editorActivityTextPropertyLayout;
      ConstraintLayout editorActivityTextPropertyLayout = ViewFinder.findChildViewById(rootView, id);
      if (editorActivityTextPropertyLayout == null) {
        break missingId;
      }

      id = R.id.editorActivityTextPropertyRecycler;
      RecyclerView editorActivityTextPropertyRecycler = ViewFinder.findChildViewById(rootView, id);
      if (editorActivityTextPropertyRecycler == null) {
        break missingId;
      }

      // The id is snake case, but the variable and field are camel case.
      id = R.id.editor_screen_back_button;
      ImageButton editorScreenBackButton = ViewFinder.findChildViewById(rootView, id);
      if (editorScreenBackButton == null) {
        break missingId;
      }

      id = R.id.flipHorizentalImg;
      ImageView flipHorizentalImg = ViewFinder.findChildViewById(rootView, id);
      if (flipHorizentalImg == null) {
        break missingId;
      }

      id = R.id.flipVerticalImg;
      ImageView flipVerticalImg = ViewFinder.findChildViewById(rootView, id);
      if (flipVerticalImg == null) {
        break missingId;
      }

      id = R.id.item_color_text;
      RelativeLayout itemColorText = ViewFinder.findChildViewById(rootView, id);
      if (itemColorText == null) {
        break missingId;
      }

      id = R.id.less;
      TextView less = ViewFinder.findChildViewById(rootView, id);
      if (less == null) {
        break missingId;
      }

      id = R.id.loadGifImg;
      ImageView loadGifImg = ViewFinder.findChildViewById(rootView, id);
      if (loadGifImg == null) {
        break missingId;
      }

      // The assignment needs the element with this id to be a LogoControlsView; any other class
      // fails here with ClassCastException.
      id = R.id.logoControlsView;
      LogoControlsView logoControlsView = ViewFinder.findChildViewById(rootView, id);
      if (logoControlsView == null) {
        break missingId;
      }

      id = R.id.mainActivityTextFontsRecycler;
      RecyclerView mainActivityTextFontsRecycler = ViewFinder.findChildViewById(rootView, id);
      if (mainActivityTextFontsRecycler == null) {
        break missingId;
      }

      id = R.id.mainActivityTextSizeArea;
      RelativeLayout mainActivityTextSizeArea = ViewFinder.findChildViewById(rootView, id);
      if (mainActivityTextSizeArea == null) {
        break missingId;
      }

      // Uses R.id.more_item, which maps to the field moreItem.
      id = R.id.more_item;
      TextView moreItem = ViewFinder.findChildViewById(rootView, id);
      if (moreItem == null) {
        break missingId;
      }

      id = R.id.moveBottomTextImg;
      ImageView moveBottomTextImg = ViewFinder.findChildViewById(rootView, id);
      if (moveBottomTextImg == null) {
        break missingId;
      }

      id = R.id.moveEndTextImg;
      ImageView moveEndTextImg = ViewFinder.findChildViewById(rootView, id);
      if (moveEndTextImg == null) {
        break missingId;
      }

      id = R.id.moveStartTextImg;
      ImageView moveStartTextImg = ViewFinder.findChildViewById(rootView, id);
      if (moveStartTextImg == null) {
        break missingId;
      }

      id = R.id.moveTopTextImg;
      ImageView moveTopTextImg = ViewFinder.findChildViewById(rootView, id);
      if (moveTopTextImg == null) {
        break missingId;
      }

      // Uses R.id.opacity_area, which maps to opacityArea. Later lookups such as rotation_area,
      // shadow_area and spacing_area map the same way.
      id = R.id.opacity_area;
      RelativeLayout opacityArea = ViewFinder.findChildViewById(rootView, id);
      if (opacityArea == null) {
        break missingId;
      }

      id = R.id.purchasedImgView;
      ImageView purchasedImgView = ViewFinder.findChildViewById(rootView, id);
      if (purchasedImgView == null) {
        break missingId;
      }

      id = R.id.rotation_area;
      RelativeLayout rotationArea = ViewFinder.findChildViewById(rootView, id);
      if (rotationArea == null) {
        break missingId;
      }

      // Uses R.id.rotation_circle and expects the custom CircularRulerView class.
      id = R.id.rotation_circle;
      CircularRulerView rotationCircle = ViewFinder.findChildViewById(rootView, id);
      if (rotationCircle == null) {
        break missingId;
      }

      id = R.id.roundRectView;
      RoundRectView roundRectView = ViewFinder.findChildViewById(rootView, id);
      if (roundRectView == null) {
        break missingId;
      }

      id = R.id.roundRectView2;
      RoundRectView roundRectView2 = ViewFinder.findChildViewById(rootView, id);
      if (roundRectView2 == null) {
        break missingId;
      }

      // Uses R.id.seekbar_text_opacity, which maps to seekbarTextOpacity.
      id = R.id.seekbar_text_opacity;
      SeekBar seekbarTextOpacity = ViewFinder.findChildViewById(rootView, id);
      if (seekbarTextOpacity == null) {
        break missingId;
      }

      id = R.id.shadow_area;
      RelativeLayout shadowArea = ViewFinder.findChildViewById(rootView, id);
      if (shadowArea == null) {
        break missingId;
      }

      id = R.id.showControls;
      TextView showControls = ViewFinder.findChildViewById(rootView, id);
      if (showControls == null) {
        break missingId;
      }

      // Uses R.id.spaceing_seekbar; this spelling must match the layout for the lookup to succeed.
      id = R.id.spaceing_seekbar;
      SeekBar spaceingSeekbar = ViewFinder.findChildViewById(rootView, id);
      if (spaceingSeekbar == null) {
        break missingId;
      }

      id = R.id.spacing_area;
      RelativeLayout spacingArea = ViewFinder.findChildViewById(rootView, id);
      if (spacingArea == null) {
        break missingId;
      }

      id = R.id.textOpacity0;
      TextView textOpacity0 = ViewFinder.findChildViewById(rootView, id);
      if (textOpacity0 == null) {
        break missingId;
      }

      id = R.id.textRulerView;
      RulerView textRulerView = ViewFinder.findChildViewById(rootView, id);
      if (textRulerView == null) {
        break missingId;
      }

      id = R.id.text_style;
      RelativeLayout textStyle = ViewFinder.findChildViewById(rootView, id);
      if (textStyle == null) {
        break missingId;
      }

      // Assigned to an ImageView, so the layout element with id textView65 must be an image view,
      // or this assignment fails with ClassCastException.
      id = R.id.textView65;
      ImageView textView65 = ViewFinder.findChildViewById(rootView, id);
      if (textView65 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewFinder.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.toolTipLayoutLogo;
      RelativeLayout toolTipLayoutLogo = ViewFinder.findChildViewById(rootView, id);
      if (toolTipLayoutLogo == null) {
        break missingId;
      }

      // This is the last lookup; the binding is built only after it passes.
      id = R.id.toolTipLayoutText;
      RelativeLayout toolTipLayoutText = ViewFinder.findChildViewById(rootView, id);
      if (toolTipLayoutText == null) {
        break missingId;
      }

      // The cast of the root is not covered by the lookups above. A root of another class throws
      // ClassCastException here, even after every child was found.
      return new ActivityEditorBinding((ConstraintLayout) rootView, CrossImgView, adLayout,
          bannerAdRemoveImg, bannerAdRl, btnDuplicateLogo, btnFlipLogo, btnEditLogo, colorSheetText,
          constraintLayout, controlTextCl, customColorPickerView, customLayout, deleteTextImg,
          deleteToolTip, deleteToolTipLogo, doneAll, duplicateImg, editScreenMainImage, editTextTv,
          editToolTip, editorActivityBottomMenus, editorActivityExportButton,
          editorActivityMainBottomLayout, editorActivityMainLayout,
          binding_editorActivityRecyclerViewLayout, editorActivityStickersLayout,
          editorActivityTextOptionsLayout, editorActivityTextPropertyLayout,
          editorActivityTextPropertyRecycler, editorScreenBackButton, flipHorizentalImg,
          flipVerticalImg, itemColorText, less, loadGifImg, logoControlsView,
          mainActivityTextFontsRecycler, mainActivityTextSizeArea, moreItem, moveBottomTextImg,
          moveEndTextImg, moveStartTextImg, moveTopTextImg, opacityArea, purchasedImgView,
          rotationArea, rotationCircle, roundRectView, roundRectView2, seekbarTextOpacity,
          shadowArea, showControls, spaceingSeekbar, spacingArea, textOpacity0, textRulerView,
          textStyle, textView65, textView9, toolTipLayoutLogo, toolTipLayoutText);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry.
    // For example, a missing adLayout gives a message ending in id/adLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown for a missing required child, so a layout variant that
    // lacks any of these ids yields this exception instead of a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

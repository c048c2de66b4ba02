/*
 * Binds the logo editing control panel layout to an object that exposes its child views as typed
 * final fields. inflate builds the tree from view_logo_controls and hands it to bind. Bind looks
 * up each required ID in a fixed order and returns a populated instance only when every lookup
 * succeeds. The first null lookup leaves the labeled block, and the method throws a
 * NullPointerException carrying that ID's resource name. Fields are set once in the private
 * constructor and never reassigned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.renlaria.thumbnail.maker.CustomLayouts.TextControl.CircularRulerView;
import com.renlaria.thumbnail.maker.CustomLayouts.TextControl.RulerView;
import com.example.cricutstudio.customViews.CustomPaletteView;
import com.graphic.design.space.print.sticker.R;

import views.ViewFinder;

public final class LogoControlsBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; it is kept private and exposed only
     * through getRoot.
     */
    private final ConstraintLayout rootView;

    public final RecyclerView bottomControlsLogo;

    public final ImageView chooseOverlay;

    public final FrameLayout color;

    /**
     * Bound from the ID controlTextCl, so renaming that ID in the layout means changing the
     * constant in bind, not this field.
     */
    public final ConstraintLayout controlTextLayout;

    /**
     * An app-defined palette widget; bind only checks that a view with this ID exists and attaches
     * no listeners or state.
     */
    public final CustomPaletteView customPaletteViewLogo;

    public final ImageView deleteTextImage;

    public final ImageView duplicateImage;

    /**
     * Bound from the ID editTextTv even though it is a Guideline, so the layout element under that
     * ID must be a Guideline for the field type to fit.
     */
    public final Guideline editTextGuideline;

    /**
     * Bound from the ID flipHorizentalImg, spelled exactly as in the layout; the constant in bind
     * must keep that spelling.
     */
    public final ImageView flipHorizontalImage;

    public final ImageView flipVerticalImage;

    public final RelativeLayout fontEffectsOpacity;

    public final LinearLayout fontEffectsShadow;

    public final ImageView importOverlayImage;

    /**
     * This field and logoRulerView hold app-defined ruler widgets; the binding only keeps
     * references and configures nothing on them.
     */
    public final CircularRulerView logoCircularRulerView;

    public final RulerView logoRulerView;

    public final ConstraintLayout logoSubProperties;

    public final ImageView moveBottomTextImage;

    public final ImageView moveEndTextImage;

    public final ImageView moveStartTextImage;

    public final ImageView moveTopTextImage;

    public final ImageView noneOverlayImage;

    /**
     * This field and shadowLayout, sizeLayout and rotationLayout are FrameLayouts bound from the
     * IDs opacity, shadow, size and rotationLayout.
     */
    public final FrameLayout opacityLayout;

    public final RecyclerView overlayRecycler;

    public final FrameLayout rotationLayout;

    public final ImageView roundView1Logo;

    /**
     * Typed as plain View, like roundView3Logo and roundView4Logo, so the layout may use any view
     * class under these IDs and bind still accepts it. The other round views must fit ImageView.
     */
    public final View roundView2Logo;

    public final View roundView3Logo;

    public final View roundView4Logo;

    public final ImageView roundView5Logo;

    public final ImageView roundView6Logo;

    public final ImageView roundView7Logo;

    public final SeekBar seekBarOpacity;

    public final SeekBar seekBarYShadow;

    public final FrameLayout shadowLayout;

    public final FrameLayout sizeLayout;

    public final TextView textOpacity;

    /**
     * Bound from textOpacity0, while textOpacity above comes from text_opacity. Both are
     * TextViews, so swapping the two IDs in the layout would quietly swap the fields without any
     * error.
     */
    public final TextView textOpacity0;

    /**
     * Private, so instances only come from bind, which passes non-null views for every argument.
     * Many parameters share a type, so an argument out of order in bind's return statement would
     * still compile and assign views to the wrong fields.
     */
    private LogoControlsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView bottomControlsLogo, @NonNull ImageView chooseOverlay,
            @NonNull FrameLayout color, @NonNull ConstraintLayout controlTextLayout,
            @NonNull CustomPaletteView customPaletteViewLogo, @NonNull ImageView deleteTextImage,
            @NonNull ImageView duplicateImage, @NonNull Guideline editTextGuideline,
            @NonNull ImageView flipHorizontalImage, @NonNull ImageView flipVerticalImage,
            @NonNull RelativeLayout fontEffectsOpacity, @NonNull LinearLayout fontEffectsShadow,
            @NonNull ImageView importOverlayImage, @NonNull CircularRulerView logoCircularRulerView,
            @NonNull RulerView logoRulerView, @NonNull ConstraintLayout logoSubProperties,
            @NonNull ImageView moveBottomTextImage, @NonNull ImageView moveEndTextImage,
            @NonNull ImageView moveStartTextImage, @NonNull ImageView moveTopTextImage,
            @NonNull ImageView noneOverlayImage, @NonNull FrameLayout opacityLayout,
            @NonNull RecyclerView overlayRecycler, @NonNull FrameLayout rotationLayout,
            @NonNull ImageView roundView1Logo, @NonNull View roundView2Logo,
            @NonNull View roundView3Logo, @NonNull View roundView4Logo,
            @NonNull ImageView roundView5Logo, @NonNull ImageView roundView6Logo,
            @NonNull ImageView roundView7Logo, @NonNull SeekBar seekBarOpacity,
            @NonNull SeekBar seekBarYShadow, @NonNull FrameLayout shadowLayout,
            @NonNull FrameLayout sizeLayout, @NonNull TextView textOpacity,
            @NonNull TextView textOpacity0) {
        this.rootView = rootView;
        this.bottomControlsLogo = bottomControlsLogo;
        this.chooseOverlay = chooseOverlay;
        this.color = color;
        this.controlTextLayout = controlTextLayout;
        this.customPaletteViewLogo = customPaletteViewLogo;
        this.deleteTextImage = deleteTextImage;
        this.duplicateImage = duplicateImage;
        this.editTextGuideline = editTextGuideline;
        this.flipHorizontalImage = flipHorizontalImage;
        this.flipVerticalImage = flipVerticalImage;
        this.fontEffectsOpacity = fontEffectsOpacity;
        this.fontEffectsShadow = fontEffectsShadow;
        this.importOverlayImage = importOverlayImage;
        this.logoCircularRulerView = logoCircularRulerView;
        this.logoRulerView = logoRulerView;
        this.logoSubProperties = logoSubProperties;
        this.moveBottomTextImage = moveBottomTextImage;
        this.moveEndTextImage = moveEndTextImage;
        this.moveStartTextImage = moveStartTextImage;
        this.moveTopTextImage = moveTopTextImage;
        this.noneOverlayImage = noneOverlayImage;
        this.opacityLayout = opacityLayout;
        this.overlayRecycler = overlayRecycler;
        this.rotationLayout = rotationLayout;
        this.roundView1Logo = roundView1Logo;
        this.roundView2Logo = roundView2Logo;
        this.roundView3Logo = roundView3Logo;
        this.roundView4Logo = roundView4Logo;
        this.roundView5Logo = roundView5Logo;
        this.roundView6Logo = roundView6Logo;
        this.roundView7Logo = roundView7Logo;
        this.seekBarOpacity = seekBarOpacity;
        this.seekBarYShadow = seekBarYShadow;
        this.shadowLayout = shadowLayout;
        this.sizeLayout = sizeLayout;
        this.textOpacity = textOpacity;
        this.textOpacity0 = textOpacity0;
    }

    /**
     * Returns the ConstraintLayout that bind received, the same instance on every call.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This class offers no single-argument overload, so every caller states a parent and whether
     * to attach.
     */
    @NonNull
    public static LogoControlsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; attachment happens in the addView below
        // when requested. A true flag with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.view_logo_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves every required child of an already inflated tree; it can also be called directly on
     * a root view obtained elsewhere.
     */
    @NonNull
    public static LogoControlsBinding bind(@NonNull View rootView) {
        // Looks up every required child view; throws naming the first one that is missing.
        int id;
        // id is overwritten before each lookup, so when a break leaves the block it holds the ID
        // that failed. Checks run in the written order: with both chooseOverlay and color absent,
        // the error names chooseOverlay.
        missingId: {
            id = R.id.bottomControlsLogo;
            RecyclerView bottomControlsLogo = ViewFinder.findChildViewById(rootView, id);
            if (bottomControlsLogo == null) {
                break missingId;
            }

            id = R.id.chooseOverlay;
            ImageView chooseOverlay = ViewFinder.findChildViewById(rootView, id);
            if (chooseOverlay == null) {
                break missingId;
            }

            id = R.id.color;
            FrameLayout color = ViewFinder.findChildViewById(rootView, id);
            if (color == null) {
                break missingId;
            }

            id = R.id.controlTextCl;
            ConstraintLayout controlTextLayout = ViewFinder.findChildViewById(rootView, id);
            if (controlTextLayout == null) {
                break missingId;
            }

            id = R.id.customPaletteViewLogo;
            CustomPaletteView customPaletteViewLogo = ViewFinder.findChildViewById(rootView, id);
            if (customPaletteViewLogo == null) {
                break missingId;
            }

            id = R.id.deleteTextImg;
            ImageView deleteTextImage = ViewFinder.findChildViewById(rootView, id);
            if (deleteTextImage == null) {
                break missingId;
            }

            id = R.id.duplicateImg;
            ImageView duplicateImage = ViewFinder.findChildViewById(rootView, id);
            if (duplicateImage == null) {
                break missingId;
            }

            // A missing Guideline aborts binding just as a missing widget does, even though it
            // draws nothing.
            id = R.id.editTextTv;
            Guideline editTextGuideline = ViewFinder.findChildViewById(rootView, id);
            if (editTextGuideline == null) {
                break missingId;
            }

            id = R.id.flipHorizentalImg;
            ImageView flipHorizontalImage = ViewFinder.findChildViewById(rootView, id);
            if (flipHorizontalImage == null) {
                break missingId;
            }

            id = R.id.flipVerticalImg;
            ImageView flipVerticalImage = ViewFinder.findChildViewById(rootView, id);
            if (flipVerticalImage == null) {
                break missingId;
            }

            id = R.id.font_effects_opacity;
            RelativeLayout fontEffectsOpacity = ViewFinder.findChildViewById(rootView, id);
            if (fontEffectsOpacity == null) {
                break missingId;
            }

            id = R.id.font_effects_shadow;
            LinearLayout fontEffectsShadow = ViewFinder.findChildViewById(rootView, id);
            if (fontEffectsShadow == null) {
                break missingId;
            }

            id = R.id.importOverlay;
            ImageView importOverlayImage = ViewFinder.findChildViewById(rootView, id);
            if (importOverlayImage == null) {
                break missingId;
            }

            // Both ruler views must be present before later lookups run; if this one is absent,
            // the checks after it are never reached.
            id = R.id.logoCircularRulerView;
            CircularRulerView logoCircularRulerView = ViewFinder.findChildViewById(rootView, id);
            if (logoCircularRulerView == null) {
                break missingId;
            }

            id = R.id.logoRulerView;
            RulerView logoRulerView = ViewFinder.findChildViewById(rootView, id);
            if (logoRulerView == null) {
                break missingId;
            }

            id = R.id.logoSubProperties;
            ConstraintLayout logoSubProperties = ViewFinder.findChildViewById(rootView, id);
            if (logoSubProperties == null) {
                break missingId;
            }

            id = R.id.moveBottomTextImg;
            ImageView moveBottomTextImage = ViewFinder.findChildViewById(rootView, id);
            if (moveBottomTextImage == null) {
                break missingId;
            }

            id = R.id.moveEndTextImg;
            ImageView moveEndTextImage = ViewFinder.findChildViewById(rootView, id);
            if (moveEndTextImage == null) {
                break missingId;
            }

            id = R.id.moveStartTextImg;
            ImageView moveStartTextImage = ViewFinder.findChildViewById(rootView, id);
            if (moveStartTextImage == null) {
                break missingId;
            }

            id = R.id.moveTopTextImg;
            ImageView moveTopTextImage = ViewFinder.findChildViewById(rootView, id);
            if (moveTopTextImage == null) {
                break missingId;
            }

            id = R.id.noneOverlay;
            ImageView noneOverlayImage = ViewFinder.findChildViewById(rootView, id);
            if (noneOverlayImage == null) {
                break missingId;
            }

            id = R.id.opacity;
            FrameLayout opacityLayout = ViewFinder.findChildViewById(rootView, id);
            if (opacityLayout == null) {
                break missingId;
            }

            id = R.id.overlay_recycler;
            RecyclerView overlayRecycler = ViewFinder.findChildViewById(rootView, id);
            if (overlayRecycler == null) {
                break missingId;
            }

            id = R.id.rotationLayout;
            FrameLayout rotationLayout = ViewFinder.findChildViewById(rootView, id);
            if (rotationLayout == null) {
                break missingId;
            }

            // The seven roundView IDs are checked in numeric order; only roundView2Logo through
            // roundView4Logo are stored as plain View.
            id = R.id.roundView1Logo;
            ImageView roundView1Logo = ViewFinder.findChildViewById(rootView, id);
            if (roundView1Logo == null) {
                break missingId;
            }

            id = R.id.roundView2Logo;
            View roundView2Logo = ViewFinder.findChildViewById(rootView, id);
            if (roundView2Logo == null) {
                break missingId;
            }

            id = R.id.roundView3Logo;
            View roundView3Logo = ViewFinder.findChildViewById(rootView, id);
            if (roundView3Logo == null) {
                break missingId;
            }

            id = R.id.roundView4Logo;
            View roundView4Logo = ViewFinder.findChildViewById(rootView, id);
            if (roundView4Logo == null) {
                break missingId;
            }

            id = R.id.roundView5Logo;
            ImageView roundView5Logo = ViewFinder.findChildViewById(rootView, id);
            if (roundView5Logo == null) {
                break missingId;
            }

            id = R.id.roundView6Logo;
            ImageView roundView6Logo = ViewFinder.findChildViewById(rootView, id);
            if (roundView6Logo == null) {
                break missingId;
            }

            id = R.id.roundView7Logo;
            ImageView roundView7Logo = ViewFinder.findChildViewById(rootView, id);
            if (roundView7Logo == null) {
                break missingId;
            }

            // seekBar_opacity and seekbar_y_shadow differ in capitalisation, and each constant
            // must match its layout ID exactly.
            id = R.id.seekBar_opacity;
            SeekBar seekBarOpacity = ViewFinder.findChildViewById(rootView, id);
            if (seekBarOpacity == null) {
                break missingId;
            }

            id = R.id.seekbar_y_shadow;
            SeekBar seekBarYShadow = ViewFinder.findChildViewById(rootView, id);
            if (seekBarYShadow == null) {
                break missingId;
            }

            id = R.id.shadow;
            FrameLayout shadowLayout = ViewFinder.findChildViewById(rootView, id);
            if (shadowLayout == null) {
                break missingId;
            }

            id = R.id.size;
            FrameLayout sizeLayout = ViewFinder.findChildViewById(rootView, id);
            if (sizeLayout == null) {
                break missingId;
            }

            id = R.id.text_opacity;
            TextView textOpacity = ViewFinder.findChildViewById(rootView, id);
            if (textOpacity == null) {
                break missingId;
            }

            id = R.id.textOpacity0;
            TextView textOpacity0 = ViewFinder.findChildViewById(rootView, id);
            if (textOpacity0 == null) {
                break missingId;
            }

            // Reached only after every lookup has returned non-null. The root cast throws
            // ClassCastException before the constructor runs if the layout's top element is not a
            // ConstraintLayout.
            return new LogoControlsBinding((ConstraintLayout) rootView, bottomControlsLogo,
                    chooseOverlay, color, controlTextLayout, customPaletteViewLogo, deleteTextImage,
                    duplicateImage, editTextGuideline, flipHorizontalImage, flipVerticalImage,
                    fontEffectsOpacity, fontEffectsShadow, importOverlayImage, logoCircularRulerView,
                    logoRulerView, logoSubProperties, moveBottomTextImage, moveEndTextImage,
                    moveStartTextImage, moveTopTextImage, noneOverlayImage, opacityLayout,
                    overlayRecycler, rotationLayout, roundView1Logo, roundView2Logo, roundView3Logo,
                    roundView4Logo, roundView5Logo, roundView6Logo, roundView7Logo, seekBarOpacity,
                    seekBarYShadow, shadowLayout, sizeLayout, textOpacity, textOpacity0);
        }
        // Converts the integer ID left in id into its "package:type/entry" name, so the message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // The unchecked exception needs no try block in callers, but a layout lacking any listed
        // ID fails wherever bind or inflate is called.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

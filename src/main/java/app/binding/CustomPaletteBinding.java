/*
 * Binds the custom_palette_view layout, rooted at a LinearLayout, to a color picker, a brightness
 * slide bar and two text views. inflate creates the views and hands the root to bind. bind fetches
 * the four children by id in a fixed order. It either returns a binding that holds all of them or
 * throws for the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.graphic.design.space.print.sticker.R;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

import views.ViewFinder;

public final class CustomPaletteBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BrightnessSlideBar brightnessSlideBar;

  @NonNull
  public final TextView colorPickedText;

  @NonNull
  public final ColorPickerView customColorPickerView;

  /**
   * Looked up by the generic id textView. The field name differs from the id, so search for
   * textView when editing the layout.
   */
  @NonNull
  public final TextView labelText;

  private CustomPaletteBinding(@NonNull LinearLayout rootView,
      @NonNull BrightnessSlideBar brightnessSlideBar, @NonNull TextView colorPickedText,
      @NonNull ColorPickerView customColorPickerView, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.brightnessSlideBar = brightnessSlideBar;
    this.colorPickedText = colorPickedText;
    this.customColorPickerView = customColorPickerView;
    this.labelText = labelText;
  }

  @NonNull
  public static CustomPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root for bind. The manual addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_palette_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPaletteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookup order is brightnessSlideBar, colorPicked, customColorPickerView, textView, and
    // only the first missing one is reported. For example, with colorPicked and textView both
    // absent, the message names colorPicked.
    missingId: {
      id = R.id.brightnessSlideBar;
      BrightnessSlideBar brightnessSlideBar =
          ViewFinder.findChildViewById(rootView, id);
      if (brightnessSlideBar == null) {
        break missingId;
      }

      id = R.id.colorPicked;
      TextView colorPickedText = ViewFinder.findChildViewById(rootView, id);
      if (colorPickedText == null) {
        break missingId;
      }

      id = R.id.customColorPickerView;
      ColorPickerView customColorPickerView =
          ViewFinder.findChildViewById(rootView, id);
      if (customColorPickerView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView labelText = ViewFinder.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. The two TextView
      // arguments must keep this order, since swapping them would still compile.
      return new CustomPaletteBinding((LinearLayout) rootView, brightnessSlideBar, colorPickedText,
          customColorPickerView, labelText);
    }
    // Turns the failing id into its package:type/entry resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

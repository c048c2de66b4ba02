/*
 * Inflates or wraps the sheet layout and finds its OK button, failing at once when that view is
 * absent. Both inflate overloads end in bind, which also works on a root that is already inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.graphic.design.space.print.sticker.R;

import views.ViewFinder;

/**
 * Binding for the import-help bottom sheet: its how-to text and the OK button that closes it.
 */
public final class UpdateSheetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView okButton;

  private UpdateSheetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView okButton) {
    this.rootView = rootView;
    this.okButton = okButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the sheet root and not parent; it is added
    // to parent by hand when asked.
    View root = inflater.inflate(R.layout.layout_update_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateSheetBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block means the lookup failed; the code after the block reports which
    // id was missing.
    missingId: {
      id = R.id.okButton;
      TextView okButton = ViewFinder.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new UpdateSheetBinding((ConstraintLayout) rootView, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, so a layout without the button is easy to trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

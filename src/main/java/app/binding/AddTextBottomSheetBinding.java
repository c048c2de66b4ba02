/*
 * Wraps the add-text bottom sheet layout in an object whose fields hold its child views, so
 * callers reach them without repeated lookups. Either inflate overload builds the view tree and
 * passes it to bind. Bind resolves each required ID in a fixed order and calls the private
 * constructor only once all of them are found. A missing view raises a NullPointerException naming
 * its resource, and the root view doubles as the container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.graphic.design.space.print.sticker.R;

import views.ViewFinder;

public final class AddTextBottomSheetBinding {
    /**
     * Top of the bound tree; bind casts it to ConstraintLayout, so a layout with another root type
     * fails there with ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final ImageView closerLine;

    public final ImageView cross;

    public final ImageView done;

    public final EditText textInput;

    public final TextView title;

    /**
     * The same object as rootView, exposed publicly under a second name, so getRoot() and
     * container refer to one view.
     */
    public final ConstraintLayout container;

    private AddTextBottomSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closerLine, @NonNull ImageView cross, @NonNull ImageView done,
            @NonNull EditText textInput, @NonNull TextView title,
            @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.closerLine = closerLine;
        this.cross = cross;
        this.done = done;
        this.textInput = textInput;
        this.title = title;
        this.container = container;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddTextBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddTextBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater derive layout parameters from it while
        // leaving attachment to the addView below. If attachToParent is true and parent is null,
        // parent.addView throws NullPointerException.
        View root = inflater.inflate(R.layout.add_text_bottom_sheet_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddTextBottomSheetBinding bind(@NonNull View rootView) {
        // Looks up every required child view; throws naming the first one that is missing.
        int id;
        // Any failed lookup jumps straight past the block to the throw, with id still holding the
        // ID that failed; for example, if the cross icon is absent, id equals
        // addTextBottomDialogCross when the block is left.
        missingId: {
            id = R.id.addTextBottomDialogCloserLine;
            ImageView closerLine = ViewFinder.findChildViewById(rootView, id);
            if (closerLine == null) {
                break missingId;
            }

            id = R.id.addTextBottomDialogCross;
            ImageView cross = ViewFinder.findChildViewById(rootView, id);
            if (cross == null) {
                break missingId;
            }

            id = R.id.addTextBottomDialogDone;
            ImageView done = ViewFinder.findChildViewById(rootView, id);
            if (done == null) {
                break missingId;
            }

            id = R.id.addTextBottomDialogTextInput;
            EditText textInput = ViewFinder.findChildViewById(rootView, id);
            if (textInput == null) {
                break missingId;
            }

            id = R.id.addTextBottomDialogTitle;
            TextView title = ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            ConstraintLayout container = (ConstraintLayout) rootView;

            return new AddTextBottomSheetBinding((ConstraintLayout) rootView, closerLine, cross,
                    done, textInput, title, container);
        }
        // getResourceName turns the tracked integer into the full "package:type/entry" name, so
        // the message identifies the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the splash screen layout so callers get its logo container, caption text and guidelines as
 * typed fields. inflate builds the tree from activity_splash and passes it to bind. Bind resolves
 * each required ID in order and throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.graphic.design.space.print.sticker.R;

import views.ViewFinder;

public final class SplashBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout appLogoContainer;

    public final TextView designForText;

    /**
     * guide, splashGuide and splashGuide2 are Guidelines; bind requires all three, even though
     * Guidelines draw nothing.
     */
    public final Guideline guide;

    public final Guideline splashGuide;

    public final Guideline splashGuide2;

    private SplashBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout appLogoContainer, @NonNull TextView designForText,
            @NonNull Guideline guide, @NonNull Guideline splashGuide,
            @NonNull Guideline splashGuide2) {
        this.rootView = rootView;
        this.appLogoContainer = appLogoContainer;
        this.designForText = designForText;
        this.guide = guide;
        this.splashGuide = splashGuide;
        this.splashGuide2 = splashGuide2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root stays detached and gets no parent-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters; attaching is left to the addView below.
        // attachToParent true with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        // Looks up every required child view; throws naming the first one that is missing.
        int id;
        // id holds the ID being looked up, so a break leaves it naming the failed one. For
        // example, a layout lacking designForTv reports that ID, and the guideline lookups are
        // never reached.
        missingId: {
            id = R.id.appLogoContainerCL;
            ConstraintLayout appLogoContainer = ViewFinder.findChildViewById(rootView, id);
            if (appLogoContainer == null) {
                break missingId;
            }

            id = R.id.designForTv;
            TextView designForText = ViewFinder.findChildViewById(rootView, id);
            if (designForText == null) {
                break missingId;
            }

            id = R.id.guide;
            Guideline guide = ViewFinder.findChildViewById(rootView, id);
            if (guide == null) {
                break missingId;
            }

            id = R.id.splashGuide;
            Guideline splashGuide = ViewFinder.findChildViewById(rootView, id);
            if (splashGuide == null) {
                break missingId;
            }

            id = R.id.splashGuide2;
            Guideline splashGuide2 = ViewFinder.findChildViewById(rootView, id);
            if (splashGuide2 == null) {
                break missingId;
            }

            // Every lookup succeeded; the cast still throws ClassCastException if the layout's
            // root is not a ConstraintLayout.
            return new SplashBinding((ConstraintLayout) rootView, appLogoContainer, designForText,
                    guide, splashGuide, splashGuide2);
        }
        // Converts the failing ID into its "package:type/entry" resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

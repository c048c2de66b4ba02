/*
 * Wraps the inflated onboarding layout and holds direct references to its guideline, pager and two
 * text views, so callers do not have to look them up again. Both inflate overloads end in bind.
 * bind looks up each view under its layout ID, stops at the first one it cannot find, and reports
 * that ID by resource name. The one-argument overload inflates with no parent and never attaches.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.graphic.design.space.print.sticker.R;

import views.ViewFinder;

public final class OnBoardingBinding {
  private final ConstraintLayout rootView;

  public final Guideline nextGuide;

  public final ViewPager2 viewPager;

  public final TextView skipText;

  public final TextView swipeText;

  private OnBoardingBinding(ConstraintLayout rootView, Guideline nextGuide,
      ViewPager2 viewPager, TextView skipText, TextView swipeText) {
    this.rootView = rootView;
    this.nextGuide = nextGuide;
    this.viewPager = viewPager;
    this.skipText = skipText;
    this.swipeText = swipeText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OnBoardingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OnBoardingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is done by hand below, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OnBoardingBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so on any break it holds the ID that was missing; a missing
    // onBoardingViewPager, for example, yields a message ending in that entry's full resource
    // name.
    missingId: {
      id = R.id.onBoardNextGuide;
      Guideline nextGuide = ViewFinder.findChildViewById(rootView, id);
      if (nextGuide == null) {
        break missingId;
      }

      id = R.id.onBoardingViewPager;
      ViewPager2 viewPager = ViewFinder.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.skipTv;
      TextView skipText = ViewFinder.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.swipeViewPagerTv;
      TextView swipeText = ViewFinder.findChildViewById(rootView, id);
      if (swipeText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all four
      // lookups have already succeeded.
      return new OnBoardingBinding((ConstraintLayout) rootView, nextGuide, viewPager, skipText,
          swipeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

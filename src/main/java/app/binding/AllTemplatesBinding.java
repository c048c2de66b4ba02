/*
 * Holds typed references to the views of the all-templates screen layout so callers skip repeated
 * id lookups. The two inflate overloads build the layout tree and pass its root to bind. bind
 * finds each required child by id in a fixed order and throws on the first one that is absent.
 * Otherwise it builds the holder, whose fields are all final and set once in the private
 * constructor, and getRoot returns the top-level ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.graphic.design.space.print.sticker.R;

import views.ViewFinder;

public final class AllTemplatesBinding {
  /**
   * Top-level view of the layout; bind casts the supplied root to this type, so a root of any
   * other class fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, because the lookup for CrossImgView asks only for View; callers must cast
   * to use any subclass methods.
   */
  public final View CrossImgView;

  public final FrameLayout adLayout;

  public final ImageButton allTemplatesBackButton;

  public final TextView allTemplatesHeading;

  public final RecyclerView allTemplatesRecycler;

  public final ImageView bannerAdRemoveImg;

  public final RelativeLayout bannerAdRl;

  public final TextView textView9;

  private AllTemplatesBinding(ConstraintLayout rootView, View CrossImgView,
      FrameLayout adLayout, ImageButton allTemplatesBackButton,
      TextView allTemplatesHeading, RecyclerView allTemplatesRecycler,
      ImageView bannerAdRemoveImg, RelativeLayout bannerAdRl,
      TextView textView9) {
    this.rootView = rootView;
    this.CrossImgView = CrossImgView;
    this.adLayout = adLayout;
    this.allTemplatesBackButton = allTemplatesBackButton;
    this.allTemplatesHeading = allTemplatesHeading;
    this.allTemplatesRecycler = allTemplatesRecycler;
    this.bannerAdRemoveImg = bannerAdRemoveImg;
    this.bannerAdRl = bannerAdRl;
    this.textView9 = textView9;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AllTemplatesBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  public static AllTemplatesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent; a non-null parent still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_all_templates, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static AllTemplatesBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that failed,
      // and the code after the block turns that id into a resource name.
      id = R.id.CrossImgView;
      View CrossImgView = ViewFinder.findChildViewById(rootView, id);
      if (CrossImgView == null) {
        break missingId;
      }

      id = R.id.adLayout;
      FrameLayout adLayout = ViewFinder.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.allTemplatesBackButton;
      ImageButton allTemplatesBackButton = ViewFinder.findChildViewById(rootView, id);
      if (allTemplatesBackButton == null) {
        break missingId;
      }

      id = R.id.allTemplatesHeading;
      TextView allTemplatesHeading = ViewFinder.findChildViewById(rootView, id);
      if (allTemplatesHeading == null) {
        break missingId;
      }

      id = R.id.allTemplatesRecycler;
      RecyclerView allTemplatesRecycler = ViewFinder.findChildViewById(rootView, id);
      if (allTemplatesRecycler == null) {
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

      id = R.id.textView9;
      TextView textView9 = ViewFinder.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views; the cast happens only here,
      // so a wrong root type surfaces as ClassCastException rather than as the missing-view error.
      return new AllTemplatesBinding((ConstraintLayout) rootView, CrossImgView, adLayout,
          allTemplatesBackButton, allTemplatesHeading, allTemplatesRecycler, bannerAdRemoveImg,
          bannerAdRl, textView9);
    }
    // The message carries the full resource name of the failing id, in the package:id/entry form,
    // for example the entry allTemplatesHeading, instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

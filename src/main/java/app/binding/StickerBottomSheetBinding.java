/*
 * Binds the sticker bottom-sheet layout to typed fields for its closer line, tab layout, title,
 * pager and an inner container. Its single inflate overload takes a parent argument and always
 * ends in bind. bind casts the root, checks five IDs in order and throws, naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.graphic.design.space.print.sticker.R;

import views.ViewFinder;

public final class StickerBottomSheetBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills it with the root cast to ConstraintLayout, not with a
   * child found by ID.
   */
  public final ConstraintLayout container;

  public final ImageView closerLine;

  public final TabLayout tabLayout;

  public final TextView titleText;

  public final ViewPager2 viewPager;

  public final ConstraintLayout mainContainer;

  private StickerBottomSheetBinding(ConstraintLayout rootView,
      ConstraintLayout container, ImageView closerLine,
      TabLayout tabLayout, TextView titleText, ViewPager2 viewPager,
      ConstraintLayout mainContainer) {
    this.rootView = rootView;
    this.container = container;
    this.closerLine = closerLine;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
    this.mainContainer = mainContainer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static StickerBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand, so attachToParent true with a null parent throws at addView.
    // Parent may be null when attachToParent is false.
    View root = inflater.inflate(R.layout.stikcter_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StickerBottomSheetBinding bind(View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another class throws ClassCastException at
      // once, before any missing ID could be reported. The cast at the return repeats it on the
      // same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.stickerBottomSheetCloserLine;
      ImageView closerLine = ViewFinder.findChildViewById(rootView, id);
      if (closerLine == null) {
        break missingId;
      }

      id = R.id.stickerBottomSheetTabLayout;
      TabLayout tabLayout = ViewFinder.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.stickerBottomSheetTitle;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.stickerBottomSheetViewPager;
      ViewPager2 viewPager = ViewFinder.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // sticker_main_container is a child found by ID and is a different view from container,
      // which is the root.
      id = R.id.sticker_main_container;
      ConstraintLayout mainContainer = ViewFinder.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      return new StickerBottomSheetBinding((ConstraintLayout) rootView, container, closerLine,
          tabLayout, titleText, viewPager, mainContainer);
    }
    // On a miss, id holds the absent ID. With stickerBottomSheetTitle missing, the closer line and
    // tab layout were already found, and the message names the title's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

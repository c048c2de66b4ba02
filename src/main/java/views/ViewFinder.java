/*
 * Searches each direct child's subtree in order and never compares the root's own id.
 */
package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * The lookup the binding classes use for views below their root: each direct child of the root is
 * searched in turn, and the first match wins. Null when nothing matches or the root has no children.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        // A plain View has no children to search.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            // findViewById matches the child itself or any of its descendants, so the root's own
            // id is the only one never checked.
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}

// Stand-in for androidx.viewbinding.ViewBindings (androidx's viewbinding is not served here).
package viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {

    /** Returns the first view with the given id among the root's children and their descendants. */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}

/*
 * Holds the drawer header's root, logo and two text views exactly as they are passed in. The
 * caller finds the views, and nothing here looks them up or checks them for null.
 */
package common;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the drawer menu's header (layout nav_header).
 */
public final class NavHeaderBinding {
    public final ConstraintLayout root;
    public final ImageView imageViewAppLogo;
    public final TextView textViewDesNav;
    public final TextView textViewNameNav;

    public NavHeaderBinding(ConstraintLayout root, ImageView imageViewAppLogo, TextView textViewDesNav,
                            TextView textViewNameNav) {
        this.root = root;
        this.imageViewAppLogo = imageViewAppLogo;
        this.textViewDesNav = textViewDesNav;
        this.textViewNameNav = textViewNameNav;
    }
}

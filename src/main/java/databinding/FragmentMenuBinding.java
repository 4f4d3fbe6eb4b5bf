/*
 * Plain holder for the drawer menu's views, including the nested header binding. Each field is set
 * once from the constructor, and nothing is looked up or checked here, so the caller must find
 * every view and pass it in.
 */
package databinding;

import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdView;

import common.NavHeaderBinding;

/**
 * Views of the drawer menu (layout fragment_menu), in the order MenuFragment passes them.
 */
public final class FragmentMenuBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout drawerAboutItem;
    public final ScrollView drawerDivider;
    public final ConstraintLayout drawerFaqItem;
    /**
     * Six icon views, numbered 2 to 7.
     */
    public final ImageView drawerItem2Icon;
    public final ImageView drawerItem3Icon;
    public final ImageView drawerItem4Icon;
    public final ImageView drawerItem5Icon;
    public final ImageView drawerItem6Icon;
    public final ImageView drawerItem7Icon;
    public final ConstraintLayout drawerPremiumItem;
    public final ConstraintLayout drawerPrivacyItem;
    public final ConstraintLayout drawerRateItem;
    public final ConstraintLayout drawerShareItem;
    public final ConstraintLayout menuBannerBlock;
    /**
     * Two banner slots, one per ad network, matching their view types: the AdMob AdView and the
     * Facebook NativeAdLayout.
     */
    public final AdView menuBannerContainerAdmob;
    public final NativeAdLayout menuBannerContainerFacebook;
    /**
     * The header's views come as their own binding rather than as separate fields.
     */
    public final NavHeaderBinding navHeader;

    /**
     * Arguments are positional, in field order. There are eight ConstraintLayout and six ImageView
     * parameters, so swapping two of the same type still compiles and binds the wrong view to a
     * field.
     */
    public FragmentMenuBinding(ConstraintLayout root, ConstraintLayout drawerAboutItem,
                               ScrollView drawerDivider, ConstraintLayout drawerFaqItem,
                               ImageView drawerItem2Icon, ImageView drawerItem3Icon,
                               ImageView drawerItem4Icon, ImageView drawerItem5Icon,
                               ImageView drawerItem6Icon, ImageView drawerItem7Icon,
                               ConstraintLayout drawerPremiumItem, ConstraintLayout drawerPrivacyItem,
                               ConstraintLayout drawerRateItem, ConstraintLayout drawerShareItem,
                               ConstraintLayout menuBannerBlock, AdView menuBannerContainerAdmob,
                               NativeAdLayout menuBannerContainerFacebook, NavHeaderBinding navHeader) {
        // Plain copies with no checks, so a null view only shows up when code uses that field.
        this.root = root;
        this.drawerAboutItem = drawerAboutItem;
        this.drawerDivider = drawerDivider;
        this.drawerFaqItem = drawerFaqItem;
        this.drawerItem2Icon = drawerItem2Icon;
        this.drawerItem3Icon = drawerItem3Icon;
        this.drawerItem4Icon = drawerItem4Icon;
        this.drawerItem5Icon = drawerItem5Icon;
        this.drawerItem6Icon = drawerItem6Icon;
        this.drawerItem7Icon = drawerItem7Icon;
        this.drawerPremiumItem = drawerPremiumItem;
        this.drawerPrivacyItem = drawerPrivacyItem;
        this.drawerRateItem = drawerRateItem;
        this.drawerShareItem = drawerShareItem;
        this.menuBannerBlock = menuBannerBlock;
        this.menuBannerContainerAdmob = menuBannerContainerAdmob;
        this.menuBannerContainerFacebook = menuBannerContainerFacebook;
        this.navHeader = navHeader;
    }
}

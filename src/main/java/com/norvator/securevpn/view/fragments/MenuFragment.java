/*
 * Builds the side menu screen. It inflates fragment_menu, resolves each required child view into a
 * FragmentMenuBinding with a nested NavHeaderBinding, shows an AdMob banner or hides the banner
 * block depending on AppConstants.adsRemoved, and attaches click listeners to six menu entries.
 * The framework's lifecycle order carries state between methods: onAttach stores mContext before
 * onCreate hands it to Audience Network, and onCreateView assigns binding before onViewCreated
 * dereferences it.
 */
package com.norvator.securevpn.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.ads.AdRequest;
import ads.BaseAdView;

import viewbinding.ViewBindings;

import com.norvator.securevpn.R;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdView;

import common.AppConstants;
import common.NavHeaderBinding;

import util.ArgumentChecks;

import listeners.AboutClickListener;
import listeners.FaqClickListener;
import listeners.PremiumClickListener;
import listeners.PrivacyClickListener;
import listeners.RateClickListener;
import listeners.ShareClickListener;

import databinding.FragmentMenuBinding;

public final class MenuFragment extends Fragment {
    public static final int ZERO = 0;
    /**
     * Set in onAttach, which the framework calls before onCreate, so the initialize call below
     * receives a non-null context.
     */
    public Context mContext;
    /**
     * Null until onCreateView finishes the lookups; onViewCreated relies on it being assigned.
     */
    public FragmentMenuBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the context captured in onAttach rather than calling requireContext().
        AudienceNetworkAds.initialize(mContext);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        ArgumentChecks.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = getLayoutInflater().inflate(R.layout.fragment_menu, container, false);
        // Every child view is required; a missing one is reported by its resource name
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // holding the id that was just tried. If drawer_faq_item is absent, id equals
        // R.id.drawer_faq_item at the break, and the exception names that resource.
        missingId:
        {
            id = R.id.drawer_about_item;
            // The cast runs before the null check, so a view that exists but has a different class
            // throws ClassCastException instead of the missing-view exception.
            ConstraintLayout drawerAboutItem = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (drawerAboutItem == null) {
                break missingId;
            }
            id = R.id.drawer_divider;
            ScrollView drawerDivider = (ScrollView) ViewBindings.findChildViewById(root, id);
            if (drawerDivider == null) {
                break missingId;
            }
            id = R.id.drawer_faq_item;
            ConstraintLayout drawerFaqItem = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (drawerFaqItem == null) {
                break missingId;
            }
            id = R.id.drawer_item2_icon;
            ImageView drawerItem2Icon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (drawerItem2Icon == null) {
                break missingId;
            }
            id = R.id.drawer_item3_icon;
            ImageView drawerItem3Icon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (drawerItem3Icon == null) {
                break missingId;
            }
            id = R.id.drawer_item4_icon;
            ImageView drawerItem4Icon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (drawerItem4Icon == null) {
                break missingId;
            }
            id = R.id.drawer_item5_icon;
            ImageView drawerItem5Icon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (drawerItem5Icon == null) {
                break missingId;
            }
            id = R.id.drawer_item6_icon;
            ImageView drawerItem6Icon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (drawerItem6Icon == null) {
                break missingId;
            }
            id = R.id.drawer_item7_icon;
            ImageView drawerItem7Icon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (drawerItem7Icon == null) {
                break missingId;
            }
            id = R.id.drawer_premium_item;
            ConstraintLayout drawerPremiumItem = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (drawerPremiumItem == null) {
                break missingId;
            }
            id = R.id.drawer_privacy_item;
            ConstraintLayout drawerPrivacyItem = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (drawerPrivacyItem == null) {
                break missingId;
            }
            id = R.id.drawer_rate_item;
            ConstraintLayout drawerRateItem = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (drawerRateItem == null) {
                break missingId;
            }
            id = R.id.drawer_share_item;
            ConstraintLayout drawerShareItem = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (drawerShareItem == null) {
                break missingId;
            }
            id = R.id.menu_banner_block;
            ConstraintLayout menuBannerBlock = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (menuBannerBlock == null) {
                break missingId;
            }
            id = R.id.menu_banner_container_admob;
            AdView menuBannerContainerAdmob = (AdView) ViewBindings.findChildViewById(root, id);
            if (menuBannerContainerAdmob == null) {
                break missingId;
            }
            id = R.id.menu_banner_container_facebook;
            NativeAdLayout menuBannerContainerFacebook = (NativeAdLayout) ViewBindings.findChildViewById(root, id);
            if (menuBannerContainerFacebook == null) {
                break missingId;
            }
            id = R.id.nav_header;
            // The header's own children are looked up inside this view, not inside root.
            View navHeader = ViewBindings.findChildViewById(root, id);
            if (navHeader == null) {
                break missingId;
            }
            int headerId;
            // Separate label and id variable so a missing header child is reported against
            // navHeader's resources with headerId, not with the outer id.
            missingHeaderId:
            {
                headerId = R.id.imageView_appLogo;
                ImageView imageViewAppLogo = (ImageView) ViewBindings.findChildViewById(navHeader, headerId);
                if (imageViewAppLogo == null) {
                    break missingHeaderId;
                }
                headerId = R.id.textView_des_nav;
                TextView textViewDesNav = (TextView) ViewBindings.findChildViewById(navHeader, headerId);
                if (textViewDesNav == null) {
                    break missingHeaderId;
                }
                headerId = R.id.textView_name_nav;
                TextView textViewNameNav = (TextView) ViewBindings.findChildViewById(navHeader, headerId);
                if (textViewNameNav == null) {
                    break missingHeaderId;
                }
                // The binding is built only after all twenty lookups succeed, seventeen under root
                // and three under the header, so none of its fields is null.
                NavHeaderBinding navHeaderBinding = new NavHeaderBinding((ConstraintLayout) navHeader,
                        imageViewAppLogo, textViewDesNav, textViewNameNav);
                binding = new FragmentMenuBinding((ConstraintLayout) root, drawerAboutItem, drawerDivider,
                        drawerFaqItem, drawerItem2Icon, drawerItem3Icon, drawerItem4Icon, drawerItem5Icon,
                        drawerItem6Icon, drawerItem7Icon, drawerPremiumItem, drawerPrivacyItem, drawerRateItem,
                        drawerShareItem, menuBannerBlock, menuBannerContainerAdmob, menuBannerContainerFacebook,
                        navHeaderBinding);
                // Show the AdMob banner unless ads are removed
                if (!AppConstants.adsRemoved) {
                    // The block is made visible first, then both ad containers are hidden and only
                    // AdMob is shown again; the net result is AdMob VISIBLE and the Facebook
                    // container GONE.
                    menuBannerBlock.setVisibility(View.VISIBLE);
                    binding.menuBannerContainerAdmob.setVisibility(View.GONE);
                    binding.menuBannerContainerFacebook.setVisibility(View.GONE);
                    binding.menuBannerContainerAdmob.setVisibility(View.VISIBLE);
                    BaseAdView madView = binding.menuBannerContainerAdmob;
                    ArgumentChecks.checkNotNullExpressionValue(madView, "binding!!.menuBannerContainerAdmob");
                    // The request comes from a default Builder with no extra targeting; loading
                    // starts as soon as the view is created.
                    madView.loadAd(new AdRequest(new AdRequest.Builder()));
                } else {
                    // With ads removed no request is made; the containers keep their layout
                    // visibility but are hidden along with the block.
                    menuBannerBlock.setVisibility(View.GONE);
                }

                // Same object as root, returned as the fragment's view.
                return binding.root;
            }
            // Reached only through a break from the header block, so headerId names the first
            // header child that was not found.
            String resourceName = navHeader.getResources().getResourceName(headerId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Reached only through a break from the outer block; the message gives the resource name
        // for id, for example the full name of R.id.nav_header if the header is absent.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        ArgumentChecks.checkNotNullParameter(view, "view");
        // Each listener receives this fragment; binding is non-null here because onCreateView
        // either assigned it or threw, and in the latter case this method is not reached.
        binding.drawerAboutItem.setOnClickListener(new AboutClickListener(this));
        binding.drawerFaqItem.setOnClickListener(new FaqClickListener(this));
        binding.drawerPremiumItem.setOnClickListener(new PremiumClickListener(this));
        binding.drawerPrivacyItem.setOnClickListener(new PrivacyClickListener(this));
        binding.drawerRateItem.setOnClickListener(new RateClickListener(this));
        binding.drawerShareItem.setOnClickListener(new ShareClickListener(this));

    }

    @Override
    public void onAttach(final Context context) {
        ArgumentChecks.checkNotNullParameter(context, "context");
        // The framework's attach runs first, and the context is kept only afterwards for onCreate
        // to use.
        super.onAttach(context);
        mContext = context;
    }

}

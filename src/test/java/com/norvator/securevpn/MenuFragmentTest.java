/*
 * Builds MainActivity under Robolectric and exercises its MenuFragment drawer. It checks the
 * header text, which ad banner container is shown, and what each item opens, from dialogs to
 * started activities. Started intents are taken one at a time off the activity's queue, so each
 * click's intent is checked before the next click. The static ads flag is reset after every test
 * because the test sets it.
 */
package com.norvator.securevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.norvator.securevpn.view.activites.MainActivity;
import com.norvator.securevpn.view.activites.loadingWebData;
import com.norvator.securevpn.view.fragments.MenuFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.dialogs.RatingDialog;
import common.AppConstants;
import databinding.FragmentMenuBinding;

@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {

    @After
    public void reset() {
        AppConstants.adsRemoved = false;
    }

    /**
     * The fragment is looked up in the main_menu container, so it exists only after the activity's
     * setup has run.
     */
    private static MenuFragment host() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (MenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_menu);
    }

    private static Intent webPage(ShadowActivity activity, String title, String link) {
        // Takes the next started intent off the queue and checks that it opens loadingWebData with
        // the given title and link extras.
        Intent intent = activity.getNextStartedActivity();
        assertEquals(loadingWebData.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("activityName"));
        assertEquals(link, intent.getStringExtra("webLink"));
        return intent;
    }

    @Test
    public void menuShowsBannerAndEachItemActs() {
        MenuFragment fragment = host();
        FragmentMenuBinding b = fragment.binding;
        assertEquals("Secure VPN", b.navHeader.textViewNameNav.getText().toString());
        // With ads on, the block shows the AdMob container holding one view and hides the Facebook
        // container.
        assertEquals(View.VISIBLE, b.menuBannerBlock.getVisibility());
        assertEquals(View.VISIBLE, b.menuBannerContainerAdmob.getVisibility());
        assertEquals(1, b.menuBannerContainerAdmob.getChildCount());
        assertEquals(View.GONE, b.menuBannerContainerFacebook.getVisibility());
        ShadowActivity activity = shadowOf(fragment.requireActivity());

        b.drawerAboutItem.performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        about.findViewById(R.id.bt_close).performClick();
        assertFalse(about.isShowing());

        b.drawerFaqItem.performClick();
        Intent faq = webPage(activity, "FAQ", "https://example.com/faq");
        // Running loadingWebData from that intent shows it takes the title as its own and loads
        // the link into its WebView.
        loadingWebData web = Robolectric.buildActivity(loadingWebData.class, faq).setup().get();
        assertEquals("FAQ", web.getTitle().toString());
        assertEquals("https://example.com/faq",
                shadowOf((WebView) web.findViewById(R.id.web_data_view)).getLastLoadedUrl());
        b.drawerPrivacyItem.performClick();
        webPage(activity, "Privacy Policy", "https://example.com/privacy");

        b.drawerShareItem.performClick();
        Intent chooser = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.norvator.securevpn",
                send.getStringExtra(Intent.EXTRA_TEXT));

        b.drawerRateItem.performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating instanceof RatingDialog && rating.isShowing());

        AppConstants.adsRemoved = true;
        // A fresh activity built after the flag is set hides the whole banner block.
        assertEquals(View.GONE, host().binding.menuBannerBlock.getVisibility());
    }
}

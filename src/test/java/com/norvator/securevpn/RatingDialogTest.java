/*
 * Opens RatingDialog from MainActivity's rate item and checks how the star count steers it. The
 * count decides the icon, title, text and submit label. It also decides whether submit opens the
 * store page, shakes the stars or moves to a feedback dialog, and the other buttons' targets are
 * checked too. Each show call clicks the drawer item again and takes the newest dialog, so every
 * case works on a new dialog. Started intents are read off one queue in order, and a null read
 * proves nothing was started.
 */
package com.norvator.securevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvator.securevpn.view.activites.MainActivity;
import com.norvator.securevpn.view.activites.loadingWebData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.dialogs.RatingDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {
    /**
     * Store page the submit button is expected to open, compared with the started intent's data
     * string.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.example.app";
    private Activity activity;
    private ShadowActivity started;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        started = shadowOf(activity);
    }

    /**
     * star counts from 1; 0 leaves every star unselected.
     */
    private RatingDialog show(int star) {
        activity.findViewById(R.id.drawer_rate_item).performClick();
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        if (star > 0) {
            dialog.starViews[star - 1].performClick();
        }
        return dialog;
    }

    private static int image(ImageView view) {
        // Resource id the view's drawable was created from, so icons can be compared with
        // R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private String text(int id) {
        return activity.getString(id);
    }

    @Test
    public void fiveStarsOpenStoreAndButtonsAct() {
        RatingDialog dialog = show(5);
        assertEquals(R.drawable.ic_rate5_icon, image(dialog.ratingIcon));
        assertEquals(View.VISIBLE, dialog.titleView.getVisibility());
        assertEquals(text(R.string.rating_title_2), dialog.titleView.getText().toString());
        assertEquals(text(R.string.rating_text_4), dialog.ratingTextView.getText().toString());
        for (ImageView star : dialog.starViews) {
            assertEquals(R.drawable.ic_round_star_on, image(star));
        }
        dialog.submitButton.performClick();
        // Five stars lead to the store page, and the rating dialog closes.
        assertEquals(STORE, started.getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        dialog = show(0);
        dialog.aboutButton.performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        // The about dialog replaces the rating dialog rather than stacking on it.
        assertTrue(about.isShowing() && !dialog.isShowing());
        about.findViewById(R.id.bt_close).performClick();
        assertFalse(about.isShowing());

        show(0).privacyButton.performClick();
        Intent web = started.getNextStartedActivity();
        assertEquals(loadingWebData.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/privacy", web.getStringExtra("webLink"));

        dialog = show(0);
        dialog.negativeButton.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noStarShakesFourIsStoreThresholdLowRatingsGetFeedback() {
        RatingDialog dialog = show(0);
        // Clearing first means a non-null animation afterwards can only come from the submit
        // click.
        dialog.ratingBar.clearAnimation();
        dialog.submitButton.performClick();
        // With no star chosen, submit keeps the dialog open, starts an animation on the rating bar
        // and starts no activity.
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.ratingBar.getAnimation());
        assertNull(started.getNextStartedActivity());

        dialog = show(4);
        assertEquals(text(R.string.rating_dialog_submit), dialog.submitButton.getText().toString());
        dialog.submitButton.performClick();
        // Four stars still go to the store, so four is the lowest rating that does.
        assertEquals(STORE, started.getNextStartedActivity().getDataString());

        dialog = show(3);
        assertEquals(text(R.string.rating_title_1), dialog.titleView.getText().toString());
        assertEquals(text(R.string.rating_text_1), dialog.ratingTextView.getText().toString());
        for (int i = 0; i < 5; i++) {
            // Stars up to the chosen one are filled: for 3 that is indices 0 to 2, while 3 and 4
            // stay empty.
            assertEquals(i < 3 ? R.drawable.ic_round_star_on : R.drawable.ic_round_star, image(dialog.starViews[i]));
        }
        assertEquals(text(R.string.rating_dialog_feedback_title), dialog.submitButton.getText().toString());
        dialog.submitButton.performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing() && !dialog.isShowing());

        EditText input = feedback.findViewById(R.id.dialog_rating_feedback);
        View submit = feedback.findViewById(R.id.dialog_rating_button_feedback_submit);
        // Nine characters start nothing while ten send the text, so the minimum length is ten.
        input.setText("ninechars");
        submit.performClick();
        assertNull(started.getNextStartedActivity());
        input.setText("ten chars!");
        submit.performClick();
        // The feedback goes out as a mailto SENDTO intent, with the text as body and the support
        // address as the first recipient.
        Intent mail = started.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("ten chars!", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        feedback.findViewById(R.id.dialog_rating_button_feedback_cancel).performClick();
        assertFalse(feedback.isShowing());
    }
}

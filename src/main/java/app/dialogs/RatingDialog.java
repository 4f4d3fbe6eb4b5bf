/*
 * Shows a five-star rating dialog and routes the user according to the chosen score. The
 * constructor inflates the layout, collects the star views into an array and points every
 * clickable view at onClick. A star click records selectedRating, changes the icon and texts, and
 * calls updateRatingViews to fill the stars and relabel the submit button. Submit then opens the
 * store page for 4 or 5, swaps to a feedback dialog for 1 to 3, or shakes the star bar again when
 * no star is picked. The about and privacy buttons close this dialog and open their own screens.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvator.securevpn.R;
import com.norvator.securevpn.view.activites.loadingWebData;

public class RatingDialog extends Dialog implements View.OnClickListener {
    /**
     * Owning activity; it starts the store and privacy screens and supplies the context for
     * loading animations.
     */
    public final Activity activity;
    public RelativeLayout aboutButton;
    public RelativeLayout negativeButton;
    public RelativeLayout privacyButton;
    /**
     * Container of the stars, and the view the shake animation runs on.
     */
    public ViewGroup ratingBar;
    public ImageView ratingIcon;
    public TextView ratingTextView;
    /**
     * Number of stars chosen, 0 until a star is tapped; onClick and updateRatingViews both read it
     * to choose what happens.
     */
    public int selectedRating;
    /**
     * Index i holds star i+1, so updateRatingViews can fill the first selectedRating entries.
     */
    public final ImageView[] starViews = new ImageView[5];
    public TextView submitButton;
    public TextView titleView;

    public RatingDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // The feature must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rating_dialog_layout);
        // Back presses and outside touches do not close this dialog; only its buttons dismiss it.
        setCancelable(false);
        // A transparent window lets the layout's own background show instead of the
        // default window frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.submitButton = (TextView) findViewById(R.id.text_view_submit);
        this.ratingBar = (ViewGroup) findViewById(R.id.linear_layout_RatingBar);
        // This class is the click listener for submit, the three buttons and all five stars, and
        // onClick switches on the view id to tell them apart.
        this.submitButton.setOnClickListener(this);
        this.ratingIcon = (ImageView) findViewById(R.id.dialog_rating_icon);
        this.titleView = (TextView) findViewById(R.id.textViewRateTitle);
        this.ratingTextView = (TextView) findViewById(R.id.textViewRate);
        // The title stays hidden until a star is picked.
        this.titleView.setVisibility(View.GONE);
        this.aboutButton = (RelativeLayout) findViewById(R.id.dialog_rating_button_about);
        this.negativeButton = (RelativeLayout) findViewById(R.id.dialog_rating_button_negative);
        this.privacyButton = (RelativeLayout) findViewById(R.id.dialog_rating_button_privacy);
        this.aboutButton.setOnClickListener(this);
        this.privacyButton.setOnClickListener(this);
        this.negativeButton.setOnClickListener(this);
        // Each star is looked up by its own id, and the onClick cases match these five ids.
        ImageView imageView = (ImageView) findViewById(R.id.image_view_star_1);
        ImageView imageView2 = (ImageView) findViewById(R.id.image_view_star_2);
        ImageView imageView3 = (ImageView) findViewById(R.id.image_view_star_3);
        ImageView imageView4 = (ImageView) findViewById(R.id.image_view_star_4);
        ImageView imageView5 = (ImageView) findViewById(R.id.image_view_star_5);
        imageView.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        imageView3.setOnClickListener(this);
        imageView4.setOnClickListener(this);
        imageView5.setOnClickListener(this);
        this.starViews[0] = imageView;
        this.starViews[1] = imageView2;
        this.starViews[2] = imageView3;
        this.starViews[3] = imageView4;
        this.starViews[4] = imageView5;
        // The shake plays once when the dialog opens, and submit replays it when no star is
        // chosen.
        this.ratingBar.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
        // A fresh dialog starts with no stars chosen, which is the state submit treats as not yet
        // rated.
        this.selectedRating = 0;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog;
        switch (view.getId()) {
            case R.id.dialog_rating_button_about:
                // The about screen replaces this dialog: this one is dismissed first, then a new
                // no-title dialog is built from its own layout.
                dismiss();
                Dialog aboutDialog = new Dialog(getContext());
                aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                aboutDialog.setContentView(R.layout.dialog_about);
                aboutDialog.setCancelable(false);
                aboutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Copies the about dialog's current window attributes, then asks for a
                // wrap-content size so the card keeps the size of its content.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(aboutDialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                ((RelativeLayout) aboutDialog.findViewById(R.id.bt_close)).setOnClickListener(new DismissListener(aboutDialog, 0));
                aboutDialog.show();
                // The attributes are set after show, so the wrap-content size is applied to the
                // window that is already shown.
                aboutDialog.getWindow().setAttributes(layoutParams);
                return;
            case R.id.dialog_rating_button_negative:
                dismiss();
                return;
            case R.id.dialog_rating_button_privacy:
                dismiss();
                // Opens the in-app web screen, passing a title and the privacy link from resources
                // as extras.
                Intent intent = new Intent(getContext(), loadingWebData.class);
                intent.putExtra("activityName", "Privacy Policy");
                intent.putExtra("webLink", this.activity.getString(R.string.privacy_policy_link));
                this.activity.startActivity(intent);
                return;
            // Stars 1 to 3 share one title and one text and differ only in icon; stars 4 and 5
            // share a second title and text.
            case R.id.image_view_star_1:
                this.selectedRating = 1;
                this.ratingIcon.setImageResource(R.drawable.ic_rate1_icon);
                this.titleView.setText(getContext().getResources().getString(R.string.rating_title_1));
                this.titleView.setVisibility(View.VISIBLE);
                this.ratingTextView.setText(getContext().getResources().getString(R.string.rating_text_1));
                // Must run after selectedRating changes, because it reads the new value to fill
                // the stars and pick the submit label.
                updateRatingViews();
                return;
            case R.id.image_view_star_2:
                this.selectedRating = 2;
                this.ratingIcon.setImageResource(R.drawable.ic_rate2_icon);
                this.titleView.setText(getContext().getResources().getString(R.string.rating_title_1));
                this.titleView.setVisibility(View.VISIBLE);
                this.ratingTextView.setText(getContext().getResources().getString(R.string.rating_text_1));
                updateRatingViews();
                return;
            case R.id.image_view_star_3:
                this.selectedRating = 3;
                this.ratingIcon.setImageResource(R.drawable.ic_rate3_icon);
                this.titleView.setText(getContext().getResources().getString(R.string.rating_title_1));
                this.titleView.setVisibility(View.VISIBLE);
                this.ratingTextView.setText(getContext().getResources().getString(R.string.rating_text_1));
                updateRatingViews();
                return;
            case R.id.image_view_star_4:
                this.selectedRating = 4;
                this.ratingIcon.setImageResource(R.drawable.ic_rate4_icon);
                this.titleView.setText(getContext().getResources().getString(R.string.rating_title_2));
                this.titleView.setVisibility(View.VISIBLE);
                this.ratingTextView.setText(getContext().getResources().getString(R.string.rating_text_4));
                updateRatingViews();
                return;
            case R.id.image_view_star_5:
                this.selectedRating = 5;
                this.ratingIcon.setImageResource(R.drawable.ic_rate5_icon);
                this.titleView.setText(getContext().getResources().getString(R.string.rating_title_2));
                this.titleView.setVisibility(View.VISIBLE);
                this.ratingTextView.setText(getContext().getResources().getString(R.string.rating_text_4));
                updateRatingViews();
                return;
            case R.id.text_view_submit:
                // Good ratings go to the store page, low ones to the feedback form
                if (this.selectedRating >= 4) {
                    // Opens the store page through a plain VIEW intent, and the dialog closes once
                    // that activity has been started.
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
                    dismiss();
                    return;
                } else if (this.selectedRating > 0) {
                    dismiss();
                    dialog = new Dialog(getContext());
                    dialog.setContentView(R.layout.dialog_feedback);
                    dialog.setCancelable(false);
                    // Neither the back key nor an outside touch closes the form, so only the
                    // cancel button's DismissOnClickListener dismisses it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    RelativeLayout feedbackSubmit = (RelativeLayout) dialog.findViewById(R.id.dialog_rating_button_feedback_submit);
                    RelativeLayout feedbackCancel = (RelativeLayout) dialog.findViewById(R.id.dialog_rating_button_feedback_cancel);
                    EditText editText = (EditText) dialog.findViewById(R.id.dialog_rating_feedback);
                    // The submit listener gets this dialog only for its context and does not
                    // dismiss the form.
                    feedbackSubmit.setOnClickListener(new FeedbackSubmitListener(this, editText));
                    feedbackCancel.setOnClickListener(new DismissOnClickListener(dialog));
                    dialog.show();
                    return;
                } else {
                    // A rating of 0 means no star was tapped: nothing is submitted and the star
                    // bar shakes as a prompt.
                    this.ratingBar.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.shake));
                    return;
                }
            default:
        }
    }

    /**
     * Fills the stars up to selectedRating and relabels submit. For example, rating 3 lights
     * indexes 0 to 2, leaves 3 and 4 empty, and shows the feedback label because 3 < 4.
     */
    public final void updateRatingViews() {
        for (int i = 0; i < this.starViews.length; i++) {
            if (i < this.selectedRating) {
                this.starViews[i].setImageResource(R.drawable.ic_round_star_on);
            } else {
                this.starViews[i].setImageResource(R.drawable.ic_round_star);
            }
        }
        // The threshold of 4 matches onClick's submit branch, so the label names the action submit
        // will take; a rating of 0 also gets the feedback label.
        if (this.selectedRating < 4) {
            this.submitButton.setText(R.string.rating_dialog_feedback_title);
        } else {
            this.submitButton.setText(R.string.rating_dialog_submit);
        }
    }
}

/*
 * Handles submit on the feedback form: it reads the typed text and, when the text is long enough,
 * opens an email compose screen whose address and subject come from app resources. The rating
 * dialog is used only for its context.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.norvator.securevpn.R;

import java.util.Objects;

public final class FeedbackSubmitListener implements View.OnClickListener {
    public final RatingDialog ratingDialog;
    public final EditText feedbackText;

    public FeedbackSubmitListener(RatingDialog ratingDialog, EditText editText) {
        this.ratingDialog = ratingDialog;
        this.feedbackText = editText;
    }

    @Override
    public final void onClick(View view) {
        Dialog ratingDialog = this.ratingDialog;
        EditText editText = this.feedbackText;
        // Fails fast if the rating dialog reference is null, before any text is read.
        Objects.requireNonNull(ratingDialog);
        // Only feedback of at least 10 characters is sent
        if (!editText.getText().toString().isEmpty() && editText.getText().toString().length() >= 10) {
            Intent intent = new Intent("android.intent.action.SENDTO");
            // SENDTO with a mailto data URI leaves only email apps able to handle the intent; the
            // recipient and subject come from string resources.
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra("android.intent.extra.EMAIL", new String[]{ratingDialog.getContext().getResources().getString(R.string.developers_email)});
            intent.putExtra("android.intent.extra.SUBJECT", ratingDialog.getContext().getResources().getString(R.string.feedback_email_subject));
            intent.putExtra("android.intent.extra.TEXT", editText.getText().toString());
            // With no matching app the exception is swallowed, so the click shows nothing, and the
            // form stays open because nothing here dismisses it.
            try {
                ratingDialog.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No mail app to handle the intent
            }
        }
    }
}

/*
 * Click handler that dismisses the dialog it was built with; RatingDialog uses it for the feedback
 * form's cancel button.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

public final class DismissOnClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissOnClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}

/*
 * Click handler that closes a given dialog; its int action chooses between a direct dismiss and a
 * dismiss guarded by a null check.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import internal.NullChecks;

public final class DismissListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;

    public DismissListener(Dialog dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.dialog.dismiss();
                return;
            // Any action other than 0 checks the dialog first, labelling a failure "$dialog", and
            // then dismisses it.
            default:
                Dialog dialog = this.dialog;
                NullChecks.checkNotNull(dialog, "$dialog");
                dialog.dismiss();
                return;
        }
    }
}

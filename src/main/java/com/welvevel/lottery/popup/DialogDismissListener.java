/*
 * Cancel-button listener that dismisses the BuyPointsDialog through its dialogRef, but only when
 * that reference is set and the dialog is showing.
 */
package com.welvevel.lottery.popup;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final BuyPointsDialog dialog;

    DialogDismissListener(BuyPointsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.dialogRef != null && dialog.dialogRef.isShowing())
            dialog.dialogRef.dismiss();
    }
}

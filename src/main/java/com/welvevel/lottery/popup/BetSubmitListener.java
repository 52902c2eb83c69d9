/*
 * Forwards a click on the confirm button to BuyPointsDialog.placeBet, which checks the choice and
 * sends the bet.
 */
package com.welvevel.lottery.popup;

import android.view.View;

class BetSubmitListener implements View.OnClickListener {
    final BuyPointsDialog dialog;

    BetSubmitListener(BuyPointsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.placeBet();
    }
}

/*
 * Maps a click on one of the three stake buttons to option 1, 2 or 3 on the owning
 * BuyPointsDialog, then lets selectOption toggle the matching check icon.
 */
package com.welvevel.lottery.popup;

import android.view.View;

import com.welvevel.lottery.R;

class BetOptionClickListener implements View.OnClickListener {
    final BuyPointsDialog dialog;

    BetOptionClickListener(BuyPointsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn100:
                dialog.selectedOption = 1;
                break;
            case R.id.btn200:
                dialog.selectedOption = 2;
                break;
            case R.id.btn500:
                dialog.selectedOption = 3;
                break;
        }
        // selectOption may set selectedOption back to 0, so clicking the same button twice
        // deselects it.
        dialog.selectOption(dialog.selectedOption);
    }
}

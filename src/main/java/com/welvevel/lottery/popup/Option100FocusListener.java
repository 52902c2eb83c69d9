/*
 * Focus listener for the 100 option of BuyPointsDialog. Gaining focus shows the highlight over
 * this option; losing focus hides it again.
 */
package com.welvevel.lottery.popup;

import android.view.View;
import android.widget.ImageView;

import com.welvevel.lottery.util.ViewHelper;

class Option100FocusListener implements View.OnFocusChangeListener {
    final BuyPointsDialog dialog;
    final ImageView highlight;

    Option100FocusListener(BuyPointsDialog dialog, ImageView highlight) {
        this.dialog = dialog;
        this.highlight = highlight;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            highlight.setVisibility(View.VISIBLE);
            // The highlight view is shared, so the option that gains focus next moves the same
            // view onto itself.
            ViewHelper.moveToAnchor(highlight, view, 1, 200, dialog.focusStyle);
        } else {
            highlight.setVisibility(View.INVISIBLE);
        }
    }
}

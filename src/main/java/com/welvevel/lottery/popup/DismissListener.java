/*
 * Callback that LoadingDialog runs after it has been dismissed.
 */
package com.welvevel.lottery.popup;

public interface DismissListener {
    void onDismiss();
}

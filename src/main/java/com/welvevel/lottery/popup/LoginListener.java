/*
 * Callbacks for LoginPopup: onLogin receives the trimmed, non-empty credentials, and onCancel is
 * called on a cancel click.
 */
package com.welvevel.lottery.popup;

public interface LoginListener {
    public void onLogin(String user, String pswd);
    public void onCancel();
}

/*
 * Compares each received intent's action with the test envset action string; the matching branch
 * takes no action.
 */
package com.welvevel.lottery.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class EnvsetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without an action makes getAction() return null, and this comparison then
        // throws.
        if (intent.getAction().equals("com.welvevel.lottery.test.envset")) {
        }
    }
}

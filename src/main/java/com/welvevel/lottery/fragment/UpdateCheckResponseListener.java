/*
 * Passes the raw body of a successful update-check response to the user-center fragment's
 * handleUpdateResponse, reached through the task that created this listener.
 */
package com.welvevel.lottery.fragment;

import com.android.volley.Response;

class UpdateCheckResponseListener implements Response.Listener<String> {

    final UpdateCheckTask task;

    UpdateCheckResponseListener(UpdateCheckTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(String response) {
        task.fragment.handleUpdateResponse(response);
    }
}

/*
 * Shows a short failure toast when the update-check request fails. It reaches the user-center
 * activity through the fragment held by the task that created this listener.
 */
package com.welvevel.lottery.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateCheckErrorListener implements Response.ErrorListener {

    final UpdateCheckTask task;

    UpdateCheckErrorListener(UpdateCheckTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(task.fragment.getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
    }
}

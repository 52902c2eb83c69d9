/*
 * Handles a successful plain GET. A non-empty body is cached under the bare URL when the RequestVo
 * asks, parsed with Gson into the named bean class and passed to onSuccess. An empty body gives
 * onSuccess(null) and any exception gives onFailure(null). The dialog is dismissed after the
 * callbacks.
 */
package com.welvevel.lottery.api;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.welvevel.lottery.bean.RequestVo;
import com.welvevel.lottery.popup.LoadingDialog;
import com.welvevel.lottery.util.DataCache;

class GetUrlResponseListener implements Response.Listener<String> {
    final ApiManager apiManager;
    final RequestVo requestVo;
    final LoadingDialog dialog;

    GetUrlResponseListener(ApiManager apiManager, RequestVo requestVo, LoadingDialog dialog) {
        this.apiManager = apiManager;
        this.requestVo = requestVo;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        Log.d("devtag", "onResponse: " + response);

        try {

            if (!TextUtils.isEmpty(response)) {
                Class calss = null;

                if (requestVo.isShouldCache()) {
                    // Cached before parsing, so even a body that does not parse can later be
                    // served by GetUrlErrorListener.
                    DataCache.getInstance(apiManager.context).put(requestVo.getRequestUrl(), response);
                }

                try {
                    calss = Class.forName("com.welvevel.lottery.bean." + requestVo.getConvertBeanName());
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

                Gson gson = new Gson();
                Object o = gson.fromJson(response, calss);

                requestVo.getGetResponseStatusListener().onSuccess(o);
            } else {
                requestVo.getGetResponseStatusListener().onSuccess(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Also reached when onSuccess itself throws, so the caller may receive both callbacks.
            requestVo.getGetResponseStatusListener().onFailure(null);
        }
        dialog.dismiss();
    }
}

/*
 * Handles a failed plain GET by reading the cache under the bare request URL, the key
 * GetUrlResponseListener writes. A cached body is parsed into the RequestVo's bean class and
 * reported through onSuccess. With no usable cached body the listener reports onFailure(null).
 */
package com.welvevel.lottery.api;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.welvevel.lottery.bean.RequestVo;
import com.welvevel.lottery.popup.LoadingDialog;
import com.welvevel.lottery.util.DataCache;
import com.welvevel.lottery.util.LogUtil;

class GetUrlErrorListener implements Response.ErrorListener {
    final ApiManager apiManager;
    final LoadingDialog dialog;
    final RequestVo requestVo;

    GetUrlErrorListener(ApiManager apiManager, LoadingDialog dialog, RequestVo requestVo) {
        this.apiManager = apiManager;
        this.dialog = dialog;
        this.requestVo = requestVo;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.log(apiManager.tag, "onErrorResponse:" + error.getMessage());
        // Dismissed before any callback, so the dialog is gone whichever branch runs.
        dialog.dismiss();
        // The key is the URL alone with no map string, matching ApiManager.sendGet, which appends
        // no parameters.
        String cachedResponse = DataCache.getInstance(apiManager.context).get(requestVo.getRequestUrl());
        if (!TextUtils.isEmpty(cachedResponse)) {
            try {
                Class calss = null;
                try {
                    calss = Class.forName("com.welvevel.lottery.bean." + requestVo.getConvertBeanName());
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                requestVo.getGetResponseStatusListener().onSuccess(gson.fromJson(cachedResponse, calss));
            } catch (Exception e) {
                e.printStackTrace();
                // Reached on a missing class, a parse error or an exception from onSuccess.
                requestVo.getGetResponseStatusListener().onFailure(null);
            }
        } else {
            // Nothing cached: onFailure with null, as when the cached body cannot be used.
            requestVo.getGetResponseStatusListener().onFailure(null);
        }
    }
}

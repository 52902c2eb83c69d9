/*
 * Handles a successful POST response. A non-empty body is cached under the URL plus map string
 * when asked, parsed with Gson into the class named by the RequestVo's bean name, and given to
 * onSuccess. Empty bodies give onSuccess(null), exceptions give onFailure(null), and the dialog
 * closes after either.
 */
package com.welvevel.lottery.api;

import android.text.TextUtils;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.welvevel.lottery.bean.RequestVo;
import com.welvevel.lottery.popup.LoadingDialog;
import com.welvevel.lottery.util.DataCache;
import com.welvevel.lottery.util.LogUtil;

class PostResponseListener implements Response.Listener<String> {
    final ApiManager apiManager;
    final RequestVo requestVo;
    final LoadingDialog dialog;

    PostResponseListener(ApiManager apiManager, RequestVo requestVo, LoadingDialog dialog) {
        this.apiManager = apiManager;
        this.requestVo = requestVo;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        LogUtil.log(apiManager.tag, "response:" + response);
        try {
            if (!TextUtils.isEmpty(response)) {
                Class calss = null;

                if (requestVo.isShouldCache()) {//需要缓存
                    // Written before parsing, so PostErrorListener and sendPost may later read a
                    // body that does not parse.
                    DataCache.getInstance(apiManager.context).put(requestVo.getRequestUrl() + requestVo.getMap().toString(), response);
                }

                try {
                    // The bean name is resolved inside the bean package; if no such class exists,
                    // the error is printed and fromJson is called with a null class.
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
            requestVo.getGetResponseStatusListener().onFailure(null);
        }
        dialog.dismiss();
    }
}

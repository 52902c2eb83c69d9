/*
 * A Volley string request whose form parameters come from the RequestVo's map; for POST, Volley
 * encodes what getParams returns into the request body.
 */
package com.welvevel.lottery.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevel.lottery.bean.RequestVo;

import java.util.Map;

class PostRequest extends StringRequest {
    final ApiManager apiManager;
    final RequestVo requestVo;

    PostRequest(ApiManager apiManager, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, RequestVo requestVo) {
        super(method, url, listener, errorListener);

        this.apiManager = apiManager;
        this.requestVo = requestVo;
    }


    @Override
    protected Map<String, String> getParams() {
        // Read when Volley builds the body, so the map's contents at that time are sent.
        return requestVo.getMap();
    }

}

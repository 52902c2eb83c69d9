/*
 * Groups what one network request needs in a single object: target URL, two string maps, an
 * optional raw body, the Handler and Activity tied to it, the name of the bean the response
 * converts into, a status listener, and loading and caching flags. It only holds values; the code
 * that sends the request reads them through the getters.
 */
package com.welvevel.lottery.bean;

import android.app.Activity;
import android.os.Handler;

import com.welvevel.lottery.api.ResponseStatusListener;

import java.util.Map;

public class RequestVo {
    private Handler handler;
    private String requestUrl;
    /**
     * 请求参数
     */
    private Map<String, String> params;
    private Map<String, String> map;

    private String convertBeanName;
    private Activity mactivity;
    /**
     * 返回的状态回调
     */
    public ResponseStatusListener responseStatusListener;
    /**
     * Loading is on and caching is off by default. A new instance therefore asks for a loading
     * indicator and no cache unless the setters change that.
     */
    private boolean isShowLoading=true;
    private boolean shouldCache= false;

    private String requestBody;


    public String getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public boolean isShouldCache(){
        return shouldCache;
    }

    /**
     * Despite its name, this is the only setter for shouldCache.
     */
    public void setIsisShouldCache(boolean shouldCache){
        this.shouldCache = shouldCache;
    }

    public String getConvertBeanName() {
        return convertBeanName;
    }

    /**
     * The listener field is also public, so this getter and direct field access read the same
     * reference.
     */
    public ResponseStatusListener getGetResponseStatusListener() {
        return responseStatusListener;
    }

    public Handler getHandler() {
        return handler;
    }

    public Activity getMactivity() {
        return mactivity;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public boolean isShowLoading() {
        return isShowLoading;
    }

    public void setConvertBeanName(String convertBeanName) {
        this.convertBeanName = convertBeanName;
    }

    public void setGetResponseStatusListener(ResponseStatusListener responseStatusListener) {
        this.responseStatusListener = responseStatusListener;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setIsShowLoading(boolean isShowLoading) {
        this.isShowLoading = isShowLoading;
    }

    public void setMactivity(Activity mactivity) {
        this.mactivity = mactivity;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }
}

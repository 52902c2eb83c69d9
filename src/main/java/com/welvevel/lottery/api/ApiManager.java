/*
 * Sends HTTP requests through one shared Volley queue and hands results to per-request listener
 * classes. Each send method checks connectivity, shows or dismisses a loading dialog, and queues a
 * GET or POST. The request's listeners parse the body with Gson into a class named by the
 * RequestVo and report to its ResponseStatusListener. GET-with-data and POST requests key the disk
 * cache on the URL plus the parameter map's string form, and read it before sending. Plain GET
 * keys the cache on the URL alone and reads it only in its error listener.
 */
package com.welvevel.lottery.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.welvevel.lottery.bean.RequestVo;
import com.welvevel.lottery.popup.LoadingDialog;
import com.welvevel.lottery.util.DataCache;

import java.util.Map;
import java.util.Set;

public class ApiManager {

    /**
     * Created on the first getInstance call and kept; the Context passed on that first call is the
     * one stored, and later calls' contexts are ignored.
     */
    private static ApiManager instance = null;
    String tag = "ApiManager";
    Context context;
    /**
     * Static and assigned in the constructor, so every request this class sends goes through one
     * queue.
     */
    private static RequestQueue requestQueue;

    private ApiManager(Context context) {
        this.context = context;
        requestQueue = Volley.newRequestQueue(context);
    }

    /**
     * 获取ApiManager的实例
     */
    public static ApiManager getInstance(Context context) {

        if (instance == null) {
            synchronized (ApiManager.class) {
                // The second null check inside the lock keeps two threads that both saw null from
                // building two instances.
                if (instance == null) {
                    instance = new ApiManager(context);
                }
            }
        }
        return instance;

    }

    /**
     * check whether network is available
     * 注意,使用本方法需要检测网络权限
     */
    public static boolean isNetworkAvailable(Context ctx) {
        // 获取手机所有连接管理对象(包括对wi-fi,net等连接的管理)
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取当前活动网络的信息
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // True only when an active network exists, reports connected and has state CONNECTED;
            // every other case falls through to false.
            if (info != null && info.isConnected()) {
                // 判断当前网络是否已经连接
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public void sendGetWithData(RequestVo requestVo) {
        // Offline: a toast is shown and nothing is queued, so no listener callback runs for this
        // request.
        if (!isNetworkAvailable(context)) {
            Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
        } else {
            // A new dialog per request; it is handed to both listeners, which dismiss it when the
            // request ends.
            final LoadingDialog dialog = LoadingDialog.create(requestVo.getMactivity());
            if (!requestVo.isShowLoading()) {
                dialog.dismiss();
            } else {
                dialog.show();
            }

            //在发送请求之前先判断本地缓存中有么有
            String cachedResponse = DataCache.getInstance(context).get(requestVo.getRequestUrl() + requestVo.getMap().toString());
            // The cache key is the URL followed by the map's toString, e.g. URL u with map {a=1}
            // gives u{a=1}; GetResponseListener writes and GetErrorListener reads the same key.
            if (!TextUtils.isEmpty(cachedResponse)) {
                Class calss = null;
                try {
                    calss = Class.forName("com.welvevel.lottery.bean." + requestVo.getConvertBeanName());
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

                Gson gson = new Gson();
                try {
                    Object o = gson.fromJson(cachedResponse, calss);
                    // A hit reaches the caller through onCacheHit, yet the request below is still
                    // queued, so the caller can get onCacheHit and then onSuccess or onFailure.
                    requestVo.getGetResponseStatusListener().onCacheHit(o);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }

            // 将参数拼成 ?data={"key":"value",...} 附在url后
            String url = requestVo.getRequestUrl();
            Map<String, String> map = requestVo.getMap();
            StringBuffer buffer = new StringBuffer();
            buffer.append(url);
            buffer.append("?data={");
            Set<String> keysets = map.keySet();
            // count marks the last key; with an empty map no entry is written and the URL ends in
            // ?data={.
            int count = 0;
            // Example: map {a=1, b=2} gives url?data={"a":"1","b":"2"}. The closing brace comes
            // with the last key, each value has its quotes escaped and is then percent-encoded, and
            // key order follows the map's iteration order.
            for (String key : keysets) {
                // Keys are written unencoded; only values get the quote escaping and
                // percent-encoding.
                String value = Uri.encode(String.valueOf(map.get(key)).replace("\"", "\\\""));
                if (count < keysets.size() - 1) {
                    buffer.append("\"" + key + "\":\"" + value + "\"" + ",");
                } else {
                    buffer.append("\"" + key + "\":\"" + value + "\"" + "}");
                }
                count++;
            }

            Log.i("MyAccountActivity", buffer.toString());
            StringRequest request = new StringRequest(Request.Method.GET, buffer.toString().trim(),
                    new GetResponseListener(this, requestVo, dialog),
                    new GetErrorListener(this, dialog, requestVo));
            requestQueue.add(request);
        }
    }

    /**
     * send post request
     */
    public void sendPost(RequestVo requestVo) {
        if (!isNetworkAvailable(context)) {
            Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
        } else {

            final LoadingDialog dialog = LoadingDialog.create(requestVo.getMactivity());

            if (!requestVo.isShowLoading()) {
                dialog.dismiss();
            } else {
                dialog.show();
            }

            //在发送请求之前先判断本地缓存中有么有
            String cachedResponse = DataCache.getInstance(context).get(requestVo.getRequestUrl() + requestVo.getMap().toString());
            // Same cache key and cache-hit path as the GET-with-data send; PostResponseListener
            // writes this key and PostErrorListener reads it.
            if (!TextUtils.isEmpty(cachedResponse)) {
                Class calss = null;
                try {
                    calss = Class.forName("com.welvevel.lottery.bean." + requestVo.getConvertBeanName());
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

                Gson gson = new Gson();
                try {
                    Object o = gson.fromJson(cachedResponse, calss);
                    requestVo.getGetResponseStatusListener().onCacheHit(o);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }

            // Parameters travel in the body through PostRequest.getParams, not in the URL, and the
            // URL is used untrimmed.
            PostRequest postRequest = new PostRequest(this, Request.Method.POST, requestVo.getRequestUrl(),
                    new PostResponseListener(this, requestVo, dialog),
                    new PostErrorListener(this, dialog, requestVo), requestVo);
            requestQueue.add(postRequest);

        }
    }

    /**
     * send get request to the request url as it is
     */
    public void sendGet(RequestVo requestVo) {
        if (!isNetworkAvailable(context)) {
            Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
        } else {
            final LoadingDialog dialog = LoadingDialog.create(requestVo.getMactivity());

            if (!requestVo.isShowLoading()) {
                dialog.dismiss();
            } else {
                dialog.show();
            }
            // The URL is sent as given, with no parameters appended and no cache lookup before
            // sending.
            String url = requestVo.getRequestUrl();

            Log.i("MyAccountActivity", url);
            StringRequest request = new StringRequest(Request.Method.GET, url.trim(),
                    new GetUrlResponseListener(this, requestVo, dialog),
                    new GetUrlErrorListener(this, dialog, requestVo));
            // First attempt times out at 5000 ms, with one retry; Volley grows the timeout by
            // timeout times the multiplier 1.0, so the retry waits 10000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
            requestQueue.add(request);
        }
    }

}

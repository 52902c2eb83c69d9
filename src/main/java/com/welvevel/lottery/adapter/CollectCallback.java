/*
 * Response listener for the follow request that PlayListAdapter.submitCollect sends; it keeps the
 * adapter only to reach its context for a toast. onSuccess casts the result to CollectBean and,
 * when the status is "200", logs the first data entry's name and shows a success toast. Failure
 * and cache-hit only log.
 */
package com.welvevel.lottery.adapter;

import android.util.Log;
import android.widget.Toast;

import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.CollectBean;

//关注请求的回调
 class CollectCallback implements ResponseStatusListener {
        final PlayListAdapter adapter;

        CollectCallback(PlayListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onSuccess(Object str) {
            // The request names "CollectBean" as its convert bean, which is what this cast
            // expects.
            CollectBean cb = (CollectBean)str;
            if(cb!=null){
                //返回的是关注成功的信息
                if(cb.getStatus().equals("200")){
                    // getData().get(0) assumes the success reply carries at least one entry.
                    Log.d("app_collect", "getResponseSuccess: 添加关注成功"+cb.getData().get(0).getTName());
                    Toast.makeText(this.adapter.context,"添加关注成功",Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(Object str){
            Log.d("app_collect", "getResponseFail: ");
        }

        @Override
        public void onCacheHit(Object str) {
            Log.d("app_collect", "getCacheResult: ");
        }
    }

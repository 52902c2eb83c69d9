package com.welvevel.lottery.util;

import com.welvevel.lottery.api.ResponseStatusListener;

/**
 * A ResponseStatusListener whose success, failure and cache-hit handlers all do nothing, for
 * requests whose outcome is ignored.
 */
final class NoOpCallback implements ResponseStatusListener{

    @Override
    public void onSuccess(Object response) {

    }

    @Override
    public void onFailure(Object response) {

    }

    @Override
    public void onCacheHit(Object response) {

    }
}

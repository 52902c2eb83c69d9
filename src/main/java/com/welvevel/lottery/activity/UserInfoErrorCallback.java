/*
 * Shows the server's errorMsg from a user-info answer as a short toast and does nothing else.
 * Cache hits and failures are ignored.
 */
package com.welvevel.lottery.activity;

import android.widget.Toast;

import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.UseInfoBean;

class UserInfoErrorCallback implements ResponseStatusListener {
    final MyAccountActivity activity;

    UserInfoErrorCallback(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCacheHit(Object obj) {
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj != null) {
            UseInfoBean bean = (UseInfoBean) obj;
            // Nothing else is checked, so every non-null answer gets a toast, success or not.
            if (bean != null) {
                Toast.makeText(this.activity, bean.errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

	@Override
	public void onFailure(Object errorBean) {

	}
}

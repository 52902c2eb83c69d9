/*
 * Checks that DataCache keeps a string and a serialized UseInfoBean so that the instance returned
 * by DataCache.get reads them back, and that putting a null Serializable under islogin empties
 * both the string and the object read.
 */
package com.welvevel.lottery.util;

import android.content.Context;

import com.welvevel.lottery.bean.UseInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DataCacheTest {

    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valuesAndObjectsSurviveARestart() {
        UseInfoBean user = new UseInfoBean();
        user.userId = "10001";
        // A key with slashes, a colon and braces must still read back exactly as stored.
        DataCache.getInstance(context).put("http://host/path{a=1}", "body");
        DataCache.getInstance(context).put("islogin", user);

        DataCache restarted = DataCache.get(context);
        assertEquals("body", restarted.getAsString("http://host/path{a=1}"));
        assertEquals("10001", ((UseInfoBean) restarted.getAsObject("islogin")).userId);
    }

    @Test
    public void puttingNullClearsTheLogin() {
        DataCache cache = DataCache.getInstance(context);
        cache.put("islogin", new UseInfoBean());
        // The cast selects the Serializable overload of put, the same one used to store the login
        // object.
        cache.put("islogin", (Serializable) null);
        assertNull(cache.getAsString("islogin"));
        assertNull(cache.getAsObject("islogin"));
    }
}

/*
 * Empty activity whose onCreate only calls the base class and sets no content.
 */
package com.welvevel.lottery.test;

import android.app.Activity;
import android.os.Bundle;

public class TestRequestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}

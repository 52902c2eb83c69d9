package com.welvevel.lottery.activity;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's screens: a FragmentActivity, so pages can hold support fragments.
 */
public class BaseActivity extends FragmentActivity {
}

/*
 * Keeps the running Application in a static field and does process-wide setup at startup, handing
 * itself to TextSizeHelper and turning off the Umeng analytics debug mode.
 */
package com.welvevel.lottery;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.welvevel.lottery.util.TextSizeHelper;

public class LotteryApplication extends Application {

	private static LotteryApplication instance;

	/**
	 * Returns null until onCreate has run.
	 */
	public static LotteryApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		TextSizeHelper.getInstance(instance);
		MobclickAgent.setDebugMode(false);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}


}

/*
 * Shows an app-update prompt with the installed version name, the new version name and its info
 * text from the bean, plus update and next buttons. Clicking update starts UpdateService with the
 * URL given to setDownloadUrl and a fixed apk name, then shows a toast. Every click dismisses the
 * dialog. When either button gains focus, a shared highlight image moves onto it, and it is hidden
 * when a button loses focus.
 */
package com.welvevel.lottery.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvevel.lottery.R;
import com.welvevel.lottery.bean.UpdateVersionBean;
import com.welvevel.lottery.service.UpdateService;
import com.welvevel.lottery.util.ViewHelper;

public class UpdateDialog extends Dialog implements OnClickListener,
		OnFocusChangeListener {

	private Context context;
	private UpdateVersionBean versionBean;
	private ImageView focusImage;
	private String downloadUrl;

	/**
	 * Views are bound inside the constructor, so the version bean and its data must be non-null
	 * when the dialog is created.
	 */
	public UpdateDialog(Context context, UpdateVersionBean version) {
		super(context, R.style.dialog);
		this.versionBean = version;
		this.context = context;
		View layout = LayoutInflater.from(this.context).inflate(
				R.layout.layout_dialog_update, null);
		bindViews(layout);
		this.setContentView(layout);
	}

	/**
	 * 绑定view
	 * 
	 * @param v
	 */
	private void bindViews(View v) {
		TextView c_version = v.findViewById(R.id.c_version);
		TextView n_version = v.findViewById(R.id.n_version);
		TextView i_version = v.findViewById(R.id.i_version);
		TextView update = v.findViewById(R.id.update);
		c_version.setText("目前版本：V" + getCurrentVersionName());
		n_version.setText("V" + versionBean.getData().getVersionname());

		i_version.setText(versionBean.getData().getInfo());
		update.setOnClickListener(this);
		update.setOnFocusChangeListener(this);

		TextView next = v.findViewById(R.id.next);
		next.setOnClickListener(this);
		next.setOnFocusChangeListener(this);

		focusImage = v.findViewById(R.id.focus_iamge);
	}

	private String getCurrentVersionName() {
		String versionName = "1.0";
		// If the package lookup throws, the exception is swallowed and the fallback "1.0" is
		// shown.
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_GIDS);
			versionName = info.versionName;
		} catch (Exception e) {
		}
		return versionName;
	}

	/**
	 * 开始更新
	 */
	private void startUpdate() {
		Intent startIntent = new Intent(context, UpdateService.class);
		// The URL is null unless setDownloadUrl was called before the user clicks update.
		startIntent.putExtra("downloadurl", getDownloadUrl());
		startIntent.putExtra("apkname", "lottery_update");
		context.startService(startIntent);
		Toast.makeText(context, "升级包后台下载中...", Toast.LENGTH_SHORT).show();
	}

	public String getDownloadUrl() {

		return downloadUrl;
	}

	public void setDownloadUrl(String url) {
		this.downloadUrl = url;
	}

	/**
	 * 内部view点击事件监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update:
			startUpdate();
			break;
		default:
			break;
		}
		// Placed after the switch, so the next button just closes the dialog and the update button
		// closes it after starting the service.
		this.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * view focus监听事件
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Both buttons share one focusImage, so moving focus hides it and then shows it again on
		// the newly focused button.
		if (hasFocus) {
			// 开始动画
			ViewHelper.moveToAnchor(focusImage, v, 1, 200, 30);
			focusImage.setVisibility(View.VISIBLE);
		} else {
			// 隐藏焦点框
			focusImage.setVisibility(View.INVISIBLE);
		}
	}
}

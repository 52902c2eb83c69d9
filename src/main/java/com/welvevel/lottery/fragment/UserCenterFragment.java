/*
 * Runs the user-center menu. Each child of the menu grid is made focusable, opens an activity
 * chosen by its index when clicked, and reports focus changes to the hosting MainActivity.
 * Clicking the last child starts an update check instead. checkForUpdate cancels any pending
 * request and submits an UpdateCheckTask, which builds its URL with buildUpdateUrl, stores its
 * request in updateRequest and routes the response to handleUpdateResponse.
 */
package com.welvevel.lottery.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.welvevel.lottery.R;
import com.welvevel.lottery.activity.MainActivity;
import com.welvevel.lottery.activity.MyAccountActivity;
import com.welvevel.lottery.activity.MyColorActivity;
import com.welvevel.lottery.activity.MyFocusActivity;
import com.welvevel.lottery.activity.MyQuizActivity;
import com.welvevel.lottery.bean.UpdateVersionBean;
import com.welvevel.lottery.bean.UseInfoBean;
import com.welvevel.lottery.listener.FocusRequester;
import com.welvevel.lottery.popup.UpdateDialog;
import com.welvevel.lottery.util.DataCache;
import com.welvevel.lottery.util.TaskPoolManager;

/**
 * 用户中心首页
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener, FocusRequester {

    private GridLayout menuGrid;
    private TextView versionText;

    private UpdateDialog updateDialog;
    /**
     * Set by UpdateCheckTask and cancelled here, so it has package access.
     */
    StringRequest updateRequest;
    private RequestQueue requestQueue;


    /**
     * Indexed by menu position. Index 0 and the last entry both open the account screen, and
     * positions 1 to 3 also fall back to it when nobody is logged in.
     */
    private Class[] targetActivities = new Class[]{
            MyAccountActivity.class,
            MyQuizActivity.class,
            MyColorActivity.class,
            MyFocusActivity.class,
            MyAccountActivity.class};

    /**
     * The query holds the key, the class and function names, and a JSON data object with the
     * package name and version code. The Java literals put a backslash before every quote, so
     * version 7 of package a.b yields data={\"packagename\":\"a.b\",\"versionnumber\":\"7\"}.
     */
    String buildUpdateUrl(Activity context, String md5) {
        StringBuilder url = new StringBuilder();
        url.append("http://api.example/index.php/api/Index?key=")
                .append(md5)
                .append("&class=Apk")
                .append("&function=checkApkUpate")
                .append("&data={\\\"packagename\\\":\\\"")
                .append(getPackageName(context))
                .append("\\\",\\\"versionnumber\\\":\\\"")
                .append(getVersionCode(context))
                .append("\\\"}");
        return url.toString();
    }

    /**
     * Status -1 only shows a long toast and status 1 opens an UpdateDialog with the download URL.
     * Any other status does nothing.
     */
    void handleUpdateResponse(String response) {
        Log.d("update_check", "decode: " + response);
        Gson gson = new Gson();
        UpdateVersionBean versionBean = gson.fromJson(response, UpdateVersionBean.class);
        int status = versionBean.getStatus();
        Log.d("update_check", "decode: " + status);
        switch (status) {
            case -1:
                Toast.makeText(getActivity(), "恭喜！当前已是最新版本", Toast.LENGTH_LONG).show();
                break;
            case 1:
                // A dialog already on screen is kept, so repeated checks never stack dialogs.
                if (updateDialog != null && updateDialog.isShowing()) {
                    return;
                }
                // No dialog is shown on an activity that is finishing.
                if (!getActivity().isFinishing()) {
                    updateDialog = new UpdateDialog(getActivity(), versionBean);
                    updateDialog.setDownloadUrl(versionBean.getData().getApkdownloadurl());
                    updateDialog.show();
                }
                break;
        }
    }

    //  获取apk版本号
    private int getVersionCode(Activity context) {
        // Stays 1 if the package lookup fails.
        int versionCode = 1;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), PackageManager.GET_GIDS).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    // 获取包名
    private String getPackageName(Activity context) {
        return context.getPackageName();
    }

    private void checkForUpdate() {
        Toast.makeText(getActivity(), "正在检测新版本...", Toast.LENGTH_SHORT).show();
        // The queue is created once, from the application context, and reused by later checks.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        // Cancelling the previous request means only the newest check can deliver a response.
        if (updateRequest != null && !updateRequest.isCanceled()) {
            updateRequest.cancel();
        }
        TaskPoolManager.getInstance().executeWithPriority(new UpdateCheckTask(this, requestQueue), 10);
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_user_center, null);
        initMenu();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here keeps a late response from reaching handleUpdateResponse after the
        // fragment is paused.
        if (updateRequest != null && !updateRequest.isCanceled()) {
            updateRequest.cancel();
        }
    }

    void initMenu() {
        menuGrid = rootView.findViewById(R.id.menu_grid);
        versionText = rootView.findViewById(R.id.version_text);
        for (int i = 0; i < menuGrid.getChildCount(); i++) {
            // Every child must be a RelativeLayout, or the cast throws.
            RelativeLayout child = (RelativeLayout) menuGrid.getChildAt(i);
            child.setFocusable(true);
            child.setOnFocusChangeListener(this);
            child.setOnClickListener(this);
        }
        try {
            PackageInfo info = getActivity()
                    .getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), PackageManager.GET_GIDS);
            // If the lookup fails, the version text keeps the value it had before.
            versionText.setText("当前版本 " + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void requestFirstFocus() {
        // Nothing happens before createView has set rootView.
        if (rootView != null) {
            menuGrid = rootView.findViewById(R.id.menu_grid);
            View child = menuGrid.getChildAt(0);
            if (child != null) {
                // requestFocus on a view that already has focus fires no focus event, so the
                // listener is called directly to redo the focus handling.
                if (child.isFocused()) {
                    View.OnFocusChangeListener focusChangeListener = child.getOnFocusChangeListener();
                    if (focusChangeListener != null) {
                        focusChangeListener.onFocusChange(child, true);
                    }
                } else {
                    child.requestFocus();
                }
            }
        }
    }


    @Override
    public void onClick(View v) {


        // The loop walks children in order until it meets the clicked view. Reaching the last
        // index first runs the update check, which also happens when no earlier child matches.
        for (int i = 0; i < menuGrid.getChildCount(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) menuGrid.getChildAt(i);
            // A null value is treated as not logged in.
            UseInfoBean islogin = (UseInfoBean) DataCache.getInstance(context).getObject("islogin");
            // the last menu item checks for a new version
            if (i == (menuGrid.getChildCount() - 1)) {
                checkForUpdate();
                break;
            }
            if (relativeLayout != v) {
                continue;
            }
            // Index 0 opens the account screen. Index targetActivities.length - 1, which is 4, is
            // reached only when the grid has more than five children, because the last child is
            // handled above.
            if (i == 0 || i == targetActivities.length - 1) {
                startActivity(new Intent(getActivity(), targetActivities[i]));
            }
            // these pages need a logged-in user, otherwise the account page opens
            if (i > 0 && i < 4) {
                // For example, i = 2 with no login opens targetActivities[0], while a logged-in
                // user gets MyColorActivity.
                if (islogin == null) {
                    startActivity(new Intent(getActivity(), targetActivities[0]));
                } else {
                    startActivity(new Intent(getActivity(), targetActivities[i]));
                }
            }

            break;
        }

    }


    /**
     * The host activity must be MainActivity, or the cast throws ClassCastException.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ((MainActivity)getActivity()).onTitleFocusChanged(v, hasFocus);

    }
}

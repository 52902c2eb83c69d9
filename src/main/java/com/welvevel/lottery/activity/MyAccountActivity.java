/*
 * Runs the account screen. It shows either the logged-in details or a login prompt, based on the
 * UseInfoBean cached under "islogin". The login and captcha popups call back through listener
 * classes into methods here that build GET requests through ApiManager: login, register, sending a
 * check code and binding a phone. Each request passes a callback that holds this activity.
 * Passwords are sent only as Md5Utils.md5Sixteen hashes. Logout reports status "-1", clears the
 * cache entry and switches back to the prompt.
 */
package com.welvevel.lottery.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvevel.lottery.R;
import com.welvevel.lottery.api.ApiManager;
import com.welvevel.lottery.bean.RequestVo;
import com.welvevel.lottery.bean.UseInfoBean;
import com.welvevel.lottery.popup.VerifyCodePopup;
import com.welvevel.lottery.util.BitmapLoader;
import com.welvevel.lottery.util.DataCache;
import com.welvevel.lottery.util.LoginReporter;
import com.welvevel.lottery.util.Md5Utils;
import com.welvevel.lottery.util.TextSizeHelper;
import com.welvevel.lottery.view.CircleImageView;
import com.welvevel.lottery.view.FocusImageView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MyAccountActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rootLayout;

    private LinearLayout loginPromptLayout;
    private TextView loginButton;
    private TextView logoutButton;
    LinearLayout loggedInLayout;

    /**
     * Fully qualified as the popup package's LoginPopup, which may be a different class from the
     * unqualified LoginPopup type of registerPopup.
     */
    private com.welvevel.lottery.popup.LoginPopup loginDialog;
    VerifyCodePopup captchaDialog;
    private CircleImageView avatarView;
    private TextView userNameView;
    private TextView scoreView;
    private TextView balanceView;
    UseInfoBean userInfo;
    private FocusImageView focusImage;

    LoginPopup registerPopup;
    private int countdownSeconds = 60;
    public boolean enabled = true;

    /**
     * INVISIBLE rather than GONE keeps both layouts' space reserved, so switching between them
     * does not reflow the screen.
     */
    void showUserInfo(UseInfoBean useInfo) {
        if (null != useInfo) {
            fillUserInfo(useInfo);
            loginPromptLayout.setVisibility(View.INVISIBLE);
            loggedInLayout.setVisibility(View.VISIBLE);
        } else {
            loginPromptLayout.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.INVISIBLE);
        }
    }

    //用户注册
    void register(String userName, String password) {
        // The username is sent as the mobile number too, together with fixed device and channel
        // fields. UserInfoCallback receives the name so it can use it with the result.
        RequestVo vo = new RequestVo();
        vo.setMactivity(this);
        vo.setIsShowLoading(false);
        vo.setIsisShouldCache(false);
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", userName);
        params.put("password", Md5Utils.md5Sixteen(password));
        params.put("mobileNo", userName);
        params.put("cellphoneType", "LenovoK860i");
        params.put("simCd", "898600");
        params.put("imei", "864737010632760");
        params.put("macAddr", "00:12:fe:d9:f7:2c");
        params.put("resolution", "720*1200");
        params.put("platform", "210");
        params.put("channelNo", "cyf_2016");
        vo.setConvertBeanName("UseInfoBean");
        vo.setMap(params);
        vo.setRequestUrl("http://mw.ticketpartner.example/gjuser/reg/0/regTv.shtml");
        vo.setGetResponseStatusListener(new UserInfoCallback(this, userName));
        ApiManager.getInstance(this).sendGetWithData(vo);
    }

    //绑定手机
    void bindPhone(String mobileNo, String code, String userId, String userKey) {
        // Shows a loading dialog, unlike register and login, and sends type "3", the same as
        // sendCheckCode.
        RequestVo vo = new RequestVo();
        vo.setMactivity(this);
        vo.setIsShowLoading(true);
        vo.setIsisShouldCache(false);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userKey", userKey);
        params.put("userId", userId);
        params.put("mobileNo", mobileNo);
        params.put("indentifyingCode", code);
        params.put("type", "3");
        vo.setConvertBeanName("UseInfoBean");
        vo.setMap(params);
        vo.setRequestUrl("http://mw.ticketpartner.example/gjuser/bindphoneno/0/validateCodeOfBindMebile.shtml");
        vo.setGetResponseStatusListener(new BindSuccessCallback(this));
        ApiManager.getInstance(this).sendGetWithData(vo);
    }

    /**
     * Fields that are empty or null leave the view's earlier text in place instead of blanking it.
     */
    private void fillUserInfo(UseInfoBean userInfo) {
        if (!TextUtils.isEmpty(userInfo.userName)) {
            userNameView.setText(userInfo.userName);
        }
        if (!TextUtils.isEmpty(userInfo.userBalance)) {
            balanceView.setText("我的余额：" + userInfo.userBalance);
        }
        if (!TextUtils.isEmpty(userInfo.userScore)) {
            scoreView.setText("我的积分：" + userInfo.userScore);
        }
    }

    /**
     * Any existing popup reference is dropped, so every call builds a new one, but only while
     * userInfo is set. The popup is anchored to the logged-in layout.
     */
    void showCaptchaDialog(String mobileNo) {
        if (captchaDialog != null) {
            captchaDialog = null;
        }
        if (captchaDialog == null) {
            if (userInfo != null) {
                captchaDialog = new VerifyCodePopup(this, mobileNo);
                captchaDialog.setListener(new AccountCallback(this));
                captchaDialog.showAtCenter(loggedInLayout);
            }
        }
    }

    //发送验证码
    final void sendCheckCode(String userKey, String mobileNo) {
        RequestVo vo = new RequestVo();
        vo.setMactivity(this);
        vo.setIsShowLoading(true);
        vo.setIsisShouldCache(false);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userKey", userKey);
        params.put("mobileNo", mobileNo);
        params.put("type", "3");
        vo.setConvertBeanName("UseInfoBean");
        vo.setMap(params);
        vo.setRequestUrl("http://mw.ticketpartner.example/html5/passport/sendCheckCode.shtml");
        vo.setGetResponseStatusListener(new UserInfoErrorCallback(this));
        ApiManager.getInstance(this).sendGetWithData(vo);
    }

    private String toUnicodeEscape(String data) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < data.length(); i++) {
            b.append(String.format("\\u%04x", (int) data.charAt(i)));
        }
        return b.toString();
    }

    //用户登陆
    final void loginWithPassword(String userName, String password) {
        RequestVo vo = new RequestVo();
        vo.setMactivity(this);
        vo.setIsShowLoading(false);
        vo.setIsisShouldCache(false);
        Map<String, String> params = new HashMap<String, String>();
        // Only names that containsChinese detects are escaped, while plain ASCII names are sent as
        // they are.
        if (containsChinese(userName)) {
            params.put("username", toUnicodeEscape(userName));
        } else {
            params.put("username", userName);
        }
        params.put("changedPassword", Md5Utils.md5Sixteen(password));
        params.put("platform", "210");
        params.put("channelNo", "cyf_2016");
        vo.setConvertBeanName("UseInfoBean");
        vo.setMap(params);
        vo.setRequestUrl("http://mw.ticketpartner.example/gjuser/login/0/servantLogin.shtml");
        vo.setGetResponseStatusListener(new LoginCallback(this, userName));
        ApiManager.getInstance(this).sendGetWithData(vo);
    }

    /**
     * A new LoginPopup is built on every call, and its results go to BindPopupCallback.
     */
    private void showLoginDialog() {
        if (loginDialog != null) {
            loginDialog = null;
        }
        if (loginDialog == null) {
            loginDialog = new com.welvevel.lottery.popup.LoginPopup(this);
            loginDialog.setListener(new BindPopupCallback(this));
            loginDialog.showAtCenter(loggedInLayout);
        }
    }



    /**
     * Returns true at the first char in the CJK Unified Ideographs range 0x4E00 to 0x9FA5. It
     * returns false for an empty string.
     */
    public boolean containsChinese(String s) {
        boolean isChinese = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((0x4E00 <= c && c <= 0x9FA5)) {
                isChinese = true;
                break;
            }
        }
        return isChinese;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //处理登录
            case R.id.login_btn:
                showLoginDialog();
                break;

            //处理注销
            case R.id.logout_btn:
                DataCache dataCache = DataCache.getInstance(this);
                UseInfoBean bean = (UseInfoBean) dataCache.getAsObject("islogin");
                // Reports status "-1" for the cached user, then writes null under "islogin" so the
                // next read finds no user.
                LoginReporter.report(this, bean.userId, "-1", bean.userName);
                dataCache.put("islogin", (Serializable) null);
                showUserInfo(null);
                break;

            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_myaccount);
        rootLayout = (RelativeLayout) findViewById(R.id.account_allview);
        avatarView = (CircleImageView) findViewById(R.id.avatar_image);
        loginPromptLayout = (LinearLayout) findViewById(R.id.login_prompt);
        loginButton = (TextView) findViewById(R.id.login_btn);
        logoutButton = (TextView) findViewById(R.id.logout_btn);
        loggedInLayout = (LinearLayout) findViewById(R.id.logined_layout);
        userNameView = (TextView) findViewById(R.id.user_name);
        scoreView = (TextView) findViewById(R.id.user_score_count);
        balanceView = (TextView) findViewById(R.id.user_money_count);
        focusImage = (FocusImageView) findViewById(R.id.focus_image);
        focusImage.padding = TextSizeHelper.getInstance()
                .getSmallTextSize();
        BitmapDrawable bitDraw = new BitmapDrawable(getResources(),
                BitmapLoader.loadBitmap(this, R.drawable.bg_user));
        rootLayout.setBackground(bitDraw);
        avatarView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.defult_head));
        Log.i("MyAccountActivity","Md5 16位加密测试"+ Md5Utils.md5Sixteen("123456"));
        Log.i("MyAccountActivity","000000 Md5 16位加密测试"+ Md5Utils.md5Sixteen("000000"));
        // The listeners are registered before showUserInfo, and the cached bean alone decides
        // which layout appears at start.
        DataCache dataCache = DataCache.getInstance(this);
        UseInfoBean useInfo = (UseInfoBean) dataCache.getAsObject("islogin");
        loginButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        showUserInfo(useInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The background bitmap loaded in onCreate is detached first and then recycled to free its
        // memory.
        if (rootLayout != null && rootLayout.getBackground() != null) {
            Bitmap bg = ((BitmapDrawable) rootLayout.getBackground()).getBitmap();
            rootLayout.setBackground(null);
            if (bg != null) {
                bg.recycle();
            }
        }
        System.gc();
    }
}

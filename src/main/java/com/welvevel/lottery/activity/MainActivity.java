/*
 * Hosts the main screen, where a row of titles drives a ViewPager of tab fragments and a focus
 * image slides under whichever title has focus. initViews must run after setContentView, because
 * it wires the titles, the pager and the focus listeners. onKeyDown moves D-pad focus between the
 * titles and the current page, using static flags that the fragments and RecommendAdapter set when
 * their top item is focused. On the first launch a token task is queued. After that, a login
 * report is sent for any cached user, and helpers can post an activation request, read a MAC
 * address through a shell command and fetch the server time.
 */
package com.welvevel.lottery.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welvevel.lottery.R;
import com.welvevel.lottery.adapter.RecommendAdapter;
import com.welvevel.lottery.adapter.TabFragmentAdapter;
import com.welvevel.lottery.api.ApiManager;
import com.welvevel.lottery.bean.RequestVo;
import com.welvevel.lottery.bean.UseInfoBean;
import com.welvevel.lottery.fragment.DirectBroadcastingFragment;
import com.welvevel.lottery.fragment.ExpertRecemmendFragment;
import com.welvevel.lottery.listener.FocusRequester;
import com.welvevel.lottery.util.AppConstants;
import com.welvevel.lottery.util.BitmapLoader;
import com.welvevel.lottery.util.DataCache;
import com.welvevel.lottery.util.LogUtil;
import com.welvevel.lottery.util.LoginReporter;
import com.welvevel.lottery.util.TaskPoolManager;
import com.welvevel.lottery.util.TextSizeHelper;
import com.welvevel.lottery.view.FocusImageView;
import com.welvevel.lottery.view.FocusSelectedListener;
import com.welvevel.lottery.view.FocusTitles;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    Handler handler;
    /**
     * Public and starts at 0; nothing in this class reads it, so any use of it is outside this
     * file.
     */
    public int pagerScrollState = 0;
    public FocusTitles focusTitles;
    public ViewPager viewPager;
    public FocusImageView focusImage;
    /**
     * When false, moveFocusImage adds the focus_img_titletopoffset dimension to each computed
     * offset.
     */
    boolean useTitleOffset = true;
    /**
     * Time in milliseconds of the back press that showed the exit toast, or 0 before the first
     * press.
     */
    private long lastBackPressTime;
    FocusImageView indicatorImage;
    private RelativeLayout rootLayout;
    int normalTextColor;
    int selectedTextColor;

    /**
     * The current view animates from its present scale up to 1.5 over 200 ms. The previous view
     * shrinks from 1.5 back to 1.0, but only when a current view is also given.
     */
    void animateScale(View previousSelect, View currentSelect){
        if(currentSelect != null){
            ObjectAnimator.ofPropertyValuesHolder(currentSelect,
                    PropertyValuesHolder.ofFloat("scaleX", 1.5f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.5f))
                    .setDuration(200)
                    .start();
            if(previousSelect != null){
                ObjectAnimator.ofPropertyValuesHolder(previousSelect,
                        PropertyValuesHolder.ofFloat("scaleX", 1.5f, 1.0f),
                        PropertyValuesHolder.ofFloat("scaleY", 1.5f, 1.0f))
                        .setDuration(200)
                        .start();
            }

        }

    }


    /**
     * 执行命令并返回第一个包含指定内容的行
     */
    private String execAndFindLine(String cmdline, String finds) {
        // If the output ends with no matching line, the loop leaves data null, so callers must
        // handle null as well as the empty string returned on an exception.
        String data = "";
        try {
            Process p = Runtime.getRuntime().exec(cmdline);
            InputStreamReader ir = new InputStreamReader(p.getInputStream());
            BufferedReader input = new BufferedReader(ir);

            // The loop has an empty body: it only advances lines until one contains finds or the
            // stream ends.
            for (data = input.readLine(); data != null
                    && !data.contains(finds); data = input.readLine()) {
            }
            input.close();
            p.destroy();
        } catch (Exception e) {
            e.printStackTrace();
            data = "";
        }

        return data;
    }

    /**
     * 用户登录上报
     */
    private void reportLogin() {
        // Only a cached UseInfoBean under "islogin" triggers the report, which sends status "1"
        // for a login.
        DataCache cache = DataCache.getInstance(this);
        UseInfoBean userInfo = (UseInfoBean) cache.getAsObject("islogin");
        if (userInfo != null) {
            LoginReporter.report(this, userInfo.userId, "1", userInfo.userName);
        }
    }

    private void initViews() {
        // The handler is created on the UI thread, so it posts work back to that thread.
        handler = new Handler();

        focusTitles = (FocusTitles) findViewById(R.id.focusTiles);
        viewPager = (ViewPager) findViewById(R.id.fr_container);
        focusImage = (FocusImageView) findViewById(R.id.focus_image_top);
        indicatorImage = (FocusImageView) findViewById(R.id.indicator_image);
        // The padding for the focus image comes from the shared small text size, so it scales with
        // text settings.
        focusImage.padding = TextSizeHelper.getInstance().getSmallTextSize();

        selectedTextColor = getResources()
                .getColor(R.color.main_title_color_selected);
        normalTextColor = getResources().getColor(R.color.main_title_color);
        int paddingLeft = getResources().getDimensionPixelSize(
                R.dimen.main_title_padding_left);
        int paddingRight = getResources().getDimensionPixelSize(
                R.dimen.main_title_padding_right);
        TabFragmentAdapter fragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
        // Page changes are handled by MainPageChangeListener, which gets this activity and can
        // reach its public fields.
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
        // Six titles are set, so the adapter is expected to supply the same number of pages for
        // positions to line up.
        focusTitles.setTitles(new String[]{"首页精选", "直播中心", "开奖大厅",
                        "专家推荐", "娱乐互动", "用户中心"},
                paddingRight, paddingLeft, selectedTextColor, normalTextColor);
        focusTitles.setSelectedListener(titleSelectListener);
        focusTitles.setOnFocusChangeListener(focusChangeListener);
        // The initial focus is deferred 300 ms, which gives the title views time to be laid out
        // before focus is requested.
        focusTitles.postDelayed(new MainFocusRunnable(this), 300);


    }

    /**
     * The first press shows a toast and records the time, and a second press within 2000 ms exits.
     * For example, presses at 0 ms and 1500 ms exit, while a press at 2500 ms only shows the toast
     * again. Exiting also resets the shared fragment factory, so a later launch builds fresh
     * fragments.
     */
    private void handleBackPress() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
            Toast.makeText(getApplicationContext(), "再次点击退出彩票管家！", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            TabFragmentFactory.getInstance().reset();
        }
    }

    public void selectTitle(int position) {
        focusTitles.select(position);
        // The scale animation runs only if the title strip actually takes focus, so a failed
        // request leaves the titles unscaled.
        if (focusTitles.requestFocus()) {
            animateScale(null, focusTitles.getCurrentSelected());
        }


    }

    /**
     * Centres focusView horizontally on target using on-screen coordinates, then slides it from
     * its last x. For example, a target at x=400 with width 200 and a focus view of width 100
     * gives newX = 400 + 100 - 50 = 450. The halves use integer division.
     */
    public void moveFocusImage(final View target, FocusImageView focusView) {
        LogUtil.log("moveTitle----->");
        int[] loc = new int[]{0, 0};
        target.getLocationOnScreen(loc);
        focusView.computePosition(focusView);
        float newX = loc[0] + target.getWidth() / 2 - focusView.getWidth() / 2;
        // The value computePosition leaves in focusView.x is subtracted, so x becomes an offset
        // relative to that value rather than an absolute screen position.
        focusView.x = newX - focusView.x;
        if (!useTitleOffset) {
            focusView.x += getResources().getDimension(R.dimen.focus_img_titletopoffset);
        }
        // On the first move there is no previous target, so the start equals the end and the image
        // jumps into place instead of sliding.
        if (focusView.focusedView == null){
            focusView.lastX = focusView.x;
        }
        AppConstants.startTranslate(focusView.lastX, 0,
                focusView.x, 0, focusView);
        // lastX and focusedView are saved so the next call animates from this position.
        focusView.lastX = focusView.x;
        focusView.focusedView = target;
    }


    /**
     * 标题获焦改变
     *
     * @param view     当前获焦视图
     * @param hasFocus 是否获得焦点
     */
    public void onTitleFocusChanged(View view, boolean hasFocus) {
        // Gaining focus places the highlight on the view, and losing it hides the highlight until
        // a title is focused again.
        if (hasFocus) {
            LogUtil.log("view position:" + view.getWidth()
                    + " focusImageView:" + focusImage.getWidth());
            focusImage.setPos(view);
        } else {
            focusImage.hide();

        }
    }

    /**
     * Both listeners are created when the object is built, before onCreate, so they already exist
     * when initViews registers them.
     */
    FocusSelectedListener titleSelectListener = new MainTabSwitchListener(this);
    View.OnFocusChangeListener focusChangeListener = new MainFocusChangeListener(this);

    /**
     * Sends a POST with no loading dialog and no caching. The params are the sign as "key", the
     * class "Active", the function "addfrom", and a JSON "data" string holding the platform and
     * channel name. The response is converted using the bean name "ActivateBean" and then handed
     * to MainActivateCallback.
     */
    public void submitActivation(String platform, String sign) {
        RequestVo vo = new RequestVo();
        vo.setMactivity(this);
        vo.setIsShowLoading(false);
        vo.setIsisShouldCache(false);


        Map<String, String> params = new HashMap<String, String>();
        params.put("key", sign);
        params.put("class", "Active");
        params.put("function", "addfrom");
        JSONObject phoneInfo = new JSONObject();
        try {
            phoneInfo.put("platform", platform);
            phoneInfo.put("chaname", "dangbei");

        } catch (JSONException e) {
            // If a put fails, the JSON keeps whatever fields were added before the failure and is
            // still sent.
            e.printStackTrace();

        }
        params.put("data", phoneInfo.toString());
        vo.setConvertBeanName("ActivateBean");
        vo.setMap(params);
        vo.setRequestUrl("http://api.lotterybox.example/index.php/api/Index");
        vo.setGetResponseStatusListener(new MainActivateCallback(this));
        ApiManager.getInstance(this).sendPost(vo);
    }


    public ViewPager getViewPager() {
        return viewPager;
    }


    /**
     * Looks for the first "busybox ifconfig" line containing "HWaddr". The text after that marker
     * is kept up to the line's last character, which is dropped, and is lowercased only if longer
     * than one character, then trimmed. If no line matches, the null result becomes the network
     * error message. An exception yields an empty string.
     */
    public String getMacAddress() {
        String mac = execAndFindLine("busybox ifconfig", "HWaddr");
        if (mac == null) {
            mac = "网络出错，请检查网络";
        } else {
            if (mac.length() > 0 && mac.contains("HWaddr")) {
                String macPart = mac.substring(mac.indexOf("HWaddr") + 6, mac.length() - 1);
                if (macPart.length() > 1) {
                    mac = macPart.toLowerCase();
                }
            }
            mac = mac.trim();
        }
        return mac;
    }


    /**
     * 获取业务服务器时间
     */
    public String fetchServerTime() {
        URL url;
        String serverTime = "";
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        try {
            url = new URL("http://api.lotterybox.example/index.php/api/Index/index?function=itfstime");
            connection = (HttpURLConnection) url.openConnection();
            InputStream in = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            while ((line = reader.readLine()) != null) {
                serverTime += line;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed only inside the connection check, because it can only exist
            // once a connection was opened.
            if (connection != null) {
                connection.disconnect();
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return serverTime;
    }

    /**
     * 判断是否第一次启动应用
     */
    public boolean isFirstRun() {
        // A first run is any launch where no "isFirstCome" string is cached.
        DataCache dataCache = DataCache.getInstance(MainActivity.this);
        if (dataCache.getAsString("isFirstCome") == null) {
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there depends on it.
        setContentView(R.layout.activity_main);
        rootLayout = (RelativeLayout) findViewById(R.id.allview);
        BitmapDrawable bitDraw = new BitmapDrawable(getResources(),
                BitmapLoader.loadBitmap(this, R.drawable.lottery_main_bg));
        rootLayout.setBackground(bitDraw);
        initViews();
        if (isFirstRun()) {
            // The token task is queued at priority 10 on the shared pool instead of running on the
            // UI thread.
            TaskPoolManager.getInstance().executeWithPriority(new MainTokenRunnable(this), 10);
        }
        reportLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TabFragmentFactory.getInstance().reset();
        // The bitmap is detached from the view before it is recycled, so the view never draws a
        // recycled bitmap. The cast relies on the BitmapDrawable installed in onCreate.
        if (rootLayout != null && rootLayout.getBackground() != null) {
            Bitmap bg = ((BitmapDrawable) rootLayout.getBackground()).getBitmap();
            rootLayout.setBackground(null);
            if (bg != null) {
                bg.recycle();
            }
        }
        System.gc();
        // Shuts down the shared task pool along with this activity, including any token task still
        // queued.
        TaskPoolManager.getInstance().shutdownAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first flag that is set gets cleared. It returns focus to the titles and
        // consumes the key. With no flag set, the key falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (RecommendAdapter.focused) {
                focusTitles.requestFocus();
                RecommendAdapter.focused = false;
                return true;
            }
            if (DirectBroadcastingFragment.firstItemSelected) {
                focusTitles.requestFocus();
                DirectBroadcastingFragment.firstItemSelected = false;
                return true;
            }
            if (ExpertRecemmendFragment.isTopRowFocused) {
                focusTitles.requestFocus();
                ExpertRecemmendFragment.isTopRowFocused = false;
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // DOWN on the titles is always consumed. It passes focus to the current page's first
            // item only when that fragment implements FocusRequester.
            if (focusTitles.isFocused()) {
                Fragment first = TabFragmentFactory.getInstance()
                        .getFragment(viewPager.getCurrentItem());
                if (first instanceof FocusRequester) {
                    ((FocusRequester) first).requestFirstFocus();
                }
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // BACK is always consumed, so exiting happens only through the double-press rule.
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

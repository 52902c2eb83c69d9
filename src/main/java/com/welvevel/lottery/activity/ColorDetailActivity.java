/*
 * Shows the detail of one lottery order. onCreate binds the views, sets a decoded background
 * bitmap, reads the "category" and "id" extras, draws two QR codes and ends by calling
 * loadOrderProgress. loadOrderProgress posts the logged-in user's credentials with the order
 * number and hands the response to ColorDetailDataCallback. renderDetail fills the screen from a
 * ColorDetailTwoBean plus the package-private fields matchName, openTime, options, orderStage and
 * imageUrl, which must already hold their values when it runs. submitSubscribe sends a second
 * request whose reply goes to ColorDetailCallback. onDestroy detaches and recycles the background
 * bitmap.
 */
package com.welvevel.lottery.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvevel.lottery.R;
import com.welvevel.lottery.bean.ColorDetailTwoBean;
import com.welvevel.lottery.bean.RequestVo;
import com.welvevel.lottery.bean.UseInfoBean;
import com.welvevel.lottery.api.ApiManager;
import com.welvevel.lottery.util.BitmapLoader;
import com.welvevel.lottery.util.DataCache;
import com.welvevel.lottery.util.ViewHelper;
import com.welvevel.lottery.view.FocusImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class ColorDetailActivity extends BaseActivity {

    /**
     * Taken from the "id" extra; sent as "orderNo" by loadOrderProgress and as "projectId" by
     * submitSubscribe.
     */
    private String projectId;

    /**
     * Taken from the "category" extra; "11" and "13" pick the category label, and submitSubscribe
     * sends it as-is.
     */
    private String lotteryType;

    private TextView categoryView;
    private TextView matchNameView;
    private TextView openTimeView;

    private TextView countView;
    private LinearLayout optionsContainer;
    private TextView winLabelView;
    private TextView winNumberView;
    private LinearLayout bonusContainer;
    private TextView bonusView;

    private TextView autoSendView;

    private TextView ticketStatusView;

    private TextView resultStatusView;

    private TextView orderStatusView;
    private TextView drawStatusView;
    private TextView submitStatusView;

    String detailText;

    /**
     * Each element becomes one text row in optionsContainer, and the array length is the count
     * shown in countView.
     */
    String[] options;

    /**
     * renderDetail distinguishes stage 0, stage 4 and stages 5 and above; any other value matches
     * no branch and leaves the status views as they were.
     */
    int orderStage = 0;

    /**
     * Shown as the poster only when it contains "http"; line breaks are removed before loading.
     */
    String imageUrl;

    ImageView posterView;
    FocusImageView focusImage;
    float zoomScale = 1;
    private RelativeLayout rootLayout;

    String matchName;
    String openTime;
    private View posterFrame;

    /**
     * matches() must cover the whole string and ".*" does not cross line breaks, so "12.5" gives
     * true, "无" gives false, and "a\n5" gives false.
     */
    private boolean containsDigit(String source) {
        String content = ".*\\d+.*";
        return Pattern.compile(content).matcher(source).matches();
    }


    /**
     * Rows are appended to whatever optionsContainer already holds, so each call adds
     * options.length more rows.
     */
    void renderDetail(ColorDetailTwoBean detailBean) {
        matchNameView.setText(matchName);

        if (options != null) {
            // For example, three options give "共3注".
            countView.setText("共" + options.length + "注");
            for (int i = 0; i < options.length; i++) {
                TextView row = new TextView(this);
                row.setTextColor(getResources().getColor(R.color.white));
                // getDimension returns pixels, so the size is applied as PX; the default SP unit
                // would scale it a second time.
                row.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.default_list_text_size));
                row.setText(options[i]);
                optionsContainer.addView(row);
            }
        }

        // A null or empty bonus leaves bonusContainer's visibility unchanged. Otherwise "100"
        // gives "中奖金额:100元" and a visible container, while text with no digit hides it.
        if (!TextUtils.isEmpty(detailBean.bonus)) {
            if (detailBean.bonus.equals("元") || containsDigit(detailBean.bonus)) {
                bonusView.setText("中奖金额:" + detailBean.bonus + "元");
                bonusContainer.setVisibility(View.VISIBLE);
            } else {
                bonusContainer.setVisibility(View.INVISIBLE);
            }
        }

        if (openTime != null) {
            openTimeView.setText("开奖时间:" + openTime);
        }

        // Order details
        if (orderStage == 0) {
            // Stages 4 and 5+ write identical texts; only stage 0 shows the order as still being
            // dispatched.
            submitStatusView.setText("下单\n成功");
            orderStatusView.setText("订单派送中");
            ticketStatusView.setText("尚未\n出票");
            drawStatusView.setText("尚未\n开奖");
        } else if (orderStage == 4) {
            submitStatusView.setText("下单\n成功");
            orderStatusView.setText("订单已派送");
            ticketStatusView.setText("出票\n成功");
            drawStatusView.setText("尚未\n开奖");
        } else if (orderStage >= 5) {
            submitStatusView.setText("下单\n成功");
            orderStatusView.setText("订单已派送");
            ticketStatusView.setText("出票\n成功");
            drawStatusView.setText("尚未\n开奖");
        }

        // This must run after the stage block, because a non-empty open number overrides
        // drawStatusView whatever the stage.
        if (!TextUtils.isEmpty(detailBean.openNumber)) {
            winLabelView.setVisibility(View.VISIBLE);
            // bonusView becomes visible here, but its container's visibility was already decided
            // by the bonus check above.
            bonusView.setVisibility(View.VISIBLE);
            winNumberView.setText(detailBean.openNumber);

            resultStatusView.setText("已经开奖");
            drawStatusView.setText("已经\n开奖");
            winLabelView.setText("中奖号码");
        } else {
            winLabelView.setText("未开奖");
            resultStatusView.setText("等待开奖");
            bonusView.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            if (imageUrl.contains("http")) {
                // Line breaks inside the stored value would break the URL passed to Glide.
                String url = imageUrl.replaceAll("\n", "");
                posterView.setVisibility(View.VISIBLE);
                posterFrame.setVisibility(View.VISIBLE);


                Glide.with(ColorDetailActivity.this).load(url).into(posterView);
                focusImage.setPos(posterView);
            } else {
                posterView.setVisibility(View.INVISIBLE);
                posterFrame.setVisibility(View.INVISIBLE);
            }
        } else {
            posterView.setVisibility(View.INVISIBLE);
            posterFrame.setVisibility(View.INVISIBLE);
        }
        autoSendView.setText("自动派送");
    }

    /**
     * Reads the cached "islogin" user; with no cached user, user is null and reading userId
     * throws. The request shows a loading indicator, skips caching, and its reply is converted as
     * "ColorDetailOneBean".
     */
    private void loadOrderProgress() {
        UseInfoBean user = (UseInfoBean) DataCache.getInstance(this).getObject("islogin");
        RequestVo requestVo = new RequestVo();
        requestVo.setMactivity(this);
        requestVo.setIsShowLoading(true);
        requestVo.setIsisShouldCache(false);
        Map<String, String> map = new HashMap<>();
        map.put("userId", user.userId);
        map.put("userKey", user.userKey);
        map.put("orderNo", projectId);
        requestVo.setConvertBeanName("ColorDetailOneBean");
        requestVo.setMap(map);
        requestVo.setRequestUrl("http://m.lottery-shop.example/app/shop/orderProgress");
        requestVo.setGetResponseStatusListener(new ColorDetailDataCallback(ColorDetailActivity.this));
        ApiManager.getInstance(this).sendPost(requestVo);
    }


    /**
     * Uses the same user credentials plus lotteryType and projectId, and sends them with
     * sendGetWithData rather than a POST; the reply is converted as "ColorDetailTwoBean".
     */
    final void submitSubscribe() {
        UseInfoBean user = (UseInfoBean) DataCache.getInstance(this).getObject("islogin");
        RequestVo requestVo = new RequestVo();
        requestVo.setMactivity(this);
        requestVo.setIsShowLoading(true);
        requestVo.setIsisShouldCache(false);
        Map<String, String> map = new HashMap<>();
        map.put("userId", user.userId);
        map.put("userKey", user.userKey);
        map.put("lotteryType", lotteryType);
        map.put("projectId", projectId);
        requestVo.setConvertBeanName("ColorDetailTwoBean");
        requestVo.setMap(map);
        requestVo.setRequestUrl(" http://mw.lottery-shop.example/gjdigit/partner/api/subscribeorder.shtml");
        requestVo.setGetResponseStatusListener(new ColorDetailCallback(this));
        ApiManager.getInstance(this).sendGetWithData(requestVo);

    }

    /**
     * Every view must be found before loadOrderProgress runs at the end, because the response path
     * can end in renderDetail, which uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_color_detail);

        rootLayout = (RelativeLayout) this.findViewById(R.id.root_layout);

        categoryView = ((TextView) findViewById(R.id.category));
        matchNameView = ((TextView) findViewById(R.id.detail_msg));
        openTimeView = ((TextView) findViewById(R.id.detail_date));

        countView = (TextView) findViewById(R.id.note_count);
        submitStatusView = (TextView) findViewById(R.id.submit_status);
        orderStatusView = (TextView) findViewById(R.id.order_status);
        ticketStatusView = (TextView) findViewById(R.id.buy_status);
        drawStatusView = (TextView) findViewById(R.id.draw_status);

        resultStatusView = (TextView) findViewById(R.id.winning_status);
        optionsContainer = (LinearLayout) findViewById(R.id.options_container);

        winLabelView = (TextView) findViewById(R.id.bet_result);

        winNumberView = (TextView) findViewById(R.id.winning_num);

        bonusContainer = (LinearLayout) findViewById(R.id.wining_sum_layout);

        bonusView = (TextView) findViewById(R.id.wining_sum);

        autoSendView = (TextView) findViewById(R.id.apportionment);

        posterView = (ImageView) findViewById(R.id.poster);
        posterFrame = findViewById(R.id.poster_frame);
        focusImage = (FocusImageView) findViewById(R.id.focus_image);


        focusImage.padding = 30;
        Resources resources = this.getResources();

        // The background is a decoded bitmap held in a BitmapDrawable so that onDestroy can take
        // the bitmap back out and recycle it.
        Bitmap src = BitmapLoader.decodeBitmap(ColorDetailActivity.this, R.drawable.task_background);
        BitmapDrawable bg = new BitmapDrawable(resources, src);
        rootLayout.setBackground(bg);

        lotteryType = getIntent().getStringExtra("category");
        if ("11".equals(lotteryType)) {
            categoryView.setText("双色球");
        } else if ("13".equals(lotteryType)) {
            categoryView.setText("大乐透");
        }

        projectId = getIntent().getStringExtra("id");

        // Both QR codes encode the same URL at the qr_code_size dimension, truncated to int
        // pixels. Each view gets its own new drawable, so the two backgrounds never share one
        // Drawable instance.
        Drawable qrCode = new BitmapDrawable(ViewHelper.createQrCode("http://m.lottery-shop.example/upload/guanjia1.0.1.apk", (int) getResources().getDimension(R.dimen.qr_code_size)));
        findViewById(R.id.android_qr_code).setBackground(qrCode);
        qrCode = new BitmapDrawable(ViewHelper.createQrCode("http://m.lottery-shop.example/upload/guanjia1.0.1.apk", (int) getResources().getDimension(R.dimen.qr_code_size)));
        findViewById(R.id.ios_qr_code).setBackground(qrCode);

        posterView.setOnClickListener(new ScaleToggleListener(ColorDetailActivity.this));
        // The request starts only after the views and extras are ready.
        loadOrderProgress();
    }


    /**
     * The cast relies on the background being the BitmapDrawable set in onCreate. The background
     * is detached before the bitmap is recycled, so the view never draws a recycled bitmap.
     * System.gc() is only a request to the runtime.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rootLayout != null && rootLayout.getBackground() != null) {
            Bitmap bmp = ((BitmapDrawable) rootLayout.getBackground()).getBitmap();
            rootLayout.setBackground(null);
            if (bmp != null) {
                bmp.recycle();
            }

        }
        System.gc();
    }


}

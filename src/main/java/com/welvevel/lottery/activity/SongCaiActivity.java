/*
 * Runs a TV lottery screen where the user picks red and blue balls on two DoubleBallView grids,
 * adds up to five bets per game type, then pays through a QR code dialog. Game type 0 asks for 6
 * of 33 red and 1 of 16 blue balls, and type 1 asks for 5 of 35 red and 2 of 12 blue;
 * switchGameType sets up the grids and swaps which bet list is shown. On create it reads the
 * cached login and queries the current issue. The next button needs bets, an issue and a login
 * before payment starts on a task pool. After the QR code shows, handler runnables poll order
 * status until it reports success or the dialog closes, while D-pad jumps are steered by flags
 * that onFocusChange sets and onKeyDown consumes.
 */
package com.welvevel.lottery.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvevel.lottery.R;
import com.welvevel.lottery.adapter.SimpleTextAdapter;
import com.welvevel.lottery.adapter.SongCaiAdapter;
import com.welvevel.lottery.api.ApiManager;
import com.welvevel.lottery.bean.CurrentNo;
import com.welvevel.lottery.bean.NewLotteryBean;
import com.welvevel.lottery.bean.PayQRBean;
import com.welvevel.lottery.bean.RequestVo;
import com.welvevel.lottery.bean.UseInfoBean;
import com.welvevel.lottery.popup.QrCodeDialog;
import com.welvevel.lottery.util.DataCache;
import com.welvevel.lottery.util.DateUtils;
import com.welvevel.lottery.util.TaskPoolManager;
import com.welvevel.lottery.util.TextSizeHelper;
import com.welvevel.lottery.util.ViewHelper;
import com.welvevel.lottery.view.DoubleBallView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SongCaiActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    private DoubleBallView redBalls;
    private DoubleBallView blueBalls;
    private ImageView leftHighlight;
    private ImageView bottomHighlight;

    private TextView redLabel;
    private TextView blueLabel;

    /**
     * Snapshots taken from the grids when a bet is added; addCurrentBet sorts them in place before
     * copying them into a bet entry.
     */
    private List<Integer> selectedReds;
    private List<Integer> selectedBlues;
    LinearLayout.LayoutParams indicatorParams;
    private HorizontalGridView typeGrid;
    private VerticalGridView betGrid;
    ImageView indicatorImage;
    private SimpleTextAdapter typeAdapter;
    SongCaiAdapter betAdapter;

    private List<String> typeNames = new ArrayList<>();
    /**
     * redBets holds the bets for game type 0 and blueBets those for type 1. Each entry is the
     * sorted reds followed by the sorted blues, so it holds 7 numbers in both cases (6+1 or 5+2).
     * The order builders depend on those positions.
     */
    List<List<Integer>> redBets = new ArrayList<>();
    List<List<Integer>> blueBets = new ArrayList<>();

    /**
     * Set by switchGameType. These are the counts needed before a bet can be added, and also the
     * limit a single ball click may select up to.
     */
    private int redRequired = 0;
    private int blueRequired = 0;
    boolean focusDownToButton = false;
    /**
     * 0 or 1. It chooses the bet list, the price shown, the ball layout and the order type sent
     * with the payment.
     */
    public int gameType = 0;
    /**
     * Stays true until switchGameType first rebuilds the balls. Until then switchGameType leaves
     * betAdapter and totalLabel alone, and a rebuild cannot be skipped.
     */
    private boolean firstLoad = true;
    /**
     * Compared with the requested type in switchGameType; when they match after the first load,
     * the ball grids are not rebuilt and the current selection is kept.
     */
    int lastGameType = 1;


    String logTag = "SongCaiActivity";
    private String signKey = "YOUR_SIGN_KEY";
    String lotteryType = "11";
    private String digitBuyUrl = "http://mw.partner-a.example/gjdigit/digitHTbuy.shtml";
    private String orderBuyUrl = "http://hd.partner-b.example/order/buy.shtml";
    private String currentNoUrl = "http://mw.partner-a.example/gjdigit/lotteryissue!getCurrentLottery.shtml";

    private String saltText = "YOUR_SALT";
    boolean focusUpToType = false;
    int unusedCount = 2;
    String issueNo;
    /**
     * When a key is non-null at the moment the pay dialog shows, the matching status poller is
     * queued; a successful status clears both keys.
     */
    String pendingKeyOne = null;
    String pendingKeyTwo = null;
    /**
     * Created along with the activity, so it uses the main looper, and the poll runnables run on
     * the UI thread, where they may touch the dialog.
     */
    Handler handler = new Handler();
    /**
     * Delay before each order status poll, both the first one after the dialog shows and every
     * retry.
     */
    long retryDelayMs = 1500;

    com.android.volley.RequestQueue requestQueue;

    private RelativeLayout rootLayout;
    private UseInfoBean userInfo;
    private QrCodeDialog payDialog;
    TextView headerTextOne, headerTextTwo, totalLabel;
    View clearButton;
    TextView lastTabLabel = null;
    /**
     * Filled by the issue query callback. The next button refuses to pay while it is null, and
     * requestPay reads its end time.
     */
    CurrentNo currentNo;
    PayQRBean payQr;



    /**
     * Decodes a raw image resource with an ALPHA_8 preferred config and purgeable, input-sharable
     * options. It returns null when decoding fails or closing the stream throws.
     */
    private Bitmap decodeRawBitmap(int i) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ALPHA_8;
        options.inPurgeable = true;
        options.inInputShareable = true;
        try (InputStream in = getResources().openRawResource(i)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Runs a 200 ms integer animation from currentMargin to targetMargin; each frame's value goes
     * to SongCaiMarginAnimatorListener, which receives this activity and works with
     * indicatorParams.
     */
    void animateMarginTo(int currentMargin, int targetMargin) {
        ValueAnimator marginAnimator = ValueAnimator.ofInt(new int[]{currentMargin, targetMargin});
        marginAnimator.setTarget(Integer.valueOf(indicatorParams.leftMargin));
        marginAnimator.setDuration(200L);
        marginAnimator.start();
        marginAnimator.addUpdateListener(new SongCaiMarginAnimatorListener(this));
    }

    /**
     * Does nothing when the bean has no data. Otherwise it reuses a single dialog, shows the QR
     * code from the precreate response, and puts the bet count and price of the active list in the
     * title. It then starts a poller for each pending key.
     */
    void showPayDialog(PayQRBean bean) {
        Log.d(logTag, "showPayDialog: ");
        if (bean.getData() != null) {
            if (payDialog == null) {
                payDialog = QrCodeDialog.create(SongCaiActivity.this);
            }
            // Attached on every show, so the reused dialog always reports its dismissal to a
            // listener bound to this activity.
            payDialog.setOnDismissListener(new SongCaiDismissListener(this));
            payDialog.showQrCode(bean.getData().getAlipay_trade_precreate_response().getQr_code());
            TextView titleView = QrCodeDialog.getTitleView();
            String str = "";
            // Each bet costs 2, so 4 bets in the active list give a title of 4 bets and a price of
            // 8.
            if (gameType == 0) {
                int size = redBets.size();
                str = new StringBuilder().append("共").append(size).append("注").append(size * 2).append("元").toString();
            } else {
                int size = blueBets.size();
                str = new StringBuilder().append("共").append(size).append("注").append(size * 2).append("元").toString();
            }
            if (titleView != null) {
                titleView.setText("购彩需要支付：" + str);
            }
            payDialog.show();
            // Each poller is only queued for a key that is pending; with no pending key, nothing
            // checks whether the order went through.
            if(pendingKeyOne != null) {
                handler.postDelayed(payRetryOne, retryDelayMs);
            }

            if(pendingKeyTwo != null) {
                handler.postDelayed(payRetryTwo, retryDelayMs);
            }
        }
    }


    /**
     * Sends a cached GET with lotteryType and no loading indicator. The response is parsed as a
     * CurrentNo bean and passed to SongCaiCurrentNoCallback, which holds this activity.
     */
    void queryCurrentNo(String key) {
        RequestVo vo = new RequestVo();
        vo.setMactivity(this);
        vo.setIsShowLoading(false);
        vo.setIsisShouldCache(true);
        vo.setConvertBeanName("CurrentNo");
        Map<String, String> mapParams = new HashMap();
        mapParams.put("lotteryType", key);
        vo.setMap(mapParams);
        vo.setRequestUrl(currentNoUrl);
        vo.setGetResponseStatusListener(new SongCaiCurrentNoCallback(this));
        ApiManager.getInstance(this).sendGetWithData(vo);
    }

    /**
     * Reconfigures both grids for a game type: labels, required counts, and row, column and
     * selection limits. After the first load it also points betAdapter and totalLabel at that
     * type's bet list, for example 3 bets showing a price of 6. Types other than 0 and 1 change
     * nothing.
     */
    void switchGameType(int type) {
        int i = 0;
        // On the first call the bet view is not touched; it already shows redBets from initViews.
        if (!firstLoad) {
            if (type == 0) {
                betAdapter.setData(redBets);
                int size = redBets.size();
                totalLabel.setText(new StringBuilder().append("共").append(size).append("注").append(size * 2).append("元").toString());
            } else {
                betAdapter.setData(blueBets);
                int size = blueBets.size();
                totalLabel.setText(new StringBuilder().append("共").append(size).append("注").append(size * 2).append("元").toString());
            }
        }
        switch (type) {
            case 0:
                redLabel.setText("红球：选择6个");
                blueLabel.setText("蓝球：选择1个");
                redRequired = 6;
                blueRequired = 1;
                redBalls.setRow(4);
                redBalls.setColumn(9);
                redBalls.setSelectedCount(6);
                blueBalls.setRow(4);
                blueBalls.setSelectedCount(1);
                blueBalls.setColumn(4);
                // After the first load the balls are only rebuilt when the type differs from lastGameType
                if (!firstLoad && lastGameType == type) {
                    break;
                }
                // Clears both selections and sets the ball counts. It then wires every child to
                // this activity for clicks and focus.
                blueBalls.clearSelection();
                redBalls.clearSelection();
                redBalls.setNum(33);
                // Only a full rebuild clears firstLoad, so the first call always rebuilds whatever
                // lastGameType holds.
                firstLoad = false;
                blueBalls.setNum(16);
                for(int i2 = 0; i2 < redBalls.getChildCount(); ++i2) {
                    redBalls.getChildAt(i2).setOnFocusChangeListener(SongCaiActivity.this);
                    redBalls.getChildAt(i2).setOnClickListener(SongCaiActivity.this);
                    // Red children are tagged with their own grid, and blue children with their
                    // index as a String. onClick and onFocusChange rely on this to tell the two
                    // colours apart.
                    redBalls.getChildAt(i2).setTag(redBalls);
                }
                // i was declared as 0 at the top of the method and has not been changed, so this
                // loop covers every blue child from index 0.
                for (;i < blueBalls.getChildCount(); i++) {
                    blueBalls.getChildAt(i).setOnFocusChangeListener(SongCaiActivity.this);
                    blueBalls.getChildAt(i).setOnClickListener(SongCaiActivity.this);
                    blueBalls.getChildAt(i).setTag(""+i);
                }
                break;
            case 1:
                redLabel.setText("红球：选择5个");
                blueLabel.setText("蓝球：选择2个");
                redRequired = 5;
                blueRequired = 2;
                redBalls.setRow(4);
                redBalls.setColumn(9);
                redBalls.setSelectedCount(5);
                blueBalls.setRow(3);
                blueBalls.setColumn(4);
                blueBalls.setSelectedCount(2);
                if (!firstLoad && lastGameType == type) {
                    break;
                }
                blueBalls.clearSelection();
                redBalls.clearSelection();
                redBalls.setNum(35);
                firstLoad = false;
                blueBalls.setNum(12);
                for(int i2 = 0; i2 < redBalls.getChildCount(); ++i2) {
                    redBalls.getChildAt(i2).setOnFocusChangeListener(SongCaiActivity.this);
                    redBalls.getChildAt(i2).setOnClickListener(SongCaiActivity.this);
                    redBalls.getChildAt(i2).setTag(redBalls);
                }
                for (;i < blueBalls.getChildCount(); i++) {
                    blueBalls.getChildAt(i).setOnFocusChangeListener(SongCaiActivity.this);
                    blueBalls.getChildAt(i).setOnClickListener(SongCaiActivity.this);
                    blueBalls.getChildAt(i).setTag(""+i);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Order status pollers, each given this activity. showPayDialog queues them, schedulePayPoll
     * re-queues them, and a success or onDestroy removes them.
     */
    Runnable payRetryOne = new SongCaiPayStatusPollRunnable(this);

    Runnable payRetryTwo = new SongCaiAliPayPollRunnable(this);

    /**
     * Queues one status poll for the order that poller asks about, in place of any already queued,
     * and only while the pay dialog shows.
     */
    void schedulePayPoll(Runnable poller) {
        // Removing first keeps at most one copy of this poller queued, however many responses
        // arrive.
        handler.removeCallbacks(poller);
        // Polling stops once the dialog is gone, because nothing is queued again.
        if (payDialog != null && payDialog.isShowing()) {
            handler.postDelayed(poller, retryDelayMs);
        }
    }

    /**
     * Parses a status response. Status 1 stops both pollers, clears the pending keys and closes
     * the dialog. Any other value, including a missing status, which optInt reads as 0, schedules
     * the same poller again. Text that is not JSON shows a failure toast and schedules nothing, so
     * this poller stops.
     */
    void handlePayResponse(String responseString, Runnable poller) {
        try {
            JSONObject json = new JSONObject(responseString);
            if (json.optInt("status") == 1) {
                handler.removeCallbacks(payRetryOne);
                handler.removeCallbacks(payRetryTwo);
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this, "下单成功", 0).show();
                pendingKeyOne = null;
                pendingKeyTwo = null;
                payDialog.dismiss();
            } else  {
                schedulePayPoll(poller);
            }
        } catch (JSONException e) {
            Toast.makeText(this, "支付失败", 0).show();
        }
    }

    int getDimensionPixel(int i) {
        return getResources().getDimensionPixelSize(i);
    }

    /**
     * POSTs a payment info request whose data parameter is JSON text built by hand. It needs
     * userInfo, currentNo and issueNo to be set, and the active bet list to be non-empty for the
     * order builders. The reply is parsed as a PayQRBean and passed to SongCaiPayQRCallback.
     */
    void requestPay(String requestKey) {
        RequestVo vo = new RequestVo();
        vo.setMactivity(this);
        vo.setIsisShouldCache(false);
        vo.setIsShowLoading(true);
        vo.setRequestUrl("http://branch.app-backend.example/index.php/api/Index");
        vo.setConvertBeanName("PayQRBean");
        Map<String, String> mapParams = new HashMap();
        mapParams.put("key", requestKey);
        mapParams.put("class", "Paymoney");
        mapParams.put("function", "getpayinfo");
        // In Java, "\\\"" gives a backslash followed by a quote, so every key and string value
        // arrives with escaped quotes. sendcontent is the Gson output inserted as-is, without
        // quotes around it, and endtime is formatted by DateUtils.parseTimestamp.
        mapParams.put("data", "{\\\"lotterytype\\\":\\\"" + lotteryType + "\\\"" + "," + "\\\"userid\\\":\\\"" + userInfo.userId + "\\\"" + "," + "\\\"issue\\\":\\\"" + issueNo + "\\\"" +","+"\\\"endtime\\\":\\\"" + DateUtils.parseTimestamp(currentNo.getEndTime()) + "\\\"" +","+"\\\"cpnumber\\\":\\\"" + buildCpNumber() + "\\\"" +","+"\\\"sendcontent\\\":" + buildOrderJson() +","+"\\\"contentdata\\\":\\\"" + buildContentData() + "\\\"}");
        vo.setMap(mapParams);
        vo.setGetResponseStatusListener(new SongCaiPayQRCallback(this));
        ApiManager.getInstance(this).sendPost(vo);
    }

    // Bets as "01^r1,r2,...|b1[,b2]" joined by '#'
    private String buildContentData() {
        String result = "";
        String text;
        String ballText = " ";
        String prefixText;
        // For type 0, positions 0 to 5 are reds and 6 is the blue. For example [3,7,12,20,28,33,9]
        // becomes "01^03,07,12,20,28,33|09".
        if(gameType == 0) {
            for (int i = 0; i < redBets.size(); i++) {
                List<Integer> list = redBets.get(i);
                text = "01^";
                for (int j = 0; j < 6; j++) {
                    Integer integer = list.get(j);
                    // Numbers below 10 get a leading zero, so each ball always takes two digits.
                    if(integer < 10){
                        ballText = "0"+integer;
                    }else{
                        ballText = ""+integer;
                    }
                    if(j == 5) {
                        text += ballText;
                    } else {
                        text += ballText + ",";
                    }
                }
                int number = list.get(6);
                if(number < 10){
                    ballText = "0"+number;
                }else{
                    ballText = ""+number;
                }
                String newText = text + "|" + ballText;
                result += newText + "#";
            }
        } else {
            // For type 1, positions 0 to 4 are reds and 5 and 6 are blues. For example
            // [1,5,9,22,35,2,11] becomes "01^01,05,09,22,35|02,11".
            for (int i = 0; i < blueBets.size(); i++) {
                List<Integer> list = blueBets.get(i);
                text = "01^";
                for (int j = 0; j < 5; j++) {
                    Integer integer = list.get(j);
                    if(integer < 10){
                        ballText = "0"+integer;
                    }else{
                        ballText = ""+integer;
                    }
                    if(j == 4) {
                        text += ballText;
                    } else {
                        text += ballText + ",";
                    }
                }

                int number = list.get(5);
                if(number < 10){
                    prefixText = "0"+number;
                }else{
                    prefixText = ""+number;
                }

                int number6 = list.get(6);
                if(number6 < 10){
                    ballText = "0"+number6;
                }else{
                    ballText = ""+number6;
                }
                String newText = text + "|" +prefixText+ ","+ballText;
                result += newText + "#";
            }
        }
        // Drops the trailing '#', so two bets "A#B#" become "A#B".
        return result.substring(0, result.length()-1);
    }

    // Same layout as buildContentData with prefix "02^" and a URL-encoded '#' separator
    private String buildCpNumber() {
        String ticketText = "";
        String text;
        String ballText = " ";
        String prefixText;
        if(gameType == 0) {
            for (int i = 0; i < redBets.size(); i++) {
                List<Integer> list = redBets.get(i);
                text = "02^";
                for (int j = 0; j < 6; j++) {
                    Integer integer = list.get(j);
                    if(integer < 10){
                        ballText = "0"+integer;
                    }else{
                        ballText = ""+integer;
                    }
                    if(j == 5) {
                        text += ballText;
                    } else {
                        text += ballText + ",";
                    }
                }
                int number = list.get(6);
                if(number < 10){
                    ballText = "0"+number;
                }else{
                    ballText = ""+number;
                }
                String newText = text + "|" + ballText;
                // "%23" is the URL-encoded '#', which separates the bets here.
                ticketText += newText + "%23";
            }
        } else {
            for (int i = 0; i < blueBets.size(); i++) {
                List<Integer> list = blueBets.get(i);
                text = "02^";
                for (int j = 0; j < 5; j++) {
                    Integer integer = list.get(j);
                    if(integer < 10){
                        ballText = "0"+integer;
                    }else{
                        ballText = ""+integer;
                    }
                    if(j == 4) {
                        text += ballText;
                    } else {
                        text += ballText + ",";
                    }
                }

                int number = list.get(5);
                if(number < 10){
                    prefixText = "0"+number;
                }else{
                    prefixText = ""+number;
                }

                int number6 = list.get(6);
                if(number6 < 10){
                    ballText = "0"+number6;
                }else{
                    ballText = ""+number6;
                }
                String newText = text + "|" +prefixText+ ","+ballText;
                ticketText += newText + "%23";
            }
        }
        // Removes the three characters of the final "%23", so "A%23B%23" becomes "A%23B".
        return ticketText.substring(0, ticketText.length()-3);
    }

    /**
     * Builds one order item for issueNo at multiple 1, with order type "11" for game type 0 and
     * "13" for type 1. It counts the bets at 2 each, e.g. 5 bets total 10, adds the bet text from
     * buildContentData, and serialises the bean with Gson.
     */
    private String buildOrderJson() {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        NewLotteryBean.OrderItemsBean itemsBean = new NewLotteryBean.OrderItemsBean();itemsBean.setIssueNo(issueNo);
        itemsBean.setMuls(1);
        List<NewLotteryBean.OrderItemsBean> orderItems = new ArrayList<>();
        orderItems.add(itemsBean);
        int betCount = 0;
        int totalPrice = 0;
        String orderType = "11";
        if(gameType == 0) {
            betCount = redBets.size();
            totalPrice = redBets.size() * 2;
        } else {
            orderType="13";
            betCount = blueBets.size();
            totalPrice = blueBets.size() * 2;
        }
        NewLotteryBean chartData = new NewLotteryBean(userInfo.userId, orderType, issueNo, buildContentData(), betCount, totalPrice, 1, "01", "0", orderItems, "cyf_2016","cyf_2016");
        String order = gson.toJson(chartData);
        return order;
    }

    /**
     * Binds the views and gives the root a background decoded from a raw image. It starts the
     * one-column bet list on redBets and sends item clicks and focus to the listener classes bound
     * to this activity. It registers this activity for the three buttons, and fills the one-row
     * type grid with two names.
     */
    private void initViews() {
        rootLayout = findViewById(R.id.songcai_bg);
        rootLayout.setBackground(new BitmapDrawable(decodeRawBitmap(R.raw.bg_songcai)));
        headerTextOne = findViewById(R.id.headerTextOne);
        headerTextTwo = findViewById(R.id.headerTextTwo);
        redLabel = findViewById(R.id.redLabel);
        blueLabel = findViewById(R.id.blueLabel);
        totalLabel = findViewById(R.id.totalLabel);
        betGrid = findViewById(R.id.betGrid);
        betGrid.setNumColumns(1);
        betAdapter = new SongCaiAdapter(this, redBets);
        betAdapter.setOnItemClickListener(new SongCaiRemoveItemListener(this));
        betAdapter.setOnItemFocusChangeListener(new SongCaiSelectionListener(this));
        betGrid.setAdapter(betAdapter);
        clearButton = findViewById(R.id.clearButton);
        clearButton.setOnClickListener(this);
        findViewById(R.id.addButton).setOnClickListener(this);
        findViewById(R.id.nextButton).setOnClickListener(this);
        findViewById(R.id.nextButton).setOnFocusChangeListener(this);
        clearButton.setOnFocusChangeListener(this);
        findViewById(R.id.addButton).setOnFocusChangeListener(this);
        leftHighlight = findViewById(R.id.left_highlight);
        bottomHighlight = findViewById(R.id.bottom_align_highlight);
        indicatorImage = findViewById(R.id.indicator);
        typeGrid = findViewById(R.id.typeGrid);
        initBallViews();
        // Read after the indicator view is found; animateMarginTo relies on these same layout
        // params.
        indicatorParams = (LinearLayout.LayoutParams) indicatorImage.getLayoutParams();
        typeNames.add("双色球");
        typeNames.add("大乐透");
        typeGrid.setNumRows(1);
        typeGrid.setHorizontalMargin(getDimensionPixel(R.dimen.lg));
        typeAdapter = new SimpleTextAdapter(this, typeNames);
        typeGrid.setAdapter(typeAdapter);
        typeAdapter.setOnItemFocusChangeListener(new SongCaiFocusListener(this));
    }

    private void initBallViews() {
        redBalls = findViewById(R.id.redBalls);
        blueBalls = findViewById(R.id.blueBalls);
    }

    /**
     * Hands payment to SongCaiTokenRunnable at priority 10 on the shared task pool instead of
     * running it on the UI thread.
     */
    private void startPayment() {
        Log.d(logTag, ": ");
        TaskPoolManager.getInstance().executeWithPriority(new SongCaiTokenRunnable(this), 10);
    }
    /**
     * Called only after the counts and the five-bet cap are checked. It appends sorted reds then
     * sorted blues to the active list and refreshes the adapter and the total; a second bet shows
     * 2 bets and a price of 4.
     */
    private void addCurrentBet() {
        Collections.sort(selectedReds);
        Collections.sort(selectedBlues);
        List<Integer> betEntry = new ArrayList<>();
        betEntry.addAll(selectedReds);
        betEntry.addAll(selectedBlues);
        if (gameType == 0) {
            redBets.add(betEntry);
            betAdapter.setData(redBets);
            int size = redBets.size();
            totalLabel.setText("共"+ size + "注" + size * 2 + "元");
        } else {
            blueBets.add(betEntry);
            betAdapter.setData(blueBets);
            int size = blueBets.size();
            totalLabel.setText("共" + size + "注" + size * 2 + "元");
        }
    }

    @Override
    public void onBackPressed() {
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // Handles the buttons by id. Any other view is treated as a ball, and its tag tells red
        // from blue.
        switch (v.getId()) {
            case R.id.clearButton:
                redBalls.applySelects();
                blueBalls.applySelects();
                break;
            case R.id.addButton:
                selectedReds = redBalls.collectSelected();
                selectedBlues = blueBalls.collectSelected();
                // Since ball clicks stop selection at the required count, passing both checks
                // means exactly the required number is picked.
                if (selectedReds.size() < redRequired) {
                    Toast.makeText(this, "您红色球还没有选够"+redRequired+"个", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (selectedBlues.size() < blueRequired) {
                    Toast.makeText(this, "您蓝色球还没有选够"+blueRequired+"个", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each game type allows at most 5 bets in its own list; a sixth add is refused
                // with a toast.
                if (gameType == 0) {
                    if (redBets.size() >= 5) {
                        Toast.makeText(this, "您最多只能投5注", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (blueBets.size() >= 5) {
                    Toast.makeText(this, "您最多只能投5注", Toast.LENGTH_SHORT).show();
                    return;
                }
                addCurrentBet();
                // Both grids are cleared after a bet is stored, so the next bet starts from an
                // empty selection.
                redBalls.clearSelection();
                blueBalls.clearSelection();
                return;
            case R.id.nextButton:
                // Checks run in a fixed order: bets present, then the current issue loaded, then
                // the login. A missing login opens MyAccountActivity instead of paying.
                if (gameType == 0) {
                    if (redBets.isEmpty()) {
                        Toast.makeText(this, "您的投注列表为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (blueBets.isEmpty()) {
                    Toast.makeText(this, "您的投注列表为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (currentNo == null) {
                    Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (userInfo == null) {
                    Toast.makeText(this, "您还未登录，请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, MyAccountActivity.class));
                    return;
                }
                startPayment();
                return;
            default:
                // Deselecting is always allowed. Selecting only works while fewer than the
                // required number are picked, so in type 0 a seventh red is refused with a toast.
                if (v.getTag() == redBalls) {
                    if(v.isSelected()) {
                        v.setSelected(false);
                    } else {
                        if(redBalls.collectSelected().size() >= redRequired) {
                            Toast.makeText(this, "您红色球已经选够"+redRequired+"个啦", Toast.LENGTH_SHORT).show();
                        } else {
                            if(!v.isSelected()) {
                                v.setSelected(true);
                            }
                        }
                    }
                } else {
                    if(v.isSelected()) {
                        v.setSelected(false);
                    } else {
                        if(blueBalls.collectSelected().size() >= blueRequired) {
                            Toast.makeText(this, "您蓝色球已经选够"+blueRequired+"个啦", Toast.LENGTH_SHORT).show();
                        } else {
                            if(!v.isSelected()) {
                                v.setSelected(true);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.songcai_indigo_main);
        initViews();
        userInfo = (UseInfoBean) DataCache.getInstance(this).getObject("islogin");
        queryCurrentNo(lotteryType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(payRetryOne);
        handler.removeCallbacks(payRetryTwo);
        if (rootLayout != null && rootLayout.getBackground() != null) {
            Bitmap nowBitmap = ((BitmapDrawable) rootLayout.getBackground()).getBitmap();
            rootLayout.setBackground(null);
            if(nowBitmap != null) {
                nowBitmap.recycle();
            }
        }
        System.gc();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.clearButton:
            case R.id.addButton:
                if (hasFocus) {
                    bottomHighlight.setVisibility(View.VISIBLE);
                    ViewHelper.moveToAnchor(bottomHighlight, v, 1, 200, TextSizeHelper.getInstance().getLargeTextSize());
                    return;
                }
                bottomHighlight.setVisibility(View.INVISIBLE);
                return;
            case R.id.nextButton:
                if (hasFocus) {
                    if (gameType == 0) {
                        if (redBets.isEmpty()) {
                            // When the active bet list is empty, the next D-pad up from the next
                            // button jumps to the blue ball grid.
                            focusUpToBlueBalls = true;
                        }else {
                            focusUpToBlueBalls = false;
                        }
                    }else {
                        if (blueBets.isEmpty()) {
                            focusUpToBlueBalls = true;
                        }else {
                            focusUpToBlueBalls = false;
                        }
                    }
                    bottomHighlight.setVisibility(View.VISIBLE);
                    ViewHelper.moveToAnchor(bottomHighlight, v, 1, 200, TextSizeHelper.getInstance().getLargeTextSize());
                    return;
                }
                bottomHighlight.setVisibility(View.INVISIBLE);
                return;
            default:
                if (hasFocus) {
                    // blue balls carry their index as a String tag; the last column may jump right to the next button
                    if (v.getTag() instanceof CharSequence) {
                        String vTag = (String) v.getTag();
                        int index = Integer.valueOf(vTag).intValue();
                        // Blue balls sit in 4 columns, so indices 3, 7, 11 and 15 end a row; for
                        // index 7, (7+1)%4 is 0. From there, D-pad right jumps to the next button,
                        // but only while the active list is empty.
                        if ((index + 1) % 4 == 0) {
                            if (gameType == 0) {
                                if (redBets.isEmpty()) {
                                    focusRightToButton = true;
                                } else {
                                    focusRightToButton = false;
                                }
                            }else {
                                if (blueBets.isEmpty()) {
                                    focusRightToButton = true;
                                } else {
                                    focusRightToButton = false;
                                }
                            }
                        } else {
                            focusRightToButton = false;
                        }
                    }
                    leftHighlight.setVisibility(View.VISIBLE);
                    ViewHelper.moveToAnchor(leftHighlight, v, 1, 200, 11);
                    return;
                }
                leftHighlight.setVisibility(View.INVISIBLE);
                return;
        }
    }

    /**
     * One-shot jump flags: onFocusChange sets them and onKeyDown clears them after using them.
     */
    private boolean focusRightToButton = false;
    private boolean focusUpToBlueBalls = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && focusDownToButton) {
            findViewById(R.id.nextButton).requestFocus();
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && focusUpToBlueBalls) {
            blueBalls.requestFocus();
            focusUpToBlueBalls = false;
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && focusRightToButton) {
            findViewById(R.id.nextButton).requestFocus();
            focusRightToButton = false;
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && focusUpToType) {
            typeGrid.requestFocus();
            focusUpToType = false;
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        // Reads the cached login again, so a login finished in the account screen opened by the
        // next button is seen when the user returns.
        super.onResume();
        userInfo = (UseInfoBean) DataCache.getInstance(this).getObject("islogin");
    }
}

/*
 * Dialog in which a logged-in user stakes 100, 200 or 500 points on one side of a match; the stake
 * is sent as a GET request. setMatch must run before a bet is placed: it stores the match,
 * disables stakes above the user's score and fills the labels. Clicks on the stake buttons go
 * through BetOptionClickListener to selectOption, which keeps at most one option in
 * selectedOption. The confirm button calls placeBet, and its reply reaches BetResultCallback,
 * which reads the shared context, userInfo and pendingScore fields.
 */
package com.welvevel.lottery.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvevel.lottery.R;
import com.welvevel.lottery.activity.MyAccountActivity;
import com.welvevel.lottery.api.ApiManager;
import com.welvevel.lottery.bean.MachList;
import com.welvevel.lottery.bean.RequestVo;
import com.welvevel.lottery.bean.UseInfoBean;
import com.welvevel.lottery.util.TextSizeHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 投注积分弹窗
 */
public class BuyPointsDialog extends Dialog {

    private TextView oddsHint, matchTitle, oddsValue, resultTypeLabel,
            userScoreText, option100Button, option200Button, option500Button,
            confirmButton, cancelButton;
    private MachList.DataBean match;
    private ImageView option100Icon, option200Icon, option500Icon;
    /**
     * selectedOption is 0 for none, or 1, 2 or 3 for 100, 200 or 500 points. It is package-visible
     * because BetOptionClickListener writes it.
     */
    int selectedOption = 0, focusStyle = TextSizeHelper.getInstance().getLargeTextSize();
    /**
     * It is created in the field initialiser, so it already exists when the constructor's
     * bindViews attaches it to the three buttons.
     */
    private View.OnClickListener optionClickListener = new BetOptionClickListener(this);
    Context context;
    UseInfoBean userInfo;
    /**
     * Once the constructor ends this always refers to this dialog; DialogDismissListener dismisses
     * the dialog through it.
     */
    BuyPointsDialog dialogRef;
    /**
     * Holds the stake of the last request until BetResultCallback subtracts it from the cached
     * score.
     */
    int pendingScore;

    /**
     * Stored from the constructor's cg argument: -1 makes placeBet send cg 3, and any other value
     * sends 0.
     */
    private int betMode;

    public BuyPointsDialog(Context context, int theme, UseInfoBean userInfo, int cg) {
        super(context, theme);
        this.context = context;
        this.betMode = cg;

        View contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_buy_points, null);
        bindViews(contentView);
        setContentView(contentView);
        this.dialogRef = this;
        this.userInfo = userInfo;
    }


    /**
     * Turns selectedOption into a stake, checks that a user is logged in, then sends the bet. With
     * no option chosen it shows a toast and sends nothing.
     */
    final void placeBet() {
        int mode = 0, money = 0;
        if (selectedOption == 0)
            Toast.makeText(context, "您还未选择投注积分", Toast.LENGTH_SHORT).show();
        else {
            // mode is 0 for every stake, so only betMode can change the cg value that is sent.
            if (selectedOption == 1) {
                money = 100;
                mode = 0;
            } else if (selectedOption == 2) {
                money = 200;
                mode = 0;
            } else if (selectedOption == 3) {
                money = 500;
                mode = 0;
            }
            // A null userInfo means no login, so the account screen opens and no request is sent.
            if (userInfo == null) {
                Toast.makeText(context, "您还未登录，请先登录", Toast.LENGTH_SHORT).show();

                context.startActivity(new Intent(context, MyAccountActivity.class));
            } else {
                // For example, a betMode of -1 sends cg=3 and any other betMode sends cg=0.
                int cg = betMode == -1 ? 3 : mode;

                RequestVo requestVo = new RequestVo();
                // The context must be an Activity, or this cast throws ClassCastException.
                requestVo.setMactivity((Activity) context);
                requestVo.setIsShowLoading(true);
                requestVo.setIsisShouldCache(false);
                // The response is converted to LotteryResult, which is the type BetResultCallback
                // casts it to.
                requestVo.setConvertBeanName("LotteryResult");
                Map<String, String> map = new HashMap<>();
                map.put("userId", userInfo.userId);
                map.put("userKey", userInfo.userKey);
                map.put("lotteryid", "94");
                map.put("ordmoney", money + "");
                // match is dereferenced here, so setMatch must already have run.
                map.put("issueno", match.getIssueno());
                map.put("matchno", match.getMatchno());
                map.put("cg", cg + "");
                requestVo.setMap(map);
                requestVo.setRequestUrl("http://hd.lottery-service.example/caibisai/gobuy.shtml");
                // Set before sending so the callback can deduct the stake once the server confirms
                // it.
                pendingScore = money;
                requestVo.setGetResponseStatusListener(new BetResultCallback(this));

                ApiManager.getInstance(context).sendGetWithData(requestVo);

            }
        }
    }

    /**
     * Finds every view in the inflated layout and wires the stake, focus, confirm and cancel
     * listeners. The alert image is passed to each focus listener.
     */
    private void bindViews(View dialog) {
        ImageView alert = dialog.findViewById(R.id.alert);
        matchTitle = dialog.findViewById(R.id.title);
        oddsValue = dialog.findViewById(R.id.odds);
        resultTypeLabel = dialog.findViewById(R.id.result);
        userScoreText = dialog.findViewById(R.id.score);
        oddsHint = dialog.findViewById(R.id.tip);

        option100Button = dialog.findViewById(R.id.btn100);
        option200Button = dialog.findViewById(R.id.btn200);
        option500Button = dialog.findViewById(R.id.btn500);

        // 积分选择
        option100Button.setOnClickListener(optionClickListener);
        option200Button.setOnClickListener(optionClickListener);
        option500Button.setOnClickListener(optionClickListener);

        confirmButton = dialog.findViewById(R.id.confirm);
        cancelButton = dialog.findViewById(R.id.cancel);

        option100Icon = dialog.findViewById(R.id.selection100);
        option200Icon = dialog.findViewById(R.id.selection200);
        option500Icon = dialog.findViewById(R.id.selection500);

        option100Button.setOnFocusChangeListener(new Option100FocusListener(this, alert));
        option200Button.setOnFocusChangeListener(new Option200FocusListener(this, alert));
        option500Button.setOnFocusChangeListener(new Option500FocusListener(this, alert));
        confirmButton.setOnFocusChangeListener(new ConfirmFocusListener(this, alert));
        cancelButton.setOnFocusChangeListener(new CancelFocusListener(this, alert));

        confirmButton.setOnClickListener(new BetSubmitListener(this));
        cancelButton.setOnClickListener(new DialogDismissListener(this));
    }


    /**
     * Toggles the icon of option idx and hides the other two, so at most one icon is ever visible.
     * selectedOption follows the icon: clicking option 2 twice sets it to 2, then back to 0.
     * Values other than 1 to 3 change nothing.
     */
    final void selectOption(int idx) {

        if (idx == 1) {
            if (option100Icon.getVisibility() == View.VISIBLE) {
                option100Icon.setVisibility(View.INVISIBLE);
                selectedOption = 0;
            } else {
                option100Icon.setVisibility(View.VISIBLE);
                selectedOption = 1;
            }
            option200Icon.setVisibility(View.INVISIBLE);
            option500Icon.setVisibility(View.INVISIBLE);
        } else if (idx == 2) {
            if (option200Icon.getVisibility() == View.VISIBLE) {
                option200Icon.setVisibility(View.INVISIBLE);
                selectedOption = 0;
            } else {
                option200Icon.setVisibility(View.VISIBLE);
                selectedOption = 2;
            }
            option100Icon.setVisibility(View.INVISIBLE);
            option500Icon.setVisibility(View.INVISIBLE);
        } else if (idx == 3) {
            if (option500Icon.getVisibility() == View.VISIBLE) {
                option500Icon.setVisibility(View.INVISIBLE);
                selectedOption = 0;
            } else {
                option500Icon.setVisibility(View.VISIBLE);
                selectedOption = 3;
            }
            option100Icon.setVisibility(View.INVISIBLE);
            option200Icon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Disables each stake larger than score and removes its focus. For example, 150 leaves only
     * the 100 button usable, and 80 leaves none. Nothing is re-enabled here, so limits from an
     * earlier call remain.
     */
    public void applyScoreLimits(int score) {
        if (score < 100) {
            option100Button.setEnabled(false);
            option100Button.setFocusable(false);
            option200Button.setEnabled(false);
            option200Button.setFocusable(false);
            option500Button.setEnabled(false);
            option500Button.setFocusable(false);
        } else if (score < 200) {
            option200Button.setEnabled(false);
            option200Button.setFocusable(false);
            option500Button.setEnabled(false);
            option500Button.setFocusable(false);
        } else if (score < 500) {
            option500Button.setEnabled(false);
            option500Button.setFocusable(false);
        }

    }

    /**
     * Stores the match, applies the score limits and fills the labels. Type 1 shows the home-win
     * label with the home odds; any other value shows the home-loss label with the away odds.
     */
    public void setMatch(MachList.DataBean match, int type) {
        this.match = match;
        // With no user, no limits are applied and the score label keeps its layout text.
        if (userInfo != null) {
            // An empty score counts as 0, which disables all three stakes. A non-empty score must
            // be a decimal integer, because Integer.valueOf parses it.
            if (!TextUtils.isEmpty(userInfo.userScore)) {
                int score = Integer.valueOf(userInfo.userScore);
                applyScoreLimits(score);
                userScoreText.setText(userInfo.userScore);
            } else {
                applyScoreLimits(0);
                userScoreText.setText("0");

            }
        }

        matchTitle.setText(match.getHometeamname() + "（" + match.getWlhandicap() + "）VS" + match.getAwayteamname());
        if (type == 1) {
            resultTypeLabel.setText("主胜");
            oddsValue.setText(match.getHometeamsp());
            oddsHint.setText("该场比赛 主胜 官方赔率");
        } else {
            resultTypeLabel.setText("主负");
            oddsValue.setText(match.getAwayteamsp());
            oddsHint.setText("该场比赛 主负 官方赔率");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}

/*
 * Popup that collects a phone number and an SMS code. Requesting a code checks the phone, notifies
 * the VerifyCodeListener and starts a Timer. The timer's CodeCountdownTask posts to handler every
 * second, and CodeCountdownCallback updates getCodeButton. When the count ends, that callback
 * resets countdownSeconds, codeRequestEnabled and the timer fields. Submitting only checks that
 * the code is non-empty before passing the phone and code on.
 */
package com.welvevel.lottery.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.welvevel.lottery.R;
import com.welvevel.lottery.util.MaxLengthWatcher;
import com.welvevel.lottery.util.PhoneUtils;
import com.welvevel.lottery.util.TextSizeHelper;
import com.welvevel.lottery.view.FocusImageView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 手机验证码弹窗
 */
public class VerifyCodePopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private EditText codeEdit, phoneEdit;
    private TextView submitButton;
    TextView getCodeButton;
    private View contentView;
    private VerifyCodeListener listener;
    private String presetPhone;
    FocusImageView focusImage;
    /**
     * Seconds left in the countdown. CodeCountdownCallback decrements it on each tick and resets
     * it to 90 at the end.
     */
    int countdownSeconds = 90;
    public boolean codeRequestEnabled = true;
    View.OnFocusChangeListener focusListener = new VerifyFocusListener(this);


    Timer countdownTimer;
    TimerTask countdownTask;
    /**
     * Created during construction, so messages are handled on the looper of the thread that builds
     * the popup, and the timer thread never touches views.
     */
    Handler handler = new Handler(new CodeCountdownCallback(this));


    public VerifyCodePopup(Context context,String presetPhone) {
        super(context);
        this.context = context;
        this.presetPhone = presetPhone;
        initViews();
        // codeRequestEnabled starts true, so this call attaches the click listener to the get-code
        // button. The countdown later disables the button rather than removing the listener.
        updateCodeButton();

    }

    private void updateCodeButton() {
        if (codeRequestEnabled) {
            getCodeButton.setOnClickListener(this);
        } else if (countdownSeconds == 0) {
            getCodeButton.setText("重新获取验证码");
        }
        submitButton.setOnClickListener(this);
    }

    protected void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_verifycode, null);
        codeEdit = contentView.findViewById(R.id.code);
        getCodeButton = contentView.findViewById(R.id.getcode);
        submitButton = contentView.findViewById(R.id.ok);
        phoneEdit = contentView.findViewById(R.id.phone);
        focusImage = contentView.findViewById(R.id.focus);
        focusImage.padding = TextSizeHelper.getInstance().getSmallTextSize();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.Animation_AppCompat_Dialog);
        phoneEdit.addTextChangedListener(new MaxLengthWatcher(11,
                phoneEdit));
        phoneEdit.setOnFocusChangeListener(focusListener);
        getCodeButton.setOnFocusChangeListener(focusListener);
        codeEdit.setOnFocusChangeListener(focusListener);
        submitButton.setOnFocusChangeListener(focusListener);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A preset phone is trimmed and filled in; null leaves the field empty.
        if (presetPhone != null)
              phoneEdit.setText(presetPhone.trim());
    }


    public void showAtCenter(View container) {
        showAtLocation(container, Gravity.CENTER, 0, 0);
    }

    public void setListener(VerifyCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The phone is read for both buttons, but only the get-code path checks it; submit passes
        // it on as typed, trimmed.
        String phone = phoneEdit.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ok:
                String code = codeEdit.getText().toString().trim();
                if(TextUtils.isEmpty(code)) {
                    Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else if(listener != null) {
                    listener.onSubmit(phone, code);
                }
                break;
            case R.id.getcode:
                // An empty phone or a failed format check shows a toast and starts no countdown.
                if(TextUtils.isEmpty(phone)) {
                    Toast.makeText(context, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                } else if(!PhoneUtils.isValidPhone(phone)) {
                    Toast.makeText(context, "您输入的手机号码格式不正确", Toast.LENGTH_SHORT).show();
                }
                else {
                    if(listener != null)
                        listener.onCodeRequested(phone);
                    Toast.makeText(context, "获取验证码", Toast.LENGTH_SHORT).show();
                    countdownTask = new CodeCountdownTask(this);
                    countdownTimer = new Timer();
                    // The first tick fires at once and then every 1000 ms, so the first tick
                    // disables the button and shows 90s.
                    countdownTimer.schedule(countdownTask, 0, 1000);
                }
                break;
        }

    }
}

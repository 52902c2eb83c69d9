/*
 * A popup shown at the centre of the screen where the user types a phone number and a password.
 * initViews inflates the layout, sizes the window to its content and puts a length watcher on each
 * field. One shared focus listener moves a highlight image onto whichever field or button gains
 * focus. On submit the input is checked in order: phone present, phone valid, password present, at
 * least 6 characters. Only then is it handed to the LoginSubmitListener given to setCallback.
 */
package com.welvevel.lottery.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.welvevel.lottery.R;
import com.welvevel.lottery.util.MaxLengthWatcher;
import com.welvevel.lottery.util.PhoneUtils;
import com.welvevel.lottery.util.TextSizeHelper;
import com.welvevel.lottery.view.FocusImageView;

class LoginPopup extends PopupWindow implements View.OnClickListener {
    private TextView dismissButton;
    FocusImageView focusImage;
    /**
     * One instance serves both fields and both buttons. A field initialiser runs before the
     * constructor body, so this listener exists by the time initViews attaches it.
     */
    View.OnFocusChangeListener focusListener = new PopupFocusListener(this);
    /**
     * Stays null until setCallback is called. A valid submit with no callback does nothing.
     */
    private LoginSubmitListener callback;
    private View contentView;
    private Context context;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private TextView submitButton;
    final MyAccountActivity activity;

    /**
     * initViews must run before bindListeners, because bindListeners uses the buttons that
     * initViews looks up.
     */
    public LoginPopup(MyAccountActivity activity, Context context) {
        super(context);
        this.activity = activity;
        this.context = context;
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        submitButton.setOnClickListener(this);
        dismissButton.setOnClickListener(this);
    }

    protected void initViews() {
        contentView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_captcha_login, null);
        phoneEdit = (EditText) contentView.findViewById(R.id.et_phone);
        passwordEdit = (EditText) contentView.findViewById(R.id.et_password);
        submitButton = (TextView) contentView.findViewById(R.id.btn_login_a);
        dismissButton = (TextView) contentView.findViewById(R.id.btn_dismiss);
        focusImage = (FocusImageView) contentView.findViewById(R.id.focus_image);
        // The highlight's padding is taken from the app-wide small text size in TextSizeHelper.
        focusImage.padding = TextSizeHelper.getInstance().getSmallTextSize();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable window lets the edit fields take key input. The transparent background
        // leaves only the inflated layout visible.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.popup_window_animation);
        // Each field gets its own MaxLengthWatcher, with 11 for the phone and 15 for the password.
        phoneEdit.addTextChangedListener(new MaxLengthWatcher(11, phoneEdit));
        phoneEdit.setOnFocusChangeListener(focusListener);
        passwordEdit.addTextChangedListener(new MaxLengthWatcher(15, passwordEdit));
        passwordEdit.setOnFocusChangeListener(focusListener);
        submitButton.setOnFocusChangeListener(focusListener);
        dismissButton.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_a:
                // Both inputs are trimmed before checking, so leading and trailing spaces never
                // count.
                String phone = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this.context, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else if (PhoneUtils.isValidPhone(phone)) {
                    String password = passwordEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(password)) {
                        Toast.makeText(this.context, "密码不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (password.length() < 6) {
                        Toast.makeText(this.context, "请设置6位以上的密码", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (this.callback != null) {
                        this.callback.onLogin(phone, password);
                        return;
                    } else {
                        return;
                    }
                } else {
                    Toast.makeText(this.context, "您输入的手机号码格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
            // This case falls through to an empty default, so nothing runs after dismiss().
            case R.id.btn_dismiss:
                dismiss();
            default:
        }
    }

    /**
     * Places the popup at the centre of the window holding parent, with no offset.
     */
    public void showAtCenter(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void setCallback(LoginSubmitListener callback) {
        this.callback = callback;
    }
}

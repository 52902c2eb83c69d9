/*
 * Focusable popup with a transparent background and account and password fields, shown centered
 * over a view. Focus changes on all four views move the shared focusImage through
 * LoginFocusListener. The login button checks that both trimmed fields are non-empty, then
 * dismisses the popup and passes them to the LoginListener. Cancel dismisses the popup and
 * notifies the listener.
 */
package com.welvevel.lottery.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.welvevel.lottery.util.TextSizeHelper;
import com.welvevel.lottery.view.FocusImageView;

/**
 * 登录窗口
 */
public class LoginPopup extends PopupWindow implements View.OnClickListener {
    private View rootView;
    private EditText accountEdit, passwordEdit;
    private TextView loginButton, cancelButton;
    private Context context;
    private LoginListener listener;
    FocusImageView focusImage;
    /**
     * Initialised with the other fields, before the constructor's initViews attaches it to the
     * four views.
     */
    View.OnFocusChangeListener focusListener = new LoginFocusListener(this);

    public LoginPopup(Context context) {
        super(context);
        this.context = context;
        // initViews must run first, because bindListeners uses the buttons it finds.
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        loginButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    protected void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.popup_login, null);
        accountEdit = rootView.findViewById(R.id.account);
        passwordEdit = rootView.findViewById(R.id.password);
        loginButton = rootView.findViewById(R.id.loginButton);
        cancelButton = rootView.findViewById(R.id.cancleButton);
        focusImage = rootView.findViewById(R.id.focus);
        // The small text size is reused as the padding of the focus image.
        focusImage.padding = TextSizeHelper.getInstance().getSmallTextSize();
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.Animation_AppCompat_Dialog);
        cancelButton.setOnFocusChangeListener(focusListener);
        loginButton.setOnFocusChangeListener(focusListener);
        accountEdit.setOnFocusChangeListener(focusListener);
        passwordEdit.setOnFocusChangeListener(focusListener);
        // The window resizes for the soft keyboard instead of letting it cover the fields.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    public void showAtCenter(View container) {
        showAtLocation(container, Gravity.CENTER, 0, 0);
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            // When a listener is set, dismiss is called twice; the second call handles the case
            // with no listener, so cancel always closes the popup.
            case R.id.cancleButton:
                if(listener != null) {
                    dismiss();
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.loginButton:
                // The account is checked before the password, and the first empty field stops the
                // login with a toast while the popup stays open.
                String account = accountEdit.getText().toString().trim();
                if(TextUtils.isEmpty(account)) {
                    Toast.makeText(context, "账号不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                String password = passwordEdit.getText().toString().trim();
                if(TextUtils.isEmpty(password)) {
                    Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }

                // Without a listener, valid input leaves the popup open and the credentials go
                // nowhere.
                if(listener != null) {
                    dismiss();
                    listener.onLogin(account, password);
                }

                break;
        }

    }
}

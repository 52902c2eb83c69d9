/*
 * Centered loading dialog built through create. create also keeps the newest dialog in a static
 * field; dismiss clears that field and then notifies the DismissListener if one is set.
 */
package com.welvevel.lottery.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.welvevel.lottery.R;

/**
 * loading窗口
 *
 */
public class LoadingDialog extends Dialog {

    private static LoadingDialog instance = null;
    /**
     * 操作Dialog的上下文
     */
    private Context context = null;

    /**
     * 关闭Dialog后的监听
     */
    private DismissListener dismissListener;



    /**
     * @param context the context
     * @param theme   the style on Dialog
     */
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }


    /**
     * 静态创建dialog的方法
     *
     * @param context the context
     * @return the LoadingDialog
     */
    public static LoadingDialog create(Context context) {
        // Each call replaces the stored instance, so the field refers only to the most recently
        // created dialog.
        instance = new LoadingDialog(context, R.style.Loading);
        instance.setContentView(R.layout.loading);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Touching outside the dialog does not close it.
        instance.setCanceledOnTouchOutside(false);
        return instance;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        instance = null;
        // The listener runs after the window is gone and the static reference has been cleared.
        if(dismissListener != null)
            dismissListener.onDismiss();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (instance == null) {
        }

    }

    @Override
    public void show() {
        super.show();

    }
}

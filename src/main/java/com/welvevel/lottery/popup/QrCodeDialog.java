/*
 * Dialog that shows a QR code image for a given text beneath a title. create builds the dialog and
 * stores both it and its title TextView in static fields, so getTitleView returns the title of the
 * most recently created dialog.
 */
package com.welvevel.lottery.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvevel.lottery.R;
import com.welvevel.lottery.util.ViewHelper;

public class QrCodeDialog extends Dialog {
    private static QrCodeDialog instance;
    private static TextView titleView;


    private Activity activity;

    public QrCodeDialog(Context context, int theme) {
        super(context, theme);
        // The context must be an Activity, or this cast throws.
        activity = (Activity) context;
    }



    private int getDimen(int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    public static TextView getTitleView() {
        return titleView;
    }


    public static QrCodeDialog create(Context context) {
        instance = new QrCodeDialog(context, R.style.QrDialog);

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_qrcode, null);
        titleView = contentView.findViewById(R.id.qr_title);
        instance.setContentView(contentView);
        return instance;
    }

    public void showQrCode(String text) {
        // Null or empty text leaves the image unchanged.
        if(!TextUtils.isEmpty(text)) {
            ImageView view = findViewById(R.id.qrcode);
            // The code is drawn at the pixel size of the dialog_qrcode dimension.
            view.setImageBitmap(ViewHelper.createQrCode(text, getDimen(R.dimen.dialog_qrcode)));
        }
    }


    @Override
    public void onBackPressed() {
        dismiss();
    }
}

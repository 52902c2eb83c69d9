/*
 * Builds QR-code bitmaps and moves or resizes an ImageView toward another view. createQrCode
 * converts a ZXing bit matrix into an ARGB bitmap. moveToAnchor places or animates the image at an
 * anchor's window location. animateWithPoint animates it to a given point. The resizing paths
 * drive a ValueAnimator through PointFEvaluator and ImageMoveListener, and they require the
 * image's parent to be a RelativeLayout.
 */
package com.welvevel.lottery.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.WriterException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;

import java.util.Hashtable;

public class ViewHelper {
    /**
     * 生成二维码图片
     */
    public static Bitmap createQrCode(String str, int widthAndHeight) {
        Bitmap bitmap = null;
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        // UTF-8 is set so that non-ASCII text is encoded the same way on every device.
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            MultiFormatWriter encoder = new MultiFormatWriter();
            com.google.zxing.common.BitMatrix bm = encoder.encode(str, BarcodeFormat.QR_CODE, widthAndHeight,
                    widthAndHeight, hst);
            // The size is read back from the matrix instead of using widthAndHeight, because the
            // matrix can be larger than requested when the code needs more modules.
            int w = bm.getWidth();//获得矩阵宽度
            int h = bm.getHeight();
            // A new int array is all zeros, which is fully transparent, so only dark modules are
            // painted and light ones stay transparent, not white. The index is y * w + x: for w =
            // 200, x = 3 and y = 2 it is 403.
            int[] data = new int[w * h];
            //逐像素扫描
            //一行一行扫描
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (bm.get(x, y))
                        data[y * w + x] = 0xff000000;// 黑色块
                }
            }
            //通过像素数组生成bitmap
            //Generate bitmap through pixel array
            bitmap = Bitmap.createBitmap(w, h,
                    Bitmap.Config.ARGB_8888);
            // The stride is w because the array holds rows back to back with no padding.
            bitmap.setPixels(data, 0, w, 0, 0, w, h);
        } catch (WriterException e) {
            // If encoding throws a WriterException, the method returns null.
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 水平平移到anchor的中心位置
     */
    public static void moveToAnchorCenterX(ImageView animImage, View anchorView, int duration) {
        int[] srcLoc = new int[2];
        anchorView.getLocationOnScreen(srcLoc);
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(animImage, "x", animImage.getX(),
                srcLoc[0] + anchorView.getWidth() / 2 - animImage.getWidth() / 2);
        objectAnimatorX.setDuration(duration);
        objectAnimatorX.start();
    }

    /**
     * 移动到指定anchor的位置
     *
     * @param animImage
     * @param anchorView
     * @param animateType 0:直接移动到Anchor的位置
     *                    1:自动填充Anchor
     *                    2:平移
     *                    3:平移+放大缩小
     * @param duration
     */
    public static void moveToAnchor(ImageView animImage, View anchorView, int animateType, int duration, int offset) {
        int[] srcLoc = new int[2];
        // Subtracting offset, together with adding 2 * offset to the size in cases 1 and 3, makes
        // the image reach offset pixels past the anchor on every side. Example: offset 10 and an
        // anchor at (50, 60) sized 100x40 put the image at (40, 50), sized 120x60.
        anchorView.getLocationInWindow(srcLoc);
        // Any other animateType does nothing. Only cases 2 and 3 use duration.
        switch (animateType) {
            case 0://移动
                animImage.setX(srcLoc[0] - offset);
                animImage.setY(srcLoc[1] - offset);
                break;
            case 1://填充
                animImage.setX(srcLoc[0] - offset);
                animImage.setY(srcLoc[1] - offset);
                // The parent must be a RelativeLayout for this cast to work.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) animImage.getLayoutParams();
                lp.width = anchorView.getWidth() + 2 * offset;
                lp.height = anchorView.getHeight() + 2 * offset;
                animImage.setLayoutParams(lp);
                break;
            case 2://只平移
                ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(animImage, "x", animImage.getX(), srcLoc[0] - offset);
                ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(animImage, "y", animImage.getY(), srcLoc[1] - offset);
                AnimatorSet set = new AnimatorSet();
                // Playing both together means x and y share one duration and arrive at the same
                // moment.
                set.playTogether(objectAnimatorX, objectAnimatorY);
                set.setDuration(duration);
                set.start();
                break;
            case 3://平移+缩放
                float startX = animImage.getX();
                float startY = animImage.getY();
                // The start size comes from the view's laid-out width and height, not from its
                // layout params.
                int startWidth = animImage.getWidth();
                int startHeight = animImage.getHeight();
                float endX = srcLoc[0] - offset;
                float endY = srcLoc[1] - offset;
                int endWidth = anchorView.getWidth() + 2 * offset;
                int endHeight = anchorView.getHeight() + 2 * offset;

                final ValueAnimator valueAnimator = new ValueAnimator();
                valueAnimator.setDuration(duration);
                // A single object value is enough because PointFEvaluator ignores start and end
                // and returns only the fraction.
                valueAnimator.setObjectValues(new PointF(0, 0));
                //插值器。 线性
                //通过插值器产生的一个百分比
                valueAnimator.setInterpolator(new LinearInterpolator());
                //估值器：
                valueAnimator.setEvaluator(new PointFEvaluator());
                valueAnimator.start();
                // The listener is attached after start(), so the update at fraction 0 may go
                // unseen. That frame would only restate the start bounds.
                valueAnimator.addUpdateListener(new ImageMoveListener(animImage, startX, endX,
                        startY, endY, startWidth, endWidth,
                        startHeight, endHeight));
                break;

        }
    }

    /**
     * sizeView supplies only the end size, padded by offset on every side; pointF is the end
     * position, reached from the image's current bounds.
     */
    public static void animateWithPoint(ImageView animImage, View sizeView, int animateType, int duration, int offset, PointF pointF) {
        //当前位置
        float startX = animImage.getX();
        float startY = animImage.getY();
        int startWidth = animImage.getWidth();
        int startHeight = animImage.getHeight();

        //目标尺寸
        int endWidth = sizeView.getWidth() + 2 * offset;
        // Example: offset 10 and a sizeView of 100x40 give an end size of 120x60.
        int endHeight = sizeView.getHeight() + 2 * offset;

        final ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(duration);
        valueAnimator.setObjectValues(new PointF(0, 0));
        //插值器。 线性
        //通过插值器产生的一个百分比
        valueAnimator.setInterpolator(new LinearInterpolator());
        //估值器：
        valueAnimator.setEvaluator(new PointFEvaluator());
        valueAnimator.start();
        // pointF is used directly as the end x and y in the parent's coordinates, with no offset
        // taken off, unlike moveToAnchor.
        valueAnimator.addUpdateListener(new ImageMoveListener(animImage, startX, pointF.x,
                startY, pointF.y, startWidth, endWidth,
                startHeight, endHeight));

    }
}

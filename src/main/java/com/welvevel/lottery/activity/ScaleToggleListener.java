package com.welvevel.lottery.activity;

import android.view.View;

import com.a.a.d;
import com.a.a.q;

/**
 * Each click toggles posterView between scale 1 and 2 on both axes. zoomScale records the new
 * target, so the next click reverses it.
 */
class ScaleToggleListener implements View.OnClickListener {
    final ColorDetailActivity activity;

    ScaleToggleListener(com.welvevel.lottery.activity.ColorDetailActivity colorDetailActivity) {
        this.activity = colorDetailActivity;
    }

    @Override
    public void onClick(View view) {
        q scaleXAnim;
        q scaleYAnim;
        // Any zoomScale other than exactly 1.0f counts as zoomed and goes back to 1.0f.
        if (this.activity.zoomScale == 1.0f) {
            this.activity.zoomScale = 2.0f;
            scaleXAnim = q.a(this.activity.posterView, "scaleX", new float[]{1.0f, 2.0f});
            scaleYAnim = q.a(this.activity.posterView, "scaleY", new float[]{1.0f, 2.0f});
        } else {
            this.activity.zoomScale = 1.0f;
            scaleXAnim = q.a(this.activity.posterView, "scaleX", new float[]{2.0f, 1.0f});
            scaleYAnim = q.a(this.activity.posterView, "scaleY", new float[]{2.0f, 1.0f});
        }
        d set = new d();
        set.a(scaleXAnim, scaleYAnim);
        set.a(new SlideAnimationListener(this));
        set.b(300L);
        set.a();
    }
}

package com.welvevel.lottery.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ch;
import android.support.v7.widget.cu;
import android.view.View;

/**
 * Adds "spacing" pixels of top inset to item views in the message list.
 */
public class MessageSpacingDecoration extends ch {
    final MessageCenterActivity activity;
    private int spacing;

    public MessageSpacingDecoration(com.welvevel.lottery.activity.MessageCenterActivity messageCenterActivity, int spacing) {
        this.activity = messageCenterActivity;
        this.spacing = spacing;
    }

    @Override
    public void a(Rect outRect, View view, RecyclerView parent, cu state) {
        // Views for which parent.c returns 0 get no inset. The other sides of outRect are never
        // set.
        if (parent.c(view) != 0) {
            outRect.top = this.spacing;
        }
    }
}

package com.welvevel.lottery.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Adds "spacing" pixels of top inset to item views in the message list.
 */
public class MessageSpacingDecoration extends RecyclerView.ItemDecoration {
    final MessageCenterActivity activity;
    private int spacing;

    public MessageSpacingDecoration(MessageCenterActivity messageCenterActivity, int spacing) {
        this.activity = messageCenterActivity;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views for which parent.getChildAdapterPosition returns 0 get no inset. The other sides of
        // outRect are never set.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = this.spacing;
        }
    }
}

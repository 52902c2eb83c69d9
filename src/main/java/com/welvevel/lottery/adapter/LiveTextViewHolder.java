/*
 * Holder for one commentary row; bindEvent reads the event straight from the adapter's list and
 * fills in the time and text views.
 */
package com.welvevel.lottery.adapter;

import android.view.View;
import android.widget.TextView;

import com.welvevel.lottery.R;

public class LiveTextViewHolder extends BaseViewHolder {
    View itemView;
    final LiveTextAdapter adapter;
    private TextView timeText;
    private TextView contentText;

    public LiveTextViewHolder(LiveTextAdapter liveTextAdapter, View view) {
        super(liveTextAdapter, view);
        this.adapter = liveTextAdapter;
        this.itemView = view;
        timeText = (TextView) view.findViewById(R.id.tvTime);
        contentText = (TextView) view.findViewById(R.id.tvContent);
    }

    public void bindEvent(int position) {
        // An apostrophe is appended to the minute, so a time of 45 shows as 45'.
        timeText.setText(adapter.liveEvents.get(position).getTime() + "'");
        String content_zh = adapter.liveEvents.get(position).getContent_zh();
        String content_zht = adapter.liveEvents.get(position).getContent_zht();
        String content_en = adapter.liveEvents.get(position).getContent_en();
        // The text language is the first non-null of simplified, then traditional, then English;
        // English is used even when it is null.
        if (content_zh != null){
            contentText.setText(content_zh);
        } else if (content_zht != null){
            contentText.setText(content_zht);

        } else {
            contentText.setText(content_en);
        }
    }
}

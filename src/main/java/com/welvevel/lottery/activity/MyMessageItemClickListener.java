/*
 * On item click, shows a short toast whose text depends on the activity's focusRow. Rows 0 and 1
 * each have their own message, any other row shows nothing, and the clicked position is ignored.
 */
package com.welvevel.lottery.activity;

import android.view.View;
import android.widget.Toast;

import com.welvevel.lottery.adapter.OnItemClickListener;

class MyMessageItemClickListener implements OnItemClickListener {

    final MyMessageActivity activity;

    MyMessageItemClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (activity.focusRow == 0) {
            Toast.makeText(activity, "点击查看", Toast.LENGTH_SHORT).show();
        } else if (activity.focusRow == 1) {
            Toast.makeText(activity, "点击取消关注", Toast.LENGTH_SHORT).show();
        }
    }
}

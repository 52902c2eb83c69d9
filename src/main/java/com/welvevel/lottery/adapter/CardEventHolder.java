/*
 * Binds one card or penalty event into a two-sided row: team "1" goes to the left columns and any
 * other team to the right. The opposite side is cleared every time, because a recycled row may
 * still show the previous event there.
 */
package com.welvevel.lottery.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.welvevel.lottery.R;
import com.welvevel.lottery.bean.RedAdnYellowCardBean;

public class CardEventHolder extends BaseViewHolder {
    final CardEventAdapter host;
    /**
     * This field has the same name as RecyclerView.ViewHolder's itemView and hides it inside this
     * class; both are set to the same view.
     */
    View itemView;

    private TextView mMinute;
    private TextView leftName;
    private TextView leftResult;
    private TextView rightName;
    private TextView rightResult;


    public CardEventHolder(CardEventAdapter host, View itemView) {
        super(host, itemView);
        this.host = host;
        this.itemView = itemView;
        mMinute = (TextView) itemView.findViewById(R.id.match_item_minute);
        leftName = (TextView) itemView.findViewById(R.id.match_item_left_name);
        
        leftName.setTextColor(Color.rgb(230, 230, 230));
        leftResult = (TextView) itemView.findViewById(R.id.match_item_left_event);
        rightName = (TextView) itemView.findViewById(R.id.match_item_right_name);

        rightName.setTextColor(Color.rgb(230, 230, 230));
        rightResult = (TextView) itemView.findViewById(R.id.match_item_right_event);

    }

    /**
     * Writes the minute with an apostrophe (time 35 gives "35'") and clears the left side so a
     * recycled row keeps no stale text.
     */
    private void bindRightEvent(RedAdnYellowCardBean.DataBean event, String result) {
        mMinute.setText(event.getTime() + "'");
        rightName.setText(event.getPlayer());
        rightResult.setText(result);
        leftName.setText("");
        leftResult.setText("");
    }


    private void bindLeftEvent(RedAdnYellowCardBean.DataBean event, String result) {
        mMinute.setText(event.getTime() + "'");
        leftName.setText(event.getPlayer());
        leftResult.setText(result);
        rightName.setText("");
        rightResult.setText("");
    }

    /**
     * Only "PENALTY" adds the "(点球)" suffix; YELLOW, YELLOWRED, RED and unknown events all bind
     * with an empty result text. A null team or event value throws, and position must be inside
     * host.events.
     */
    public void bindEvent(int position) {
        if (host.events != null) {
            RedAdnYellowCardBean.DataBean con = host.events.get(position);
            if(con.getTeam().equals("1")) {
                if (con.getEvent().equals("PENALTY")) {

                    bindLeftEvent(con, "(点球)");
                } else if (con.getEvent().equals("YELLOW")) {
                    bindLeftEvent(con, "");
                } else if (con.getEvent().equals("YELLOWRED")) {
                    bindLeftEvent(con, "");
                } else if (con.getEvent().equals("RED")) {
                    bindLeftEvent(con, "");
                } else {
                    bindLeftEvent(con, "");
                }
            }else{
                if (con.getEvent().equals("PENALTY")) {

                    bindRightEvent(con, "(点球)");
                } else if (con.getEvent().equals("YELLOW")) {
                    bindRightEvent(con, "");
                } else if (con.getEvent().equals("YELLOWRED")) {
                    bindRightEvent(con, "");
                } else if (con.getEvent().equals("RED")) {
                    bindRightEvent(con, "");
                } else {
                    bindRightEvent(con, "");
                }
            }
        }
    }
}

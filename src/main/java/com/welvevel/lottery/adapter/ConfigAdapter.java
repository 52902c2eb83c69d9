/*
 * List adapter for prize tiers: each row shows a ConfigBean's level name, winner count and bonus,
 * reusing the recycled row view and caching its child views through ViewFinder.
 */
package com.welvevel.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvevel.lottery.R;
import com.welvevel.lottery.bean.ConfigKaiJiangVo.DataBean.ConfigBean;

import java.util.List;

/**
 * 奖项列表适配器
 */
public class ConfigAdapter extends ListDataAdapter<ConfigBean> {


    public ConfigAdapter(Context context, List<ConfigBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is passed in; after the first bind, the
        // child lookups below are served from the tag cache.
        if (null == convertView)
            convertView = getInflater().inflate(R.layout.kj_detail_list_item, null);
        TextView levelText = ViewFinder.findCachedView(convertView, R.id.tv_prizeGrad);
        TextView countText = ViewFinder.findCachedView(convertView, R.id.tv_winNum);
        TextView bonusText = ViewFinder.findCachedView(convertView, R.id.tv_winMoney);
        ConfigBean bean = getItem(pos);
        levelText.setText(bean.getLevelName());
        countText.setText(bean.getCount());
        bonusText.setText(bean.getBonus());
        return convertView;
    }
}

/*
 * ListView adapter for the match list, with follow state kept in the DataCache singleton. getView
 * recycles rows through a PlayListViewHolder stored as the view tag and calls its bind, which
 * calls back into bindStatus and toggleAttention here. Following a match writes "Y" under the
 * match id, appends the match to the cached "attenationList" and posts the id and start time
 * through submitCollect. Unfollowing removes both local entries. The shared attended flag is
 * recomputed from the cache on each toggleAttention call.
 */
package com.welvevel.lottery.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welvevel.lottery.R;
import com.welvevel.lottery.api.ApiManager;
import com.welvevel.lottery.bean.CollectRequestBean;
import com.welvevel.lottery.bean.PlayList;
import com.welvevel.lottery.bean.RequestVo;
import com.welvevel.lottery.util.DataCache;
import com.welvevel.lottery.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 赛事列表界面的数据适配器
 */
public class PlayListAdapter extends BaseAdapter {
    Context context;//上下文对象
    /**
     * The constructor replaces this empty list with the one it receives, and every count and
     * lookup reads that list.
     */
    List<PlayList.DataBean> matches = new ArrayList<>();//赛事列表
    private DataCache store;//数据缓存对象
    /**
     * Set from the cache at the start of every toggleAttention call, so between calls it holds
     * only the last handled row's state.
     */
    private boolean attended = false;//是否关注标志位
    final String[] statusTexts = new String[]{"未开赛","上70’","已结束","已取消"};//赛事状态的数组
    /**
     * The line break splits the unfollow label over two lines of the button.
     */
    final String[] attentionTexts = new String[] {"关注","取消\n关注"};//关注的文本数据

    public PlayListAdapter(Context context, List<PlayList.DataBean> matches) {
        this.context = context;
        this.matches = matches;
        store = DataCache.getInstance(context);
    }
    //填充状态
    public void bindStatus(int position,View view){
        // Both views are looked up in the row. The status background goes on atime's parent, so
        // atime must sit directly inside a RelativeLayout.
        TextView atime = (TextView) view.findViewById(R.id.atime);
        TextView sx = (TextView) view.findViewById(R.id.sx);
        RelativeLayout layout = (RelativeLayout) atime.getParent();
        PlayList.DataBean match = matches.get(position);
        // Each branch sets both texts and the background, so a recycled row keeps nothing from its
        // previous match. "0" shows statusTexts[0], "100" statusTexts[2] and "70" statusTexts[3],
        // all on the start background. "6" and "7" show a half prefix with DateUtils.minutesSince
        // minutes on the playing background. Any other code blanks both texts. A null status
        // throws.
        if(match.getStatus().equals("0")){
            atime.setText("");
            sx.setText(statusTexts[0]);
            layout.setBackgroundResource(R.mipmap.match_start_bg);
        } else if(match.getStatus().equals("100")){
            atime.setText("");
            sx.setText(statusTexts[2]);
            layout.setBackgroundResource(R.mipmap.match_start_bg);
        }else if(match.getStatus().equals("70")){
            atime.setText("");
            sx.setText(statusTexts[3]);
            layout.setBackgroundResource(R.mipmap.match_start_bg);
        } else if(match.getStatus().equals("6")){
            sx.setText("");
            atime.setText("上" + DateUtils.minutesSince(match.getStartTime())+"'");
            layout.setBackgroundResource(R.mipmap.match_playing_bg);
        } else if(match.getStatus().equals("7")){
            sx.setText("");
            atime.setText("下" + DateUtils.minutesSince(match.getStartTime())+"'");
            layout.setBackgroundResource(R.mipmap.match_playing_bg);
        } else {
            sx.setText("");
            atime.setText("");
            layout.setBackgroundResource(R.mipmap.match_playing_bg);
        }
    }
    //填充关注状态
    public void toggleAttention(int position,View view,boolean toggle){

        // The button is found inside view, which is the whole row when bind calls this and the
        // button itself when the click listener does.
        Button b = (Button) view.findViewById(R.id.bt_play_attention);
        //关注按钮状态
        PlayList.DataBean match = matches.get(position);
        String isAttenation = store.get(match.getId());
        // Only the exact value "Y" under the match id counts as followed.
        if(isAttenation!=null &&  "Y".equals(isAttenation)){
            attended = true;
            b.setText(attentionTexts[1]);
        }else{
            attended = false;
            b.setText(attentionTexts[0]);
        }

        // With toggle false only the button text is synced to the cache. With true the state flips
        // and is written back.
        if(toggle) {
            attended=!attended;
            if(attended){ //关注
                //本地缓存
                store.put(match.getId(),"Y");

                // The cached list is cast without a check; if no list is cached yet, a new one is
                // started.
                List<PlayList.DataBean> attentionMatches = (List<PlayList.DataBean>)store.getObject("attenationList");
                if(attentionMatches==null){
                    attentionMatches = new ArrayList<>();
                }
                attentionMatches.add(match);
                // The list is stored through the Serializable overload of put, so the whole list
                // is replaced under the same key.
                store.put("attenationList",(Serializable) attentionMatches);
                b.setText(attentionTexts[1]);

                //提交数据到后台
                submitCollect(match.getId(),match.getStartTime());

            }else{

                store.remove(match.getId());

                //删除我的关注中的赛事
                List<PlayList.DataBean> attentionMatches = (List<PlayList.DataBean>)store.getObject("attenationList");
                // remove(i--) steps the index back, so the element that shifts into slot i is
                // checked next and every entry with this id is removed.
                if(attentionMatches!=null) {
                    for (int i = 0; i < attentionMatches.size(); i++) {
                        if (attentionMatches.get(i).getId().equals(match.getId())) {
                            attentionMatches.remove(i--);
                        }
                    }
                }
                store.put("attenationList",(Serializable) attentionMatches);

                b.setText(attentionTexts[0]);
                Toast.makeText(
                    context,
                    "取消关注成功",
                    Toast.LENGTH_SHORT).show();
            }
        }

    }
    //提交数据到后台
    public void submitCollect(String matchId,String startTime){
        RequestVo requestVo = new RequestVo();
        // The context given to the constructor must be an Activity, or this cast throws
        // ClassCastException.
        requestVo.setMactivity((Activity)context);
        requestVo.setIsShowLoading(false);
        requestVo.setIsisShouldCache(false);
        Map<String,String> map = new HashMap<String,String>();
        CollectRequestBean collectRequestBean = new CollectRequestBean();
        List<CollectRequestBean.DataBean> tempData = new ArrayList<>();
        tempData.add(new CollectRequestBean.DataBean(matchId,startTime));
        collectRequestBean.setData(tempData);
        //需要转化为JSONString
        String tempString = new Gson().toJson(collectRequestBean);
        map.put("data",tempString);
        // The response is converted to CollectBean, the type CollectCallback.onSuccess casts it
        // to.
        requestVo.setConvertBeanName("CollectBean");
        requestVo.setMap(map);
        requestVo.setRequestUrl("http://www.score-service.example//app/jsbf/collect");
        requestVo.setGetResponseStatusListener(new CollectCallback(this));
        ApiManager.getInstance(context).sendPost(requestVo);
    }
    @Override
    public int getCount() {
        return matches.size();
    }

    @Override
    public Object getItem(int position) {
        return matches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //获取view对象
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PlayListViewHolder holder;
        // A new row is inflated and given a holder only when no recycled view is offered.
        // Otherwise the holder saved in the tag is reused and rebound.
        if(convertView==null){
            convertView = View.inflate(context, R.layout.matchlist_item_play, null);
            holder = new PlayListViewHolder(this, convertView);
            convertView.setTag(holder);
        }else{
            holder = (PlayListViewHolder)convertView.getTag();
        }

        holder.bind(position);
        return convertView;
    }

}

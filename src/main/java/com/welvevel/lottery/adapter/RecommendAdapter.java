/*
 * Binds each recommendation row, which carries two expert match picks, to a focusable list item
 * and drives the pay-for-pick flow on the first row. A pay click first checks for a cached login.
 * A background token fetch then signs a request, and the response listener records the order
 * number and shows a QR dialog. Handler-posted pollers query payment status, and handlePayStatus
 * reposts them until it sees success. Choice toggles, buy state and payment all act on
 * recommends.get(0). Each clicked view's tag must hold its MatchViewHolder.
 */
package com.welvevel.lottery.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.welvevel.lottery.R;
import com.welvevel.lottery.activity.MainActivity;
import com.welvevel.lottery.activity.MyAccountActivity;
import com.welvevel.lottery.api.ApiManager;
import com.welvevel.lottery.bean.ExpertsRecommend;
import com.welvevel.lottery.bean.PayQRBean;
import com.welvevel.lottery.bean.Recemmend;
import com.welvevel.lottery.bean.RequestVo;
import com.welvevel.lottery.bean.UseInfoBean;
import com.welvevel.lottery.popup.QrCodeDialog;
import com.welvevel.lottery.util.DataCache;
import com.welvevel.lottery.util.DateUtils;
import com.welvevel.lottery.util.TaskPoolManager;
import com.welvevel.lottery.util.TextSizeHelper;
import com.welvevel.lottery.util.ViewHelper;
import com.welvevel.lottery.view.FocusImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendAdapter extends BaseRecyclerAdapter implements View.OnClickListener, View.OnFocusChangeListener
{
    /**
     * Rows to show. Every entry's getList() must hold at least two ExpertMatchVoBean items, since
     * binding, layout and payment cast and read indexes 0 and 1.
     */
    List<Recemmend> recommends;
    /**
     * Pixel sizes are read once from dimension resources. itemHeight fixes each row's height, and
     * the widths and padding style the option buttons in updateChoiceLayout.
     */
    int itemHeight;
    int normalWidth;
    int selectedWidth;
    int selectedPadding;
    Context context;
    String logTag = "devtag";
    /**
     * Ordered as the three option buttons of the first pick, then the three of the second. onClick
     * maps the first group to checked1 and the second to checked2.
     */
    static final int[] buttonIds = {
            R.id.btmBG1_1, R.id.btmBG1_2, R.id.btmBG1_3,
            R.id.btmBG2_1, R.id.btmBG2_2, R.id.btmBG2_3
    };
    /**
     * Both arrays are indexed by Recemmend.buyState, so buyState must stay within 0 to 2.
     * buyBackgrounds 1 and 2 are also reused as result badges when buyState is 1.
     */
    static final String[] buyLabels = {"购买", "", ""};
    static final int[] buyBackgrounds = {R.drawable.bt_buy, R.drawable.bt_hitrate, R.drawable.bt_benefit};
    /**
     * Static, so one flag is shared by every adapter instance. onFocusChange sets it while the
     * first buy button, a first-pick option or the first pay button holds focus.
     */
    public static boolean focused = false; 
    public View topFocusView;
    public RecommendAdapter(List<Recemmend> recommends, Context context)
    {
        this.recommends = recommends;
        Resources r = context.getResources();
        itemHeight = r.getDimensionPixelOffset(R.dimen.recommend_item_height);
        normalWidth = r.getDimensionPixelOffset(R.dimen.recommend_normal_width);
        selectedWidth = r.getDimensionPixelOffset(R.dimen.recommend_selected_width);
        selectedPadding = r.getDimensionPixelOffset(R.dimen.recommend_selected_padding);
        this.context = context;
        // context must be a MainActivity, or this cast throws ClassCastException. Its focusImage
        // is the single highlight moved between buy buttons.
        focusImage = ((MainActivity) this.context).focusImage;
    }

    View.OnFocusChangeListener focusListener = this;

    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated with no parent, so layout params are set here to full width and the fixed
        // itemHeight. Making the row focusable lets key navigation reach it.
        View view = View.inflate(parent.getContext(), R.layout.item_match, null);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
        view.setFocusable(true);
        return new MatchViewHolder(this, view);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids equal positions, so they change whenever rows shift. onBindViewHolder also uses this
        // value as the row view's id.
        return position;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return newViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount()
    {
        return recommends == null
               ? 0
               : recommends.size();
    }

    private MatchViewHolder currentHolder;
    private FocusImageView focusImage;
    @Override
    public void onClick(View v)
    {
        // Every clickable view must carry its MatchViewHolder as its tag, and clicks on views
        // without one are ignored. The holder is kept because markRecommended refreshes it after
        // payment succeeds.
        currentHolder = (MatchViewHolder) v.getTag();
        if(currentHolder==null) return;
        // Choice, buy and pay buttons all act on recommends.get(0), whatever row the holder shows,
        // and then restyle the holder as row 0.
        switch (v.getId())
		{
			// Clicking the option already chosen clears it to -1, and clicking another selects it.
			// For example, with checked1 at 0, btmBG1_1 sets -1 and btmBG1_2 sets 1. The second
			// group does the same with checked2.
			case R.id.btmBG1_1:
                if (recommends.get(0).checked1 == 0)
                {
                    recommends.get(0).checked1 = -1;
                }
                else
                {
                    recommends.get(0).checked1 = 0;
                }
                updateChoiceLayout(currentHolder, 0);
                break;  
                
			case R.id.btmBG1_2:
                if (recommends.get(0).checked1 == 1)
                {
                    recommends.get(0).checked1 = -1;
                }
                else
                {
                    recommends.get(0).checked1 = 1;
                }
                updateChoiceLayout(currentHolder, 0);
                break;  
                
			case R.id.btmBG1_3:
                if (recommends.get(0).checked1 == 2)
                {
                    recommends.get(0).checked1 = -1;
                }
                else
                {
                    recommends.get(0).checked1 = 2;
                }
                updateChoiceLayout(currentHolder, 0);
                break;  
                
			// Buy buttons only show a toast saying purchase isn't supported yet.
			case R.id.btnBuy1:
                Toast.makeText(context, "抱歉！暂不支持购买",Toast.LENGTH_SHORT).show();
                break;  
                
			case R.id.btmBG2_1:
                if (recommends.get(0).checked2 == 0)
                {
                    recommends.get(0).checked2 = -1;
                }
                else
                {
                    recommends.get(0).checked2 = 0;
                }
                updateChoiceLayout(currentHolder, 0);
                break;  
                
			case R.id.btmBG2_2:
                if (recommends.get(0).checked2 == 1)
                {
                    recommends.get(0).checked2 = -1;
                }
                else
                {
                    recommends.get(0).checked2 = 1;
                }
                updateChoiceLayout(currentHolder, 0);
                break;  
                
			case R.id.btmBG2_3:
                if (recommends.get(0).checked2 == 2)
                {
                    recommends.get(0).checked2 = -1;
                }
                else
                {
                    recommends.get(0).checked2 = 2;
                }
                updateChoiceLayout(currentHolder, 0);
                break;  
                
			case R.id.btnBuy2:
                Toast.makeText(context, "抱歉！暂不支持购买",Toast.LENGTH_SHORT).show();
                break; 
               
			// payIndex is 1-based and tells markRecommended which pick to flag after the poll sees
			// success. requestPayToken gets the 0-based pick index, here 0.
			case R.id.btnPay1:
                payIndex = 1;
                // Login is a UseInfoBean cached under "islogin". Without it, a toast asks the user
                // to log in, the account screen opens and no payment starts.
                UseInfoBean useInfoBean = (UseInfoBean) DataCache.getInstance(context).getAsObject("islogin");
                if (useInfoBean == null)
                {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    context.startActivity(new Intent(context, MyAccountActivity.class));
                    return;
                }
                requestPayToken(0, useInfoBean);
                break;
                
			case R.id.btnPay2:
                payIndex = 2;
                UseInfoBean useInfo = (UseInfoBean) DataCache.getInstance(context).getAsObject("islogin");
                if (useInfo == null)
                {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    context.startActivity(new Intent(context, MyAccountActivity.class));
                    return;
                }
                requestPayToken(1, useInfo);
                break; 
        }
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // The holder's own focus handler runs first for the row view. Then the shared focusImage
        // is placed at a focused buy button through ViewHelper.moveToAnchor and shown, and it is
        // hidden when that button loses focus.
        final MatchViewHolder holder = (MatchViewHolder) v.getTag();
        if (holder != null)
        {
            holder.onFocusChange(holder.itemView, hasFocus);
            Log.d(logTag, "onFocusChange: " + holder.getAdapterPosition());
        	
            if(v.getId() == R.id.btnBuy1)
            {
	        	if(hasFocus)
	        	{
	        		focused = true;
		        	ViewHelper.moveToAnchor(focusImage, holder.buyButton, 1, 
		        			200, TextSizeHelper.getInstance().getSmallTextSize());
	        		focusImage.setVisibility(View.VISIBLE);
	        	}
	        	else
	        	{
	        		focused = false;
	        		focusImage.setVisibility(View.INVISIBLE);
	        	}
            }
            else if(v.getId() == R.id.btnBuy2)
            {
	        	if(hasFocus)
	        	{
		        	ViewHelper.moveToAnchor(focusImage, holder.secondBuyButton, 1,
		        			200, TextSizeHelper.getInstance().getSmallTextSize());
	        		focusImage.setVisibility(View.VISIBLE);
	        	}
	        	else
	        	{
	        		focusImage.setVisibility(View.INVISIBLE);
	        	}
            }
            // After the buy-button handling, first-pick options and the first pay button also copy
            // hasFocus into focused, so moving focus off them clears it.
            switch(v.getId())
            {
                case R.id.btmBG1_1:
                case R.id.btmBG1_2:
                case R.id.btmBG1_3:
                case R.id.btnPay1:
                	focused = hasFocus;
                    break;
            }
            
        }
    }

    /**
     * Runs after a paid status. It flags the paid pick on row 0, refreshes currentHolder's buy
     * area and writes true under that pick's id to the "recommend" preferences with a synchronous
     * commit. buyIndex 1 maps to list item 0 and 2 maps to item 1. Any other value, such as the
     * initial 0, does nothing.
     */
    private void markRecommended(int buyIndex)
    {
        if (buyIndex == 1)
        {
            recommends.get(0).getRecemmed1 = true;
            updateBuyState(currentHolder, 0);
            SharedPreferences sp = context.getSharedPreferences("recommend", 0);
            sp.edit().putBoolean(((ExpertsRecommend.DataBean.ExpertMatchVoBean) recommends.get(0).getList().get(0)).getId(), true).commit();
        }
        else if (buyIndex == 2)
        {
            recommends.get(0).getRecemmed2 = true;
            updateBuyState(currentHolder, 0);
            SharedPreferences sp = context.getSharedPreferences("recommend", 0);
            sp.edit().putBoolean(((ExpertsRecommend.DataBean.ExpertMatchVoBean) recommends.get(0).getList().get(1)).getId(), true).commit();
        }
    }

    /**
     * Styles the six option buttons from the row's state. A button whose raw index, 0 to 5, equals
     * recemmend1 or recemmend2 gets selectedWidth and left padding. Others get normalWidth, no
     * padding and no left margin. Only row 0 shows the user's choice, with checked1 compared to
     * buttons 0 to 2 and checked2 to i minus 3. For example, recemmend1 1 and checked1 1 give
     * button 1 bt_bg4, while checked1 2 gives button 2 bt_bg_checked.
     */
    void updateChoiceLayout(MatchViewHolder holder, int position)
    {
        Recemmend recemmend = recommends.get(position);;
        ExpertsRecommend.DataBean.ExpertMatchVoBean matchBean1 = (ExpertsRecommend.DataBean.ExpertMatchVoBean) recemmend.getList().get(0);
        ExpertsRecommend.DataBean.ExpertMatchVoBean matchBean2 = (ExpertsRecommend.DataBean.ExpertMatchVoBean) recemmend.getList().get(1);
        
        for (int i = 0; i < holder.optionButtons.length; i++)
        {
            RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) holder.optionButtons[i].getLayoutParams();
            if (i == recemmend.recemmend1 || i == recemmend.recemmend2)
            {
                lparams.width = selectedWidth;
                // Rows after the first never show a checked state.
                if (position > 0)
                {
                    holder.optionButtons[i].setBackgroundResource(R.drawable.bt_bg3);
                }
                else
                {
                    if (i < 3)
                    {
                        if (i == recemmend.checked1)
                        {
                            holder.optionButtons[i].setBackgroundResource(R.drawable.bt_bg4);
                        }
                        else
                        {
                            holder.optionButtons[i].setBackgroundResource(R.drawable.bt_bg3);
                        }
                    }
                    else
                    {
                        if (i - 3 == recemmend.checked2)
                        {
                            holder.optionButtons[i].setBackgroundResource(R.drawable.bt_bg4);
                        }
                        else
                        {
                            holder.optionButtons[i].setBackgroundResource(R.drawable.bt_bg3);
                        }
                    }
                }
                holder.optionButtons[i].setPadding(selectedPadding, 0, 0, 0);
                // requestLayout makes the changed width in the layout params take effect.
                holder.optionButtons[i].requestLayout();
            }
            else
            {
                lparams.width = normalWidth;
                if (position > 0)
                {
                    holder.optionButtons[i].setBackgroundResource(R.drawable.bt_bg5);
                }
                else
                {
                    if (i < 3)
                    {
                        if (i == recemmend.checked1)
                        {
                            holder.optionButtons[i].setBackgroundResource(R.drawable.bt_bg_checked);
                        }
                        else
                        {
                            holder.optionButtons[i].setBackgroundResource(R.drawable.bt_bg5);
                        }
                    }
                    else
                    {
                        if (i - 3 == recemmend.checked2)
                        {
                            holder.optionButtons[i].setBackgroundResource(R.drawable.bt_bg_checked);
                        }
                        else
                        {
                            holder.optionButtons[i].setBackgroundResource(R.drawable.bt_bg5);
                        }
                    }
                }
                lparams.leftMargin = 0;
                holder.optionButtons[i].setPadding(0, 0, 0, 0);
                holder.optionButtons[i].requestLayout();
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position)
    {
        // The row shows two picks side by side, and several views hold the second pick's data. For
        // example, homeScoreText and awayScoreText get its team names.
        Recemmend recemmend = recommends.get(position);;
        ExpertsRecommend.DataBean.ExpertMatchVoBean matchBean1 = (ExpertsRecommend.DataBean.ExpertMatchVoBean) recemmend.getList().get(0);
        ExpertsRecommend.DataBean.ExpertMatchVoBean matchBean2 = (ExpertsRecommend.DataBean.ExpertMatchVoBean) recemmend.getList().get(1);
        MatchViewHolder matchHolder = (MatchViewHolder) holder;
        matchHolder.bindPosition(position);
        matchHolder.itemView.setId((int) getItemId(position));
        matchHolder.homeNameText.setText(matchBean1.getHomeTeam());
        matchHolder.awayNameText.setText(matchBean1.getAwayTeam());
        matchHolder.homeScoreText.setText(matchBean2.getHomeTeam());
        matchHolder.awayScoreText.setText(matchBean2.getAwayTeam());
        
        String time1 = matchBean1.getCreateTime();
        // substring(5, 10) keeps characters 5 through 9 of createTime, so the value must have at
        // least 10 characters or this throws.
        matchHolder.matchTimeText.setText(time1.substring(5, 10));
        matchHolder.drawOddsText.setText(matchBean1.getPlayTime());
        matchHolder.homeRankText.setText(matchBean2.getPlayTime());
        matchHolder.homeOddsText.setText(matchBean1.getLeagueName());
        matchHolder.awayOddsText.setText(matchBean2.getLeagueName());
        String rType =matchBean1.getGameType();
        // Game type "1" shows the plain win, draw and loss odds, with awayRankText hidden and "0"
        // in place of a handicap. Type "2" shows the handicap and its odds. Any other type leaves
        // whatever a recycled holder last showed.
        if ("1".equals(rType))
        {
        	matchHolder.awayRankText.setVisibility(View.INVISIBLE);
            matchHolder.awayFormText.setText("0");
            matchHolder.awayTipText.setText("胜 "+matchBean1.getSpf_3_sp());
            matchHolder.homeStakeText.setText("平 "+matchBean1.getSpf_1_sp());
            matchHolder.awayStakeText.setText("负 "+matchBean1.getSpf_0_sp());
        }
        else if ("2".equals(rType))
        {
        	matchHolder.awayRankText.setVisibility(View.VISIBLE);
            matchHolder.awayFormText.setText(matchBean1.getHandicap());
            matchHolder.awayTipText.setText("胜 "+matchBean1.getRqSpf_3_sp());
            matchHolder.homeStakeText.setText("平 "+matchBean1.getRqSpf_1_sp());
            matchHolder.awayStakeText.setText("负 "+matchBean1.getRqSpf_0_sp());
        }

        // Makes the same choice for the second pick, using its own set of views.
        String rType2 =matchBean2.getGameType();
        if ("1".equals(rType2))
        {
        	matchHolder.homeFormText.setVisibility(View.INVISIBLE);
            matchHolder.homeTipText.setText("0");
            matchHolder.homeProfitText.setText("胜 "+matchBean2.getSpf_3_sp());
            matchHolder.awayProfitText.setText("平 "+matchBean2.getSpf_1_sp());
            matchHolder.drawProfitText.setText("负 "+matchBean2.getSpf_0_sp());
        }
        else if ("2".equals(rType2))
        {
        	matchHolder.homeFormText.setVisibility(View.VISIBLE);
	        matchHolder.homeTipText.setText(matchBean2.getHandicap());
	        matchHolder.homeProfitText.setText("胜 "+matchBean2.getRqSpf_3_sp());
	        matchHolder.awayProfitText.setText("平 "+matchBean2.getRqSpf_1_sp());
	        matchHolder.drawProfitText.setText("负 "+matchBean2.getRqSpf_0_sp());
        }

        // Total scores are cast to CharSequence, so when present they must be strings. Null leaves
        // the previous text.
        Object awayTextData = matchBean1.getTotalScore();
        Object homeTextData = matchBean2.getTotalScore();
        if(awayTextData != null)
        	matchHolder.homeLeagueText.setText((CharSequence)awayTextData);
        if(homeTextData != null)
        	matchHolder.awayLeagueText.setText((CharSequence)homeTextData);
        
        // Each logo loads only when non-empty, and an empty one keeps the recycled view's old
        // image. The second pick's logos go into leftArrow and rightArrow.
        if (!TextUtils.isEmpty((CharSequence) matchBean1.getHLogo()))
        {
            Glide.with(context).load(matchBean1.getHLogo()).into(matchHolder.homeLogo);
        }
        if (!TextUtils.isEmpty((CharSequence) matchBean1.getALogo()))
        {
            Glide.with(context).load(matchBean1.getALogo()).into(matchHolder.awayLogo);
        }
        if (!TextUtils.isEmpty((CharSequence) matchBean2.getHLogo()))
        {
            Glide.with(context).load(matchBean2.getHLogo()).into(matchHolder.leftArrow);
        }
        if (!TextUtils.isEmpty((CharSequence) matchBean2.getALogo()))
        {
            Glide.with(context).load(matchBean2.getALogo()).into(matchHolder.rightArrow);
        }
    }

    /**
     * Shows or hides the buy area from buyState. State 0 shows the option picker for each unpaid
     * pick and the result layout for each paid one. State 2 does that for the first pick but
     * always hides the second pick's picker. State 1 shows both result layouts, with badges chosen
     * by resultStatus.
     */
    void updateBuyState(MatchViewHolder matchHolder, int position)
    {
        Recemmend recemmend = recommends.get(position);;
        ExpertsRecommend.DataBean.ExpertMatchVoBean matchBean1 = (ExpertsRecommend.DataBean.ExpertMatchVoBean) recemmend.getList().get(0);
        ExpertsRecommend.DataBean.ExpertMatchVoBean matchBean2 = (ExpertsRecommend.DataBean.ExpertMatchVoBean) recemmend.getList().get(1);
        // statusText is styled from the arrays but then hidden in every handled state.
        matchHolder.statusText.setBackgroundResource(buyBackgrounds[recemmend.buyState]);
        matchHolder.statusText.setText(buyLabels[recemmend.buyState]);
        if (recemmend.buyState == 0)
        {
            matchHolder.statusText.setVisibility(View.GONE);
            //返回未购买，显示推荐选择按钮
            if (!recemmend.getRecemmed1)
            {
                matchHolder.leftOption.setVisibility(View.VISIBLE);
                matchHolder.leftLayout.setVisibility(View.GONE);
            }
            else
            {
            	// Focus moves to option button 0 before the focused picker is hidden, so focus
            	// isn't lost with the view.
            	if(matchHolder.leftOption.isFocused())
            		matchHolder.optionButtons[0].requestFocus();
                matchHolder.leftLayout.setVisibility(View.VISIBLE);
                matchHolder.buyButton.setVisibility(View.INVISIBLE);
                matchHolder.leftOption.setVisibility(View.GONE);
            }
            if (!recemmend.getRecemmed2)
            {
                matchHolder.rightOption.setVisibility(View.VISIBLE);
                matchHolder.rightLayout.setVisibility(View.GONE);
            }
            else
            {
            	if(matchHolder.rightOption.isFocused())
            		matchHolder.optionButtons[3].requestFocus();
            	matchHolder.rightOption.setVisibility(View.GONE);
                matchHolder.rightLayout.setVisibility(View.VISIBLE);
                matchHolder.secondBuyButton.setVisibility(View.INVISIBLE);
            }
        }
        else if (recemmend.buyState == 2)
        {
        	// Unlike state 0, the second pick's picker is hidden regardless of getRecemmed2, and
        	// rightLayout is left as it was.
        	matchHolder.statusText.setVisibility(View.GONE);

            if (!recemmend.getRecemmed1)
            {
            	matchHolder.leftOption.setVisibility(View.VISIBLE);
            	matchHolder.leftLayout.setVisibility(View.GONE);
            }
            else
            {
            	if(matchHolder.leftOption.isFocused())
            		matchHolder.optionButtons[0].requestFocus();
            	matchHolder.leftLayout.setVisibility(View.VISIBLE);
                matchHolder.buyButton.setVisibility(View.INVISIBLE);
                matchHolder.buyButton.setText("购买");
                matchHolder.buyButton.setVisibility(View.INVISIBLE);
                matchHolder.leftOption.setVisibility(View.GONE);
            }
    		if(matchHolder.rightOption.isFocused())
        		matchHolder.optionButtons[3].requestFocus();
            matchHolder.rightOption.setVisibility(View.GONE);
        }
        else if (recemmend.buyState == 1)
        {
            matchHolder.statusText.setVisibility(View.GONE);
            matchHolder.buyButton.setVisibility(View.VISIBLE);
            matchHolder.secondBuyButton.setVisibility(View.VISIBLE);

            // resultStatus "1" or "2" swaps the button to the matching badge with no text. Any
            // other value keeps its current text and background.
            if ("1".equals( matchBean1.getResultStatus()))
            {
                matchHolder.buyButton.setText("");
                matchHolder.buyButton.setBackgroundResource(buyBackgrounds[1]);
            }
            else if ("2".equals( matchBean1.getResultStatus()))
            {
            	matchHolder.buyButton.setText("");
                matchHolder.buyButton.setBackgroundResource(buyBackgrounds[2]);

            }
            if ("1".equals( matchBean2.getResultStatus()))
            {
            	matchHolder.secondBuyButton.setText("");
            	matchHolder.secondBuyButton.setBackgroundResource(buyBackgrounds[1]);
            }
            else if ("2".equals( matchBean2.getResultStatus()))
            {
            	matchHolder.secondBuyButton.setText("");
            	matchHolder.secondBuyButton.setBackgroundResource(buyBackgrounds[2]);
            }
            matchHolder.rightLayout.setVisibility(View.VISIBLE);
            matchHolder.leftLayout.setVisibility(View.VISIBLE);
            matchHolder.leftOption.setVisibility(View.GONE);
            matchHolder.rightOption.setVisibility(View.GONE);
        }
    }

    /**
     * Created once in showPayDialog and reused for later payments.
     */
    private QrCodeDialog payDialog;
    PayQRBean payQrBean;
    /**
     * 1 or 2 for the pick being paid, and 0 until a pay button is clicked.
     */
    private int payIndex = 0;
    /**
     * Order numbers polled by firstPollTask and secondPollTask. PayQrListener fills them, and
     * handlePayStatus clears both on success.
     */
    String orderNumber = null;
    String orderNumberSecond = null;
    private String payAmount = "0.01";
    private String deadline = "1495254000";
    int retryCount = 2;//当同时买了两场比赛的时候，最多检查两次

    /**
     * Builds the GET URL. sign is the key parameter, and data is a JSON object written by hand
     * with backslash-escaped quotes. It holds the amount, the match time as a this-year timestamp,
     * the result, a "home VS away" name, the pick id and the user id. Only team names pass through
     * encodeChinese, and %20 is an encoded space.
     */
    private String buildPayUrl(ExpertsRecommend.DataBean.ExpertMatchVoBean expertBean, UseInfoBean userInfoBean, String sign)
    {
        String url = "http://api.lottery.example/index.php/api/Index?key=" + sign + "&class=Paymoney&function=expertsrec&data="
                +  "{\\\"amount\\\":\\\"" + expertBean.getMoney() + "\\\"," +
            "\\\"competitiontime\\\":\\\"" + DateUtils.toTimestampThisYear(expertBean.getPlayTime()) + "\\\"," +
            "\\\"reccontent\\\":\\\"" + expertBean.getResult() + "\\\"," +
            "\\\"contentname\\\":\\\"" + encodeChinese(expertBean.getHomeTeam()) + "%20VS%20"
                + encodeChinese(expertBean.getAwayTeam()) + "\\\"," +
            "\\\"lotteryid\\\":\\\"" + expertBean.getId() + "\\\"," +
            "\\\"userid\\\":\\\"" + userInfoBean.userId + "\\\"," +
            "\\\"lotterytype\\\":\\\"1\\\"}";
        return url;
    }

    private void requestPayToken(int i, UseInfoBean useInfoBean)
    {
    	// Hands a TokenFetchTask to the shared pool with priority 10, so the token fetch runs off
    	// the UI thread. It comes back through requestPay on the UI thread.
    	TaskPoolManager.getInstance().executeWithPriority(new TokenFetchTask(this, i, useInfoBean), 10);
    }
    
    
    /**
     * i is the 0-based pick on row 0. The uncached request shows a loading indicator, converts the
     * reply into a PayQRBean and passes it to PayQrListener, which records the order number and
     * opens the dialog. context must be an Activity.
     */
    void requestPay(int i, UseInfoBean userInfoBean, String sign)
    {
        ExpertsRecommend.DataBean.ExpertMatchVoBean expertBean = (ExpertsRecommend.DataBean.ExpertMatchVoBean) recommends.get(0).getList().get(i);
        Log.d(logTag, "getPayData: " + expertBean.toString());

        RequestVo requestVo = new RequestVo();
        requestVo.setMactivity((Activity) context);
        requestVo.setIsisShouldCache(false);
        requestVo.setIsShowLoading(true);
        requestVo.setRequestUrl(buildPayUrl(expertBean, userInfoBean, sign));
        requestVo.setConvertBeanName("PayQRBean");
        requestVo.setGetResponseStatusListener(new PayQrListener(this, expertBean));
        ApiManager.getInstance(context).sendGet(requestVo);
    }

    void showPayDialog(PayQRBean payQRBean, ExpertsRecommend.DataBean.ExpertMatchVoBean expertBean)
    {
        // The dialog is created once, but a new dismiss listener is set on every call, so closing
        // it always cancels both pollers.
        if (payDialog == null)
        {
            payDialog = QrCodeDialog.create(context);
        }
        payDialog.setOnDismissListener(new PayDialogDismissListener(this));
        if (payQRBean.getData() == null)
        {
            Toast.makeText(context, payQRBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
        else
        {
            // The QR text from the trade response is shown as a code, and the title states the
            // pick's price.
            payDialog.showQrCode(payQRBean.getData().getAlipay_trade_precreate_response().getQr_code());
        	TextView tv = QrCodeDialog.getTitleView();
        	if(tv != null)
        	{
            	String tp= "获取本场比赛专家推荐需要支付：";
        		tp += expertBean.getMoney();
        		tp += "元";
        		tv.setText(tp);
        	}
            payDialog.show();
            // Polling starts only once the dialog is visible, with one task per stored order
            // number, each first firing after pollDelay.
            if(orderNumber != null)
            	handler.postDelayed(firstPollTask, pollDelay);
            if(orderNumberSecond != null)
            	handler.postDelayed(secondPollTask, pollDelay);
        }
    }

    /**
     * Built with the looper of the thread that creates the adapter, so poll runnables and their
     * reposts run on it.
     */
    Handler handler = new Handler();
    /**
     * Milliseconds between payment status checks.
     */
    long pollDelay = 1500;

    /**
     * Parses a status reply. Status 1 means paid, so both pollers stop, the order numbers clear,
     * the dialog closes and the pick is marked. Any other value, including a missing status that
     * optInt reads as 0, reposts a poll for each order number still set, every 1500 ms by default.
     * Malformed JSON shows a failure toast and schedules nothing, so polling ends.
     */
    void handlePayStatus(String responseStr)
    {
        JSONObject jsonObject = null;
        try
        {
            jsonObject = new JSONObject(responseStr);
            int flag = jsonObject.optInt("status");
            if (flag == 1)
            {
                handler.removeCallbacks(firstPollTask);
                handler.removeCallbacks(secondPollTask);
                orderNumber = null;
                orderNumberSecond = null;
                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                payDialog.dismiss();
                markRecommended(payIndex);
            }
            else
            {
                if(orderNumber != null)
                	handler.postDelayed(firstPollTask, pollDelay);
                if(orderNumberSecond != null)
                	handler.postDelayed(secondPollTask, pollDelay);
            }
        }
        catch (JSONException jsone)
        {
            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces each character from U+4E00 to U+9FA5, the CJK Unified Ideographs block, with "%23u"
     * and its lowercase hex code, where %23 is an encoded '#'. Other characters pass unchanged.
     * For example, U+4E2D becomes "%23u4e2d". Every code in that range gives four hex digits, and
     * a null input throws.
     */
    private String encodeChinese(String cstr)
    {
        StringBuilder retStr = new StringBuilder();
        for (int i = 0; i < cstr.length(); i++)
        {
            char ch = cstr.charAt(i);
            if (0x4E00 <= ch && ch <= 0x9FA5)
            {
                retStr.append("%23u").append(Integer.toHexString(ch));
            }
            else
            {
                retStr.append(ch);
            }
        }
        return retStr.toString();
    }
    /**
     * Created lazily by PayStatusPoller from the application context on the first poll.
     */
    RequestQueue requestQueue;
    /**
     * Each poller is built once. Reposting the same runnable repeats the poll, and removeCallbacks
     * cancels it, so only these instances can be removed.
     */
    Runnable firstPollTask = new PayStatusPoller(this);
    Runnable secondPollTask = new PayStatusPoller2(this);

    


}

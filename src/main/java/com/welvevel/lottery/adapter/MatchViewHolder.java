/*
 * Holder for a match recommendation row on a D-pad driven screen. The constructor caches every
 * child view and tags the row with itself. bindPosition first lets RecommendAdapter update the
 * choice and buy areas, then sets which views can take focus and which listeners get their clicks
 * and focus changes. Only position 0 is interactive, and its Recemmend.buyState picks the set of
 * focusable buttons; every other row is focusable only as a whole. onKey sends D-pad up from the
 * listened buttons to the adapter's topFocusView.
 */
package com.welvevel.lottery.adapter;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvevel.lottery.R;
import com.welvevel.lottery.bean.ExpertsRecommend.DataBean.ExpertMatchVoBean;
import com.welvevel.lottery.bean.Recemmend;

public class MatchViewHolder extends BaseViewHolder implements View.OnKeyListener {
    public TextView buyButton;
    /**
     * This field shadows the inherited ViewHolder.itemView field but is assigned the same view.
     */
    public View itemView;
    public RelativeLayout leftLayout;
    public TextView leftOption;
    public ImageView leftArrow;
    public TextView rightOption;
    public ImageView rightArrow;
    public RelativeLayout rightLayout;
    public TextView secondBuyButton;
    /**
     * Holds one view per RecommendAdapter.buttonIds entry, in the same order, so an index here is
     * the button's index in that array.
     */
    public TextView[] optionButtons;
    public TextView statusText;
    public ImageView homeLogo;
    public ImageView awayLogo;
    /**
     * The owning RecommendAdapter; it also acts as the click listener and supplies focusListener,
     * buyBackgrounds and topFocusView.
     */
    final RecommendAdapter fragment;
    TextView matchTimeText;
    TextView homeLeagueText;
    TextView homeNameText;
    TextView homeScoreText;
    TextView homeOddsText;
    TextView awayLeagueText;
    TextView awayNameText;
    TextView awayScoreText;
    TextView drawOddsText;
    TextView awayRankText;
    TextView awayFormText;
    TextView awayTipText;
    TextView awayOddsText;
    TextView homeRankText;
    TextView homeFormText;
    TextView homeTipText;
    TextView awayStakeText;
    TextView homeStakeText;
    TextView drawProfitText;
    TextView awayProfitText;
    TextView homeProfitText;

    public MatchViewHolder(RecommendAdapter fragmentMatchList, View item) {
        super(fragmentMatchList, item);
        fragment = fragmentMatchList;
        // The row's tag is this holder, so code that has only the row view can get back to its
        // holder.
        item.setTag(this);
        itemView = item;
        optionButtons = new TextView[RecommendAdapter.buttonIds.length];
        secondBuyButton = (TextView) itemView
                .findViewById(R.id.btnBuy2);
        // These base-class listeners forward to the adapter's item listeners; bindPosition
        // replaces them with RecommendAdapter's own listeners in buy states 0 and 2.
        secondBuyButton.setOnClickListener(this);
        secondBuyButton.setOnFocusChangeListener(this);
        buyButton = (TextView) itemView
                .findViewById(R.id.btnBuy1);
        buyButton.setOnClickListener(this);
        buyButton.setOnFocusChangeListener(this);
        leftLayout = (RelativeLayout) itemView
                .findViewById(R.id.rl_left);
        rightLayout = (RelativeLayout) itemView
                .findViewById(R.id.rl_right);
        leftOption = (TextView) itemView
                .findViewById(R.id.btnPay1);
        rightOption = (TextView) itemView
                .findViewById(R.id.btnPay2);
        statusText = (TextView) itemView
                .findViewById(R.id.state);
        // The status text starts hidden, and nothing in this class shows it again.
        statusText.setVisibility(View.GONE);
        for (int i = 0; i < RecommendAdapter.buttonIds.length; i++) {
            optionButtons[i] = (TextView) itemView
                    .findViewById(RecommendAdapter.buttonIds[i]);
            // Option tags start as the Integer 0; bindPosition overwrites them with this holder
            // before it installs any key listener that reads the tag.
            optionButtons[i].setTag(0);
        }

        matchTimeText = (TextView) item.findViewById(R.id.time_and_date_bet_page);
        homeNameText = (TextView) item.findViewById(R.id.bet_left_content);
        awayNameText = (TextView) item.findViewById(R.id.bet_right_content);
        homeScoreText = (TextView) item.findViewById(R.id.bn_bet_left);
        awayScoreText = (TextView) item.findViewById(R.id.bn_bet_right);
        homeOddsText = (TextView) item.findViewById(R.id.bn_bet_left_history);
        drawOddsText = (TextView) item.findViewById(R.id.tv_history);
        awayOddsText = (TextView) item.findViewById(R.id.history_right);
        homeRankText = (TextView) item.findViewById(R.id.odds_right);
        awayRankText = (TextView) item.findViewById(R.id.item_rank);
        homeFormText = (TextView) item.findViewById(R.id.last_six_contest);
        awayFormText = (TextView) item.findViewById(R.id.record_double);
        homeTipText = (TextView) item.findViewById(R.id.record_first);
        awayTipText = (TextView) item.findViewById(R.id.record_second);
        homeStakeText = (TextView) item.findViewById(R.id.record_third);
        awayStakeText = (TextView) item.findViewById(R.id.record_four);
        homeProfitText = (TextView) item.findViewById(R.id.earnings1);
        awayProfitText = (TextView) item.findViewById(R.id.earnings2);
        drawProfitText = (TextView) item.findViewById(R.id.earnings3);
        homeLogo = (ImageView) item.findViewById(R.id.bitmap_tag);
        awayLogo = (ImageView) item.findViewById(R.id.item_win);
        leftArrow = (ImageView) item.findViewById(R.id.ivLeft);
        rightArrow = (ImageView) item.findViewById(R.id.ivRight);
        homeLeagueText = (TextView) item.findViewById(R.id.bet_left_title);
        awayLeagueText = (TextView) item.findViewById(R.id.bet_right_title);
    }

    /**
     * The two adapter updates run before the focus setup below, so wherever both touch the same
     * view property, the settings made below win.
     */
    public void bindPosition(int pos) {

        fragment.updateChoiceLayout(this, pos);
        fragment.updateBuyState(this, pos);
        if (pos == 0) {
            // Position 0 must hold a Recemmend whose list has at least two matches; m0 drives the
            // first buy button and m1 the second.
            Recemmend currentRecommend = (Recemmend) fragment.recommends.get(pos);
            ExpertMatchVoBean m0 = currentRecommend.getList().get(0);
            ExpertMatchVoBean m1 = currentRecommend.getList().get(1);
            // A buyState other than 0, 1 or 2 skips the focus setup and leaves whatever the holder
            // had before.
            switch (currentRecommend.buyState) {
                case 1:
                    // State 1: the whole row takes focus and its children do not. Each buy button
                    // shows result background 1 or 2 when its match's resultStatus is "1" or "2",
                    // and its label is cleared; any other status leaves that button unchanged.
                    itemView.setFocusable(true);
                    // Reinstalls BaseViewHolder's focus forwarding on the row.
                    itemView.setOnFocusChangeListener(this);
                    leftOption.setFocusable(false);
                    rightOption.setFocusable(false);
                    statusText.setFocusable(false);
                    secondBuyButton.setFocusable(false);
                    buyButton.setFocusable(false);
                    for (int i = 0; i < RecommendAdapter.buttonIds.length; i++)
                        optionButtons[i].setFocusable(false);
                    if ("1".equals(m0.getResultStatus())) {
                        buyButton.setText("");
                        buyButton.setBackgroundResource(fragment.buyBackgrounds[1]);
                    } else if ("2".equals(m0.getResultStatus())) {
                        buyButton.setText("");
                        buyButton.setBackgroundResource(fragment.buyBackgrounds[2]);
                    }
                    if ("1".equals(m1.getResultStatus())) {
                        secondBuyButton.setText("");
                        secondBuyButton.setBackgroundResource(fragment.buyBackgrounds[1]);
                    } else if ("2".equals(m1.getResultStatus())) {
                        secondBuyButton.setText("");
                        secondBuyButton.setBackgroundResource(fragment.buyBackgrounds[2]);
                    }
                    break;
                case 2:
                    // State 2: only the first match can be chosen. Option buttons 0–2, leftOption
                    // and buyButton take focus and route clicks to the adapter, while the right
                    // option and the second buy button cannot take focus.
                    itemView.setFocusable(false);
                    for (int i = 0; i < RecommendAdapter.buttonIds.length; i++) {
                        // Buttons from index 3 on are made unfocusable but keep any listeners and
                        // tags from an earlier bind.
                        if (i < 3) {
                            optionButtons[i].setFocusable(true);
                            optionButtons[i].setOnFocusChangeListener(fragment.focusListener);
                            optionButtons[i].setOnClickListener(fragment);
                            // onKey reads this tag to find the holder; without it, onKey returns
                            // false.
                            optionButtons[i].setTag(this);
                            optionButtons[i].setOnKeyListener(this);
                        } else {
                            optionButtons[i].setFocusable(false);
                        }
                    }
                    leftOption.setOnKeyListener(this);
                    buyButton.setOnKeyListener(this);
                    leftOption.setFocusable(true);
                    rightOption.setFocusable(false);
                    rightOption.setVisibility(View.INVISIBLE);
                    secondBuyButton.setFocusable(false);
                    secondBuyButton.setVisibility(View.INVISIBLE);
                    buyButton.setFocusable(true);

                    leftOption.setOnFocusChangeListener(fragment.focusListener);
                    buyButton.setOnFocusChangeListener(fragment.focusListener);
                    leftOption.setOnClickListener(fragment);
                    buyButton.setOnClickListener(fragment);
                    leftOption.setTag(this);
                    buyButton.setTag(this);
                    // The second buy button ends up visible but unfocusable, and shows the second
                    // match's result background only when its resultStatus is "1" or "2".
                    rightLayout.setVisibility(View.VISIBLE);
                    secondBuyButton.setVisibility(View.VISIBLE);
                    if ("1".equals(m1.getResultStatus())) {
                        secondBuyButton.setText("");
                        secondBuyButton.setBackgroundResource(fragment.buyBackgrounds[1]);
                    } else if ("2".equals(m1.getResultStatus())) {
                        secondBuyButton.setText("");
                        secondBuyButton.setBackgroundResource(fragment.buyBackgrounds[2]);
                    }
                    break;

                case 0:
                    // State 0: every option, both picks and both buy buttons take focus, route
                    // clicks to the adapter and carry this holder as their tag; the buy buttons
                    // get the "购买" label but stay invisible.
                    itemView.setFocusable(false);
                    for (int i = 0; i < RecommendAdapter.buttonIds.length; i++) {
                        optionButtons[i].setFocusable(true);
                        optionButtons[i].setOnFocusChangeListener(fragment.focusListener);
                        optionButtons[i].setOnClickListener(fragment);
                        optionButtons[i].setTag(this);
                        // As in state 2, only options 0–2 get the up-key handler.
                        if (i < 3)
                            optionButtons[i].setOnKeyListener(this);
                    }
                    leftOption.setOnKeyListener(this);
                    buyButton.setOnKeyListener(this);
                    leftOption.setFocusable(true);
                    rightOption.setFocusable(true);
                    secondBuyButton.setFocusable(true);
                    buyButton.setFocusable(true);
                    leftOption.setOnFocusChangeListener(fragment.focusListener);
                    rightOption.setOnFocusChangeListener(fragment.focusListener);
                    secondBuyButton.setOnFocusChangeListener(fragment.focusListener);
                    buyButton.setOnFocusChangeListener(fragment.focusListener);
                    leftOption.setOnClickListener(fragment);
                    rightOption.setOnClickListener(fragment);
                    secondBuyButton.setOnClickListener(fragment);
                    buyButton.setOnClickListener(fragment);
                    leftOption.setTag(this);
                    rightOption.setTag(this);
                    secondBuyButton.setTag(this);
                    buyButton.setTag(this);
                    buyButton.setText("购买");
                    buyButton.setVisibility(View.INVISIBLE);
                    secondBuyButton.setText("购买");
                    secondBuyButton.setVisibility(View.INVISIBLE);
                    break;

            }

        } else {
            // Rows other than the first are reset to whole-row focus, because a recycled holder
            // may still carry the interactive setup from position 0.
            itemView.setFocusable(true);
            itemView.setOnFocusChangeListener(this);
            leftOption.setFocusable(false);
            rightOption.setFocusable(false);
            statusText.setFocusable(false);
            secondBuyButton.setFocusable(false);
            buyButton.setFocusable(false);
            for (int i = 0; i < RecommendAdapter.buttonIds.length; i++)
                optionButtons[i].setFocusable(false);
        }

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Views without a holder tag pass the key on, and so do key-up events, so each press is
        // handled once, on ACTION_DOWN.
        MatchViewHolder holder = (MatchViewHolder) v.getTag();
        if (holder == null)
            return false;
        if (event.getAction() != KeyEvent.ACTION_DOWN)
            return false;
        // 按上键时把焦点交给列表上方的视图
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // With no topFocusView set, the up key falls through to the normal focus search.
            if (fragment.topFocusView != null) {
                fragment.topFocusView.requestFocus();
                return true;
            }
        }

        return false;
    }

}

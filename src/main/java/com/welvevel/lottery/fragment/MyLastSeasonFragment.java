/*
 * Shows a season list screen. createView inflates the layout, sets the FocusImageView padding and
 * gives the VerticalGridView five columns. initList then fills a TextListAdapter with 20 items and
 * wires item clicks, item focus and the prev/next buttons. A focused item gets focusKeyListener,
 * and prevButton gets keyListener and its own focus listener. Key, focus and item handling is done
 * by Season* listener classes that hold this fragment, and the prev/next buttons only show a
 * toast.
 */
package com.welvevel.lottery.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.leanback.widget.VerticalGridView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvevel.lottery.R;
import com.welvevel.lottery.adapter.OnItemFocusChangeListener;
import com.welvevel.lottery.adapter.TextListAdapter;
import com.welvevel.lottery.util.TextSizeHelper;
import com.welvevel.lottery.view.FocusImageView;

import java.util.ArrayList;

public class MyLastSeasonFragment extends BaseFragment implements View.OnClickListener, OnItemFocusChangeListener {
    private ImageView prevButton;
    ImageView nextButton;
    private FocusImageView focusImage;
    private TextView pageTitle;
    private TextView pageLabel;

    private VerticalGridView gridView;
    private ArrayList<String> items;
    private TextListAdapter adapter;
    private Activity activity;

    private void initList() {
        items = new ArrayList<>();
        // The 20 copies of the same string fill 4 rows at five columns.
        for (int i = 0; i < 20; i++) {
            items.add("sssss");
        }
        adapter = new TextListAdapter(items, activity);
        gridView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SeasonItemListener(this));
        adapter.setOnItemFocusChangeListener(this);
        // keyListener and focusKeyListener are field initializers, so they are already set when
        // the fragment is built, before createView calls initList.
        prevButton.setOnKeyListener(keyListener);
        prevButton.setOnFocusChangeListener(new SeasonFocusListener(this));
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        nextButton.setOnFocusChangeListener(new SeasonFocusChangeListener(this));
    }


    View.OnKeyListener focusKeyListener = new SeasonUpFocusKeyListener(this);

    @Override
    public void onItemFocusChange(View v, boolean hasFocus, int position) {
        if (hasFocus) {
            // Every item that gains focus gets the same shared listener instance; setting it again
            // on an item replaces it with itself.
            v.setOnKeyListener(focusKeyListener);
        }
        gridView.findFocus();
        if (gridView.getScrollState() == VerticalGridView.SCROLL_STATE_IDLE) {

        }

    }

    View.OnKeyListener keyListener = new SeasonUpKeyListener(this);

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = getActivity();
        rootView = inflater.inflate(R.layout.fragment_page_lottery_result, null);
        // MATCH_PARENT in both directions. This is needed because inflating with a null parent
        // leaves the root without params.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(layoutParams);
        pageTitle = rootView.findViewById(R.id.pageTitle);
        pageLabel = rootView.findViewById(R.id.pageLable);
        prevButton = rootView.findViewById(R.id.prevButton);
        nextButton = rootView.findViewById(R.id.nextButton);
        gridView = rootView.findViewById(R.id.gridview);
        focusImage = rootView.findViewById(R.id.focusImage);
        focusImage.padding = TextSizeHelper.getInstance().getSmallTextSize();
        // Both gaps use the text_margin_horizontal dimension.
        gridView.setHorizontalMargin(getResources().getDimensionPixelOffset(R.dimen.text_margin_horizontal));
        gridView.setVerticalMargin(getResources().getDimensionPixelOffset(R.dimen.text_margin_horizontal));
        gridView.setNumColumns(5);
        gridView.setFocusScrollStrategy(VerticalGridView.FOCUS_SCROLL_ITEM);
        initList();

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prevButton:
                Toast.makeText(activity, "上一页", Toast.LENGTH_SHORT).show();
                break;
            case R.id.nextButton:
                Toast.makeText(activity, "下一页", Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }
}

/*
 * Shows a two-column vertical grid of quiz entries. createView inflates the layout, sizes it to
 * fill its parent and sets the grid's margins and focus scrolling. setupList then builds twenty
 * empty entries into a MyQuizAdapter. Item clicks go to a RecentQuizItemListener and item focus
 * changes come back to this fragment. activity must be set in createView before setupList runs,
 * because the adapter is built with it.
 */
package com.welvevel.lottery.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.leanback.widget.VerticalGridView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvevel.lottery.R;
import com.welvevel.lottery.adapter.MyQuizAdapter;
import com.welvevel.lottery.adapter.OnItemFocusChangeListener;
import com.welvevel.lottery.bean.MyQuizItemBean;
import com.welvevel.lottery.util.TextSizeHelper;
import com.welvevel.lottery.view.FocusImageView;

import java.util.ArrayList;

/**
 * 最近参赛
 */

public class MyRecentlyQuizFragment extends BaseFragment implements OnItemFocusChangeListener {

    private TextView titleView;
    private VerticalGridView quizGrid;

    private FocusImageView imageView;
    private MyQuizAdapter adapter;

    private Activity activity;

    private ArrayList<String> items;
    View.OnKeyListener keyListener = new RecentQuizUpKeyListener(this);

    private void setupList() {
        items = new ArrayList<String>();
        // DataEntity and ListEntity are inner classes, so each needs an enclosing instance: a new
        // MyQuizItemBean for DataEntity, and data for every ListEntity.
        MyQuizItemBean.DataEntity data = new MyQuizItemBean().new DataEntity();
        data.list = new ArrayList<MyQuizItemBean.DataEntity.ListEntity>();
        for (int i = 0; i < 20; i++) {
            items.add("sssss");
            data.list.add(data.new ListEntity());
        }
        adapter = new MyQuizAdapter(data.list, activity);

        quizGrid.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecentQuizItemListener(this));
        adapter.setOnItemFocusChangeListener(this);

    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, int position) {
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // Inflating with a null parent drops the root's layout params from XML, so MATCH_PARENT
        // params are set right after.
        rootView = inflater.inflate(R.layout.layout_recently_quiz, null);
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(param);
        titleView = rootView.findViewById(R.id.module_title);
        quizGrid = rootView.findViewById(R.id.recent_quiz_grid);
        imageView = rootView.findViewById(R.id.recent_focus_imageView);
        // The focus image's padding is taken from TextSizeHelper's small text size.
        imageView.padding = TextSizeHelper.getInstance().getSmallTextSize();
        quizGrid.setHorizontalMargin(getResources().getDimensionPixelOffset(R.dimen.container_h_margin));
        quizGrid.setVerticalMargin(getResources().getDimensionPixelOffset(R.dimen.recently_quiz_grid_item_v_margin));
        quizGrid.setNumColumns(2);
        // FOCUS_SCROLL_ITEM scrolls the grid only as far as needed to bring the newly focused item
        // into view.
        quizGrid.setFocusScrollStrategy(VerticalGridView.FOCUS_SCROLL_ITEM);
        // setupList runs only after quizGrid is found, because it sets the grid's adapter.
        setupList();
        return rootView;
    }
}

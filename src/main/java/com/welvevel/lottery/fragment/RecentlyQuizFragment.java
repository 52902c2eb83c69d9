/*
 * Shows fifteen recent-quiz entries in a four-row horizontal grid. onCreate builds the list and
 * RecentQuizAdapter before any view exists. onViewCreated then configures the grid, attaches that
 * adapter and installs a RecentlyQuizFocusListener. That listener moves the activity-owned focus
 * indicator and writes focusedPosition and restoreFocusFlag back to this fragment. The adapter is
 * non-null in onViewCreated only because onCreate runs first.
 */
package com.welvevel.lottery.fragment;

import android.os.Bundle;
import androidx.leanback.widget.HorizontalGridView;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvevel.lottery.R;
import com.welvevel.lottery.adapter.RecentQuizAdapter;
import com.welvevel.lottery.bean.RecentlyQuiz;

import java.util.ArrayList;
import java.util.List;

public class RecentlyQuizFragment extends Fragment implements View.OnFocusChangeListener {
    /**
     * Read and written by RecentlyQuizFocusListener, which passes it to ViewHelper.moveToAnchor
     * and sets it back to 1 after each focus gain.
     */
    int restoreFocusFlag = 1;

    int focusedPosition;


    /**
     * The fragment parm1.
     */
    private String mParam1;
    /**
     * The fragment parm2.
     */
    private String mParam2;
    HorizontalGridView gridView;
    ImageView focusIndicator;
    private List<RecentlyQuiz> quizzes;
    private RecentQuizAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_recently_quiz, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        gridView = (HorizontalGridView) view.findViewById(R.id.grid_recently_quiz);
        // The indicator is looked up in the hosting activity's layout, not this fragment's, so the
        // activity must contain a view with this id.
        focusIndicator = (ImageView) getActivity().findViewById(R.id.my_focus_indicator);
        gridView.setNumRows(4);
        // FOCUS_SCROLL_PAGE moves the grid a whole page at a time when focus leaves the visible
        // area.
        gridView.setFocusScrollStrategy(HorizontalGridView.FOCUS_SCROLL_PAGE);
        gridView.setHorizontalMargin(getResources().getDimensionPixelSize(R.dimen.recent_quiz_grid_h_margin));
        gridView.setVerticalMargin(getResources().getDimensionPixelSize(R.dimen.recently_quiz_grid_item_v_margin));
        gridView.setAdapter(adapter);

        adapter.setOnItemFocusChangeListener(new RecentlyQuizFocusListener(this));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing arguments or keys leave both parameters null.
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
        quizzes = new ArrayList<>();
        adapter = new RecentQuizAdapter(getActivity(), quizzes);
        // Entries are added after the adapter is created. notifyDataSetChanged tells the adapter
        // about them, though no grid is attached yet.
        for (int i = 0; i < 15; i++) {
            quizzes.add(new RecentlyQuiz());
        }
        adapter.notifyDataSetChanged();
    }
}

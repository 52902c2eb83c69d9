/*
 * Adapter for recent quiz entries: it sizes the list from the given quizzes and inflates each
 * item_recent_quiz row into a RecentQuizViewHolder, using the parent's layout params without
 * adding the row to it.
 */
package com.welvevel.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welvevel.lottery.R;
import com.welvevel.lottery.bean.RecentlyQuiz;

import java.util.List;

/**
 * 最近竞猜适配器
 */
public class RecentQuizAdapter extends BaseRecyclerAdapter {
    private List<RecentlyQuiz> quizzes;
    private LayoutInflater inflater;

    public RecentQuizAdapter(Context context, List<RecentlyQuiz> quizzes) {
        inflater = LayoutInflater.from(context);
        this.quizzes = quizzes;
    }

    @Override
    public int getItemCount() {
        // The constructor stores quizzes as given, so the list must not be null when the count is
        // read.
        return quizzes.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new RecentQuizViewHolder(this, inflater.inflate(R.layout.item_recent_quiz, parent, false));
    }
}

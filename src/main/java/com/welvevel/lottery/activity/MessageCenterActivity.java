/*
 * Shows a full-screen vertical RecyclerView backed by ChoiceGridAdapter. The adapter is given an
 * empty list owned by this activity, and the items are spaced with MessageSpacingDecoration using
 * the choicespacing dimension.
 */
package com.welvevel.lottery.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.Button;

import com.welvevel.lottery.R;
import com.welvevel.lottery.adapter.ChoiceGridAdapter;

import java.util.ArrayList;

public class MessageCenterActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private Button mBtn;
    private ArrayList<String> mDatas;
    private LinearLayoutManager mLayoutManager;
    private ChoiceGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_choice_center);
        recyclerView = (RecyclerView) findViewById(R.id.choice);
        mBtn = (Button) findViewById(R.id.btn_define);
        // The same list instance is passed to the adapter, so rows appear only after items are
        // added to it and the adapter is notified.
        mDatas = new ArrayList<>();

        mLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // Fixed size tells the RecyclerView that content changes do not alter its own dimensions,
        // which avoids relayout of the parent.
        recyclerView.setHasFixedSize(true);

        adapter = new ChoiceGridAdapter(MessageCenterActivity.this, mDatas);
        int spacing = getResources().getDimensionPixelSize(R.dimen.choicespacing);
        recyclerView.addItemDecoration(new MessageSpacingDecoration(this, spacing));
        recyclerView.setAdapter(adapter);
    }

}

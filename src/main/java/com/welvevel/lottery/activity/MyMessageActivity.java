/*
 * Shows eight identical text entries in a vertical grid and moves a focus cursor onto a child of
 * whichever cell has focus, choosing that child by focusRow.
 */
package com.welvevel.lottery.activity;

import android.os.Bundle;
import androidx.leanback.widget.VerticalGridView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.welvevel.lottery.R;
import com.welvevel.lottery.adapter.GridItemAdapter;
import com.welvevel.lottery.adapter.OnItemFocusChangeListener;
import com.welvevel.lottery.util.TextSizeHelper;
import com.welvevel.lottery.view.FocusImageView;

import java.util.ArrayList;

public class MyMessageActivity extends BaseActivity implements OnItemFocusChangeListener{

    private TextView titleView;
    private VerticalGridView gridView;
    FocusImageView focusCursor;
    /**
     * 0 aims the cursor at the cell's R.id.name view and 1 at R.id.channel_name; onItemFocusChange
     * sets it to 0.
     */
    int focusRow;
    private ArrayList<String> messages;

    private GridItemAdapter adapter;

    View.OnKeyListener keyListener=new MyMessageKeyListener(this);



    @Override
    public void onItemFocusChange(View view, boolean hasFocus, int position) {
        // Each newly focused cell gets keyListener, and the cursor is moved onto it.
        if(hasFocus){
            focusRow=0;
            view.setOnKeyListener(keyListener);
            updateFocusCursor();
        }
    }

    /**
     * The cursor moves only if the child's y is between 0 and the grid's bottom edge,
     * gridView.getY() plus its height; otherwise it stays where it was.
     */
    void updateFocusCursor(){
        if(focusRow==0){
            View v=gridView.findFocus();
            v=v.findViewById(R.id.name);
            int y= (int) v.getY();
            if(y>=0&&y<=gridView.getY()+gridView.getHeight()){
                focusCursor.setPos(v);
            }
        }else if(focusRow==1){
            View v=gridView.findFocus();
            v=v.findViewById(R.id.channel_name);
            int y=(int)v.getY();
            if(y>=0&&y<=gridView.getY()+gridView.getHeight()){
                focusCursor.setPos(v);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_message);
        titleView=(TextView)findViewById(R.id.message_title);
        gridView=(VerticalGridView)findViewById(R.id.message_gridview);
        focusCursor=(FocusImageView)findViewById(R.id.message_focus_cursor);
        focusCursor.padding= TextSizeHelper.getInstance().getSmallTextSize();
        messages=new ArrayList<String>();
        // Eight copies of the same string fill the grid.
        for(int i=0;i<8;i++){
            messages.add("12345");
        }
        adapter=new GridItemAdapter(messages,this);
        gridView.setVerticalMargin(getResources().getDimensionPixelOffset(R.dimen.gridVerticalSpace));
        gridView.setAdapter(adapter);
        adapter.setOnItemFocusChangeListener(this);
        adapter.setOnItemClickListener(new MyMessageItemClickListener(this));
        // Scroll events go to MyMessageScrollListener.
        gridView.addOnScrollListener(new MyMessageScrollListener(this));
    }
}

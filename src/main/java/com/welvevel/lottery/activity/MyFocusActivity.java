/*
 * Lists the followed entries stored in DataCache under "attenationList", eight per page, in a
 * two-column grid. loadAttentionList copies that list and derives pageCount, and requestPage posts
 * the ids and start times of currentPage's eight entries as JSON, with the reply going to
 * MyFocusDataCallback. The page buttons change currentPage and then either show the page from
 * pageCache or request it. focusSlot picks which child of the focused cell the focus cursor sits
 * on.
 */
package com.welvevel.lottery.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.leanback.widget.VerticalGridView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvevel.lottery.R;
import com.welvevel.lottery.adapter.FocusAdapter;
import com.welvevel.lottery.adapter.OnItemFocusChangeListener;
import com.welvevel.lottery.api.ApiManager;
import com.welvevel.lottery.bean.MyFocusItemBean;
import com.welvevel.lottery.bean.PlayList;
import com.welvevel.lottery.bean.RequestVo;
import com.welvevel.lottery.util.BitmapLoader;
import com.welvevel.lottery.util.DataCache;
import com.welvevel.lottery.util.LogUtil;
import com.welvevel.lottery.util.TextSizeHelper;
import com.welvevel.lottery.view.FocusImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Click listener for the four page buttons and item-focus listener for FocusAdapter.
 */
public class MyFocusActivity extends BaseActivity implements View.OnClickListener,OnItemFocusChangeListener{
    private static String TAG="MyFocusActivity";


    private RelativeLayout rootLayout;
    private TextView firstPageBtn;
    private TextView prevPageBtn;
    private TextView nextPageBtn;
    TextView lastPageBtn;
    TextView pageLabel;
    private VerticalGridView gridView;
    LinearLayout loadingView;
    FocusAdapter adapter;
    FocusImageView focusCursor;

    /**
     * The list passed to FocusAdapter, refilled in place with one page at a time.
     */
    ArrayList<MyFocusItemBean.DataEntity> pageItems;
    /**
     * The full list read from DataCache; requestPage slices it by currentPage.
     */
    ArrayList<PlayList.DataBean> attentionList;

    /**
     * Results by page number, read by the page buttons; a missing or empty page leads the arrows
     * and last_page to call requestPage.
     */
    Map<Integer,ArrayList<MyFocusItemBean.DataEntity>> pageCache;

    /**
     * Number of eight-entry pages, the ceiling of attentionList.size() / 8; it stays 0 while no
     * list is cached.
     */
    int pageCount;

    int currentPage=1;
    /**
     * 0 puts the cursor on the cell's R.id.first child and 1 on R.id.second; onItemFocusChange
     * resets it to 0.
     */
    int focusSlot;




    private View.OnFocusChangeListener focusListener=new MyFocusFocusListener(this);
    private View.OnKeyListener keyListener=new MyFocusKeyListener(this);

    /**
     * Refills attentionList from the cache; clearing first keeps repeated calls from duplicating
     * entries. pageCount is recomputed only when the cache holds a list.
     */
    final void loadAttentionList(){
        attentionList.clear();
        List<PlayList.DataBean> tmp = (List<PlayList.DataBean>) DataCache.getInstance(this).getObject("attenationList");
        if(tmp!=null){
            attentionList.addAll(tmp);
            for(int i=0;i<tmp.size();i++){
                Log.d(TAG,tmp.get(i).toString());
            }
            LogUtil.debug(TAG,"数组的长度"+attentionList.size());
            // Ceiling division: 17 entries give 17 / 8 = 2 plus 1 for the remainder of 1, so 3
            // pages; 16 entries give exactly 2.
            pageCount=attentionList.size()/8+((attentionList.size()%8)>0?1:0);
            LogUtil.debug(TAG, "总页数长度" + pageCount);
        }
    }

    /**
     * Places focusCursor on the chosen child of the focused cell. The cursor is made visible even
     * when it is not moved; it moves only if the child's y lies between 0 and the grid's bottom
     * edge, gridView.getY() plus its height. With no focused view nothing changes.
     */
    final void updateFocusCursor(){
        if(focusSlot==0){
            View v=gridView.findFocus();
            if(v!=null){
                View target=v.findViewById(R.id.first);
                int y= (int) target.getY();

                focusCursor.setVisibility(View.VISIBLE);
                if(y>=0&&y<=gridView.getY()+gridView.getHeight()){
                    focusCursor.setPos(target);
                }
            }
        }else if(focusSlot==1){
            View v=gridView.findFocus();
            if(v!=null) {
                View target = v.findViewById(R.id.second);
                int y= (int) target.getY();
                focusCursor.setVisibility(View.VISIBLE);
                if(y>=0&&y<=gridView.getY()+gridView.getHeight()){
                    focusCursor.setPos(target);
                }
            }
        }
    }


    /**
     * Posts the current page's entries as JSON for MyFocusDataCallback to handle, asking for the
     * built-in loading indicator.
     */
    final void requestPage(){
        RequestVo vo=new RequestVo();
        vo.setMactivity(this);
        vo.setIsShowLoading(true);
        vo.setIsisShouldCache(false);
        Map<String,String> map=new HashMap<String, String>();
        StringBuffer sb=new StringBuffer();
        if(attentionList.size()>0){
            // builds the JSON entries of the current page (8 per page)
            for(int i=(currentPage-1)*8;i<currentPage*8;i++){
                if(i<attentionList.size()) {
                    // A comma follows every entry except the last of the list or the last of the
                    // page. Example: with 10 entries, page 2 runs i from 8 to 15; i = 8 gets a
                    // comma, i = 9 is the last entry and does not, and 10 to 15 are skipped,
                    // giving two objects.
                    if(i<attentionList.size()-1&&i<currentPage*8-1) {
                        sb.append("{\"id\":\"" + attentionList.get(i).getId() + "\",\"startTime\":\"" + attentionList.get(i).getStartTime() + "\"},");
                    }else{
                        sb.append("{\"id\":\""+attentionList.get(i).getId()+"\",\"startTime\":\""+attentionList.get(i).getStartTime()+"\"}");
                    }
                }
            }
        }
        // With an empty attentionList the body is a data object holding an empty array.
        map.put("data","{\"data\":["+sb.toString()+"]}");
        vo.setConvertBeanName("MyFocusItemBean");
        vo.setMap(map);
        vo.setRequestUrl("http://www.scores.example//app/jsbf/collect");
        vo.setGetResponseStatusListener(new MyFocusDataCallback(this));
        ApiManager.getInstance(this).sendPost(vo);
    }





    @Override
    public void onItemFocusChange(View view, boolean hasFocus, int position) {
        if(hasFocus){
            focusSlot=0;
            // Keeps the adapter position as the view's tag and aims the cursor at the first child
            // slot.
            view.setTag(position);
            view.setOnKeyListener(keyListener);
            updateFocusCursor();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.first_page:
                // Jumps to page 1 only once pageCount is known, and shows it only when it is
                // already in pageCache.
                if(pageCount>0){
                    currentPage=1;
                    ArrayList<MyFocusItemBean.DataEntity> data = pageCache.get(currentPage);
                    if(data!=null&&data.size()>0){
                        pageItems.clear();
                        pageItems.addAll(data);
                        LogUtil.debug(TAG,"集合的长度为"+pageItems.size());
                        pageLabel.setText("第"+currentPage+"页/共"+pageCount+"页");
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.left_arrow:
                // Needs a page above 1 and within pageCount; the page is decremented before the
                // lookup so requestPage posts the new page's entries.
                if(currentPage>1&&currentPage<=pageCount){
                    currentPage--;
                    ArrayList<MyFocusItemBean.DataEntity> data = pageCache.get(currentPage);
                    if(data!=null&&data.size()>0){
                        pageItems.clear();
                        pageItems.addAll(data);
                        LogUtil.debug(TAG,"集合的长度为"+pageItems.size());

                        pageLabel.setText("第"+currentPage+"页/共"+pageCount+"页");


                        adapter.notifyDataSetChanged();
                    }else{
                        requestPage();
                    }
                }else{
                    Toast.makeText(MyFocusActivity.this,"已经是第一页",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.right_arrow:
                // While pageCount is 0, every press shows the "already the last page" toast.
                if(currentPage<pageCount){
                    currentPage++;
                    ArrayList<MyFocusItemBean.DataEntity> data = pageCache.get(currentPage);
                    if(data!=null&&data.size()>0){
                        pageItems.clear();
                        pageItems.addAll(data);
                        LogUtil.debug(TAG,"集合的长度为"+pageItems.size());

                        pageLabel.setText("第"+currentPage+"页/共"+pageCount+"页");
                        adapter.notifyDataSetChanged();
                    }else{
                        requestPage();
                    }
                }else{
                    Toast.makeText(MyFocusActivity.this,"已经是最后一页",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.last_page:
                if(pageCount>0){
                    // The last page, e.g. page 3 for 17 entries, holds the remainder of the list.
                    currentPage=pageCount;
                    ArrayList<MyFocusItemBean.DataEntity> data = pageCache.get(currentPage);
                    if(data!=null&&data.size()>0){
                        pageItems.clear();
                        pageItems.addAll(data);
                        LogUtil.debug(TAG,"集合的长度为"+pageItems.size());

                        pageLabel.setText("第"+currentPage+"页/共"+pageCount+"页");
                        adapter.notifyDataSetChanged();
                    }else{
                        requestPage();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_activity);
        rootLayout=(RelativeLayout)findViewById(R.id.root);
        pageLabel=(TextView)findViewById(R.id.page_text);
        firstPageBtn=(TextView)findViewById(R.id.first_page);
        prevPageBtn=(TextView)findViewById(R.id.left_arrow);
        nextPageBtn=(TextView)findViewById(R.id.right_arrow);
        lastPageBtn=(TextView)findViewById(R.id.last_page);
        gridView=(VerticalGridView)findViewById(R.id.gridview);
        loadingView=(LinearLayout)findViewById(R.id.loading_view);
        Bitmap b= BitmapLoader.loadBitmap(this, R.drawable.channel_bg);
        BitmapDrawable bd=new BitmapDrawable(getResources(),b);
        rootLayout.setBackground(bd);
        firstPageBtn.setOnFocusChangeListener(focusListener);
        prevPageBtn.setOnFocusChangeListener(focusListener);
        nextPageBtn.setOnFocusChangeListener(focusListener);
        lastPageBtn.setOnFocusChangeListener(focusListener);

        firstPageBtn.setOnClickListener(this);
        prevPageBtn.setOnClickListener(this);
        nextPageBtn.setOnClickListener(this);
        lastPageBtn.setOnClickListener(this);

        // pageCache and attentionList must exist before loadAttentionList fills the list and sets
        // pageCount.
        pageCache=new HashMap<Integer, ArrayList<MyFocusItemBean.DataEntity>>();
        attentionList=new ArrayList<PlayList.DataBean>();
        loadAttentionList();


        pageItems=new ArrayList<MyFocusItemBean.DataEntity>();
        adapter=new FocusAdapter(pageItems,this);
        gridView.setVerticalMargin(getResources().getDimensionPixelOffset(R.dimen.gridVerticalSpace));
        gridView.setHorizontalMargin(getResources().getDimensionPixelOffset(R.dimen.gridHorizontalSpace));
        gridView.setAdapter(adapter);
        // Two columns per row.
        gridView.setNumColumns(2);
        adapter.setOnItemFocusChangeListener(this);
        adapter.setOnItemClickListener(new MyFocusItemClickListener(this));

        focusCursor=(FocusImageView)findViewById(R.id.focus_cursor);
        focusCursor.padding=TextSizeHelper.getInstance().getSmallTextSize();
        gridView.addOnScrollListener(new MyFocusScrollListener(this));


        // Requests page 1 only when the cache held at least one entry; otherwise no request is
        // sent and loadingView keeps the visibility from the layout.
        if(pageCount>0){
            loadingView.setVisibility(View.INVISIBLE);
            requestPage();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The background is detached before its bitmap is recycled; the cast relies on the
        // BitmapDrawable set in onCreate.
        if(rootLayout!=null&&rootLayout.getBackground()!=null){
            Bitmap tmp=((BitmapDrawable)rootLayout.getBackground()).getBitmap();
            rootLayout.setBackground(null);
            if(tmp!=null){
                tmp.recycle();
            }
        }
        System.gc();
    }
}

/*
 * Shows a paged, three-column grid of records under two tabs, each backed by its own
 * MyColorRequestBean that holds the current page, the page total and a map from page number to the
 * records already received. The page buttons move the active bean's requestPage, then either copy
 * that page from the bean's map into the shared items list and refresh the adapter, or call
 * requestPage to fetch it. showCachedPage does the same copy-or-fetch for whichever tab tabIndex
 * selects. requestPage sends the bean's filters plus the login keys from DataCache, and the reply
 * goes to ColorDataCallback. A focus cursor follows the focused grid cell, and moveCursorTo
 * centres a corner indicator under a given view.
 */
package com.welvevel.lottery.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.leanback.widget.VerticalGridView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvevel.lottery.R;
import com.welvevel.lottery.adapter.OnItemFocusChangeListener;
import com.welvevel.lottery.adapter.RecordAdapter;
import com.welvevel.lottery.api.ApiManager;
import com.welvevel.lottery.bean.MyColorItemBean;
import com.welvevel.lottery.bean.MyColorRequestBean;
import com.welvevel.lottery.bean.RequestVo;
import com.welvevel.lottery.bean.UseInfoBean;
import com.welvevel.lottery.util.AppConstants;
import com.welvevel.lottery.util.BitmapLoader;
import com.welvevel.lottery.util.DataCache;
import com.welvevel.lottery.util.TextSizeHelper;
import com.welvevel.lottery.view.FocusImageView;
import com.welvevel.lottery.view.FocusSelectedListener;
import com.welvevel.lottery.view.FocusTitles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Click listener for the four page buttons and item-focus listener for RecordAdapter; all paging
 * logic branches on tabIndex, with 0 for firstRequest and 1 for secondRequest.
 */
public class MyColorActivity extends BaseActivity implements View.OnClickListener,OnItemFocusChangeListener{
    private RelativeLayout rootLayout;

    /**
     * The four page buttons share one focus listener and use this activity as click listener, and
     * their ids select the case in onClick.
     */
    private TextView firstPageBtn;
    private TextView prevPageBtn;
    private TextView nextPageBtn;
    private TextView lastPageBtn;
    private VerticalGridView gridView;
    FocusTitles titles;
    FocusImageView cornerImage;
    TextView pageText;
    LinearLayout loadingView;



    RecordAdapter adapter;

    /**
     * The list passed to RecordAdapter; it is cleared and refilled in place with one page of the
     * active tab, so the adapter is notified after each change.
     */
    ArrayList<MyColorItemBean.RecordArrayBean> items;
    FocusImageView focusCursor;
    /**
     * 0 selects firstRequest and 1 selects secondRequest; any other value makes showCachedPage and
     * requestPage keep currentRequest as it was and makes onClick do nothing.
     */
    int tabIndex;
    MyColorRequestBean firstRequest;
    MyColorRequestBean secondRequest;
    /**
     * Holds whichever of the two beans was last chosen by showCachedPage or requestPage;
     * requestPage reads its page number and filters from here.
     */
    private MyColorRequestBean currentRequest;
    /**
     * These listeners are built during field initialisation with this activity, so they already
     * exist when onCreate attaches them to views.
     */
    private View.OnFocusChangeListener pageBtnFocusListener=new ColorPageBtnFocusListener(this);
    View.OnKeyListener keyListener=new ColorKeyListener(this);
    FocusSelectedListener titlesSelectedListener=new ColorTabChangeListener(this);
    View.OnFocusChangeListener titlesFocusListener=new ColorTitlesFocusListener(this);

    /**
     * Moves the grid focus cursor onto whichever view inside gridView holds focus.
     */
    private void updateFocusCursor(){
        View v=gridView.findFocus();
        focusCursor.setPos(v);
    }

    /**
     * Switches currentRequest to the tab chosen by tabIndex and shows that tab's cached
     * requestPage. items is cleared first so one tab's rows never mix with the other's. Example:
     * tab 1 on requestPage 2 with 9 records stored for page 2 shows them with the label for page 2
     * of totalPage; if page 2 was never stored, items stays empty and requestPage fetches it.
     */
    final void showCachedPage(){
        if(tabIndex==0){
            currentRequest=firstRequest;
            items.clear();
            if(firstRequest.totalCollection.get(firstRequest.requestPage)!=null){
                items.addAll(firstRequest.totalCollection.get(firstRequest.requestPage));
            }
        }else if(tabIndex==1){
            currentRequest=secondRequest;
            items.clear();
            if(secondRequest.totalCollection.get(secondRequest.requestPage)!=null){
                items.addAll(secondRequest.totalCollection.get(secondRequest.requestPage));
            }
        }
        // Only a non-empty page updates the label and hides the loading view; an empty page,
        // cached or not, falls through to a network request.
        if(items.size()>0){
            // The label reads page N of M pages, taken from the active bean.
            pageText.setText("第"+currentRequest.requestPage+"页/共"+currentRequest.totalPage+"页");
            adapter.notifyDataSetChanged();
            if(loadingView.getVisibility()==View.VISIBLE){
                loadingView.setVisibility(View.INVISIBLE);
            }
        }else{
            requestPage();
        }
    }


    /**
     * Sends one GET for currentRequest.requestPage of the active tab. It does not touch items or
     * totalCollection itself; the reply goes to ColorDataCallback, so callers set requestPage
     * before calling.
     */
    private void requestPage(){
        if(tabIndex==0){
            currentRequest=firstRequest;
        }else if(tabIndex==1){
            currentRequest=secondRequest;
        }
        // Reads the logged-in user stored under "islogin"; its userKey and userId go into the
        // query.
        UseInfoBean useInfo = (UseInfoBean) DataCache.getInstance(this).getObject("islogin");
        RequestVo vo = new RequestVo();
        vo.setMactivity(this);
        // No built-in loading dialog and no response caching are requested; this screen shows and
        // hides its own loadingView.
        vo.setIsShowLoading(false);
        vo.setIsisShouldCache(false);
        Map<String,String> map = new HashMap<String,String>();
        map.put("buyType","0");
        // Nine records per page fill three rows of the three-column grid set up in onCreate.
        map.put("pagesize","9");
        map.put("userKey",useInfo.userKey);
        map.put("userId", useInfo.userId);
        // The page number is sent as its decimal string, so page 3 becomes "3".
        map.put("requestPage","" + currentRequest.requestPage);
        map.put("requestType","0");
        // Only periodOfCheck and lotteryTypeArray can differ between the two tabs; both come from
        // the bean set up in onCreate.
        map.put("periodOfCheck", currentRequest.periodOfCheck);
        map.put("lotteryTypeArray", currentRequest.lotteryTypeArray);
        vo.setConvertBeanName("MyColorItemBean");
        vo.setMap(map);
        vo.setRequestUrl("https://mw.lottery.example/gjdigit/user/buyaward!index.shtml");
        vo.setGetResponseStatusListener(new ColorDataCallback(this));
        ApiManager.getInstance(this).sendGetWithData(vo);
    }

    // slides the indicator horizontally so it is centred under the given view
    void moveCursorTo(View view, FocusImageView cornerImage){
        // m receives the view's on-screen left and top. The target x is the view's screen centre,
        // minus half the indicator's width, minus the indicator's own x after computePosition.
        // Example: view left 200 and width 100, indicator width 40 and x 10 give 200 + 50 - 20 -
        // 10 = 220.
        int m[]={0,0};
        view.getLocationOnScreen(m);
        cornerImage.computePosition(cornerImage);
        cornerImage.x=m[0]+view.getWidth()/2-cornerImage.getWidth()/2-cornerImage.x;
        // On the first call no view has been stored yet, so lastX is set to the target and
        // translate starts and ends at the same x; later calls go from the previous x to the new
        // one.
        if(cornerImage.focusedView==null){
            cornerImage.lastX=cornerImage.x;
        }
        AppConstants.translate(cornerImage.lastX,0.0F,cornerImage.x,0.0F,cornerImage);
        // Stores the end position and the view so the next call starts from here.
        cornerImage.lastX=cornerImage.x;
        cornerImage.focusedView=view;
    }





    @Override
    public void onItemFocusChange(View view, boolean b, int position) {
        // Only gaining focus is handled; losing focus is ignored.
        if(b){
            // Positions 0 to 2 are the top row of the three-column grid, and only those cells get
            // keyListener.
            if(position<3){
                view.setOnKeyListener(keyListener);
            }
            updateFocusCursor();
        }
    }

    @Override
    public void onClick(View view) {
        // Each case works on the bean of the active tab and changes its page number before the
        // cache lookup, so a fallback requestPage fetches the new page.
        switch (view.getId()){
            case R.id.left_arrow:
                if(tabIndex==0){
                    // Going back needs a page above 1 that is within totalPage; page 1, or any
                    // page while totalPage is 0, shows the "already the first page" toast.
                    if(firstRequest.requestPage>1&&firstRequest.requestPage<=firstRequest.totalPage){
                        firstRequest.requestPage--;
                        ArrayList<MyColorItemBean.RecordArrayBean> request = firstRequest.totalCollection.get(firstRequest.requestPage);
                        if(request!=null&&request.size()>0){
                            items.clear();
                            items.addAll(request);
                            pageText.setText("第"+firstRequest.requestPage+"页/共"+firstRequest.totalPage+"页");
                            adapter.notifyDataSetChanged();
                        }else{
                            requestPage();
                        }
                    }else{
                        Toast.makeText(MyColorActivity.this,"已经是第一页",Toast.LENGTH_SHORT).show();
                    }
                }else if(tabIndex==1){
                    if(secondRequest.requestPage>1&&secondRequest.requestPage<=secondRequest.totalPage){
                        secondRequest.requestPage--;
                        ArrayList<MyColorItemBean.RecordArrayBean> request = secondRequest.totalCollection.get(secondRequest.requestPage);
                        if(request!=null&&request.size()>0){
                            items.clear();
                            items.addAll(request);
                            pageText.setText("第"+secondRequest.requestPage+"页/共"+secondRequest.totalPage+"页");
                            adapter.notifyDataSetChanged();
                        }else{
                            requestPage();
                        }
                    }else{
                        Toast.makeText(MyColorActivity.this,"已经是第一页",Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case R.id.right_arrow:
                if(tabIndex==0){
                    // Going forward needs requestPage below totalPage, so while totalPage is still
                    // 0 from onCreate every press shows the "already the last page" toast.
                    if(firstRequest.requestPage<firstRequest.totalPage){
                        firstRequest.requestPage++;
                        ArrayList<MyColorItemBean.RecordArrayBean> request = firstRequest.totalCollection.get(firstRequest.requestPage);
                        if(request!=null&&request.size()>0){
                            items.clear();
                            items.addAll(request);
                            pageText.setText("第"+firstRequest.requestPage+"页/共"+firstRequest.totalPage+"页");
                            adapter.notifyDataSetChanged();
                        }else{
                            requestPage();
                        }
                    }else{
                        Toast.makeText(MyColorActivity.this,"已经是最后一页",Toast.LENGTH_SHORT).show();
                    }
                }else if(tabIndex==1){
                    if(secondRequest.requestPage<secondRequest.totalPage){
                        secondRequest.requestPage++;
                        ArrayList<MyColorItemBean.RecordArrayBean> request = secondRequest.totalCollection.get(secondRequest.requestPage);
                        if(request!=null&&request.size()>0){
                            items.clear();
                            items.addAll(request);
                            pageText.setText("第"+secondRequest.requestPage+"页/共"+secondRequest.totalPage+"页");
                            adapter.notifyDataSetChanged();
                        }else{
                            requestPage();
                        }
                    }else{
                        Toast.makeText(MyColorActivity.this,"已经是最后一页",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.first_page:
                if(tabIndex==0){
                    // totalPage 0 means no page count is known yet, so the jump is skipped; page 1
                    // is shown here only when it is already cached.
                    if(firstRequest.totalPage>0){
                        firstRequest.requestPage=1;
                        ArrayList<MyColorItemBean.RecordArrayBean> request = firstRequest.totalCollection.get(firstRequest.requestPage);
                        if(request!=null&&request.size()>0){
                            items.clear();
                            items.addAll(request);
                            pageText.setText("第"+firstRequest.requestPage+"页/共"+firstRequest.totalPage+"页");
                            adapter.notifyDataSetChanged();
                        }
                    }
                }else if(tabIndex==1){
                    if(secondRequest.totalPage>0){
                        secondRequest.requestPage=1;
                        ArrayList<MyColorItemBean.RecordArrayBean> request = secondRequest.totalCollection.get(secondRequest.requestPage);
                        if(request!=null&&request.size()>0){
                            items.clear();
                            items.addAll(request);
                            pageText.setText("第"+secondRequest.requestPage+"页/共"+secondRequest.totalPage+"页");
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case R.id.last_page:
                if(tabIndex==0){
                    if(firstRequest.totalPage>0){
                        // Jumps to totalPage, e.g. page 5 of 5, and fetches it when that page is
                        // not yet in totalCollection.
                        firstRequest.requestPage=firstRequest.totalPage;
                        ArrayList<MyColorItemBean.RecordArrayBean> request = firstRequest.totalCollection.get(firstRequest.requestPage);
                        if(request!=null&&request.size()>0){
                            items.clear();
                            items.addAll(request);
                            pageText.setText("第"+firstRequest.requestPage+"页/共"+firstRequest.totalPage+"页");
                            adapter.notifyDataSetChanged();
                        }else{
                            requestPage();
                        }
                    }
                }else if(tabIndex==1){
                    if(secondRequest.totalPage>0){
                        secondRequest.requestPage=secondRequest.totalPage;
                        ArrayList<MyColorItemBean.RecordArrayBean> request = secondRequest.totalCollection.get(secondRequest.requestPage);
                        if(request!=null&&request.size()>0){
                            items.clear();
                            items.addAll(request);
                            pageText.setText("第"+secondRequest.requestPage+"页/共"+secondRequest.totalPage+"页");
                            adapter.notifyDataSetChanged();
                        }else{
                            requestPage();
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView inflates the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_color_record);
        rootLayout=(RelativeLayout)findViewById(R.id.color_root);
        pageText=(TextView)findViewById(R.id.color_page_text);
        firstPageBtn=findViewById(R.id.first_page);
        prevPageBtn=findViewById(R.id.left_arrow);
        nextPageBtn=findViewById(R.id.right_arrow);
        lastPageBtn=findViewById(R.id.last_page);
        gridView=(VerticalGridView)findViewById(R.id.color_gridview);
        titles=(FocusTitles)findViewById(R.id.titles);
        cornerImage=(FocusImageView)findViewById(R.id.corner);
        loadingView=(LinearLayout)findViewById(R.id.color_loading_view);

        // This background bitmap is recycled in onDestroy.
        Bitmap b= BitmapLoader.loadBitmap(this, R.drawable.channel_bg);
        BitmapDrawable bd=new BitmapDrawable(getResources(),b);
        rootLayout.setBackground(bd);

        firstPageBtn.setOnFocusChangeListener(pageBtnFocusListener);
        prevPageBtn.setOnFocusChangeListener(pageBtnFocusListener);
        nextPageBtn.setOnFocusChangeListener(pageBtnFocusListener);

        lastPageBtn.setOnFocusChangeListener(pageBtnFocusListener);
        tabIndex=0;
        firstPageBtn.setOnClickListener(this);
        prevPageBtn.setOnClickListener(this);
        nextPageBtn.setOnClickListener(this);
        lastPageBtn.setOnClickListener(this);
        // The two beans differ only in lotteryTypeArray; each starts on page 1 with totalPage 0
        // and an empty map keyed by page number.
        firstRequest=new MyColorRequestBean();
        firstRequest.periodOfCheck="90";
        firstRequest.requestPage=1;
        firstRequest.lotteryTypeArray="11";
        firstRequest.totalPage=0;
        firstRequest.totalCollection=new HashMap<Integer, ArrayList<MyColorItemBean.RecordArrayBean>>();

        secondRequest=new MyColorRequestBean();
        secondRequest.periodOfCheck="90";
        secondRequest.requestPage=1;
        secondRequest.lotteryTypeArray="13";
        secondRequest.totalPage=0;
        secondRequest.totalCollection=new HashMap<Integer, ArrayList<MyColorItemBean.RecordArrayBean>>();
        // Tab 0 is active at start, matching the tabIndex set above.
        currentRequest=firstRequest;


        // items must exist before RecordAdapter is built on it.
        items=new ArrayList<MyColorItemBean.RecordArrayBean>();
        adapter=new RecordAdapter(items,this);
        gridView.setVerticalMargin(getResources().getDimensionPixelOffset(R.dimen.bigPadding));
        gridView.setHorizontalMargin(getResources().getDimensionPixelOffset(R.dimen.bigPadding));
        gridView.setAdapter(adapter);
        // Three columns; this width is what makes positions below 3 the top row in
        // onItemFocusChange.
        gridView.setNumColumns(3);
        adapter.setOnItemFocusChangeListener(this);
        adapter.setOnItemClickListener(new ColorItemClickListener(this));
        focusCursor=(FocusImageView)findViewById(R.id.color_focus_cursor);
        focusCursor.padding= TextSizeHelper.getInstance().getSmallTextSize();


        int selectedColor=getResources().getColor(R.color.colorPrimary);
        int normalColor=getResources().getColor(R.color.white);
        int widthPadding=getResources().getDimensionPixelSize(R.dimen.big_padding);
        int heightPadding=getResources().getDimensionPixelSize(R.dimen.middle_start_margin);
        // Sets the two tab titles with their paddings and the selected and normal colours; tab
        // selection is reported to titlesSelectedListener.
        titles.setTitles(new String[]{"双色球", "大乐透"}, heightPadding, widthPadding, selectedColor, normalColor);
        titles.setSelectedListener(titlesSelectedListener);
        titles.setOnFocusChangeListener(titlesFocusListener);
        // ColorFocusRunnable runs on titles 300 ms after being posted.
        titles.postDelayed(new ColorFocusRunnable(this), 300L);

        // Loads page 1 of the first tab.
        requestPage();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The background is detached before its bitmap is recycled, so the view no longer draws
        // it; the cast relies on onCreate having set a BitmapDrawable.
        if(rootLayout!=null&&rootLayout.getBackground()!=null){
            Bitmap tmp=((BitmapDrawable)rootLayout.getBackground()).getBitmap();
            rootLayout.setBackground(null);
            if(tmp!=null){
                tmp.recycle();
            }
        }
        // Requests a garbage collection after the bitmap has been freed.
        System.gc();
    }
}

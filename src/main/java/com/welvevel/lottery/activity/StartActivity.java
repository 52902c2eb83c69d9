package com.welvevel.lottery.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welvevel.lottery.R;
import com.welvevel.lottery.api.ApiManager;
import com.welvevel.lottery.bean.RequestVo;
import com.welvevel.lottery.util.TaskPoolManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash screen. When the network is unavailable at creation, startRunnable is posted after a
 * delay. When it is available, the ad answer or a failed token fetch posts it.
 */
public class StartActivity extends BaseActivity {

    private Handler handler = new Handler();
    private Runnable startRunnable = new StartActivityNavigateRunnable(this);

    /**
     * Posts startRunnable once, 3000 ms from now, on this activity's handler.
     */
    final void scheduleStart() {
        handler.removeCallbacks(startRunnable);
        handler.postDelayed(startRunnable, 3000L);
    }

    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        imageView = (ImageView) findViewById(R.id.iv_bg);
        Glide.with(this)
                .load(R.drawable.start2)
                .placeholder(R.drawable.start2)
                .error(R.drawable.start2)
                .into(imageView);
        TaskPoolManager.getInstance().executeWithPriority(new StartActivityTokenRunnable(this), 10);
        if (!ApiManager.isNetworkAvailable(this)) {
            scheduleStart();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes any pending startRunnable so it cannot run after this activity is destroyed.
        if (handler != null) {
            handler.removeCallbacks(startRunnable);
        }
        super.onDestroy();
    }

    //检查广告
    public void requestAdvertisement(String advTime, String sign) {
        // "sign" is sent as the "key" parameter and "advTime" as "advtime" inside the JSON "data"
        // field. The response goes to StartActivityAdCallback, with no loading indicator and no
        // caching.
        RequestVo vo = new RequestVo();
        vo.setMactivity(this);
        vo.setIsShowLoading(false);
        vo.setIsisShouldCache(false);
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("key", sign);
        maps.put("class", "Adv");
        maps.put("function", "checkAdv");

        JSONObject data = new JSONObject();
        try {
            data.put("SunChan", "dangbei");
            data.put("advtime", advTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        maps.put("data", data.toString());

        vo.setConvertBeanName("StartActivityRequestBean");
        vo.setMap(maps);
        vo.setRequestUrl("http://branch.service.example/index.php/api/Index");
        vo.setGetResponseStatusListener(new StartActivityAdCallback(this));

        ApiManager.getInstance(this).sendPost(vo);

    }


}

/*
 * Receives the QR-code payment response for one expert pick and stores it on the adapter. When
 * data is present it records the returned trade order number, then opens the payment dialog.
 * Missing data shows the server message, and a failed call shows a network error toast.
 */
package com.welvevel.lottery.adapter;

import android.widget.Toast;

import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.ExpertsRecommend;
import com.welvevel.lottery.bean.PayQRBean;

class PayQrListener implements ResponseStatusListener
{
    final RecommendAdapter recommendAdapter;
    final ExpertsRecommend.DataBean.ExpertMatchVoBean expertBean;

    PayQrListener(RecommendAdapter adapter, ExpertsRecommend.DataBean.ExpertMatchVoBean vo) {
        recommendAdapter = adapter;
        expertBean = vo;
    }

    /**
     * Cached responses are ignored, so only a live result drives the payment flow.
     */
    @Override
    public void onCacheHit(Object response)
    {

    }

    @Override
    public void onSuccess(Object response)
    {
        recommendAdapter.payQrBean = (PayQRBean) response;
        if(recommendAdapter.payQrBean.getData() != null)
        {
            // retryCount lets two order numbers be held at once. It starts at 2, so the first
            // response fills orderNumber and leaves 1, and the next fills orderNumberSecond and
            // leaves 0. A third response starts over with only the new number and a count of 2.
            if(recommendAdapter.retryCount > 0)
            {
                recommendAdapter.retryCount--;
                if(recommendAdapter.orderNumber==null)
                    recommendAdapter.orderNumber = recommendAdapter.payQrBean.getData().getAlipay_trade_precreate_response().getOut_trade_no();
                else
                    recommendAdapter.orderNumberSecond = recommendAdapter.payQrBean.getData().getAlipay_trade_precreate_response().getOut_trade_no();
            }
            else
            {
                recommendAdapter.retryCount = 2;
                recommendAdapter.orderNumber = recommendAdapter.payQrBean.getData().getAlipay_trade_precreate_response().getOut_trade_no();
                recommendAdapter.orderNumberSecond = null;
            }
                
            recommendAdapter.showPayDialog(recommendAdapter.payQrBean, expertBean);
        }
        else
        {
            // The request failed on the server side, so the bean's message is shown and no order
            // number is stored.
            Toast.makeText(recommendAdapter.context, recommendAdapter.payQrBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Object error)
    {
        Toast.makeText(recommendAdapter.context, "网络连接失败", Toast.LENGTH_SHORT).show();
    }
}

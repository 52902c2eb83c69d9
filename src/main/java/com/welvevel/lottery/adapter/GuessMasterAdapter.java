/*
 * RecyclerView adapter for a ranking of users. Each row shows a 1-based rank, a username that is
 * partly masked when it passes PhoneUtils.isValidPhone, and the award money, written into the
 * TextViews that GuessMasterHolder caches.
 */
package com.welvevel.lottery.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welvevel.lottery.R;
import com.welvevel.lottery.bean.GuessMaster;
import com.welvevel.lottery.util.PhoneUtils;

import java.util.List;

public class GuessMasterAdapter extends BaseRecyclerAdapter {
    private List<GuessMaster.DataBean> masters;
    private Context context;
    private LayoutInflater inflater;

    public GuessMasterAdapter(Context context, List<GuessMaster.DataBean> masters) {
        this.masters = masters;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The constructor does not guard against null, so a null list throws here.
        return masters.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        GuessMasterHolder gHolder = (GuessMasterHolder)viewHolder;


        // The rank shown is position + 1, so the first row reads "1".
        GuessMaster.DataBean item = masters.get(position);
        // INDEX
        gHolder.indexView.setText(""+(position + 1));

        // USERNAME
        String username = item.getUsername();

        // Phone-like names keep their first three characters and everything from index 7 onward;
        // for example "13812345678" becomes "138****5678". substring(7) needs at least seven
        // characters, so this depends on isValidPhone accepting only such strings.
        if(!PhoneUtils.isValidPhone(username)){
            gHolder.usernameView.setText(username);
        }else{
            username = username.substring(0,3) + "****" + username.substring(7);
            gHolder.usernameView.setText(username);
        }


        // MONEY
        gHolder.moneyView.setText(item.getAwardmoney());
    }


    public BaseViewHolder createHolder(ViewGroup parent, int holderType) {
        // Inflating with the parent and attachToRoot false keeps the row's layout parameters
        // without adding the view twice.
        return new GuessMasterHolder(this, inflater.inflate(R.layout.adapter_guess_master, parent, false));
    }
}

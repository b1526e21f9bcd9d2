/*
 * Fills a list of membership packages; each row shows a price per period and a button that reports
 * the package type. It supplies the BaseListViewAdapter hooks: mCount gives the row count,
 * getLayoutView the row layout, InstantiationView looks up the row's two text views once, and
 * logic binds the row at a position. The bean list is held by reference and read on every bind.
 */
package com.example.administrator.x3texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x3texttospeech.Bean.BuyingMembersBean;
import com.example.administrator.x3texttospeech.R;

import java.math.BigDecimal;
import java.util.List;

/*
会员购买
* */
public class BuyingMembersAdapter extends BaseListViewAdapter {

    private List<BuyingMembersBean> mData;
    private Context context;
    private hd mhd;  //监听接口

    /*
     *  监听接口
     * */
    public interface hd {
        /**
         * Receives the tapped package's type string unchanged, e.g. "12".
         */
        void hdff(String type);
    }

    /*
     *  构造函数
     * */
    public BuyingMembersAdapter(Context context, List<BuyingMembersBean> mData, hd mhd) {
        super(context);
        this.mData  = mData;
        this.context= context;
        this.mhd = mhd;
    }

    @Override
    public int mCount() {
        return mData.size();
    }

    @Override
    public void logic(ViewHolder viewHolder, View convertView, final int position) {
        final IViewHolder holder = (IViewHolder)viewHolder;

        /*
        * 判断选择类型1,6,12,24,9999,0
        * */
        if("1".equals(mData.get(position).getType())){
            // The price is stored in hundredths and divided by 100 with BigDecimal, which keeps
            // the exact quotient: 1990 becomes 19.9 and 2000 becomes 20. The type string picks the
            // suffix, and a type not listed, e.g. "3", gives "/3月", so 1990 with type 3 shows as
            // ￥19.9/3月.
            holder.PriceText.setText("￥"+mData.get(position).getPrice().divide(new BigDecimal("100")).toString()+"/月");
        }else if("6".equals(mData.get(position).getType())){
            holder.PriceText.setText("￥"+mData.get(position).getPrice().divide(new BigDecimal("100")).toString().toString()+"/半年");
        }else if("12".equals(mData.get(position).getType())){
            holder.PriceText.setText("￥"+mData.get(position).getPrice().divide(new BigDecimal("100")).toString().toString()+"/一年");
        }else if("24".equals(mData.get(position).getType())){
            holder.PriceText.setText("￥"+mData.get(position).getPrice().divide(new BigDecimal("100")).toString().toString()+"/两年");
        }else if("9999".equals(mData.get(position).getType())){
            holder.PriceText.setText("￥"+mData.get(position).getPrice().divide(new BigDecimal("100")).toString().toString()+"/永久");
        }else if("0".equals(mData.get(position).getType())){
            holder.PriceText.setText("￥"+mData.get(position).getPrice().divide(new BigDecimal("100")).toString()+"/次");
        }else {
            holder.PriceText.setText("￥"+mData.get(position).getPrice().divide(new BigDecimal("100")).toString()+"/"+mData.get(position).getType()+"月");
        }

        // Only the button is clickable, and its listener is replaced on every bind, so a recycled
        // row reports its current position's type.
        holder.KTonText.setOnClickListener(new View.OnClickListener() {    //点击事件
            @Override
            public void onClick(View view) {
                mhd.hdff(mData.get(position).getType());   //接口方法
            }
        });

    }

    @Override
    public ViewHolder InstantiationView(View convertView) {
        IViewHolder holder = new IViewHolder();
        holder.KTonText = (TextView)convertView.findViewById(R.id.KTonText);
        holder.PriceText = (TextView)convertView.findViewById(R.id.PriceText);
        return holder;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_buying_members;
    }

    private class IViewHolder extends ViewHolder{
        TextView KTonText;
        TextView PriceText;
    }

}

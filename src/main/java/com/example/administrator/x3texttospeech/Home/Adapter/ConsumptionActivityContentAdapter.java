/*
 * Binds one order record per row: order number, item name, package length, payment method, amount
 * and pay time. It fills the BaseListViewAdapter hooks. ConsumptionActivityTimeAdapter creates one
 * of these per group row and clears and refills its list, so the list given here can change under
 * it.
 */
package com.example.administrator.x3texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x3texttospeech.Bean.OrderListBean;
import com.example.administrator.x3texttospeech.R;

import java.math.BigDecimal;
import java.util.List;

/*
消费记录
* */
public class ConsumptionActivityContentAdapter extends BaseListViewAdapter {

    /**
     * Stored by reference; the owner can refill it and call notifyDataSetChanged to redraw.
     */
    private List<OrderListBean> mdata;   //消费记录数据

    /*
     *  Constructor
     *  @params: context
     *  @params: mdata    消费记录集合
     *  @Description: 构造函数
     * */
    public ConsumptionActivityContentAdapter(Context context, List<OrderListBean> mdata) {
        super(context);
        this.mdata = mdata;
    }

    @Override
    public int mCount() {
        return mdata.size();
    }

    @Override
    public void logic(ViewHolder viewHolder, View convertView, final int position) {
        IViewHolder holder = (IViewHolder)viewHolder;
        holder.orderText.setText("订单编号:"+mdata.get(position).getOrderNo());      //订单编号
        holder.NameText.setText(mdata.get(position).getItemName());  //标题

        /*
        * 套餐时间
        * */
        if(mdata.get(position).getType()==0){
            holder.DurationText.setText("单次");
        }else if(mdata.get(position).getType()==24){
            holder.DurationText.setText("两年");
        }else if(mdata.get(position).getType()==6){
            holder.DurationText.setText("半年");
        }else if(mdata.get(position).getType()==12){
            holder.DurationText.setText("一年");
        }else if(mdata.get(position).getType()==9999){
            holder.DurationText.setText("永久");
        }else {
            holder.DurationText.setText(mdata.get(position).getType()+"月");
        }

        /*
        * 支付方式
        * */
        holder.ModeText.setText((mdata.get(position).getPayType()==1)?"微信":"支付宝");

        // payPrice is in hundredths; dividing by 100 is exact, so 2550 shows as ￥25.5 and 3000 as
        // ￥30.
        holder.MoneyText.setText("￥"+mdata.get(position).getPayPrice().divide(new BigDecimal("100")).toString());   //金额

        // The pay time text is shown as received, without formatting.
        holder.TimeText.setText(mdata.get(position).getPayTime());  //日期
    }

    @Override
    public ViewHolder InstantiationView(View convertView) {
        IViewHolder holder = new IViewHolder();
        holder.orderText  = (TextView)convertView.findViewById(R.id.orderText);
        holder.NameText  = (TextView)convertView.findViewById(R.id.NameText);
        holder.DurationText   = (TextView)convertView.findViewById(R.id.DurationText);
        holder.ModeText   = (TextView)convertView.findViewById(R.id.ModeText);
        holder.MoneyText  = (TextView)convertView.findViewById(R.id.MoneyText);
        holder.TimeText  = (TextView)convertView.findViewById(R.id.TimeText);
        return holder;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_consumption_content;
    }

    private class IViewHolder extends ViewHolder{
        TextView orderText;
        TextView NameText;
        TextView DurationText;
        TextView ModeText;
        TextView MoneyText;
        TextView TimeText;
    }

}

/*
 * Shows order history grouped by month. Each outer row is one group of OrderListBean, with a month
 * header taken from the group's first order and a nested ListView listing every order in the
 * group. Each row holder owns a list and a ConsumptionActivityContentAdapter built once in
 * InstantiationView. logic refills that list and notifies the inner adapter, so binding a reused
 * row creates no new adapter.
 */
package com.example.administrator.x3texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x3texttospeech.Bean.OrderListBean;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.TimeStampUtil;

import java.util.ArrayList;
import java.util.List;

/*
消费记录   时间  会员名称组合起来的列表
* */
public class ConsumptionActivityTimeAdapter extends BaseListViewAdapter {

    /**
     * Each inner list is one group; its first element supplies the header month, and an empty
     * group gets an empty header.
     */
    private List<List<OrderListBean>> mdata;  //消费记录集合

    /*
     *  Constructor
     *  @params: context
     *  @params: mdata    消费记录集合
     *  @Description: 构造函数
     * */
    public ConsumptionActivityTimeAdapter(Context context, List<List<OrderListBean>> mdata) {
        super(context);
        this.mdata = mdata;
    }

    @Override
    public int mCount() {
        return mdata.size();
    }

    @Override
    public void logic(ViewHolder viewHolder, View convertView, int position) {
        IViewHolder holder = (IViewHolder)viewHolder;
        // Any failure while formatting the month blanks the header, so a recycled row does not
        // keep the previous group's month.
        try {
            holder.timeText.setText((mdata.get(position).size()>0)?new TimeStampUtil().dateToMonth(mdata.get(position).get(0).getPayTime()) : "");   //时间
        }catch (Exception e){
            holder.timeText.setText("");
        }

        // The inner adapter holds this same list object, so it is cleared and refilled rather than
        // replaced; without the notify the nested list would keep the previous group's orders.
        holder.OrderListBeanList.clear();
        holder.OrderListBeanList.addAll(mdata.get(position));     //数据填充
        holder.mConsumptionActivityContentAdapter.notifyDataSetChanged();    //更新数据
    }

    @Override
    public ViewHolder InstantiationView(View convertView) {
        IViewHolder holder = new IViewHolder();
        holder.timeText = (TextView)convertView.findViewById(R.id.timeText);   //控件查找
        holder.listview = (ListView)convertView.findViewById(R.id.listview);
        holder.OrderListBeanList = new ArrayList<>();
        // context here is the base adapter's, since this class declares none.
        holder.mConsumptionActivityContentAdapter = new ConsumptionActivityContentAdapter(context,holder.OrderListBeanList);  //适配器构建
        holder.listview.setAdapter(holder.mConsumptionActivityContentAdapter);   //设置适配器
        return holder;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_consumption_time;
    }

    private class IViewHolder extends ViewHolder{
        TextView                        timeText;   //时间
        ListView                        listview;      //列表
        List<OrderListBean>             OrderListBeanList;     //集合
        ConsumptionActivityContentAdapter   mConsumptionActivityContentAdapter;     //适配器
    }

}

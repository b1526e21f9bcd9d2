/*
 * Fills the common-questions list: each row shows a numbered question title and opens the details
 * screen for that question when tapped. It supplies the BaseListViewAdapter hooks for count, row
 * layout, view lookup and binding, and reads the list given to the constructor.
 */
package com.example.administrator.x3texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x3texttospeech.Bean.CommonProblemBean;
import com.example.administrator.x3texttospeech.Home.Activity.CommonProblemDetailsActivity;
import com.example.administrator.x3texttospeech.R;

import java.util.List;

/*
常见问题
* */
public class CommonProblemAdapter extends BaseListViewAdapter {

    /**
     * Needed to start the details activity from a row click.
     */
    private Context context;
    private List<CommonProblemBean> mData;

    /*
     *  Constructor
     *  @params: context
     *  @params: mData    常见问题集合
     *  @Description: 构造函数
     * */
    public CommonProblemAdapter(Context context, List<CommonProblemBean> mData) {
        super(context);
        this.context    = context ;
        this.mData      = mData;
    }

    @Override
    public int mCount() {
        return mData.size();
    }

    @Override
    public void logic(ViewHolder viewHolder, View convertView, final int position) {
        IViewHolder holder = (IViewHolder)viewHolder;

        // Numbering is one-based from list order, e.g. position 0 with title "Login" shows
        // "Q1：Login".
        holder.text.setText("Q"+(position+1)+"："+mData.get(position).getTitle());   //设置文字内容

        // The listener goes on the whole row and is replaced on every bind, so a recycled row
        // opens its current question.
        convertView.setOnClickListener(new View.OnClickListener() {      //点击事件
            @Override
            public void onClick(View v) {
                CommonProblemDetailsActivity.startCommonProblemDetailsActivity(context,mData.get(position).getId());       //页面跳转
            }
        });

    }

    @Override
    public ViewHolder InstantiationView(View convertView) {
        IViewHolder holder = new IViewHolder();
        holder.text = (TextView)convertView.findViewById(R.id.text);
        return holder;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_common_problem;
    }

    private class IViewHolder extends ViewHolder{
        TextView text;
    }

}

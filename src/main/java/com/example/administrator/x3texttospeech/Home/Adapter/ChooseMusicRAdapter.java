/*
 * Shows music categories as selectable labels in a RecyclerView and reports the tapped category's
 * id. onBindViewHolder styles each label by its bean's judge flag and sets a click handler that
 * runs setStyle and then calls hd.hdff. setStyle clears every flag, sets the tapped one and
 * rebinds all rows, so at most one label is highlighted. The category list is kept by reference,
 * so the flags live in the caller's beans.
 */
package com.example.administrator.x3texttospeech.Home.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.Bean.MusicCategoryListBean;
import com.example.administrator.x3texttospeech.R;

import java.util.List;

/*
选择音乐  id以及名称
* */
public class ChooseMusicRAdapter extends RecyclerView.Adapter<ChooseMusicRAdapter.ChooseMusicRAdapterViewHolder> {

    private Context context;
    private List<MusicCategoryListBean> MusicCategoryList;
    /**
     * Used on every tap without a null check, so it must be supplied.
     */
    private hd mhd;  //点击接口

    /*
     * 监听接口
     * */
    public interface hd {
        /**
         * Receives the tapped category's id as a String.
         */
        void hdff(String id);
    }

    /*
     * @params: context
     * @params: MusicCategoryList           音乐分类数据
     * @params: mhd                         监听接口
     * */
    public ChooseMusicRAdapter(Context context,
                               List<MusicCategoryListBean> MusicCategoryList,
                               hd mhd){
        this.context = context;
        this.MusicCategoryList = MusicCategoryList;
        this.mhd = mhd;
    }

    @NonNull
    @Override
    public ChooseMusicRAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_choose_music_r,parent,false);  //加载布局文件
        return new ChooseMusicRAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseMusicRAdapterViewHolder holder, final int position) {
        /*
        * 设置样式
        * */
        if(MusicCategoryList.get(position).isJudge()){
            holder.nameText.setBackgroundResource(R.drawable.xml_bg_light_blue_img6);   //设置背景
            holder.nameText.setTextColor(context.getResources().getColor(R.color.ChooseMusicActivityTextColor4));  //设置文字样式
        }else {
            // Clearing the background matters because rows are recycled: a label that was
            // highlighted must lose the highlight when rebound to an unselected category.
            holder.nameText.setBackground(null);   //设置背景
            holder.nameText.setTextColor(context.getResources().getColor(R.color.ChooseMusicActivityTextColor1));  //设置文字样式
        }

        holder.nameText.setText(MusicCategoryList.get(position).getName());   //设置名称

        holder.nameText.setOnClickListener(new View.OnClickListener() {   //点击事件
            @Override
            public void onClick(View v) {
                // Style first, so the callback already sees the new selection.
                setStyle(position);   //设置样式
                mhd.hdff(MusicCategoryList.get(position).getId());  //接口方法
            }
        });
    }

    /*
    * 设置样式
    * */
    private void setStyle(int position) {
        // There is no range check; the only caller is a bound row's click, which passes that row's
        // position.
        for(int i = 0 ;i<MusicCategoryList.size();i++){
            MusicCategoryList.get(i).setJudge(false);
        }
        MusicCategoryList.get(position).setJudge(true);

        notifyDataSetChanged();   //更新视图
    }

    @Override
    public int getItemCount() {
        return MusicCategoryList.size();
    }

    public class ChooseMusicRAdapterViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;  //名称

        public ChooseMusicRAdapterViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.nameText);
        }
    }
}

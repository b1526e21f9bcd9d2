/*
 * Shows a RecyclerView list of RobotListBean rows, each with an image, a name and a selection
 * marker, and lets one row at a time be selected. onBindViewHolder fills a row from the bean at
 * that position and sets a click handler. The click runs setStyle and then reports the bean's id
 * through the hd callback. The selection lives in each bean's judge flag inside the caller's list,
 * which the adapter keeps by reference, so the caller sees it and can change it; setStyle is
 * public so the caller can also select or clear rows.
 */
package com.example.administrator.x3texttospeech.Home.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.Bean.RobotListBean;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.Img.PicassoEqualProportionTransformation2;
import com.squareup.picasso.Picasso;

import java.util.List;

/*
音频合成
* */
public class AudioSynthesisAdapter extends RecyclerView.Adapter<AudioSynthesisAdapter.AudioSynthesisViewHolder> {

    private Context                 context;
    /**
     * Read on every bind and count; the reference is stored as given, so the caller's later
     * changes show once the adapter is notified.
     */
    private List<RobotListBean>     mdata;
    /**
     * Called without a null check on each row click, so it must be supplied.
     */
    private hd mhd;  //点击接口

    public interface hd {   //点击接口
        void hdff(Long id);
    }

    /*
     * @params: context
     * @params: mdata           音频合成数据集合
     * @params: mhd             点击接口
     * */
    public AudioSynthesisAdapter(Context context,
                                 List<RobotListBean> mdata,
                                 hd mhd) {
        this.context            = context;
        this.mdata              = mdata;
        this.mhd                = mhd;
    }

    @NonNull
    @Override
    public AudioSynthesisViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_audio_synthesis_r,parent,false);  //加载布局
        return new AudioSynthesisViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AudioSynthesisViewHolder holder, final int position) {
        // Picasso only loads when the image string is non-empty; a row with no image drops any
        // pending load and shows the default picture, not the previous row's bitmap.
        if(!((mdata.get(position).getImg() == null) || ("").equals(mdata.get(position).getImg()))){     //图片
            Picasso.with(context)
                   .load(mdata.get(position).getImg())
                   .transform(new PicassoEqualProportionTransformation2(holder.img))
                   .into(holder.img);
        } else {
            Picasso.with(context).cancelRequest(holder.img);
            holder.img.setImageResource(R.drawable.home_moren);
        }

        holder.nameText.setText((mdata.get(position).getName() == null)?("") : mdata.get(position).getName());  //设置名称
        // The marker is GONE rather than invisible, so unselected rows take no space for it.
        holder.ChoiceView.setVisibility((mdata.get(position).isJudge()) ?View.VISIBLE:View.GONE);               //判断并设置选中样式

        holder.itemView.setOnClickListener(new View.OnClickListener() {    //点击事件
            @Override
            public void onClick(View v) {
                // Selection is changed before the callback, so the callback already sees the new
                // judge flags.
                setStyle(position);      //设置样式
                mhd.hdff(mdata.get(position).getId());     //接口方法
            }
        });
    }

    @Override
    public int getItemCount() {
        return mdata.size();
    }

    /*
    * 设置样式
    * @param: position 位置
    * */
    public void setStyle(int position) {
        // Clearing every flag first keeps at most one row selected. A negative position, e.g. -1,
        // leaves none selected, while a position past the end throws. notifyDataSetChanged then
        // rebinds every visible row so the markers match the flags.
        for(RobotListBean item : mdata){
            item.setJudge(false);
        }
        if(position>=0 ) mdata.get(position).setJudge(true);    //判断并设置选中样式

        notifyDataSetChanged();       //更新视图
    }

    public class AudioSynthesisViewHolder extends RecyclerView.ViewHolder{
        private ImageView   img;  //图片
        private TextView    nameText;   //名称
        private View        ChoiceView;  //选中样式
        /**
         * Same view as the inherited itemView; the click listener is set on it, so the whole row
         * is clickable.
         */
        private View        itemView;  // 点击事件

        public AudioSynthesisViewHolder(View itemView) {
            super(itemView);
            img         = (ImageView)    itemView.findViewById(R.id.img);
            nameText    = (TextView)     itemView.findViewById(R.id.nameText);
            ChoiceView  = itemView.findViewById(R.id.ChoiceView);
            this.itemView= itemView;
        }
    }

}

/*
 * Shows past feedback entries with a status label and colour, time, text and up to six image
 * thumbnails taken from a comma-separated string. Each bind first hides both image rows and all
 * six slots, then reveals only those the current entry needs, so nothing from an earlier binding
 * stays visible. Resolved entries show a view that passes the entry's id to the hd callback.
 */
package com.example.administrator.x3texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x3texttospeech.Bean.feedbackListBean;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.Img.PicassoEqualProportionTransformation2;
import com.example.administrator.x3texttospeech.Util.Img.TailorImageView;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;

/**
 * 意见反馈记录适配器
 */
public class FeedbackRecordAdapter extends BaseListViewAdapter {

    /**
     * Called with the id of the entry whose jjfaView was tapped.
     */
    public interface hd{
        void hdff(String id);
    }

    /**
     * Set to the same context given to super; inside this class it hides any context field of the
     * base class.
     */
    private Context context;
    //数据源
    private List<feedbackListBean> mData;
    /**
     * Not null-checked; it must be non-null before any jjfaView is tapped.
     */
    private hd listener;

    public FeedbackRecordAdapter(Context context, List<feedbackListBean> mData,hd listener) {
        super(context);
        this.context = context;
        this.mData = mData;
        this.listener=listener;
    }

    @Override
    public int mCount() {
        return mData.size();
    }

    @Override
    public void logic(ViewHolder _holder, View convertView, final int position) {
        IViewHolder holder = (IViewHolder) _holder;

        holder.imgView1.setVisibility(View.GONE);
        holder.imgView2.setVisibility(View.GONE);
        for(ImageView img:holder.imgs){
            img.setVisibility(View.GONE);
        }

        // Status 0 counts as pending; every other value is shown as resolved and reveals the
        // jjfaView.
        if(mData.get(position).getStatus()==0){
            holder.StateText.setText("待处理");
            holder.StateText.setTextColor(context.getResources().getColor(R.color.FeedbackRecordTextColor1));
            holder.jjfaView.setVisibility(View.GONE);
        }else{
            holder.StateText.setText("已解决");
            holder.StateText.setTextColor(context.getResources().getColor(R.color.FeedbackRecordTextColor2));
            holder.jjfaView.setVisibility(View.VISIBLE);
        }


        holder.TimeText.setText(mData.get(position).getGmtCreate());
        holder.contentText.setText(mData.get(position).getContent());

        // Images come as one comma-separated string; a null value throws here. An empty string
        // means no images, so no image row is shown.
        String imgsArray[] ="".equals(mData.get(position).getImgs()) ? new String[0] : mData.get(position).getImgs().split(",");
        // String.split drops trailing empty pieces, so "a,b" and "a,b," both give two paths.
        List<String> imgsList= Arrays.asList(imgsArray);

        // imgView1 shows for one or more images and imgView2 only for more than three; two images
        // show just imgView1, five show both.
        if(imgsList.size()>0){
            holder.imgView1.setVisibility(View.VISIBLE);
        }

        if(imgsList.size()>3){
            holder.imgView2.setVisibility(View.VISIBLE);
        }

        for(int i=0;i<imgsList.size();i++){
            // Only six slots exist; further images are skipped and the click listener below is
            // still set.
            if(i>=6){
                break;
            }

            holder.imgs[i].setVisibility(View.VISIBLE);

            // TailorImageView is applied first, then the proportional transform sized to this
            // slot.
            Picasso.with(context).load(imgsList.get(i)).transform(new TailorImageView()).transform(new PicassoEqualProportionTransformation2(holder.imgs[i])).into(holder.imgs[i]);
        }

        // Set on every bind, even while jjfaView is hidden for pending entries.
        holder.jjfaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.hdff(mData.get(position).getId());
            }
        });

    }

    @Override
    public ViewHolder InstantiationView(View convertView) {
        // Fills the six image slots in order, matching the six-element array and the i >= 6 cutoff
        // in logic.
        IViewHolder holder = new IViewHolder();
        holder.StateText = (TextView) convertView.findViewById(R.id.StateText);
        holder.TimeText = (TextView) convertView.findViewById(R.id.TimeText);
        holder.contentText = (TextView) convertView.findViewById(R.id.contentText);
        holder.jjfaView = convertView.findViewById(R.id.jjfaView);
        holder.imgView1 = convertView.findViewById(R.id.imgView1);
        holder.imgView2 = convertView.findViewById(R.id.imgView2);
        holder.imgs[0] = (ImageView) convertView.findViewById(R.id.img1);
        holder.imgs[1] = (ImageView) convertView.findViewById(R.id.img2);
        holder.imgs[2] = (ImageView) convertView.findViewById(R.id.img3);
        holder.imgs[3] = (ImageView) convertView.findViewById(R.id.img4);
        holder.imgs[4] = (ImageView) convertView.findViewById(R.id.img5);
        holder.imgs[5] = (ImageView) convertView.findViewById(R.id.img6);
        return holder;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_feedback_record;
    }


    private class IViewHolder extends ViewHolder {
        TextView StateText;
        TextView TimeText;
        TextView contentText;
        View jjfaView;
        View imgView1;
        View imgView2;
        /**
         * Fixed at six, the most thumbnails one entry can show.
         */
        ImageView imgs[] = new ImageView[6];
    }
}

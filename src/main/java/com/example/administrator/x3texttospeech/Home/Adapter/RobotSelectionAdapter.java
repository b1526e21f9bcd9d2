/*
 * Fills a list view with selectable robots. Each row shows a picture, a name, a description, a
 * selection marker and a play button. BaseListViewAdapter builds each row's holder through
 * InstantiationView for the layout from getLayoutView, and fills it per position through logic.
 * The context must be a RobotSelectionActivity, because the play button calls that activity's play
 * method with the item's audio URL. Tapping a row makes it the only selected bean and passes the
 * whole bean to the listener.
 */
package com.example.administrator.x3texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x3texttospeech.Bean.RobotListBean;
import com.example.administrator.x3texttospeech.Home.Activity.RobotSelectionActivity;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.Img.PicassoEqualProportionTransformation2;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

public class RobotSelectionAdapter extends BaseListViewAdapter {

    private RobotSelectionActivity mRobotSelectionActivity;
    private List<RobotListBean>mdata;
    private hd mListener;

    public RobotSelectionAdapter(Context context, List<RobotListBean> data,hd listener) {
        super(context);
        // This cast throws ClassCastException if the adapter is built from any other kind of
        // context.
        mRobotSelectionActivity = ((RobotSelectionActivity)context);
        this.mdata = data;
        this.mListener = listener;
    }

    @Override
    public int mCount() {
        return mdata.size();
    }

    @Override
    public void logic(ViewHolder holder, View view, int position) {

        final IViewHolder iViewHolder = (IViewHolder) holder;

        // Image loading is skipped for null or empty URLs; such a row drops any pending load and
        // shows the default picture, not the previous row's.
        if(mdata.get(position).getImg() != null && !"".equals(mdata.get(position).getImg())){
            Picasso.with(context)
                    .load(mdata.get(position).getImg())
                    .transform(new PicassoEqualProportionTransformation2(iViewHolder.img))
                    .into(iViewHolder.img);
        } else {
            Picasso.with(context).cancelRequest(iViewHolder.img);
            iViewHolder.img.setImageResource(R.drawable.home_moren);
        }

        iViewHolder.TitleText.setText(mdata.get(position).getName() != null ? mdata.get(position).getName() : "");

        // The marker shows only on the bean whose flag setStyle left set.
        iViewHolder.ChoiceView.setVisibility(mdata.get(position).isJudge() ? View.VISIBLE : View.GONE);

        iViewHolder.playImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row with no audio URL ignores the play tap. If play throws an IOException, it
                // is only printed, so the tap has no visible effect.
                if(mdata.get(position).getUrl() != null){
                    try {
                        mRobotSelectionActivity.play(mdata.get(position).getUrl());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated before the listener is called, so the listener already
                // sees the bean flagged as selected.
                setStyle(position);
                mListener.hdff(mdata.get(position));
            }
        });

        iViewHolder.contentText.setText(mdata.get(position).getDescription());
    }

    @Override
    public ViewHolder InstantiationView(View view) {
        IViewHolder vh = new IViewHolder();
        vh.img = view.findViewById(R.id.img);
        vh.TitleText = view.findViewById(R.id.TitleText);
        vh.ChoiceView = view.findViewById(R.id.ChoiceView);
        vh.playImg = view.findViewById(R.id.playImg);
        vh.contentText = view.findViewById(R.id.contentText);
        return vh;
    }

    /**
     * Clears every bean's flag and then sets the given one, so at most one robot is marked. A
     * position of -1 clears all marks. The full list then redraws.
     */
    public void setStyle(int position){
        for (RobotListBean s : mdata) {
            s.setJudge(false);
        }
        if(position >= 0)
            mdata.get(position).setJudge(true);
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_robot_selection;
    }

    /**
     * Holds the row's child views, which InstantiationView looks up once by id for logic to fill.
     */
    private class IViewHolder extends ViewHolder{

        View ChoiceView;
        ImageView playImg;
        TextView TitleText;
        TextView contentText;
        ImageView img;
    }

    public interface hd{
        /**
         * Receives the tapped bean itself rather than only its id.
         */
        void hdff(RobotListBean mRobotBean);
    }
}

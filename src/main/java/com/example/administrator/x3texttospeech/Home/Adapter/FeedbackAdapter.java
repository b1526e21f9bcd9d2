/*
 * Shows the feedback image paths as thumbnails, each with a delete icon that removes that path
 * from the caller's list and refreshes the grid.
 */
package com.example.administrator.x3texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.administrator.x3texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.Img.PicassoEqualProportionTransformation2;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 意见反馈照片选择
 */
public class FeedbackAdapter extends BaseListViewAdapter {

    /**
     * Shared with the caller by reference, so a delete here also changes the caller's list of
     * selected paths.
     */
    private List<String> path;

    public FeedbackAdapter(Context context, List<String> path) {
        super(context);
        this.path = path;
    }

    @Override
    public int mCount() {
        return path.size();
    }

    @Override
    public void logic(final ViewHolder _holder, View convertView, final int position) {
        IViewHolder holder = (IViewHolder) _holder;

        // Picasso loads asynchronously; the transformation is given the target ImageView so it can
        // fit the bitmap to that view.
        Picasso.with(context).load(path.get(position)).transform(new PicassoEqualProportionTransformation2(holder.img)).into(holder.img);

        holder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal shifts later paths down: with [a, b, c], deleting position 1 leaves [a,
                // c], and the refresh rebinds c's delete icon to position 1.
                path.remove(position);
                FeedbackAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public ViewHolder InstantiationView(View convertView) {
        IViewHolder holder = new IViewHolder();
        holder.img = (ImageView) convertView.findViewById(R.id.img);
        holder.deleteImg = (ImageView) convertView.findViewById(R.id.deleteImg);
        return holder;
    }


    @Override
    public int getLayoutView() {
        return R.layout.home_item_feedback;
    }


    /**
     * Holds the thumbnail and its delete icon for one row.
     */
    private class IViewHolder extends ViewHolder {
        ImageView img;
        ImageView deleteImg;
    }
}

/*
 * Binds the user's collected BBListBean items into the same row layout the home list uses, with a
 * picture, a title, a collection icon and a play icon. Both icon taps call back into
 * MeCollectionActivity with the position or the url, so the adapter's context must be that
 * activity.
 */
package com.example.administrator.x3texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x3texttospeech.Bean.BBListBean;
import com.example.administrator.x3texttospeech.Home.Activity.MeCollectionActivity;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.Img.PicassoEqualProportionTransformation2;
import com.example.administrator.x3texttospeech.Util.ToastUtil;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

public class MeCollectionAdapter extends BaseListViewAdapter {

    private class IViewHolder extends ViewHolder {
        ImageView img, CollectionImg, playImg;
        TextView TitleText, NameText;
    }

    private List<BBListBean> listdata;

    /**
     * Keeps the caller's list and reads it on every bind.
     */
    public MeCollectionAdapter(Context context, List<BBListBean> listdata) {
        super(context);
        this.listdata = listdata;
    }

    @Override
    public int mCount() {
        return listdata.size();
    }

    @Override
    public void logic(ViewHolder holders, View view, final int position) {
        IViewHolder iHolder = (IViewHolder) holders;

        if (listdata.get(position).getImg() != null && !"".equals(listdata.get(position).getImg())) {
            Picasso.with(context).load(listdata.get(position).getImg())
                    .transform(new PicassoEqualProportionTransformation2(iHolder.img)).into(iHolder.img);
        } else {
            // A recycled row drops the previous item's picture and any load still pending for it.
            Picasso.with(context).cancelRequest(iHolder.img);
            iHolder.img.setImageResource(R.drawable.home_moren);
        }
        iHolder.TitleText.setText(listdata.get(position).getName());
        // This layout's second text line has no source here, so it is cleared on every bind rather
        // than keeping text from a recycled row.
        iHolder.NameText.setText("");
        // A null collected flag hides the icon.
        iHolder.CollectionImg.setVisibility(listdata.get(position).getIsCollected() != null ? View.VISIBLE : View.GONE);
        // 0 (or no flag) selects the plain icon; any other value selects the favourite icon.
        iHolder.CollectionImg.setImageResource(listdata.get(position).getIsCollected() == null || listdata.get(position).getIsCollected() == 0 ? R.mipmap.home_img : R.mipmap.home_img_fav);
        // context is cast to MeCollectionActivity when tapped; any other context throws
        // ClassCastException.
        iHolder.CollectionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MeCollectionActivity) context).Collection(position);
            }
        });
        iHolder.playImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // play can throw IOException; it is logged and the user is told.
                try {
                    ((MeCollectionActivity) context).play(listdata.get(position).getUrl());
                } catch (IOException e) {
                    e.printStackTrace();
                    new ToastUtil(context).getToast(false, "播放失败").show();
                }
            }
        });
    }

    @Override
    public ViewHolder InstantiationView(View view) {
        IViewHolder iViewHolder = new IViewHolder();
        iViewHolder.img = (ImageView) view.findViewById(R.id.img);
        iViewHolder.TitleText = (TextView) view.findViewById(R.id.TitleText);
        iViewHolder.NameText = (TextView) view.findViewById(R.id.NameText);
        iViewHolder.CollectionImg = (ImageView) view.findViewById(R.id.CollectionImg);
        iViewHolder.playImg = (ImageView) view.findViewById(R.id.playImg);
        return iViewHolder;
    }

    @Override
    public int getLayoutView() {
        // Uses the home_item_home layout that HomeFragmentAdapter also uses, so every id looked up
        // in InstantiationView must exist there.
        return R.layout.home_item_home;
    }
}

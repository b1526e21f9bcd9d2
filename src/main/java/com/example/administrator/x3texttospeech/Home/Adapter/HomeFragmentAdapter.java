/*
 * Binds the home list of BBListBean items. Each row shows a picture, a title, a description, a
 * play icon and a collection icon. The collection and play icons call back into the owning
 * HomeFragment with the row position, and play also passes the item's url, so the fragment does
 * the actual collect and playback work. The list passed in is read directly on every bind.
 */
package com.example.administrator.x3texttospeech.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x3texttospeech.Bean.BBListBean;
import com.example.administrator.x3texttospeech.Home.Fragment.HomeFragment;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.Img.PicassoEqualProportionTransformation2;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 首页adapter
 */
public class HomeFragmentAdapter extends BaseListViewAdapter {

    /**
     * Supplies the context to super and receives both icon callbacks.
     */
    private HomeFragment mHomeFragment;
    private List<BBListBean> listdata;

    public HomeFragmentAdapter(HomeFragment mHomeFragment, List<BBListBean> listdata) {
        super(mHomeFragment.getContext());
        this.mHomeFragment = mHomeFragment;
        this.listdata = listdata;
    }

    private class IViewHolder extends ViewHolder {
        ImageView img, CollectionImg, playImg;
        TextView TitleText, NameText;
    }

    @Override
    public int mCount() {
        return listdata.size();
    }

    @Override
    public void logic(ViewHolder holders, View view, final int position) {
        IViewHolder iHolder = (IViewHolder) holders;
        // isJudge true shows the img_plays2 drawable and false shows home_img_play. It is set on
        // every bind, so a recycled row does not keep another item's icon.
        iHolder.playImg.setImageResource(listdata.get(position).isJudge() ? R.drawable.img_plays2 : R.mipmap.home_img_play);
        // For a null or empty path no load starts and the ImageView is left as it is.
        if (listdata.get(position).getImg() != null && !"".equals(listdata.get(position).getImg())) {
            Picasso.with(context).load(listdata.get(position).getImg())
                    .transform(new PicassoEqualProportionTransformation2(iHolder.img)).into(iHolder.img);
        }
        iHolder.TitleText.setText(listdata.get(position).getName());
        // A null description is shown as an empty string instead of leaving the recycled row's
        // previous text.
        iHolder.NameText.setText(listdata.get(position).getDescription() != null ? listdata.get(position).getDescription() : "");
        // A null collected flag hides the icon.
        iHolder.CollectionImg.setVisibility(listdata.get(position).getIsCollected() != null ? View.VISIBLE : View.GONE);
        // 0 (or no flag) selects the plain icon; any other value selects the favourite icon.
        iHolder.CollectionImg.setImageResource(listdata.get(position).getIsCollected() == null || listdata.get(position).getIsCollected() == 0 ? R.mipmap.home_img : R.mipmap.home_img_fav);
        iHolder.CollectionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHomeFragment.Collection(position);
            }
        });
        iHolder.playImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the url at click time and passes it along with the position.
                mHomeFragment.play(listdata.get(position).getUrl(), position);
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
        return R.layout.home_item_home;
    }

}

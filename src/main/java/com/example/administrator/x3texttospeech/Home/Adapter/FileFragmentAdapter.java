/*
 * Lists example items as rows that show a picture, a title, an author and a background-music name.
 * Only the first three rows appear until ckgd(true) widens the list. Tapping a row copies the
 * whole list into WorksList entries and opens PlayActivity at the tapped index. Tapping the share
 * icon only reports the position to the registered listener. Separately, itemClick(pos) opens a
 * ShareDialog, and the platform chosen there is passed to Share together with the item at pos.
 */
package com.example.administrator.x3texttospeech.Home.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x3texttospeech.Bean.ExampleList;
import com.example.administrator.x3texttospeech.Bean.WorksList;
import com.example.administrator.x3texttospeech.Home.Activity.PlayActivity;
import com.example.administrator.x3texttospeech.Home.Dialog.ShareDialog;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.Img.PicassoEqualProportionTransformation2;
import com.example.administrator.x3texttospeech.Util.UmengShareUtil;
import com.example.administrator.x3texttospeech.listener.OnFileFragmentItemClickListener;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class FileFragmentAdapter extends BaseListViewAdapter {
    /**
     * Optional listener for share-icon taps; while it is null those taps do nothing.
     */
    private OnFileFragmentItemClickListener onFileFragmentItemClickListener;

    private class IViewHolder extends ViewHolder {
        ImageView img,shareImg;
        TextView TitleText, NameText, ContentText;
    }

    /**
     * Starts false, so a fresh adapter is collapsed and mCount caps the row count at three.
     */
    private boolean expanded = false;
    private Context context;
    private List<ExampleList> listdata;

    public FileFragmentAdapter(Context context, List<ExampleList> listdata) {
        super(context);
        this.context = context;
        this.listdata = listdata;
    }

    // Shows all items when true, otherwise at most the first three
    public void ckgd(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }
    @Override
    public int mCount() {
        // Collapsed example: 5 items gives 3 rows and 2 items gives 2; once expanded, all 5 are
        // returned.
        if (!expanded) {
            return listdata.size() > 3 ? 3 : listdata.size();
        }
        return listdata.size();
    }

    @Override
    public void logic(ViewHolder holders, View view, final int position) {
        IViewHolder iHolder = (IViewHolder) holders;
        // Picasso is skipped for a null or empty image path; the recycled row then drops any
        // pending load and shows the layout's default image again.
        if (listdata.get(position).getImg() != null && !"".equals(listdata.get(position).getImg())) {
            Picasso.with(context).load(listdata.get(position).getImg())
                    .transform(new PicassoEqualProportionTransformation2(iHolder.img)).into(iHolder.img);
        } else {
            Picasso.with(context).cancelRequest(iHolder.img);
            iHolder.img.setImageResource(R.drawable.home_moren);
        }
        iHolder.TitleText.setText(listdata.get(position).getName());
        iHolder.NameText.setText(listdata.get(position).getAuthor());
        iHolder.ContentText.setText(listdata.get(position).getBackgroundMusicName());
        // The listener is set again on every bind, so a recycled row reports the position it
        // currently shows.
        iHolder.shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onFileFragmentItemClickListener!=null){
                    onFileFragmentItemClickListener.onFileFragmentItemClick(position);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every item is copied, not only the visible ones, so PlayActivity gets the full
                // list even while it is collapsed. Only the name, url and text are carried over,
                // and the index goes as a string, so the third row passes "2".
                List<WorksList> worksLists = new ArrayList<>();
                for(ExampleList mExampleList:listdata){
                    WorksList worksList = new WorksList();
                    worksList.setName(mExampleList.getName());
                    worksList.setResultUrl(mExampleList.getUrl());
                    worksList.setText(mExampleList.getText());
                    worksLists.add(worksList);
                }
                PlayActivity.startPlayActivity(context, worksLists, position+"");
            }
        });
    }

    @Override
    public ViewHolder InstantiationView(View view) {
        IViewHolder iViewHolder = new IViewHolder();
        // Caches the row's views in a holder that logic later casts back to IViewHolder.
        iViewHolder.img = (ImageView) view.findViewById(R.id.img);
        iViewHolder.TitleText = (TextView) view.findViewById(R.id.TitleText);
        iViewHolder.NameText = (TextView) view.findViewById(R.id.NameText);
        iViewHolder.ContentText = (TextView) view.findViewById(R.id.ContentText);
        iViewHolder.shareImg = (ImageView) view.findViewById(R.id.shareImg);
        return iViewHolder;
    }
    /**
     * The context is cast to Activity for UmengShareUtil, so it must be one. The share uses the
     * item's url as the link, its name as the title, the app logo as the thumbnail and the
     * background-music name as the description.
     */
    private void Share(SHARE_MEDIA share_media, ExampleList mExampleList) {
        UmengShareUtil mUMShareUtil = new UmengShareUtil((Activity) context);
        mUMShareUtil.setUrl(mExampleList.getUrl());
        mUMShareUtil.setTitle(mExampleList.getName());
        mUMShareUtil.setThumb(R.mipmap.home_logo);
        mUMShareUtil.setDescription("背景音:" + mExampleList.getBackgroundMusicName());
        mUMShareUtil.Share(share_media);
    }
    public void setOnFileFragmentItemClickListener(OnFileFragmentItemClickListener onFileFragmentItemClickListener) {
        this.onFileFragmentItemClickListener = onFileFragmentItemClickListener;
    }

    public void itemClick( final int pos) {
        // pos indexes listdata directly when the dialog reports a choice, so it must still be a
        // valid index at that time.
        final ShareDialog mShareDialog = new ShareDialog(context, new ShareDialog.hd() {
            @Override
            public void hdff(SHARE_MEDIA share_media, String url) {
                Share(share_media, listdata.get(pos));
            }
        });
        mShareDialog.show();
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_file;
    }
}

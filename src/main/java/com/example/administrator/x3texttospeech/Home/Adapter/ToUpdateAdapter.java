/*
 * Shows app version rows. A row that has a download URL is titled as the latest version, and a row
 * without one as the current version. Only rows with a URL show the update button. That button
 * opens the URL through an ACTION_VIEW intent, so the system chooses which app handles it.
 */
package com.example.administrator.x3texttospeech.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x3texttospeech.Bean.CheckBean;
import com.example.administrator.x3texttospeech.R;

import java.util.List;

public class ToUpdateAdapter extends BaseListViewAdapter {

    private List<CheckBean>mData;
    private Context context;

    public ToUpdateAdapter(Context context, List<CheckBean> data) {
        super(context);
        this.context = context;
        this.mData = data;
    }

    @Override
    public int mCount() {
        return mData.size();
    }

    @Override
    public void logic(ViewHolder holder, View view, final int position) {

        IViewHolder iViewHolder = (IViewHolder) holder;

        iViewHolder.bbhText.setText(mData.get(position).getAppVersion());

        // Whether the URL is null decides both the button's visibility and the title. An empty
        // string counts as a URL here.
        iViewHolder.gxText.setVisibility(mData.get(position).getUrl() != null ? View.VISIBLE : View.GONE);

        iViewHolder.titleText.setText(mData.get(position).getUrl() != null ? "最新版本" : "当前版本");

        iViewHolder.gxText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is checked again when tapped, so a row whose bean lost its URL after
                // binding does nothing.
                if(mData.get(position).getUrl() != null)
                downloadNewApk(mData.get(position).getUrl());
            }
        });
    }

    @Override
    public ViewHolder InstantiationView(View view) {
        IViewHolder vh = new IViewHolder();

        vh.bbhText = view.findViewById(R.id.bbhText);
        vh.gxText = view.findViewById(R.id.gxText);
        vh.titleText = view.findViewById(R.id.titleText);

        return vh;
    }

    /**
     * Uri.parse does no validation, and startActivity throws ActivityNotFoundException when no
     * installed app can handle the view intent for that URI.
     */
    private void downloadNewApk(String file){
        Uri uri = Uri.parse(file);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_to_update;
    }

    private class IViewHolder extends ViewHolder{

        TextView bbhText,gxText,titleText;
    }
}

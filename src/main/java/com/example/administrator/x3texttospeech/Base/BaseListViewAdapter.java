/*
 * A BaseAdapter that inflates getLayoutView() once per row view, keeps the holder from
 * InstantiationView() in the view's tag and binds rows through logic().
 */
package com.example.administrator.x3texttospeech.Base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class BaseListViewAdapter extends BaseAdapter {
    protected Context context;

    public BaseListViewAdapter(Context context) {
        this.context = context;
    }

    public abstract int mCount();

    public abstract ViewHolder InstantiationView(View convertView);

    public abstract void logic(ViewHolder viewHolder, View convertView, int position);

    public abstract int getLayoutView();

    @Override
    public int getCount() {
        return mCount();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutView(), parent, false);
            holder = InstantiationView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        logic(holder, convertView, position);
        return convertView;
    }

    public static class ViewHolder {
    }
}

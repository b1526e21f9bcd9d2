/*
 * Shows a list of RobotListBean entries in a centred, full-width dialog and passes the tapped
 * entry to an hd listener before closing. The constructors only store the context, list, listener
 * and optional title. Views are looked up and the list adapter is built in onCreate, and the
 * adapter reads the stored list each time it counts or binds rows. Each row shows the entry's name
 * with a suffix chosen by its sex field. Tapping a row or the qxText view dismisses the dialog.
 */
package com.example.administrator.x3texttospeech.Home.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x3texttospeech.Bean.RobotListBean;
import com.example.administrator.x3texttospeech.R;

import java.util.List;

public class AddCharactersDialog extends Dialog {

    private Context context;
    private ListView listview;
    /**
     * Backing data for the adapter: its size is the row count and each row position indexes
     * straight into it through get(position).
     */
    private List<RobotListBean> RobotListBeanList;
    private hd robotSelectedListener;
    private String title;


    /**
     * Leaves title null, so onCreate keeps whatever title text the layout already has.
     */
    public AddCharactersDialog(@NonNull Context context, List<RobotListBean> list, hd listener) {
        super(context, R.style.HomeDialog);
        this.context = context;
        this.RobotListBeanList = list;
        this.robotSelectedListener = listener;
    }

    public AddCharactersDialog(@NonNull Context context, String title, List<RobotListBean> list, hd listener) {
        super(context, R.style.HomeDialog);
        this.context = context;
        this.RobotListBeanList = list;
        this.robotSelectedListener = listener;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_add_characters);

        // Only a non-null title replaces the layout's title text, so the two constructors differ
        // only here.
        if (title != null) {
            TextView titleTv = findViewById(R.id.title);
            titleTv.setText(title);
        }

        listview = findViewById(R.id.listview);
        listview.setAdapter(new BaseListViewAdapter(context) {

            @Override
            public int mCount() {
                // The row count follows the list's current size each time the adapter asks.
                return RobotListBeanList.size();
            }

            @Override
            public void logic(ViewHolder viewHolder, View convertView, final int position) {
                IViewHolder holder = (IViewHolder) viewHolder;

                // A sex of 1 gets the first suffix; any other value, including 0, gets the second.
                holder.nameText.setText(RobotListBeanList.get(position).getName() + (RobotListBeanList.get(position).getSex() == 1 ? " (男)" : " (女)"));

                // The click listener captures this call's position, so the entry passed out is the
                // one this call bound to the row.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs before dismiss, so the callback executes while the
                        // dialog is still showing.
                        robotSelectedListener.getRobotListBean(RobotListBeanList.get(position));

                        dismiss();
                    }
                });
            }

            @Override
            public ViewHolder InstantiationView(View convertView) {
                IViewHolder holder = new IViewHolder();
                holder.nameText = convertView.findViewById(R.id.nameText);
                return holder;
            }

            @Override
            public int getLayoutView() {
                return R.layout.home_item_add_characters;
            }

            class IViewHolder extends ViewHolder {
                TextView nameText;
            }
        });
        findViewById(R.id.qxText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void show() {
        // The window parameters are changed after super.show(). They make the dialog full width,
        // wrap its height and centre it. Clearing the decor view padding keeps the MATCH_PARENT
        // width from being inset.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    /**
     * Callback for the robot picked from the list.
     */
    public interface hd {
        void getRobotListBean(RobotListBean robotListBean);
    }


}

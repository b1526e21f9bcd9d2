/*
 * Lists draft works in a row layout showing name, creation time and duration. The rename and
 * delete buttons open dialogs, and the dialogs' results go back to the hosting DraftsActivity as
 * the row position plus any new name. Tapping a row starts an editor activity chosen by the work's
 * type, passing the work's id. The adapter reads the caller's list live, so row count and contents
 * follow whatever the activity changes in it.
 */
package com.example.administrator.x3texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x3texttospeech.Bean.WorksList;
import com.example.administrator.x3texttospeech.Home.Activity.AudioSynthesisActivity;
import com.example.administrator.x3texttospeech.Home.Activity.DraftsActivity;
import com.example.administrator.x3texttospeech.Home.Activity.MakingAudioActivity;
import com.example.administrator.x3texttospeech.Home.Activity.MultiplayerSpeechActivity;
import com.example.administrator.x3texttospeech.Home.Dialog.OkDialog;
import com.example.administrator.x3texttospeech.Home.Dialog.RenameDialog;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.TimeStampUtil;

import java.util.List;

/**
 * 我的——草稿箱界面列表适配器
 */

public class DraftsActivityAdapter extends BaseListViewAdapter {


    /**
     * Held by reference, not copied; mCount and every listener read it at call time, so a
     * listener's captured position must still index the same item when it fires.
     */
    private List<WorksList> listdata;
    /**
     * 构造方法
     *
     * @param context 适配器上下文
     */
    public DraftsActivityAdapter(Context context, List<WorksList> listdata) {
        // The base class keeps this context; the listeners below cast it to DraftsActivity, so
        // this adapter only works when created with that activity as context.
        super(context);
        this.listdata = listdata;
    }

    @Override
    public int mCount() {
        // A null list passed to the constructor makes this throw.
        return listdata.size();
    }

    @Override
    public void logic(ViewHolder _holder, View convertView, final int position) {
        // The cast relies on the holder having been built by InstantiationView below.
        IViewHolder holder = (IViewHolder) _holder;

        // setOnClickListener replaces any earlier listener, so each call to logic rebinds the
        // buttons to the current position.
        holder.Button1Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // nameText hands the dialog the draft's current name, and hdff receives the text
                // entered, which DraftsActivity.update applies to this position.
                new RenameDialog(context, new RenameDialog.hd() {
                    @Override
                    public void hdff(String text) {
                        ((DraftsActivity) context).update(position,text);
                    }

                    @Override
                    public String nameText() {
                        return listdata.get(position).getName();
                    }
                }
                ).show();
            }
        });

        holder.Button2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is removed here; only a confirmed dialog calls DraftsActivity.delete
                // with this row's position.
                new OkDialog(context, "确认删除?", new OkDialog.hd() {
                    @Override
                    public void hdff() {
                        ((DraftsActivity) context).delete(position);
                    }
                }).show();
            }
        });

        holder.NameText.setText(listdata.get(position).getName());
        holder.TimeName.setText(listdata.get(position).getGmtCreate());
        // voiceLength is a numeric string of seconds, such as "125" giving secondsToMinSec(125); a
        // null or non-numeric value throws NumberFormatException while binding the row.
        holder.DurationText.setText(new TimeStampUtil().secondsToMinSec(Integer.parseInt(listdata.get(position).getVoiceLength())));

        //item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types 1, 2 and 3 each open a different editor with the work's id; any other type
                // makes the tap do nothing.
                if (listdata.get(position).getType() == 1) {
                    AudioSynthesisActivity.startAudioSynthesisActivity(context, listdata.get(position).getId());
                } else if (listdata.get(position).getType() == 2) {
                    MakingAudioActivity.startMakingAudioActivity(context, listdata.get(position).getId());
                } else if (listdata.get(position).getType() == 3) {
                    MultiplayerSpeechActivity.startMultiplayerSpeechActivity(context, listdata.get(position).getId());
                }
            }
        });


    }

    @Override
    public ViewHolder InstantiationView(View convertView) {
        // Looks up every view the holder needs, so the layout from getLayoutView must contain all
        // six ids.
        IViewHolder holder = new IViewHolder();
        holder.Button1Text = (TextView) convertView.findViewById(R.id.Button1Text);
        holder.Button2Text = (TextView) convertView.findViewById(R.id.Button2Text);
        holder.NameText = (TextView) convertView.findViewById(R.id.NameText);
        holder.TimeName = (TextView) convertView.findViewById(R.id.TimeName);
        holder.DurationText = (TextView) convertView.findViewById(R.id.DurationText);
        holder.itemView = convertView.findViewById(R.id.itemView);
        return holder;
    }


    @Override
    public int getLayoutView() {
        return R.layout.home_item_drafts;
    }


    private class IViewHolder extends ViewHolder {
        TextView Button1Text;
        TextView Button2Text;
        TextView NameText;
        TextView TimeName;
        TextView DurationText;
        View itemView;
    }
}

/*
 * Lists saved recordings, each row showing name, date and length, with delete and make actions
 * inside a swipe layout. Delete asks MediaUtil to remove the entry by its ID. Only once
 * MediaUtil's callback runs does the adapter close the open swipe layout, drop the row from the
 * list it shares with its creator, and redraw. Make opens MakingAudioActivity with that row's
 * bean.
 */
package com.example.administrator.x3texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x3texttospeech.Bean.AudioInformationBean;
import com.example.administrator.x3texttospeech.Home.Activity.MakingAudioActivity;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.MediaUtil;
import com.example.administrator.x3texttospeech.Util.TimeStampUtil;
import com.example.administrator.x3texttospeech.View.SwipeLayout.SwipeLayoutManager;

import java.util.List;

public class SoundRecordingAdapter extends BaseListViewAdapter {

    private Context context;
    private List<AudioInformationBean>data;

    public SoundRecordingAdapter(Context context, List<AudioInformationBean> data) {
        super(context);
        this.context = context;
        this.data = data;
    }

    @Override
    public int mCount() {
        return data.size();
    }

    @Override
    public void logic(ViewHolder holder, View view, final int position) {
        final IViewHolder iViewHolder = (IViewHolder) holder;

        iViewHolder.nameText.setText(data.get(position).getFileName());
        // The stored time stamp is turned into a readable date string by TimeStampUtil.
        iViewHolder.timeText.setText(new TimeStampUtil().stampToDate(data.get(position).getTime()));
        // The duration is divided by 1000 before formatting, so it is held in milliseconds. For
        // example, 75000 becomes 75 seconds before secondsToHms formats it.
        iViewHolder.DurationText.setText(new TimeStampUtil().secondsToHms(data.get(position).getDuration() / 1000));

        iViewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row leaves the list only inside this callback, so the entry stays on screen
                // until MediaUtil reports the delete.
                MediaUtil.DeleteMusicDatabase(context, data.get(position).getID(), new MediaUtil.hd() {
                    @Override
                    public void hdff() {
                        // The currently open swipe layout is closed and forgotten before the list
                        // changes, so no row is left swiped open after the items shift.
                        SwipeLayoutManager.getInstance().closeCurrentLayout();
                        SwipeLayoutManager.getInstance().clearCurrentLayout();
                        // Removing at the bound position moves every later item up by one.
                        // notifyDataSetChanged rebinds the rows so that their click handlers
                        // capture the new positions.
                        data.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        });

        iViewHolder.MakeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MakingAudioActivity.startMakingAudioActivity(context,data.get(position));
            }
        });

    }


    @Override
    public ViewHolder InstantiationView(View view) {
        IViewHolder vh = new IViewHolder();

        vh.nameText = view.findViewById(R.id.nameText);
        vh.timeText = view.findViewById(R.id.timeText);
        vh.MakeText = view.findViewById(R.id.MakeText);
        vh.DurationText = view.findViewById(R.id.DurationText);
        vh.deleteText = view.findViewById(R.id.deleteText);

        return vh;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_sound_recording;
    }

    /**
     * Holds the row's text views, which InstantiationView looks up once so that logic only sets
     * their content.
     */
    private class IViewHolder extends ViewHolder{
        private TextView nameText;
        private TextView timeText;
        private TextView MakeText;
        private TextView DurationText;
        private TextView deleteText;
    }
}

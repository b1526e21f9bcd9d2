/*
 * Edits a script spoken by several speakers, one MultiplayerSpeechBean line per row. Each row has
 * editable text, a gender icon, a speaker name, an audition button and a delete button. Typed text
 * is written straight back into the bean list. Audition sends only that row's id and text through
 * MultiplayerSpeechActivity's getHttpData and hcyp, and tapping the speaker asks the activity to
 * change it. Rows 0 and 1 cannot be deleted; deleting any other row stops playback through the
 * activity, removes the bean and redraws.
 */
package com.example.administrator.x3texttospeech.Home.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x3texttospeech.Bean.MultiplayerSpeechBean;
import com.example.administrator.x3texttospeech.Bean.RobotListBean;
import com.example.administrator.x3texttospeech.Home.Activity.MultiplayerSpeechActivity;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 多人配音adapter
 */
public class MultiplayerSpeechAdapter extends BaseListViewAdapter {

    private class IViewHolder extends ViewHolder {
        EditText textEdit;
        TextView AuditionText, deleteText, spText;
        ImageView GenderImg;
        /**
         * Holds the watcher currently attached to textEdit so the next bind can remove it. Without
         * that, a recycled EditText would keep writing into the beans of the lines it showed
         * earlier.
         */
        TextWatcher textWatcher;
    }

    private List<MultiplayerSpeechBean> MultiplayerSpeechBeanList;
    private List<RobotListBean> RobotListBeanList;

    public MultiplayerSpeechAdapter(Context context, List<RobotListBean> RobotListBeanList, List<MultiplayerSpeechBean> MultiplayerSpeechBeanList) {
        super(context);
        this.RobotListBeanList = RobotListBeanList;
        this.MultiplayerSpeechBeanList = MultiplayerSpeechBeanList;
    }

    @Override
    public int mCount() {
        return MultiplayerSpeechBeanList.size();
    }

    @Override
    public void logic(ViewHolder holders, View view, final int position) {
        final IViewHolder mIViewHolder = (IViewHolder) holders;
        // Hides delete on positions 0 and 1, so the first two lines cannot be removed through this
        // adapter.
        mIViewHolder.deleteText.setVisibility(position == 0 || position == 1 ? View.GONE : View.VISIBLE);
        // The row drops its previous line's watcher before showing this line's text (empty when it
        // has none), then watches for this line only.
        mIViewHolder.textEdit.removeTextChangedListener(mIViewHolder.textWatcher);
        // setText runs while no watcher is attached, so filling the row does not write back into
        // the bean.
        mIViewHolder.textEdit.setText(MultiplayerSpeechBeanList.get(position).getText());
        mIViewHolder.textEdit.addTextChangedListener(mIViewHolder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the current text even when it is empty; the audition check below treats
                // an empty string like no text.
                MultiplayerSpeechBeanList.get(position).setText(mIViewHolder.textEdit.getText() + "");
            }
        });
        // A gender of 1 shows the male icon, and any other value shows the female one.
        mIViewHolder.GenderImg.setBackgroundResource(MultiplayerSpeechBeanList.get(position).getGender() == 1 ? R.drawable.img_male : R.drawable.img_female);
        if (MultiplayerSpeechBeanList.get(position).getName() != null) {
            mIViewHolder.spText.setText(MultiplayerSpeechBeanList.get(position).getName());
        }
        mIViewHolder.AuditionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MultiplayerSpeechBeanList.get(position).getText() == null || "".equals(MultiplayerSpeechBeanList.get(position).getText())) {
                    new ToastUtil(context).getToast(false, "请输入文字内容").show();
                } else {
                    // Builds one-element lists, for example id [7] and text ["hi"], so getHttpData
                    // receives just this row.
                    List<Long> idList = new ArrayList<>();
                    List<String> textList = new ArrayList<>();
                    idList.add(MultiplayerSpeechBeanList.get(position).getId());
                    textList.add(MultiplayerSpeechBeanList.get(position).getText());
                    ((MultiplayerSpeechActivity) context).hcyp(((MultiplayerSpeechActivity) context).getHttpData(idList, textList));
                }
            }
        });
        mIViewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MultiplayerSpeechActivity) context).stop();
                // Playback stops first; then the bean is removed and the list redrawn, so later
                // rows move up and bind again with their new positions.
                MultiplayerSpeechBeanList.remove(position);
                notifyDataSetChanged();
            }
        });
        // Passes only the row position; the activity decides which speaker to assign.
        mIViewHolder.spText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MultiplayerSpeechActivity) context).changeSpeaker(position);
            }
        });
    }

    @Override
    public ViewHolder InstantiationView(View view) {
        IViewHolder iViewHolder = new IViewHolder();
        iViewHolder.textEdit = (EditText) view.findViewById(R.id.textEdit);
        iViewHolder.GenderImg = (ImageView) view.findViewById(R.id.GenderImg);
        iViewHolder.AuditionText = (TextView) view.findViewById(R.id.AuditionText);
        iViewHolder.deleteText = (TextView) view.findViewById(R.id.deleteText);
        iViewHolder.spText = (TextView) view.findViewById(R.id.spText);
        return iViewHolder;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_multiplayer_speech;
    }
}

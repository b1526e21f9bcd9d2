/*
 * Shows the user's works inside a FileFragment: title with a newest marker, creation time and
 * duration, plus a per-item button panel opened by a more toggle. The panel's open state lives on
 * each WorksList item's judge flag, so it survives rebinding. Panel buttons start an editor by
 * type, call back into the fragment by position for recommend, delete and export, or notify an
 * optional item-click listener for sharing. Tapping a row opens PlayActivity with the whole list,
 * and itemClick opens a share dialog whose chosen platform is passed to the Umeng share helper.
 */
package com.example.administrator.x3texttospeech.Home.Adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x3texttospeech.Bean.WorksList;
import com.example.administrator.x3texttospeech.Home.Activity.AudioSynthesisActivity;
import com.example.administrator.x3texttospeech.Home.Activity.MakingAudioActivity;
import com.example.administrator.x3texttospeech.Home.Activity.MultiplayerSpeechActivity;
import com.example.administrator.x3texttospeech.Home.Activity.PlayActivity;
import com.example.administrator.x3texttospeech.Home.Dialog.ShareDialog;
import com.example.administrator.x3texttospeech.Home.Fragment.FileFragment;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.TimeStampUtil;
import com.example.administrator.x3texttospeech.Util.ToastUtil;
import com.example.administrator.x3texttospeech.Util.UmengShareUtil;
import com.example.administrator.x3texttospeech.listener.OnFileFragment2ItemClickListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 首页——文件Fragment列表适配器
 */

public class FileFragment2Adapter extends BaseListViewAdapter {

    /**
     * Held by reference; all listeners look items up by captured position at click time.
     */
    private List<WorksList> listdata;

    /**
     * Receives setAudit, delete and export calls by position.
     */
    private FileFragment mFragment;

    /**
     * Stays null until setOnFileFragment2ItemClickListener is called; share taps do nothing until
     * then.
     */
    private OnFileFragment2ItemClickListener onFileFragment2ItemClickListener;

    public FileFragment2Adapter(FileFragment mFragment, List<WorksList> listdata) {
        // Fragment.getContext returns null when the fragment is not attached, so the adapter
        // should be built after attachment.
        super(mFragment.getContext());
        this.mFragment = mFragment;
        this.listdata = listdata;
    }

    @Override
    public int mCount() {
        return listdata.size();
    }

    @Override
    public void logic(ViewHolder _holder, View convertView, final int position) {
        IViewHolder holder = (IViewHolder) _holder;
        // A new item named "A" shows as "A(最新)"; otherwise the name alone.
        holder.TitleText.setText(listdata.get(position).getName()+(listdata.get(position).isNew()?"(最新)":""));
        holder.NameText.setText(listdata.get(position).getGmtCreate());
        // voiceLength must be a numeric string of seconds; null or non-numeric text throws
        // NumberFormatException during binding.
        holder.ContentText.setText(new TimeStampUtil().secondsToMinSec(Integer.parseInt(listdata.get(position).getVoiceLength())));

        // Panel visibility comes from the item's own judge flag, so several panels can be open at
        // once.
        holder.BView.setVisibility(listdata.get(position).isJudge()?View.VISIBLE:View.GONE);

        //按钮更多点击
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips only this item's flag, then rebinds all rows so the panel's visibility is
                // redrawn.
                listdata.get(position).setJudge(!listdata.get(position).isJudge());
                notifyDataSetChanged();
            }
        });

        holder.fxView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onFileFragment2ItemClickListener!=null){
                    onFileFragment2ItemClickListener.onFileFragment2ItemClick(position);
                }
            }
        });

        holder.bjView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same type mapping as a draft tap: 1, 2 and 3 open different editors with the
                // work's id, and any other type does nothing.
                if (listdata.get(position).getType() == 1) {
                    AudioSynthesisActivity.startAudioSynthesisActivity(context, listdata.get(position).getId());
                } else if (listdata.get(position).getType() == 2) {
                    MakingAudioActivity.startMakingAudioActivity(context, listdata.get(position).getId());
                } else if (listdata.get(position).getType() == 3) {
                    MultiplayerSpeechActivity.startMultiplayerSpeechActivity(context, listdata.get(position).getId());
                }
            }
        });

        //推荐字体设置
        holder.sbdoText.setVisibility(listdata.get(position).getAuditStatus()==0?View.GONE:View.VISIBLE);

        // Status 0 hides the label above; 1, 2 and 3 pick its text.
        if(listdata.get(position).getAuditStatus()==1){
            holder.sbdoText.setText("审核中");
        }else if(listdata.get(position).getAuditStatus()==2){
            holder.sbdoText.setText("推荐通过");
        } else if(listdata.get(position).getAuditStatus()==3){
            holder.sbdoText.setText("推荐不通过");
        }

        //推荐未通过时提示原因
        holder.sbdoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the refusal reason with "!" appended, or a default message when it is null;
                // only status 3 shows the toast, so taps at other statuses do nothing.
                String string=listdata.get(position).getRefuseText()!=null?listdata.get(position).getRefuseText()+"!":"推荐申请没有通过!";
                if(listdata.get(position).getAuditStatus()==3) {
                    new ToastUtil(context).getToast(false,string).show();
                }
            }
        });

        //推荐点击
        holder.tjView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 0 (never submitted) and 3 (rejected) both resubmit through the fragment;
                // 1 and 2 only show a toast.
                if(listdata.get(position).getAuditStatus()==0) {
                    mFragment.setAudit(position);
                }else if(listdata.get(position).getAuditStatus()==1){
                    new ToastUtil(context).getToast(false,"审核中").show();
                }else if(listdata.get(position).getAuditStatus()==2){
                    new ToastUtil(context).getToast(false,"推荐申请已通过").show();
                }else if(listdata.get(position).getAuditStatus()==3){
                    mFragment.setAudit(position);
                }
            }
        });

        //删除点击
        holder.scView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragment.delete(position);
            }
        });

        //导出
        holder.exportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mFragment.export(position);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position goes as a string, so row 2 sends "2" along with the full list.
                PlayActivity.startPlayActivity(context,listdata,position + "");
            }
        });
    }

    @Override
    public ViewHolder InstantiationView(View convertView) {
        IViewHolder holder = new IViewHolder();
        holder.img = (ImageView) convertView.findViewById(R.id.img);
        holder.TitleText = (TextView) convertView.findViewById(R.id.TitleText);
        holder.NameText = (TextView) convertView.findViewById(R.id.NameText);
        holder.ContentText = (TextView) convertView.findViewById(R.id.ContentText);
        holder.tjText = (TextView) convertView.findViewById(R.id.tjText);
        holder.exportView = convertView.findViewById(R.id.exportView);
        holder.moreView = convertView.findViewById(R.id.moreView);
        holder.BView = convertView.findViewById(R.id.BView);
        holder.fxView = convertView.findViewById(R.id.fxView);
        holder.bjView = convertView.findViewById(R.id.bjView);
        holder.tjView = convertView.findViewById(R.id.tjView);
        holder.scView = convertView.findViewById(R.id.scView);
        holder.sbdoText = (TextView) convertView.findViewById(R.id.sbdoText);
        return holder;
    }


    @Override
    public int getLayoutView() {
        return R.layout.home_item_file2;
    }


    private class IViewHolder extends ViewHolder {
        ImageView img;
        TextView TitleText;
        TextView NameText;
        TextView ContentText;
        TextView tjText;
        TextView sbdoText;
        View exportView;
        View moreView;
        View BView;
        View fxView;
        View bjView;
        View tjView;
        View scView;
    }


    //友盟分享
    private void Share(SHARE_MEDIA share_media,WorksList worksList) {
        // The cast requires the context to be an Activity.
        UmengShareUtil umengShareUtil = new UmengShareUtil((Activity) context);
        umengShareUtil.setUrl(worksList.getResultUrl());
        umengShareUtil.setTitle(worksList.getName());
        umengShareUtil.setThumb(R.mipmap.home_logo);
        // Type 1 gives 合成音频, 2 gives 录制音频, and any other type, 3 included, keeps this default.
        String worksTypeName="多人语音制作";
        if (worksList.getType() == 1) {
            worksTypeName="合成音频";
        } else if (worksList.getType() == 2) {
            worksTypeName="录制音频";
        }
        umengShareUtil.setDescription("作品类型:" + worksTypeName);
        umengShareUtil.Share(share_media);
    }

    /**
     * Setting this enables the share button; passing null disables it again.
     */
    public void setOnFileFragment2ItemClickListener(OnFileFragment2ItemClickListener onFileFragment2ItemClickListener) {
        this.onFileFragment2ItemClickListener = onFileFragment2ItemClickListener;
    }


    /**
     * Shows the share dialog; the item at pos is read only when a platform is chosen, so pos must
     * still be valid then.
     */
    public void itemClick(final int pos) {
        new ShareDialog(context,
                new ShareDialog.hd() {
                    @Override
                    public void hdff(SHARE_MEDIA share_media, String text) {
                        Share(share_media, listdata.get(pos));
                    }
                }).show();
    }
}

/*
 * Fills the music list. Each row shows a title, a file size in megabytes, an optional collect
 * icon, a play or pause icon, and an action button whose look follows the download state. That
 * state lives in each MusicListBean (fileUrl, jd, isCollected, the playing flag), read in logic
 * and changed by the click handlers. Play and pause go to the optional OnPlayMusicListner, while
 * collecting and downloading go to the ChooseMusicFragment. Using a downloaded track goes to the
 * hosting ChooseMusicActivity, so the fragment's context must be that activity.
 */
package com.example.administrator.x3texttospeech.Home.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x3texttospeech.Bean.MusicListBean;
import com.example.administrator.x3texttospeech.Home.Activity.ChooseMusicActivity;
import com.example.administrator.x3texttospeech.Home.Fragment.ChooseMusicFragment;
import com.example.administrator.x3texttospeech.R;

import java.math.BigDecimal;
import java.util.List;

/*
选择音乐
* */
public class ChooseMusicAdapter extends BaseListViewAdapter {

    /**
     * May stay null; every call site checks it, so playback taps still toggle the icons without
     * it.
     */
    private OnPlayMusicListner onPlayMusicListner;  //监听接口
    private ChooseMusicFragment mChooseMusicFragment;
    private Context      context;
    private List<MusicListBean> mData;

    /*
     *  监听接口
     * */
    public interface OnPlayMusicListner{
        void onPlayMusic(String url);
        void onPauseMusic();
    }

    /*
     *  构造函数
     * */
    public ChooseMusicAdapter(ChooseMusicFragment mChooseMusicFragment, List<MusicListBean> data) {
        // The context is read from the fragment once here, so the fragment should already be
        // attached when the adapter is built.
        super(mChooseMusicFragment.getContext());
        this.mChooseMusicFragment = mChooseMusicFragment;
        this.context = mChooseMusicFragment.getContext();
        this.mData = data;
    }

    @Override
    public int mCount() {
        return mData.size();
    }

    @Override
    public void logic(ViewHolder viewHolder, View convertView,final int position) {
        final IViewHolder holder = (IViewHolder)viewHolder;

        /*
        * 已下载的音频状态
        * */
        if(mData.get(position).getFileUrl()!=null){
            holder.play.setBackgroundResource(R.drawable.xml_bg_blue_img6);   //设置按钮样式
            holder.buttonText.setTextColor(context.getResources().getColor(R.color.ChooseMusicActivityTextColor3));  //设置按钮文字样式
            holder.buttonText.setText("使用");    //设置按钮文字内容
        }else {
           holder.play.setBackgroundResource(R.drawable.xml_bg_blue_line_img6);   //设置按钮样式

            /*
            * 下载中的音频状态
            * */
           if(mData.get(position).getJd()!=null) {
               holder.buttonText.setTextColor(context.getResources().getColor(R.color.ChooseMusicActivityTextColor1));  //设置按钮文字样式
               // jd is shown as a percentage and also drives the bar, e.g. 42 gives "42%" and
               // progress 42.
               holder.buttonText.setText(mData.get(position).getJd()+"%"); //设置按钮文字内容
               holder.progressBar.setProgress(mData.get(position).getJd().intValue());
           }else {

               /*
               * 未下载的音频状态
               * */
               holder.buttonText.setTextColor(context.getResources().getColor(R.color.ChooseMusicActivityTextColor4));  //设置按钮文字样式
               holder.buttonText.setText("下载");    //设置按钮文字内容
               // Reset so a recycled row does not keep another track's progress.
               holder.progressBar.setProgress(0);
           }
        }
        holder.TitleText.setText((mData.get(position).getName() == null)?"":mData.get(position).getName());   //设置标题

        /*
        * 文件大小(M)
        * */
        try {
            // voiceSize is turned into text first, so a null becomes "null", fails to parse and
            // lands in the catch, leaving the size blank. Dividing by 1048576 (2^20) always ends,
            // so divide needs no scale; 1500000 bytes gives 1.4305... and is cut down, not
            // rounded, to 1.43M.
            BigDecimal b=  new BigDecimal(mData.get(position).getVoiceSize()+"");
            BigDecimal oneMb= new BigDecimal("1048576");
            String returnVal = b.divide(oneMb).setScale(2,BigDecimal.ROUND_DOWN).toString();
            holder.NameText.setText(returnVal+"M");
        }catch (Exception e){
            holder.NameText.setText("");
        }

        /*
        * 显示收藏 图片
        * */
        if(mData.get(position).getIsCollected()==null){
            holder.CollectionImg.setVisibility(View.GONE);
        }else {
            holder.CollectionImg.setVisibility(View.VISIBLE);
            holder.CollectionImg.setImageResource((mData.get(position).getIsCollected().intValue()==0)?R.mipmap.home_img:R.mipmap.home_img_fav);
        }

        /*
        * 播放 暂停图片的点击事件
        * */
        if(mData.get(position).isPlaying())  holder.play_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.music_pause));
        else holder.play_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.home_img_play));

        holder.play_iv.setOnClickListener(new View.OnClickListener() {    //点击事件
            @Override
            public void onClick(View view) {
                // Tapping the playing row pauses it. Tapping any other row clears every playing
                // flag and then sets this one, so at most one row is playing. The played address
                // is url, falling back to fileUrl when url is null or empty.
                if(mData.get(position).isPlaying()){
                    mData.get(position).setPlaying(false);
                    if(onPlayMusicListner!=null)  onPlayMusicListner.onPauseMusic();    //接口方法   暂停
                }else{
                    for(MusicListBean item : mData){   //for循环播放暂停
                        item.setPlaying(false);
                    }
                    mData.get(position).setPlaying(true);
                    if(onPlayMusicListner!=null)  onPlayMusicListner.onPlayMusic(TextUtils.isEmpty(mData.get(position).getUrl()) ? mData.get(position).getFileUrl() : mData.get(position).getUrl());     //接口方法 播放路径
                }
                // Rebinds all rows so every play icon matches the flags changed above.
                notifyDataSetChanged();
            }
        });

        /*
        * 收藏图片的点击事件
        * */
        holder.CollectionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes true when the track is not yet collected (value 0), plus the position.
                // The icon is visible only when isCollected is non-null, so a tap comes only from
                // such a row.
                mChooseMusicFragment.Collection(mData.get(position).getIsCollected().intValue()==0,position);   //点击事件
            }
        });

        /*
        * 下载  使用点击事件
        * */
        holder.buttonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While a download is running (fileUrl null, jd set) neither branch runs, so
                // repeated taps start no second download.
                if(mData.get(position).getFileUrl()!=null){  //判断是否已下载
                    ((ChooseMusicActivity) context).toData(mData.get(position));    //返回上一级
                }else if(mData.get(position).getJd()==null){     //判断进度
                    mChooseMusicFragment.requestPermission(position,mData.get(position).getUrl());   //下载事件
                }
            }
        });

    }

    @Override
    public ViewHolder InstantiationView(View convertView) {
        IViewHolder holder = new IViewHolder();
        holder.play = convertView.findViewById(R.id.play);
        holder.progressBar = (ProgressBar)convertView.findViewById(R.id.progressBar);
        holder.buttonText = (TextView)convertView.findViewById(R.id.buttonText);
        holder.TitleText = (TextView)convertView.findViewById(R.id.TitleText);
        holder.NameText = (TextView)convertView.findViewById(R.id.NameText);
        holder.CollectionImg = (ImageView)convertView.findViewById(R.id.CollectionImg);
        holder.play_iv = (ImageView) convertView.findViewById(R.id.play_iv);
        return holder;
    }

    /**
     * Can be set after construction; taps before it is set change the flags and icons but report
     * nothing.
     */
    public void setOnPlayMusicListner(OnPlayMusicListner onPlayMusicListner){
        this.onPlayMusicListner = onPlayMusicListner;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_choose_music;
    }

    private class IViewHolder extends ViewHolder{
        View play;
        ProgressBar progressBar;
        TextView buttonText;
        TextView TitleText;
        TextView NameText;
        ImageView CollectionImg;
        ImageView play_iv;   //播放 暂停图片
    }
}

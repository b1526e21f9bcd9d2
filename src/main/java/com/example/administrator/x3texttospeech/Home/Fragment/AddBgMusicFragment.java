/*
 * Loads a local audio file into a clip-range view and a MediaPlayer so the user can pick start and
 * end positions in whole seconds. operation() creates the player once, and go(url) depends on it.
 * go checks the path, decodes the file on a background task behind a progress dialog, then on the
 * UI thread prepares the player, sizes the clip view to the duration, shows the length, and
 * installs a touch listener that rewinds to the clip start when the start handle is released.
 * startTime and endTime read the chosen bounds back from the view. onDestroy releases the player,
 * so go must not run after it.
 */
package com.example.administrator.x3texttospeech.Home.Fragment;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.x3texttospeech.Base.BaseFragment;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.ToastUtil;
import com.luowei.audioclip.ClipsFrameLayout;
import com.luowei.audioclip.soundfile.SoundFile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class AddBgMusicFragment extends BaseFragment {

    @BindView(R.id.clipsFrameLayout)
    ClipsFrameLayout clipsFrameLayout;
    @BindView(R.id.tvDuration)
    TextView tvDuration;


    /**
     * Created in operation() and reused for every file passed to go. It is reset before each new
     * source and released in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Written by the background task and read in onPostExecute. A null value means the last decode
     * threw, and in that case the player is left untouched.
     */
    private SoundFile soundFile;
    private File file;

    @Override
    public void LazyLoad() {

    }

    @Override
    protected int intiLayout() {
        return R.layout.home_fragment_add_bg_music;
    }

    @Override
    public void operation(View view) {
        mp = new MediaPlayer();
    }

    /**
     * The bounds are in whole seconds, the same unit handed to setMaxProgress in go, so a clip
     * from 0:12 to 1:05 gives 12 and 65.
     */
    public int startTime() {
        return clipsFrameLayout.getStartClips();
    }

    public int endTime() {
        return clipsFrameLayout.getEndClips();
    }

    /**
     * Does nothing but show a toast when the path does not exist; otherwise decodes the file in
     * the background, then prepares playback on the UI thread, or shows a toast when the file
     * cannot be decoded.
     */
    public void go(String url) {

        file = new File(url);
        if (!file.exists()) {
            new ToastUtil(getContext()).getToast(false, "文件不存在").show();
            return;
        }

        ProgressDialog pd = new ProgressDialog(getContext());
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setTitle("Loading...");
        pd.setCancelable(false);
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                pd.show();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    SoundFile.ProgressListener progressListener = new SoundFile.ProgressListener() {
                        public boolean reportProgress(double fractionComplete) {
                            // The listener gets a fraction from 0.0 to 1.0, which is scaled to the
                            // dialog's maximum; with the default maximum of 100, 0.42 shows as 42.
                            pd.setProgress((int) (pd.getMax() * fractionComplete));
                            return true;
                        }
                    };
                    soundFile = SoundFile.create(file.getAbsolutePath(), progressListener);
                } catch (Exception e) {
                    e.printStackTrace();
                    soundFile = null;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                try {
                    pd.dismiss();
                    if (soundFile == null) {
                        new ToastUtil(getContext()).getToast(false, "音频解析失败").show();
                        return;
                    }
                    // The player is reset first, since it refuses a new source while it holds one.
                    mp.reset();
                    mp.setDataSource(file.getAbsolutePath());
                    mp.prepare();
                    // Converts milliseconds to whole seconds, dropping the remainder: 185,900 ms
                    // becomes 185, and that value sets the clip view's range and the label.
                    int duration = mp.getDuration() / 1000;
                    clipsFrameLayout.setMaxProgress(duration);
                    // Both the progress marker and the player start at the clip start rather than
                    // at zero, so playback begins where the range begins.
                    clipsFrameLayout.setProgress(clipsFrameLayout.getStartClips());
                    // 显示音乐时长
                    tvDuration.setText(getFormatTime(duration));
                    // seekTo takes milliseconds, hence the factor of 1000 applied to the view's
                    // seconds.
                    mp.seekTo(clipsFrameLayout.getStartClips() * 1000);

                    clipsFrameLayout.setStartClipsTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            // Only the finger lifting off the start handle acts: playback pauses
                            // and both the marker and the player jump to the new start.
                            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                if (mp.isPlaying()) {
                                    mp.pause();
                                }
                                clipsFrameLayout.setProgress(clipsFrameLayout.getStartClips());
                                mp.seekTo(clipsFrameLayout.getProgress() * 1000);
                            }
                            // Returning false leaves the event unconsumed, so the view's own
                            // handle dragging still runs.
                            return false;
                        }
                    });
                    clipsFrameLayout.setSoundFile(soundFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    // 根据给定的参数值，格式化时间字符串
    public String getFormatTime(int intTime) {
        // Seconds become an epoch offset read in UTC; "m:ss" wraps after an hour, e.g. 185 shows
        // as 3:05.
        SimpleDateFormat format = new SimpleDateFormat("m:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(intTime * 1000));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mp.release();
    }

}

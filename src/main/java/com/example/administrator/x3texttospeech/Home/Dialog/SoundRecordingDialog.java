/*
 * A bottom recording panel that drives the app-wide RecordManager. The first tap on the record
 * button starts recording and a once-per-second timer thread; later taps toggle between pause and
 * resume. Confirming pauses both and opens a PreservationDialog for a name; once a name is given,
 * the target path is built under external storage's Record folder and the recorder is stopped. The
 * recorder's result callback then renames the output to that path, asks the media scanner to index
 * it, notifies the listener and closes. The fields judge, type, FileName and timeJudge carry this
 * state between the click handlers, the timer thread and the recorder callbacks.
 */
package com.example.administrator.x3texttospeech.Home.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.MediaUtil;
import com.example.administrator.x3texttospeech.Util.TimeStampUtil;
import com.example.administrator.x3texttospeech.View.AudioView;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.util.Locale;

public class SoundRecordingDialog extends Dialog {

    private Context context;
    private Ahd listener;
    private AudioView audioView;
    /**
     * True while recording runs, and before it starts. The timer counts only while it is true, and
     * the record button flips it between pause and resume. It is volatile because the timer thread
     * reads it.
     */
    private volatile boolean judge = true;
    /**
     * Stays 0 until the first record tap and is 1 from then on. It decides whether a tap starts or
     * toggles recording, and whether confirm simply closes.
     */
    private int type = 0;
    /**
     * The target path is set by the naming callback and read in onResult; it is null until a name
     * is confirmed.
     */
    private String FileName = null;
    private TextView timeText;
    /**
     * Elapsed seconds, changed only inside runnables posted to the handler, never directly on the
     * timer thread.
     */
    private int time;
    /**
     * Cleared once the recording is named to end the timer loop; once it is cleared the thread
     * cannot be started again.
     */
    private volatile boolean timeJudge = true;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the dialog, so the
     * posted time updates run on that thread.
     */
    private Handler handler = new Handler();
    //计时线程
    private Thread timeThread = new Thread(new Runnable() {
        @Override
        public void run() {
            while (timeJudge){
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (judge){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            time++;
                            if (timeText!=null){
                                timeText.setText(new TimeStampUtil().secondsToHms(time));
                            }
                        }
                    });
                }
            }
        }
    });

    public SoundRecordingDialog(@NonNull Context context, Ahd listener) {
        super(context,R.style.HomeDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_sound_recording);
        timeText = findViewById(R.id.timeText);
        audioView = findViewById(R.id.audioView);

        //监听音频数据
        RecordManager.getInstance().setRecordFftDataListener(new RecordFftDataListener() {
            @Override
            public void onFftData(byte[] bytes) {
                audioView.setWaveData(bytes);
            }
        });
        //监听录音完成
        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                // renameTo returns false on failure, for example when the Record folder does not
                // exist. In that case the scan is skipped, but the listener is still notified and
                // the dialog still closes.
                if (result.renameTo(new File(FileName))){
                    // Both the scan broadcast and MediaUtil.MediaScanner are applied to the same
                    // renamed file.
                    dealwithMediaScanIntentData(FileName);
                    File file = new File(FileName);
                    MediaUtil.MediaScanner(context,file);
                }
                listener.hdff();
                dismiss();
            }
        });

        findViewById(R.id.SoundRecordingImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first tap the timer thread is started. A Thread may be started only once,
                // and setting type to 1 keeps this branch from running again.
                if (type ==0){
                    timeThread.start();
                    RecordManager.getInstance().start();
                    type = 1;
                }else {
                    // judge is read before it is flipped, so true means recording is running: it
                    // is paused and judge becomes false, which also stops the timer in the same
                    // step.
                    if (judge){
                        RecordManager.getInstance().pause();
                    }else {
                        RecordManager.getInstance().resume();
                    }
                    judge = !judge;
                }
            }
        });

        findViewById(R.id.okText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any recording has started, confirm just closes without naming or stopping
                // anything.
                if (type ==0){
                    dismiss();
                }else {
                    // Pausing happens before naming; cancelling the name dialog leaves the
                    // recording and the timer paused, and the next tap resumes both.
                    judge = false;
                    RecordManager.getInstance().pause();
                    new PreservationDialog(context, new PreservationDialog.hd() {
                        @Override
                        public void hdff(String name) {
                            //设置文件目录
                            String dirPath = String.format(Locale.getDefault(), "%s/Record/", Environment.getExternalStorageDirectory().getAbsolutePath());
                            FileName = dirPath + name + ".mp3";
                            // Ends the timer loop within about a second and stops the recorder,
                            // whose result callback completes the save.
                            timeJudge = false;
                            RecordManager.getInstance().stop();
                        }

                        @Override
                        public String nameText() {
                            // Returning null leaves the name field empty.
                            return null;
                        }
                    }).show();
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The recorder is app-wide, so it lets go of this dismissed dialog's listeners.
        RecordManager.getInstance().setRecordFftDataListener(null);
        RecordManager.getInstance().setRecordResultListener(null);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(layoutParams);
        // Set after showing so that back presses and outside taps cannot close the panel; it
        // closes through okText before recording, or through onResult after a name is given.
        setCancelable(false);
    }

    public interface Ahd{
        void hdff();
    }

    /**
     * Sends the standard media-scanner broadcast with a file Uri for the given path so the new
     * file is indexed. It is called from onResult only after a successful rename.
     */
    public void dealwithMediaScanIntentData(String PathAbsolute){
        //添加到媒体库 (更新相册)
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(PathAbsolute);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

}

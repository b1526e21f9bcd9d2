/*
 * Lists recordings and starts new ones. The data list shared with the adapter is refilled by
 * getData on every onResume and again after a recording dialog reports back. The record button
 * runs two permission steps: PermissionGen asks for audio and storage under 4127, then on success
 * the dispatcher checks RECORD_AUDIO and calls SoundRecording to show the dialog. Permission
 * results are forwarded to both libraries, and each reacts only to its own request code.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.Bean.AudioInformationBean;
import com.example.administrator.x3texttospeech.Home.Adapter.SoundRecordingAdapter;
import com.example.administrator.x3texttospeech.Home.Dialog.SoundRecordingDialog;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.AudioInformationUtil;
import com.example.administrator.x3texttospeech.View.SwipeLayout.SwipeLayoutManager;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SoundRecordingActivity extends BaseActivity {


    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.listview)
    ListView listview;
    private SoundRecordingAdapter mSoundRecordingAdapter;
    /**
     * The adapter holds this same list instance, so getData mutates it in place and never replaces
     * it.
     */
    private List<AudioInformationBean> data = new ArrayList<>();
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread.
     */
    private Handler handler=new Handler();

    @Override
    public int intiLayout() {
        return R.layout.home_activity_sound_recording;
    }

    public static void startSoundRecordingActivity(Context context) {
        context.startActivity(new Intent(context, SoundRecordingActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("录制音频");
        LButton.setImageResource(R.mipmap.home_backw);
        mSoundRecordingAdapter = new SoundRecordingAdapter(this, data);
        listview.setAdapter(mSoundRecordingAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up files that changed while the screen was away.
        getData();
    }

    @OnClick(R.id.SoundRecordingButton)
    public void SoundRecordingButtonClick() {
        requestPermission();
    }

    private void requestPermission()
    {
        String[] permission={Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // 4127 must match the @PermissionSuccess and @PermissionFail request codes below.
        PermissionGen.needPermission(this,4127,permission);
    }

    @PermissionSuccess(requestCode = 4127)
    public void permissionSuccess()
    {
        Log.d("sound_record","权限获取成功");
        // Goes through the dispatcher's RECORD_AUDIO check. With the permission already granted,
        // that calls SoundRecording directly.
        SoundRecordingActivityPermissionsDispatcher.SoundRecordingWithCheck(SoundRecordingActivity.this);
    }

    @PermissionFail(requestCode = 4127)
    public void permissionFail()
    {
        Log.e("sound_record","权限获取失败");
        Toast.makeText(this,"缺少权限，该功能暂时无法使用",Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick()
    {
        finish();
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    public void SoundRecording() {
        new SoundRecordingDialog(SoundRecordingActivity.this, new SoundRecordingDialog.Ahd() {
            @Override
            public void hdff() {
                // Waits one second off the main thread, then posts getData back, because getData
                // touches the adapter and swipe views.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                getData();
                            }
                        });
                    }
                }).start();

            }
        }).show();
    }

    private void getData() {
        // Resets the swipe state held by the SwipeLayoutManager singleton before the rows are
        // rebuilt.
        SwipeLayoutManager.getInstance().closeCurrentLayout();
        SwipeLayoutManager.getInstance().clearCurrentLayout();
        data.clear();
        List<AudioInformationBean> indata = AudioInformationUtil.getAudioInformation(this);
        for (AudioInformationBean bean : indata) {
            // Keeps only entries whose file URL contains "Record", with case-sensitive matching.
            // For example, ".../Record/a.mp3" is kept and ".../music/b.mp3" is dropped. A null URL
            // would throw here.
            if (bean.getFileUrl().indexOf("Record") != -1) {
                data.add(bean);
            }
        }
        mSoundRecordingAdapter.notifyDataSetChanged();
    }

    /**
     * 录音权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionGen handles code 4127 and the dispatcher code 3, so both calls are needed.
        PermissionGen.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
        SoundRecordingActivityPermissionsDispatcher.onRequestPermissionsResult(SoundRecordingActivity.this, requestCode, grantResults);
    }
}

/*
 * Lists the audio files found directly inside the directory passed in the "path" intent extra. The
 * static starter puts the path into the intent. onCreate shows that path and attaches a
 * LocalFileAdapter to the shared mData list. sx then refills that list from getFile and redraws
 * the list. getFile keeps only names containing ".mp3" or ".wav", and shows a toast when nothing
 * qualifies.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.Home.Adapter.LocalFileAdapter;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalFileActivity extends BaseActivity {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.ljText)
    TextView ljText;
    @BindView(R.id.listview)
    ListView listview;

    private LocalFileAdapter mLocalFileAdapter;
    /**
     * This is the same list object handed to the adapter, so sx must change it in place rather
     * than replace it, or the adapter would keep showing the old list.
     */
    private List<File> mData = new ArrayList<>();

    public static void startLocalFileActivity(Context mConteext, String path) {
        Intent intent = new Intent(mConteext, LocalFileActivity.class);
        intent.putExtra("path", path);
        mConteext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("本地文件");
        LButton.setImageResource(R.mipmap.home_backw);
        String path = getIntent().getStringExtra("path");
        ljText.setText(path);
        mLocalFileAdapter = new LocalFileAdapter(LocalFileActivity.this, mData);
        listview.setAdapter(mLocalFileAdapter);
        // This must come after the adapter is created, because sx calls notifyDataSetChanged on
        // it.
        sx();
    }

    @OnClick(R.id.left_button)
    public void htImgClick() {
        finish();
    }

    @OnClick(R.id.fzljText)
    public void fzljTextClick() {
        new ToastUtil(LocalFileActivity.this).getToast(false, "已经是最外层了").show();
    }

    public List<File> getFile() {
        String path = getIntent().getStringExtra("path");
        // The "path" extra is required: a missing extra gives null here, and the File constructor
        // throws on null.
        File f = new File(path);
        // listFiles returns null when the path is not a readable directory, which is handled as
        // the no-files case below.
        File[] files = f.listFiles();
        List<File> lst = new ArrayList<>();
        if (files == null) {
            new ToastUtil(LocalFileActivity.this).getToast(false, "还没有文件").show();
        } else {
            for (File file : files) {
                // Matching is by substring and case-sensitive, so "a.mp3.bak" is kept while
                // "A.MP3" is skipped.
                if (file.getName().indexOf(".mp3") != -1 || file.getName().indexOf(".wav") != -1) {
                    lst.add(file);
                }
            }
            if (lst.size() <= 0) {
                new ToastUtil(LocalFileActivity.this).getToast(false, "还没有文件").show();
            }
        }
        return lst;
    }


    public void sx() {
        mData.clear();
        mData.addAll(getFile());
        mLocalFileAdapter.notifyDataSetChanged();
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_local_file;
    }
}

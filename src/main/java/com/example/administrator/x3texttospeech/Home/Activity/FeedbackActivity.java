/*
 * Lets the user write feedback text, attach images and submit both. Tapping the chooser first
 * secures storage permission through FeedbackActivityPermissionsDispatcher, then opens a
 * photo-picker activity for up to six images. The picked images come back in onActivityResult and
 * are handed to the presenter's multiUpload. The strings its callback returns replace the contents
 * of list, which the adapter displays. Submitting checks that there is text and at least one list
 * entry, sends the text and the comma-joined list through the presenter's add, and clears the form
 * on success.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Home.Adapter.FeedbackAdapter;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.FeedbackPresenter;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.ToastUtil;
import com.muzhi.camerasdk.model.CameraSdkParameterInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class FeedbackActivity extends BaseActivity {
    /**
     * Static launcher so any Context can open this screen; it adds no extras.
     */
    public static void startFeedbackActivity(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.contentEdit)
    EditText contentEdit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The bound views are used right after this call, so they must already be bound when it
        // returns.
        super.onCreate(savedInstanceState);
        TitleText.setText("意见反馈");
        LButton.setImageResource(R.mipmap.home_backw);

        mFeedbackPresenter = new FeedbackPresenter(this, mCompositeSubscriptions);
        list = new ArrayList<>();
        // The adapter and this screen share one List instance, so every later change to list must
        // be followed by notifyDataSetChanged to keep the screen in step.
        mFeedbackAdapter = new FeedbackAdapter(this, list);
        listview.setAdapter(mFeedbackAdapter);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_feedback;
    }

    private FeedbackPresenter mFeedbackPresenter;

    private FeedbackAdapter mFeedbackAdapter;
    /**
     * Holds the strings returned by the upload callback, not the locally picked paths, and these
     * are what add() sends as imgs.
     */
    private List<String> list;

    @OnClick(R.id.ChoiceView)
    public void ChoiceViewClick() {
        // Six is the most images the picker will allow; getImg runs now if permission is already
        // held, or later once it is granted.
        FeedbackActivityPermissionsDispatcher.getImgWithCheck(this, 6);
    }

    @OnClick(R.id.SubmissionText)
    public void SubmissionTextClick() {
        // Concatenating with the empty string turns the Editable into a String; only a completely
        // empty field is rejected, so text made only of spaces still passes.
        if ("".equals("" + contentEdit.getText())) {
            new ToastUtil(this).getToast(false, "请输入您的反馈记录").show();

            return;
        }
        // This guard also makes sure add() never sends a null imgs value.
        if (list.size() <= 0) {
            new ToastUtil(this).getToast(false, "请选择上传图片").show();
            return;
        }

        add();
    }

    @OnClick(R.id.FeedbackRecordText)
    public void FeedbackRecordTextClick() {
        startActivity(new Intent(this, FeedbackRecordActivity.class));
    }

    /**
     * Must be reached through the dispatcher so storage permission is held; calling it directly
     * skips the check.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void getImg(int max_image) {
        // Sets the picker to hide its camera option, apply image filtering and cap the selection
        // at max_image, then passes these settings as a serializable extra.
        CameraSdkParameterInfo cameraSdkParameterInfo = new CameraSdkParameterInfo();

        cameraSdkParameterInfo.setShow_camera(false);
        cameraSdkParameterInfo.setFilter_image(true);
        cameraSdkParameterInfo.setMax_image(max_image);

        Intent intent = new Intent();
        intent.setClassName(this, "com.muzhi.camerasdk.PhotoPickActivity");
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_camerasdk_parameter", cameraSdkParameterInfo);
        intent.putExtras(bundle);
        // Request code 200 is what onActivityResult matches to recognise the picker's reply.
        startActivityForResult(intent, 200);
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }


    private void add() {
        // Join the uploaded image paths with commas
        String file = null;
        // For the list [a, b, c] the loop yields a,b,c; with one entry the result is just that
        // entry.
        for (String tmp : list) {
            if (file == null) {
                file = tmp;
            } else {
                file += "," + tmp;
            }
        }

        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("content", "" + contentEdit.getText());
        hashMap.put("imgs", file);

        // On success the text, the image list and the adapter are reset, so the next submission
        // starts empty.
        mFeedbackPresenter.add(hashMap, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                contentEdit.setText("");
                list.clear();
                mFeedbackAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's request code with a non-null Intent is handled; the extras are read
        // back as the same CameraSdkParameterInfo the request sent, now carrying the chosen
        // images.
        if (requestCode == 200 && data != null) {
            Bundle bundle = data.getExtras();
            CameraSdkParameterInfo info = (CameraSdkParameterInfo) bundle.getSerializable("extra_camerasdk_parameter");
            ArrayList<String> image_list = info.getImage_list();

            mFeedbackPresenter.multiUpload(image_list, new BasePresenter.Callback() {
                @Override
                public void getData(Object data) {
                    list.clear();
                    // The upload result is parsed as a JSON array of strings and replaces, rather
                    // than adds to, any images from an earlier pick.
                    list.addAll(JSON.parseArray(data + "", String.class));
                    mFeedbackAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are passed on so that a request queued by getImgWithCheck can resume getImg once
        // permission is granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to generated function
        FeedbackActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}

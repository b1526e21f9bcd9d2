/*
 * Collects a title, a short intro and one uploaded image, then returns them to the caller. The
 * starter opens this screen for result with request code 10 and an "id". Tapping bjImg goes
 * through the permissions dispatcher to getImg, which opens a photo picker for request 200.
 * onActivityResult uploads the picked images through FeedbackPresenter.multiUpload and keeps the
 * first returned path. okTextClick checks all three inputs and sends them back with result code
 * 10.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.FeedbackPresenter;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.Img.PicassoEqualProportionTransformation2;
import com.example.administrator.x3texttospeech.Util.ToastUtil;
import com.muzhi.camerasdk.model.CameraSdkParameterInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class YourMotherBlastActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.exampleNameText)
    EditText exampleNameText;
    @BindView(R.id.jjText)
    EditText jjText;
    @BindView(R.id.bjImg)
    ImageView bjImg;
    /**
     * Stays null until an upload returns at least one path; okTextClick treats null as no image
     * chosen.
     */
    private String imgpath = null;

    private FeedbackPresenter mFeedbackPresenter;

    /**
     * context must be an Activity or the cast throws. id + "" turns a null id into the text
     * "null".
     */
    public static void startYourMotherBlastActivity(Context context, String id) {
        Intent mIntent = new Intent(context, YourMotherBlastActivity.class);
        mIntent.putExtra("id", id + "");
        ((Activity) context).startActivityForResult(mIntent, 10);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("推荐设置");
        LButton.setImageResource(R.mipmap.home_backw);
        // Only multiUpload from this presenter is used here, to upload the picked image.
        mFeedbackPresenter = new FeedbackPresenter(this, mCompositeSubscriptions);
    }

    @Override
    public int intiLayout() {

        return R.layout.home_activity_nmzl;
    }

    /**
     * Unlike the other screens, the back action is bound to LButton itself rather than to
     * left_button.
     */
    @OnClick(R.id.LButton)
    public void LButtonClick() {
        this.finish();
    }

    @OnClick(R.id.bjImg)
    public void bjImgCilck() {
        // Always asks for at most one image. The dispatcher runs getImg at once if the storage
        // permissions are held, and otherwise requests them first.
        YourMotherBlastActivityPermissionsDispatcher.getImgWithCheck(this, 1);
    }

    @OnClick(R.id.okText)
    public void okTextClick() {
        // getText() + "" turns the Editable into a String. The checks run in order and stop at the
        // first failure, so an empty title is reported before an empty intro or a missing image.
        // Whitespace-only input passes.
        if ("".equals(exampleNameText.getText() + "")) {
            new ToastUtil(this).getToast(false, "请输入作品标题").show();
        } else if ("".equals(jjText.getText() + "")) {
            new ToastUtil(this).getToast(false, "请输入简介").show();
        } else if (imgpath == null) {
            new ToastUtil(this).getToast(false, "请选择图片").show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("bt", exampleNameText.getText() + "");
            intent.putExtra("jj", jjText.getText() + "");
            intent.putExtra("img", imgpath);
            intent.putExtra("id", getIntent().getStringExtra("id"));
            // The result code equals the request code 10. The caller reads the extras "bt", "jj",
            // "img" and "id".
            setResult(10, intent);
            this.finish();
        }
    }


    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void getImg(int max_image) {
        CameraSdkParameterInfo camera_parameter_info = new CameraSdkParameterInfo();

        //单选或多选 Single or multiple
        camera_parameter_info.setShow_camera(false);//不显示照相机
        camera_parameter_info.setFilter_image(true);//过滤掉已删除的图片
        camera_parameter_info.setMax_image(max_image);//获取图片的数量
        Intent i = new Intent();
        // The picker is started by class name, and its options travel as the serializable
        // CameraSdkParameterInfo.
        i.setClassName(this, "com.muzhi.camerasdk.PhotoPickActivity");
        Bundle mBundle = new Bundle();
        // The same "extra_camerasdk_parameter" key is read back in onActivityResult to get the
        // picked image list.
        mBundle.putSerializable("extra_camerasdk_parameter", camera_parameter_info);
        i.putExtras(mBundle);
        startActivityForResult(i, 200);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        YourMotherBlastActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 200 is handled and resultCode is not checked. A picker that returns no data
        // intent is skipped, so imgpath keeps its earlier value.
        if (requestCode == 200 && data != null) {
            CameraSdkParameterInfo camera_parameter_info;
            camera_parameter_info = (CameraSdkParameterInfo) data.getExtras().getSerializable("extra_camerasdk_parameter");
            mFeedbackPresenter.multiUpload(camera_parameter_info.getImage_list(), new BasePresenter.Callback() {
                @Override
                public void getData(Object object) {
                    // The response is turned into text and parsed as a JSON string array. For
                    // example, ["a.jpg","b.jpg"] sets imgpath to "a.jpg"; an empty array leaves
                    // imgpath and the preview unchanged.
                    List<String> messages = JSON.parseArray(object + "", String.class);
                    if (messages.size() > 0) {
                        imgpath = messages.get(0);
                        Picasso.with(YourMotherBlastActivity.this).load(imgpath).transform(new PicassoEqualProportionTransformation2(bjImg)).into(bjImg);
                    }
                }
            });

        }
    }
}

/*
 * Shows the result of a payment that comes back through IWXAPI. The layout starts in its success
 * state. A non-null "no" intent extra or a failure code in onResp switches the texts and icon to
 * the failure state. onCreate makes this activity the IWXAPIEventHandler for the intent that
 * launched it, and onNewIntent does the same for later intents, so every payment response reaches
 * onResp. Both close buttons just finish the activity.
 */
package com.example.administrator.x3texttospeech.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.Constants;
import com.example.administrator.x3texttospeech.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.nrText)
    TextView nrText;
    @BindView(R.id.ContentText)
    TextView ContentText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.img)  //图标
    ImageView img;
    private IWXAPI api;
    /**
     * onResp sets this to 0 for success, -1 for a general error and -2 for a user cancel; any
     * other code leaves it unchanged.
     */
    private int result;//返回结果

    @Override
    public int intiLayout() {
        return R.layout.pay_result;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("支付结果");
        LButton.setImageResource(R.mipmap.home_backw);

        // api is created once here and reused by onNewIntent. handleIntent passes the intent's
        // request or response to onReq or onResp.
        api = WXAPIFactory.createWXAPI(this, Constants.getConstants().getAppId(), true);
        api.handleIntent(getIntent(), this);
        // Only whether the extra exists is checked, not its value, and it sets the failure state
        // whatever handleIntent reported.
        if (getIntent().getStringExtra("no") != null) {  //购买失败
            nrText.setText("购买失败");
            ContentText.setText("成为会员失败了，请重新尝试哦~");
            img.setImageResource(R.drawable.home_img_gmsb);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return this newer intent instead of the one that first
        // started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Any code other than these three leaves the views and result as they were.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:// 支付成功
                result = 0;
                nrText.setText("购买成功!");
                break;
            case BaseResp.ErrCode.ERR_COMM:    //支付失败
                result = -1;
                nrText.setText("购买失败");
                ContentText.setText("成为会员失败了，请重新尝试哦~");
                img.setImageResource(R.drawable.home_img_gmsb);
                break;
            // A user cancel shows the same failure texts and icon as an error; only result
            // differs.
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户主动退出支付
                result = -2;
                nrText.setText("购买失败");
                ContentText.setText("成为会员失败了，请重新尝试哦~");
                img.setImageResource(R.drawable.home_img_gmsb);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.okText)
    public void okTextClick() {
        finish();
    }


    @OnClick(R.id.left_button)
    public void LButtonClick() {
        finish();
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }
}

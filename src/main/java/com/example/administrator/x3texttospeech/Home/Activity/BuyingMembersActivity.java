/*
 * Lists membership options and pays for the one the user taps. The adapter's hd callback hands
 * back a type, a PaymentDialog asks for Alipay or WeChat, and the presenter's add call turns type
 * and payType into payment data. That data goes to payByAlipay as a string or to payByWeChat as a
 * map. The list is filled once from the presenter's list callback, and the yszcView link fetches
 * text through Agreement. Every presenter call relies on mCompositeSubscriptions from
 * BaseActivity, so the presenter must exist before any of them.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Bean.BuyingMembersBean;
import com.example.administrator.x3texttospeech.Home.Adapter.BuyingMembersAdapter;
import com.example.administrator.x3texttospeech.Home.Dialog.PaymentDialog;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.BuyingMembersPresenter;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.Payment.AlipayUtil;
import com.example.administrator.x3texttospeech.Util.Payment.WeChatUtil;
import com.example.administrator.x3texttospeech.Util.ToastUtil;
import com.example.administrator.x3texttospeech.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购买会员
 */

public class BuyingMembersActivity extends BaseActivity {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.YjiuVipImg)
    ImageView YjiuVipImg;
    /**
     * Shared by reference with the adapter; this class only appends to it, so the adapter must be
     * notified after each change.
     */
    private List<BuyingMembersBean> mData;
    private BuyingMembersAdapter mBuyingMembersAdapter;
    private BuyingMembersPresenter mBuyingMembersPresenter;


    public static void startBuyingMembersActivity(Context context) {
        context.startActivity(new Intent(context, BuyingMembersActivity.class));
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_buying_members;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("");
        LButton.setImageResource(R.mipmap.home_backw);
        // Built first because both the adapter callback and the list request below use it.
        mBuyingMembersPresenter=new BuyingMembersPresenter(this,mCompositeSubscriptions);
        mData = new ArrayList<>();
        mBuyingMembersAdapter = new BuyingMembersAdapter(this, mData,new BuyingMembersAdapter.hd() {

            @Override
            public void hdff(final String type) {
                new PaymentDialog(BuyingMembersActivity.this, new PaymentDialog.hd() {

                    @Override
                    public void hdff(final boolean judge) {
                        // The request map always carries the tapped type plus payType: judge true
                        // gives "2", judge false gives "1".
                        Map<String,String> map=new HashMap<>();
                        map.put("type",type);
                        //判断是选择微信还是支付宝， true=支付宝  ，false=微信
                        if(judge){
                            //支付宝
                            map.put("payType","2");
                        }else {
                            //微信
                            map.put("payType","1");
                        }
                        // The result shape depends on judge: the Alipay path turns it into a
                        // string with object+"", the WeChat path casts it to Map<String,String>.
                        // The presenter must therefore return the matching type for each payType.
                        mBuyingMembersPresenter.add(map, new BasePresenter.Callback() {
                            @Override
                            public void getData(Object object) {
                                if(judge){
                                    payByAlipay(object+"");
                                }else{
                                    payByWeChat((Map<String,String>)object);
                                }

                            }
                        });

                    }
                }).show();
            }
        });
        listview.setAdapter(mBuyingMembersAdapter);

        // Loads the options once per onCreate; the results are appended to mData, not swapped in.
        mBuyingMembersPresenter.list(new BasePresenter.Callback(){

            @Override
            public void getData(Object object) {
                mData.addAll((List<BuyingMembersBean>)object);
                mBuyingMembersAdapter.notifyDataSetChanged();
            }
        });
    }
    @OnClick({R.id.left_button})
    public void htImgClick() {
        finish();
    }
    @OnClick(R.id.yszcView)
    public void yszcViewClick(){
        // The callback value becomes a string and is opened as the page content under a fixed
        // title.
        mBuyingMembersPresenter.Agreement(new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                AgreementActivity.startAgreementActivity(BuyingMembersActivity.this,"隐私政策",object+"");
            }
        });

    }
    /**
     * 支付宝支付
     *
     * @param payInfo
     */
    private void payByAlipay(String payInfo) {
        /** 支付回调 */
        Handler handler = new Handler() {
            // Only what == 2000 is acted on, the same code handed to AlipayUtil.Payment below; any
            // other message is only printed.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2000: {
                        //结果
                        Map<String, Object> result = (Map<String, Object>) msg.obj;
                        // The memo value is shown as a toast, and RESULT_OK is set before the
                        // branch, so the caller gets that code for every status.
                        new ToastUtil(BuyingMembersActivity.this).getToast(false, (CharSequence) result.get("memo")).show();
                        BuyingMembersActivity.this.setResult(RESULT_OK);
                        // A resultStatus of 9000 opens WXPayEntryActivity with no extras, and any
                        // other value adds the extra "no"="no". Both paths then finish this
                        // activity.
                        if (Integer.parseInt("" + (String) result.get("resultStatus")) == 9000) {
                            startActivity(new Intent(BuyingMembersActivity.this, WXPayEntryActivity.class));
                            finish();
                        } else {
                            Intent paySuccessIntent = new Intent(BuyingMembersActivity.this, WXPayEntryActivity.class);
                            paySuccessIntent.putExtra("no", "no");
                            startActivity(paySuccessIntent);
                            finish();
                        }
                        break;
                    }
                }
                System.out.println("支付宝:" + msg.toString());
            }
        };

        // The handler goes in with the payment so that the outcome comes back to it as a Message
        // tagged 2000.
        AlipayUtil alipayUtil = new AlipayUtil(this, handler);
        alipayUtil.Payment(payInfo, 2000);
    }

    /**
     * 微信支付
     */
    private void payByWeChat(Map<String,String> map) {
        WeChatUtil weChatUtil = new WeChatUtil(this);
        weChatUtil.Payment(map);
    }
}

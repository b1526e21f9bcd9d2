package com.example.administrator.x3texttospeech.Util.Payment;

import android.content.Context;

import com.example.administrator.x3texttospeech.Constants;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Builds a WeChat PayReq from the server's pay parameters (WeChat app-pay field names) and sends it
 * through the WeChat open SDK. The result comes back in wxapi.WXPayEntryActivity.onResp.
 */
public class WeChatUtil {

    private IWXAPI api;

    public WeChatUtil(Context context) {
        api = WXAPIFactory.createWXAPI(context, Constants.getConstants().getAppId(), true);
        api.registerApp(Constants.getConstants().getAppId());
    }

    public void Payment(Map<String, String> params) {
        PayReq req = new PayReq();
        req.appId = params.get("appid");
        req.partnerId = params.get("partnerid");
        req.prepayId = params.get("prepayid");
        req.packageValue = params.get("package");
        req.nonceStr = params.get("noncestr");
        req.timeStamp = params.get("timestamp");
        req.sign = params.get("sign");
        api.sendReq(req);
    }
}

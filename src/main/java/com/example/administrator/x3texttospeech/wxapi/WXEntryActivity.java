package com.example.administrator.x3texttospeech.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**  
 * @描述:接收微信回调接口 
 */  

public class WXEntryActivity  extends WXCallbackActivity{

}

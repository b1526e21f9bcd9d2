/*
 * Shows the signed-in user's profile page: a promo banner, avatar, display name, ID, VIP expiry
 * and a grid of shortcuts to other screens. The base fragment calls operation once with the bound
 * views to create the presenters and the banner image loader, and LazyLoad triggers UserStyle,
 * which requests the carousel list and the user info and fills the views from each callback. The
 * profile is parsed into the shared Constants singleton and read back from there. Shortcut clicks
 * either open an activity directly, or first fetch text such as an agreement, or run a local
 * action such as sharing, clearing the cache or logging out.
 */
package com.example.administrator.x3texttospeech.Home.Fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.x3texttospeech.Base.BaseFragment;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Bean.CarouselListBean;
import com.example.administrator.x3texttospeech.Bean.UserDataBean;
import com.example.administrator.x3texttospeech.Constants;
import com.example.administrator.x3texttospeech.Home.Activity.AboutUsActivity;
import com.example.administrator.x3texttospeech.Home.Activity.AgreementActivity;
import com.example.administrator.x3texttospeech.Home.Activity.BuyingMembersActivity;
import com.example.administrator.x3texttospeech.Home.Activity.CommonProblemActivity;
import com.example.administrator.x3texttospeech.Home.Activity.ConsumptionActivity;
import com.example.administrator.x3texttospeech.Home.Activity.DraftsActivity;
import com.example.administrator.x3texttospeech.Home.Activity.FeedbackActivity;
import com.example.administrator.x3texttospeech.Home.Activity.MeCollectionActivity;
import com.example.administrator.x3texttospeech.Home.Activity.SecurityManagementActivity;
import com.example.administrator.x3texttospeech.Home.Activity.ToUpdateActivity;
import com.example.administrator.x3texttospeech.Home.Dialog.OkDialog;
import com.example.administrator.x3texttospeech.Home.Dialog.ShareDialog;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.SignInPresenter;
import com.example.administrator.x3texttospeech.Home.Presenter.Fragment.MePresenter;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.AppCacheUtil;
import com.example.administrator.x3texttospeech.Util.Img.PicassoEqualProportionTransformation2;
import com.example.administrator.x3texttospeech.Util.Img.PicassoFilletTransformation;
import com.example.administrator.x3texttospeech.Util.Img.TailorImageView;
import com.example.administrator.x3texttospeech.Util.ToastUtil;
import com.example.administrator.x3texttospeech.Util.UmengShareUtil;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class MeFragment extends BaseFragment {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.userName)
    TextView userName;
    /**
     * Handles the carousel and profile requests, banner click statistics and logout.
     */
    private MePresenter mMePresenter;
    @BindView(R.id.nameImg)
    ImageView nameImg;
    @BindView(R.id.idText)
    TextView idText;
    @BindView(R.id.DataText)
    TextView DataText;
    @BindView(R.id.vipText)
    TextView vipText;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Used here only to fetch agreement texts for the two agreement shortcuts.
     */
    private SignInPresenter mSignInPresenter;

    /**
     * The base fragment inflates the layout returned here, and the bound views are used later by
     * operation.
     */
    @Override
    protected int intiLayout() {
        return R.layout.home_fragment_me;
    }

    /**
     * The loader has to be set here, before UserStyle can call setImages and start, so that each
     * banner item is drawn by PicassoImageLoader.
     */
    @Override
    public void operation(View view) {
        TitleText.setText("我的");
        // Both presenters get the fragment's mCompositeSubscriptions, so their requests are
        // tracked by the same container as the fragment's other work.
        mMePresenter = new MePresenter(getContext(), mCompositeSubscriptions);
        mSignInPresenter = new SignInPresenter(getContext(), mCompositeSubscriptions);
        banner.setImageLoader(new PicassoImageLoader());
    }

    /**
     * UserStyle runs again on every lazy load, so the banner and profile are fetched again and
     * redrawn each time.
     */
    @Override
    public void LazyLoad() {
        UserStyle();
    }

    /**
     * The two requests are independent: each callback updates only its own views, so the banner
     * and the profile fill in separately.
     */
    private void UserStyle() {
        mMePresenter.carouselList(new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                List<CarouselListBean> mCarouselListBeanList = (List<CarouselListBean>) o;
                // An empty list hides the banner, but setImages and start still run with zero
                // items.
                banner.setVisibility(mCarouselListBeanList.size() == 0 ? View.GONE : View.VISIBLE);
                banner.setImages(mCarouselListBeanList);
                banner.setBannerStyle(0);
                banner.start();
            }
        });
        mMePresenter.info(new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                // The callback value is turned into a string and parsed into a UserDataBean, which
                // replaces the profile held by Constants. Every read below goes back through
                // Constants, so it sees this new bean.
                Constants.getConstants().setmUserDataBean(JSON.parseObject(o + "",
                        new TypeReference<UserDataBean>() {
                        }));

                if (Constants.getConstants().getmUserDataBean() != null) {
                    // The avatar loads only for a non-empty URL. Otherwise nameImg keeps whatever
                    // image it already shows.
                    if (Constants.getConstants().getmUserDataBean().getHeadPic() != null &&
                            !"".equals(Constants.getConstants().getmUserDataBean().getHeadPic())) {
                        Picasso.with(getContext()).load(Constants.getConstants().getmUserDataBean().getHeadPic())
                                .transform(new TailorImageView())//裁剪
                                .transform(new PicassoEqualProportionTransformation2(nameImg))
                                .placeholder(R.drawable.home_moren).
                                error(R.drawable.home_moren).into(nameImg);
                    }

                    // A non-empty nickname wins. Otherwise the name shows a label from vipType:
                    // "1" gives the member label, "3" is overwritten just after with the
                    // permanent-member label, and any other value, null included, gives the
                    // regular-user label.
                    if (Constants.getConstants().getmUserDataBean().getNickname() != null && !"".equals(Constants.getConstants().getmUserDataBean().getNickname())) {
                        userName.setText(Constants.getConstants().getmUserDataBean().getNickname());
                    } else {
                        userName.setText("1".equals(Constants.getConstants().getmUserDataBean().getVipType()) ? "会员用户" : "普通用户");
                        if ("3".equals(Constants.getConstants().getmUserDataBean().getVipType())) {
                            userName.setText("永久会员");
                        }
                    }
                    // The raw id is appended to the prefix, so id 42 shows as "ID42".
                    idText.setText("ID" + Constants.getConstants().getmUserDataBean().getId());
                    // The expiry line appears only for vipType "1" with a non-null vipTime. A
                    // vipTime of "2030-01-01" shows as that date followed by the expiry suffix.
                    // Type "3" and all other types clear the line.
                    if ("1".equals(Constants.getConstants().getmUserDataBean().getVipType()) && Constants.getConstants().getmUserDataBean().getVipTime() != null) {
                        DataText.setText(Constants.getConstants().getmUserDataBean().getVipTime() + "到期");
                    } else {
                        DataText.setText("");
                    }
                    // Only vipType "1" gets the renew label; every other type gets the open-VIP
                    // label.
                    vipText.setText("1".equals(Constants.getConstants().getmUserDataBean().getVipType()) ? "续费VIP会员" : "开通VIP会员");
                }
            }
        });
    }

    @OnClick(R.id.DoubtImg)
    public void DoubtImgClick() {
        CommonProblemActivity.startCommonProblemActivity(getContext());

    }

    @OnClick(R.id.vipView)
    public void vipViewClick() {
        BuyingMembersActivity.startBuyingMembersActivity(getContext());
    }

    @OnClick(R.id.cgView)
    public void cgViewClick() {
        DraftsActivity.startDraftsActivity(getContext());
    }
    @OnClick(R.id.xfView)
    public void xfViewClick() {
        ConsumptionActivity.startConsumptionActivity(getContext());
    }

    @OnClick(R.id.aqView)
    public void aqViewClick() {
        SecurityManagementActivity.startSecurityManagementActivity(getContext());
    }

    @OnClick(R.id.gyView)
    public void gyViewClick() {
        AboutUsActivity.startAboutUsActivity(getContext());
    }

    @OnClick(R.id.yjView)
    public void yjViewClick() {
        FeedbackActivity.startFeedbackActivity(getContext());
    }

    @OnClick(R.id.scView)
    public void scViewClick() {
        MeCollectionActivity.startMeCollectionActivity(getContext());
    }

    @OnClick(R.id.jcView)
    public void jcViewClick() {
        ToUpdateActivity.startToUpdateActivity(getContext());
    }

    /**
     * The ShareDialog callback ignores the description it receives and always shares the fixed
     * download page for this package to the chosen platform.
     */
    @OnClick(R.id.fxView)
    public void fxViewClick() {
        new ShareDialog(getContext(), new ShareDialog.hd() {
            @Override
            public void hdff(SHARE_MEDIA share_media, String description) {
                Share(share_media, "https://a.app.qq.com/o/simple.jsp?pkgname=com.example.administrator.x3texttospeech");
            }
        }).show();
    }

    @OnClick(R.id.qcView)
    public void qcViewClick() {
        // Clearing the cache runs synchronously before the toast, so the message appears only
        // after clearAllCache returns.
        AppCacheUtil.clearAllCache(getContext());
        new ToastUtil(getContext()).getToast(false, "缓存清理完毕").show();
    }

    /**
     * The Context is cast to Activity, so this needs the fragment to be attached to an Activity
     * host. URL, title, thumbnail and description are all set before Share sends them.
     */
    private void Share(SHARE_MEDIA mSHARE_MEDIA, String shareUrl) {
        UmengShareUtil mUmengShareUtil = new UmengShareUtil((Activity) getContext());
        mUmengShareUtil.setUrl(shareUrl);
        mUmengShareUtil.setTitle("短视频配音");
        mUmengShareUtil.setThumb(R.mipmap.home_logo);
        mUmengShareUtil.setDescription("文字转语音，专业配音软件，文字秒变语音");
        mUmengShareUtil.Share(mSHARE_MEDIA);
    }

    @OnClick(R.id.yhsmView)
    public void yhsmViewClick() {
        // Agreement type "1" returns the user agreement text, which is passed as a string with its
        // title to AgreementActivity. The privacy handler below does the same with type "2".
        mSignInPresenter.Agreement("1", new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                AgreementActivity.startAgreementActivity(getContext(), "用户协议", o + "");
            }
        });
    }

    @OnClick(R.id.yssmView)
    public void yssmViewClick() {
        mSignInPresenter.Agreement("2", new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                AgreementActivity.startAgreementActivity(getContext(), "隐私政策", o + "");
            }
        });

    }

    /**
     * Every item must be a CarouselListBean, because the banner is fed those beans directly.
     */
    private class PicassoImageLoader extends ImageLoader {
        /**
         * An empty or null image URL falls back to the local drawable, which goes through the same
         * proportion and rounded-corner (radius 20) transforms, so every banner item looks alike.
         */
        @Override
        public void displayImage(Context context, Object obj, ImageView imageView) {
            CarouselListBean bean = (CarouselListBean) obj;
            if (bean.getImg() != null && !"".equals(bean.getImg()))
                Picasso.with(getContext()).load(bean.getImg())
                        .placeholder(R.drawable.me_brean)
                        .error(R.drawable.me_brean)
                        .transform(new PicassoEqualProportionTransformation2(imageView))//裁剪
                        .transform(new PicassoFilletTransformation(20))//裁剪
                        .into(imageView);
            else
                Picasso.with(getContext()).load(R.drawable.me_brean)
                        .placeholder(R.drawable.me_brean)
                        .error(R.drawable.me_brean)
                        .transform(new PicassoEqualProportionTransformation2(imageView))//裁剪
                        .transform(new PicassoFilletTransformation(20))//裁剪
                        .into(imageView);
            // Each call sets a new listener on imageView. A tap opens the bean's URL only when it
            // is non-null and then records statistic "3". A null URL makes the tap do nothing.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getUrl() != null) {
                        AgreementActivity.startAgreementActivity(getContext(), "个人中心", bean.getUrl());
                        mMePresenter.Statistics("3");
                    }
                }
            });

        }

    }

    /**
     * Logout runs only when the user confirms the dialog; cancelling leaves the session untouched.
     */
    @OnClick(R.id.tcText)
    public void tcTextClick() {
        new OkDialog(getContext(), "是否退出登录", new OkDialog.hd() {
            @Override
            public void hdff() {
                mMePresenter.updateUserDao();
            }
        }).show();
    }
}

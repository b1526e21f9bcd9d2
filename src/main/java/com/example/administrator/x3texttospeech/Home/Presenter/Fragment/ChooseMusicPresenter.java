/*
 * Fetches background-music categories, paged music lists and the user's history or collected music
 * from the server, and adds or cancels a collection. Parsed results reach the Callback only on a
 * reply with code 0. The two paged loaders each keep their own page counter in a field. A refresh
 * resets the counter to 1, the current value is sent as "page" with a fixed limit of 10, and it
 * advances only after a non-empty page, so a failed or empty page gives no callback and the next
 * call repeats that page. Before delivery, each loaded item is matched against the locally
 * recorded downloaded audio so it can carry a local file path.
 */
package com.example.administrator.x3texttospeech.Home.Presenter.Fragment;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Base.HttpGo;
import com.example.administrator.x3texttospeech.Bean.AudioInformationBean;
import com.example.administrator.x3texttospeech.Bean.HttpDataBean;
import com.example.administrator.x3texttospeech.Bean.MusicCategoryListBean;
import com.example.administrator.x3texttospeech.Bean.MusicListBean;
import com.example.administrator.x3texttospeech.Util.AudioInformationUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

// 选择音乐presenter
public class ChooseMusicPresenter extends BasePresenter {
    /**
     * Next page for MusicList, shared by every category id, so a caller switching category must
     * pass isRefresh true or the new category starts at the old page number.
     */
    private int MusicList = 1;
    /**
     * Next page for History, shared by the history and collected tabs in the same way.
     */
    private int History = 1;
    public ChooseMusicPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    // 音乐列表分类
    public void MusicCategoryList(final Callback callback){
        // No parameters are sent; onError is empty, so on failure the callback is never reached.
        mCompositeSubscription.add(mHttpGo.postSubscription("background_music_category/list", new HashMap<String, String>(), null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpDataBean httpDataBean) {
                if(httpDataBean.getCode() == 0){
                    if(httpDataBean.getData() != null){
                        // The data object is turned back into a string and parsed as a JSON array
                        // of categories.
                        callback.getData(JSON.parseArray(httpDataBean.getData()+"", MusicCategoryListBean.class));
                    }
                }
            }
        }));
    }

    // 音乐列表
    public void MusicList(boolean isRefresh, String id, final Callback callback){
        // Example: a refresh sends page 1; a 10-item reply moves the counter to 2, so the next
        // non-refresh call sends page 2; an empty reply at page 3 leaves it at 3.
        if(isRefresh){
            MusicList=1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("backgroundMusicCategoryId", id);
        map.put("page", MusicList+"");
        map.put("limit", "10");

        mCompositeSubscription.add(mHttpGo.postSubscription("background_music/list", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpDataBean httpDataBean) {
                if(httpDataBean.getCode() == 0){
                    if(httpDataBean.getData() != null){
                        List<MusicListBean> list = JSON.parseArray(httpDataBean.getData()+"", MusicListBean.class);
                        if(list != null && list.size()>0){
                            // 把已下载完成的音乐路径加进去
                            for(MusicListBean ll : list){
                                // The first recorded download whose file name occurs in the item's
                                // url wins, and break stops at that match. An exception from one
                                // record, such as a null url or file name, is swallowed and the
                                // next record is tried.
                                for(AudioInformationBean ww : AudioInformationUtil.getAudioInformation(context)){
                                    try {
                                        if(ll.getUrl().indexOf(ww.getFileName())!=-1){
                                            ll.setFileUrl(ww.getFileUrl());
                                            break;
                                        }
                                    }catch (Exception e){}
                                }
                            }

                            // Advanced only here, after a non-empty page, so the counter always
                            // points at the first page not yet delivered.
                            MusicList = MusicList+1;
                            callback.getData(list);
                        }
                    }
                }
            }
        }));
    }

    // 收藏/取消收藏
    public void Collection(boolean isAdd, String id, final Callback callback){
        String url = "";
        Map<String, String> map = new HashMap<>();
        map.put("backgroundMusicId", id);
        // isAdd picks the add endpoint and false picks the cancel endpoint; both send only the
        // music id.
        if(isAdd){
            // 收藏
            url = "background_music_collect/add";
        }else {
            // 取消收藏
            url = "background_music_collect/cancel";
        }
        mCompositeSubscription.add(mHttpGo.postSubscription(url, map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpDataBean httpDataBean) {
                if(httpDataBean.getCode()==0){
                    // Success carries no data, so the callback gets null as a bare signal; a
                    // non-zero code gives no callback at all.
                    callback.getData(null);
                }
            }
        }));
    }

    // 我的音乐-历史/收藏
    public void History(boolean isRefresh, String tab, final Callback callback){
        if(isRefresh){
            History=1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", History+"");
        map.put("limit", "10");
        String url = "";
        // Exactly "历史" selects play history; any other tab value, null included, selects the
        // collected list.
        if("历史".equals(tab)) {
            url = "music_history/list";
        }else {
            url = "background_music/collectedList";
        }
        mCompositeSubscription.add(mHttpGo.postSubscription(url, map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpDataBean httpDataBean) {
                if(httpDataBean.getCode() == 0){
                    if(httpDataBean.getData() != null){
                        List<MusicListBean> list = JSON.parseArray(httpDataBean.getData()+"", MusicListBean.class);
                        if(list != null && list.size()>0){
                            // 把已下载完成的音乐路径加进去
                            for(MusicListBean ll : list){
                                // Same local-path matching as in MusicList, with the first
                                // matching record winning and per-record exceptions ignored.
                                for(AudioInformationBean ww : AudioInformationUtil.getAudioInformation(context)){
                                    try {
                                        if(ll.getUrl().indexOf(ww.getFileName())!=-1){
                                            ll.setFileUrl(ww.getFileUrl());
                                            break;
                                        }
                                    }catch (Exception e){}
                                }
                            }

                            // Advanced only after a non-empty page, as in MusicList.
                            History = History+1;
                            callback.getData(list);
                        }
                    }
                }
            }
        }));
    }
}

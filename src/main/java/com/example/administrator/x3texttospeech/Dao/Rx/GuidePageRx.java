/*
 * The guide_page table as Rx Observables (the caller picks the schedulers); saveData inserts on an
 * io thread and calls back on the main thread.
 */
package com.example.administrator.x3texttospeech.Dao.Rx;

import android.content.ContentValues;
import android.database.Cursor;

import com.example.administrator.x3texttospeech.Dao.DaoHelper;
import com.example.administrator.x3texttospeech.Dao.Table.GuidePage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GuidePageRx {

    public Observable<List<GuidePage>> queryAll() {
        return Observable.fromCallable(new Callable<List<GuidePage>>() {
            @Override
            public List<GuidePage> call() {
                List<GuidePage> list = new ArrayList<>();
                Cursor cursor = DaoHelper.db().query("guide_page", new String[]{"data"}, null, null, null, null, "_id");
                try {
                    while (cursor.moveToNext()) {
                        GuidePage guidePage = new GuidePage();
                        guidePage.setData(cursor.getString(0));
                        list.add(guidePage);
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }
        });
    }

    public void saveData(final GuidePage guidePage, final CallbackGuidePageRx callback) {
        Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                ContentValues values = new ContentValues();
                values.put("data", guidePage.getData());
                return DaoHelper.db().insertOrThrow("guide_page", null, values);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long id) {
                callback.Method();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    public interface CallbackGuidePageRx {
        void Method();
    }
}

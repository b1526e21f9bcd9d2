/*
 * The user table (one row, the signed-in user) as Rx Observables (the caller picks the
 * schedulers); saveData replaces the row on an io thread and calls back on the main thread.
 */
package com.example.administrator.x3texttospeech.Dao.Rx;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.administrator.x3texttospeech.Dao.DaoHelper;
import com.example.administrator.x3texttospeech.Dao.Table.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserRx {

    public Observable<List<User>> queryAll() {
        return Observable.fromCallable(new Callable<List<User>>() {
            @Override
            public List<User> call() {
                List<User> list = new ArrayList<>();
                Cursor cursor = DaoHelper.db().query("user", new String[]{"userid", "password", "data"}, null, null, null, null, "_id");
                try {
                    while (cursor.moveToNext()) {
                        User user = new User();
                        user.setUserid(cursor.getString(0));
                        user.setPassword(cursor.getString(1));
                        user.setData(cursor.getString(2));
                        list.add(user);
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }
        });
    }

    /**
     * Leaves the given user as the only row, so the next start restores this login.
     */
    public void saveData(final User user, final CallbackUserRx callback) {
        Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                ContentValues values = new ContentValues();
                values.put("userid", user.getUserid());
                values.put("password", user.getPassword());
                values.put("data", user.getData());
                SQLiteDatabase db = DaoHelper.db();
                db.beginTransaction();
                try {
                    db.delete("user", null, null);
                    long id = db.insertOrThrow("user", null, values);
                    db.setTransactionSuccessful();
                    return id;
                } finally {
                    db.endTransaction();
                }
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

    public Observable<Void> deleteAll() {
        return Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                DaoHelper.db().delete("user", null, null);
                return null;
            }
        });
    }

    public interface CallbackUserRx {
        void Method();
    }
}

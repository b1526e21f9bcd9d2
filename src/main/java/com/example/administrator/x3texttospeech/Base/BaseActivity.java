/*
 * Sets the layout from intiLayout(), binds ButterKnife, owns the CompositeSubscription the
 * presenters share, hands the application context to the Dao layer once, and unbinds/unsubscribes
 * in onDestroy.
 */
package com.example.administrator.x3texttospeech.Base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.administrator.x3texttospeech.Dao.DaoHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity {
    protected CompositeSubscription mCompositeSubscriptions;
    private Unbinder mUnbinder;

    public abstract int intiLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaoHelper.init(getApplicationContext());
        setContentView(intiLayout());
        mUnbinder = ButterKnife.bind(this);
        mCompositeSubscriptions = new CompositeSubscription();
    }

    @Override
    protected void onDestroy() {
        mCompositeSubscriptions.unsubscribe();
        mUnbinder.unbind();
        super.onDestroy();
    }
}

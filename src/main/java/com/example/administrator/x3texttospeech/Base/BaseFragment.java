/*
 * Inflates intiLayout(), binds ButterKnife, gives a fresh CompositeSubscription, calls
 * operation(view) once the view exists and LazyLoad() whenever the page is shown;
 * unbinds/unsubscribes with the view.
 */
package com.example.administrator.x3texttospeech.Base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment {
    protected CompositeSubscription mCompositeSubscriptions;
    private Unbinder mUnbinder;
    private boolean prepared;

    protected abstract int intiLayout();

    public abstract void operation(View view);

    public abstract void LazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(intiLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mCompositeSubscriptions = new CompositeSubscription();
        operation(view);
        prepared = true;
        // A pager marks its current page visible before the view exists: load it now.
        if (getUserVisibleHint()) {
            LazyLoad();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && prepared) {
            LazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A page not yet visible in its pager loads through setUserVisibleHint when the pager
        // moves to it, so only the page already shown is refreshed here.
        if (!hidden && prepared && getUserVisibleHint()) {
            LazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        prepared = false;
        mCompositeSubscriptions.unsubscribe();
        mUnbinder.unbind();
        super.onDestroyView();
    }
}

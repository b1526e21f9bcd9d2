/*
 * Pages through the user's orders ten at a time and hands each page back grouped by the month of
 * its pay time. OrderList holds the next page number between calls, and getListByGroup turns a
 * flat page into a list of month groups before the callback sees it. Grouping happens per page, so
 * orders of one month that span two pages arrive in separate groups on separate callbacks.
 */
package com.example.administrator.x3texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Base.HttpGo;
import com.example.administrator.x3texttospeech.Bean.HttpDataBean;
import com.example.administrator.x3texttospeech.Bean.OrderListBean;
import com.example.administrator.x3texttospeech.Util.TimeStampUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import rx.subscriptions.CompositeSubscription;

public class ConsumptionPresenter extends BasePresenter {

    /**
     * Next page to request. isRedo resets it to 1, and it grows only after a page has been grouped
     * and delivered.
     */
    private int OrderList = 1;

    public ConsumptionPresenter(Context con, CompositeSubscription mCompositeSubscription) {
        super(con, mCompositeSubscription);
    }

    public void OrderList(boolean isRedo, final Callback callback) {
        if (isRedo) {
            OrderList = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", OrderList + "");
        map.put("limit", "10");
        mCompositeSubscription.add(mHttpGo.postSubscription("user_order/list", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean httpDataBean) {
                if (httpDataBean.getCode() == 0) {
                    if (httpDataBean.getData() != null) {
                        List<OrderListBean> list = JSON.parseArray(httpDataBean.getData() + "", OrderListBean.class);

                        // A null or empty list ends the call with no callback and no page change.
                        if (list == null || list.size() <= 0) {
                            return;
                        }
                        // The page number is incremented only once the page has been delivered,
                        // so after a grouping exception the next load asks for the same page
                        // again. The exception is swallowed and no callback runs.
                        try {
                            callback.getData(getListByGroup(list));
                            OrderList++;
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }

    /**
     * Buckets orders by the key TimeStampUtil.dateToMonth gives for their pay time, copying each
     * bean into a new OrderListBean with the same six fields. Inside a group, orders keep their
     * input order, and the groups come out in the TreeMap's ascending string order of their keys.
     * For example, orders a, b and c, where a and c share key K2, b has key K1 and K1 sorts first,
     * give [[b], [a, c]]. A ParseException from the month conversion is thrown to the caller.
     */
    private List<List<OrderListBean>> getListByGroup(List<OrderListBean> list) throws ParseException {
        List<List<OrderListBean>> listlist = new ArrayList<>();
        Map<String, List<OrderListBean>> tempMap = new TreeMap<>();
        for (OrderListBean bean : list) {
            if (tempMap.containsKey(new TimeStampUtil().dateToMonth(bean.getPayTime()))) {
                List<OrderListBean> list2 = tempMap.get(new TimeStampUtil().dateToMonth(bean.getPayTime()));
                list2.add(new OrderListBean(bean.getOrderNo(), bean.getItemName(), bean.getType(), bean.getPayPrice(), bean.getPayType(), bean.getPayTime()));
                List<OrderListBean> list3 = new ArrayList<>();
                list3.add(new OrderListBean(bean.getOrderNo(), bean.getItemName(), bean.getType(), bean.getPayPrice(), bean.getPayType(), bean.getPayTime()));
                tempMap.put(new TimeStampUtil().dateToMonth(bean.getPayTime()), list2);
            } else {
                List<OrderListBean> list3 = new ArrayList<>();
                list3.add(new OrderListBean(bean.getOrderNo(), bean.getItemName(), bean.getType(), bean.getPayPrice(), bean.getPayType(), bean.getPayTime()));
                tempMap.put(new TimeStampUtil().dateToMonth(bean.getPayTime()), list3);
            }
        }
        for (Map.Entry<String, List<OrderListBean>> entry : tempMap.entrySet()) {
            listlist.add(entry.getValue());
        }
        return listlist;
    }
}

/*
 * Handles the response that fills SearchFragment's CityInfo list. A response with code 1 stores
 * its data as fragment.items and, if the list has entries, lays out the labels and registers their
 * focus group. Errors, other codes and empty lists all clear fragment.loading and dismiss the
 * loading indicator, and only errors also toast.
 */
package com.cyvaza.tv.ui.fragment.search;

import android.widget.Toast;

import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.net.bean.NetResult;
import com.cyvaza.tv.data.beans.CityInfo;
import com.cyvaza.tv.utils.LoadingHelper;

import java.util.ArrayList;

/**
 * 加载SearchFragment列表数据的回调
 */
class SearchFragmentDataCallback implements ResultCallback {
    final SearchFragment fragment;


    SearchFragmentDataCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode) {
        fragment.loading = false;
        LoadingHelper.dismissLoading();
        Toast.makeText(fragment.getActivity(), "error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object data) {
        NetResult response = (NetResult) data;
        if (response.code == 1) {
            // Unchecked cast: data must be an ArrayList of CityInfo. A null data gives a null
            // items list, which is then handled like an empty result.
            fragment.items = (ArrayList<CityInfo>) response.data;
            if (fragment.items == null || fragment.items.isEmpty()) {
                // 没有搜索数据
                fragment.loading = false;
                LoadingHelper.dismissLoading();
            } else {
                //为每个item布局并设置焦点
                fragment.layoutLabels();
                fragment.registerFocusGroup();
            }
        } else {
            fragment.loading = false;
            LoadingHelper.dismissLoading();
        }
    }

}

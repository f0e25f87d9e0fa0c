/*
 * Page listener for BillBoard that, on each page change, moves the dot indicator and reloads a GIF
 * view's image if its drawable is gone. It reads the board's shared maps for the current slot key.
 */
package com.cyvaza.j_libs.advert;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvaza.j_libs.util.StringUtil;

import pl.droidsonroids.gif.GifImageView;

class AdPageChangeListener implements ViewPager.OnPageChangeListener {

    final BillBoard board;

    AdPageChangeListener(BillBoard board) {
        this.board = board;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        // An empty key means no adverts have been set, so nothing is looked up.
        if (!StringUtil.isEmpty(board.currentKey)) {
            // adViews and adData for one key are filled in the same order by setAdverts, so the
            // page position indexes both.
            View view = board.adViews.get(board.currentKey).get(position);
            board.selectPoint(position);
            if (view instanceof GifImageView) {
                GifImageView gifImageView = (GifImageView) view;
                if (gifImageView.getDrawable() == null) {
                    //说明图片已经被回收，所以需要重新加载图片
                    board.loadAdImage(gifImageView, board.adData.get(board.currentKey).get(position));
                }
            }
        }
    }
}

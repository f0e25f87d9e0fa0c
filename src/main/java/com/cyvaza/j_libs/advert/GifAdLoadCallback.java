/*
 * Download callback used by BillBoard.loadAdImage for GIF adverts. On success it decodes the file
 * at the cached path into the given view.
 */
package com.cyvaza.j_libs.advert;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Shows a downloaded GIF as the view's image. A failed download is ignored, so the view stays
 * empty.
 */
class GifAdLoadCallback extends RequestCallBack<File> {

    final BillBoard board;
    private final GifImageView view;
    private final String path;

    GifAdLoadCallback(BillBoard board, GifImageView view, String path) {
        this.board = board;
        this.view = view;
        this.path = path;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Only delegates to the base progress handling.
        super.onLoading(total, current, isUploading);
    }

    @Override
    public void onFailure(HttpException error, String msg) {

    }

    @Override
    public void onSuccess(ResponseInfo<File> result) {
        try {
            // Decodes from the path passed to the download, not from the result file.
            GifDrawable gifDrawable = new GifDrawable(path);
            view.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            // A file that cannot be decoded leaves the view without an image. AdPageChangeListener
            // retries the load when that page is selected.
            e.printStackTrace();
        }
    }
}

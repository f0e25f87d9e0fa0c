/*
 * Shows a centred loading dialog with a frame animation and a message. create() builds the dialog
 * with the loading style, stores the message, inflates the layout and keeps the dialog in a static
 * field. The views are looked up and the animation started only in onWindowFocusChanged. That
 * method then posts an AnimationRestarter to the icon view, so the animation is stopped and
 * started again on a later pass of the UI thread.
 */
package com.cyvaza.tv.ui.dialog.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvaza.tv.R;

public class LoadingDialog extends Dialog{
    private Context context = null;
    private static LoadingDialog instance = null;
    AnimationDrawable animation;

    private ImageView iconView;
    private TextView messageView;
    private String message;
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public static LoadingDialog create(Context context, String message) {

        instance = new LoadingDialog(context, R.style.LoadingDialogStyle);
        instance.message = message;

        View dialogView = View.inflate(context, R.layout.custom_loading_dialog, null);
        // The minimum width is 80% of the display: on a 1920-pixel display, (int)(1920 * 0.8f) =
        // 1536.
        dialogView.setMinimumWidth((int)(instance.getWindow().getWindowManager().getDefaultDisplay().getWidth() *0.8f));
        instance.setContentView(dialogView);
        instance.getWindow().setGravity(Gravity.CENTER);

        return instance;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        if (instance == null) {
            return;
        }
        // The icon's background must be an AnimationDrawable, or the cast below throws.
        iconView = (ImageView) findViewById(R.id.loading_icon);
        messageView = (TextView) findViewById(R.id.loading_message);
        // 通过ImageView对象拿到背景显示的AnimationDrawable
        animation = (AnimationDrawable) iconView.getBackground();
        // 通过AnimationDrawable播放动画
        animation.start();

        messageView.setText(message);

        iconView.post(new AnimationRestarter(this));

    }

}

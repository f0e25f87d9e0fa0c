/*
 * Shows the recipient's nickname and a focusable list of ten fixed letters, registered under
 * "WriteMailActivity". OK on the list calls onScroll with the selected position, which sends that
 * letter's text to to_uid along with the intent's msgid. The network result decides between
 * closing the screen and staying open with a failure toast.
 */
package com.cyvaza.tv.ui.activity.mail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.focus.control.view.J_ScrollableLinearLayout;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.net.bean.NetResult;
import com.cyvaza.tv.R;
import com.cyvaza.tv.net.MessageRequest;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

/**
 * 写信 (145000, opened by Util.writeLetter with to_uid, to_nickname and msgid): the user picks one of
 * the ten canned letters and OK sends it (msg/dosend.php).
 */
public class WriteMailActivity extends T_BaseActivity implements FocusCallback, ResultCallback {
    /**
     * Order matters: list position i sends LETTERS[i], because the items are added in this order.
     */
    private static final int[] LETTERS = {R.string.mail_write_msg0, R.string.mail_write_msg1,
            R.string.mail_write_msg2, R.string.mail_write_msg3, R.string.mail_write_msg4, R.string.mail_write_msg5,
            R.string.mail_write_msg6, R.string.mail_write_msg7, R.string.mail_write_msg8, R.string.mail_write_msg9};

    private long toUid;
    private String replyMsgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing to_uid reads as 0 and a missing msgid as null; both are passed to sendMessage
        // unchanged.
        toUid = getIntent().getLongExtra("to_uid", 0);
        replyMsgId = getIntent().getStringExtra("msgid");
        setContentView(R.layout.activity_write_mail);
        ((TextView) findViewById(R.id.write_mail_to)).setText(getIntent().getStringExtra("to_nickname"));
        J_ScrollableLinearLayout letters = (J_ScrollableLinearLayout) findViewById(R.id.write_mail_letters);
        for (int letter : LETTERS) {
            // The root of item_write_mail must be a TextView for this cast and setText to work.
            TextView item = (TextView) View.inflate(this, R.layout.item_write_mail, null);
            item.setText(letter);
            letters.addItem(item);
        }
        // All ten items are added first; only then is the list populated and its first letter
        // selected and highlighted.
        letters.populate();
        letters.selectFirst();
        letters.highlightSelected();
        FocusManager.getInstance().register(new FocusGroup("WriteMailActivity", this,
                new FocusItem(letters, -1, -1, -1, -1)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus is requested again on every resume, so it returns to the letter list after any
        // screen opened on top.
        FocusManager.getInstance().requestFocusById("WriteMailActivity", R.id.write_mail_letters);
    }

    @Override
    protected void onDestroy() {
        FocusManager.getInstance().unregister("WriteMailActivity");
        super.onDestroy();
    }

    /** OK on the list sends the selected letter. */
    @Override
    public void onScroll(View view, int position) {
        // The loading overlay shows before the request; onSuccess and onError both dismiss it.
        LoadingHelper.showLoading(this);
        new MessageRequest(this).sendMessage(toUid, getString(LETTERS[position]), replyMsgId, false, false);
    }

    @Override
    public void onSuccess(Object data) {
        LoadingHelper.dismissLoading();
        // Only code 1 counts as sent, and the screen then closes. Any other code keeps it open for
        // another try.
        if (((NetResult) data).code == 1) {
            ToastUtil.showToast(R.string.mail_send_toast_succeed, false);
            finish();
        } else {
            ToastUtil.showToast(R.string.mail_send_toast_fail, false);
        }
    }

    @Override
    public void onError(int statusCode) {
        LoadingHelper.dismissLoading();
        // A network error is reported the same way as a rejected send, and the screen stays open.
        ToastUtil.showToast(R.string.mail_send_toast_fail, false);
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onPressEnd(View view) {
    }

    @Override
    public void onKeyDown(View view, int direction) {
    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {
    }
}

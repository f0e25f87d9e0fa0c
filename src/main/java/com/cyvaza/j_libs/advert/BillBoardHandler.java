/*
 * Runs on the board's thread and turns the scroll thread's message 1 into a page advance.
 */
package com.cyvaza.j_libs.advert;

import android.os.Handler;
import android.os.Message;

class BillBoardHandler extends Handler {
    final BillBoard board;

    BillBoardHandler(BillBoard board) {
        this.board = board;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Touch is checked again here, since the finger may have landed after the thread
                // posted.
                if (!board.pager.isTouching()) {
                    board.scrollToNext();
                }
                break;
            default:
                break;
        }
    }
}

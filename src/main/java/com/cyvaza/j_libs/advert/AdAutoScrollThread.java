/*
 * Background loop for a BillBoard that wakes every intervalMs and asks the board's handler to
 * advance one page. It does this only when the pager is untouched and the board is still attached.
 * It ends once the board is detached.
 */
package com.cyvaza.j_libs.advert;

class AdAutoScrollThread extends Thread {

    final BillBoard board;

    AdAutoScrollThread(BillBoard board) {
        this.board = board;
    }

    @Override
    public void run() {

        while (!board.detached) {
            try {
                sleep(board.intervalMs);

                if (!board.pager.isTouching() && !board.detached) {

                    long millisSinceLastTouch = System.currentTimeMillis() - board.pager.getLastTouchTime();

                    // The 2000 ms grace period stops auto-scroll right after a swipe. With
                    // intervalMs 1000 and a touch 1500 ms ago, no message is sent.
                    if (millisSinceLastTouch > 2 * 1000) {
                        // Message 1 is handled by BillBoardHandler on the board's thread, which
                        // calls scrollToNext.
                        board.handler.sendEmptyMessage(1);
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt does not end the loop; only detached does.
                e.printStackTrace();
            }
        }
    }
}

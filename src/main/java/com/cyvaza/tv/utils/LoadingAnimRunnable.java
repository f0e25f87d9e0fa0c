/*
 * Restarts the frame animation LoadingHelper last stored, stopping it first if it is already
 * running.
 */
package com.cyvaza.tv.utils;

class LoadingAnimRunnable implements Runnable {
	@Override
	public void run() {
		// 重新开始帧动画
		if (LoadingHelper.loadingAnim.isRunning()) {
			LoadingHelper.loadingAnim.stop();
		}
		LoadingHelper.loadingAnim.start();
	}

}

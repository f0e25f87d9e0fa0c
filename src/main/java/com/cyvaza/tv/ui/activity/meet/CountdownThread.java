package com.cyvaza.tv.ui.activity.meet;

/**
 * 缘分返回倒计时线程
 *
 */
class CountdownThread extends Thread{
	final MeetActivity activity;
	
	CountdownThread(MeetActivity act){
		super();
		this.activity = act;
	}
	@Override
	public void run() {
		super.run();
		// While the activity is visible, it posts what=6 (check the wait) after a 1 s sleep when
		// not counting, or what=5 (one tick) before the sleep when counting. It ends with its screen.
		while(!activity.isDestroyed()){
			if(activity.visible){
				try{
					if(!activity.countingDown) {
						Thread.sleep(1000);
						// 6: 检查是否已过等待时间
						activity.countdownHandler.obtainMessage(6).sendToTarget();
					} else {
						// 5: 倒计时一秒
						activity.countdownHandler.obtainMessage(5).sendToTarget();
						Thread.sleep(1000);
					}
				} catch(Exception e){
					e.printStackTrace();
				} 
			}
			
		}
	}
}

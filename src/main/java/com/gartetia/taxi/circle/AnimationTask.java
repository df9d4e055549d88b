/*
 * On the timer's thread, posts tick message 16 to the animator's handler.
 */
package com.gartetia.taxi.circle;

import java.util.TimerTask;

class AnimationTask extends TimerTask
{
	ProgressAnimator animator;
	
	/**
	 * 调度实现的任务。
	 */
	@Override
	public void run()
	{
		animator.handler.obtainMessage(16).sendToTarget();

	}
}

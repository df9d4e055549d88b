/*
 * Receives timer tick messages and, on the thread whose looper the handler was created on,
 * advances the animator's count and shows it as the view's main progress. It stops the animator
 * once the count reaches the view's maximum.
 */
package com.gartetia.taxi.circle;

import android.os.Handler;
import android.os.Message;

class AnimationHandler extends Handler
{
	final ProgressAnimator animator;
	final CircleProgress progress;

	AnimationHandler(ProgressAnimator animator, CircleProgress progress)
	{
		this.animator = animator;
		this.progress = progress;
	}

	/**
	 * 用于接收消息，处理事件。
	 */
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		// 定时任务发出的进度消息
		case 16:
			if (animator.running)
			{
				animator.tickCount += 1.0f;
				animator.progress.setMainProgress((int) animator.tickCount);
				animator.lastTickTime = System.currentTimeMillis();
				if (animator.tickCount >= animator.progress.maxProgress)
				{
					animator.stop();
				}
			}
			break;
		default:
			break;
		}
	}
}

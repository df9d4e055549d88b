/*
 * Holds the animation state that the tick handler reads and writes. This covers the running flag,
 * a fractional tick count, the pending timer task and the handler created together with it.
 */
package com.gartetia.taxi.circle;

import android.os.Handler;

import java.util.Timer;

class ProgressAnimator
{
	final CircleProgress progress;
	public boolean running;
	public AnimationTask task;
	public float tickCount;
	public int tickInterval;
	public Handler handler;
	long lastTickTime;
	public int defaultMax;
	public Timer timer;
	
	public ProgressAnimator(CircleProgress progress)
	{
		this.progress = progress;
		this.handler = new AnimationHandler(this, progress);
		this.running = false;
		this.timer = new Timer();
		defaultMax = 0;
		tickInterval = 50;
		tickCount = 0;
	}
	
	/**
	 * 停止动画进度。
	 */
	public synchronized void stop()
	{
		// Stopping restores the view's maximum to defaultMax and zeroes both progress values
		// before cancelling the task.
		if (running)
		{
			running = false;
			progress.maxProgress = defaultMax;
			progress.setMainProgress(0);
			progress.setSubProgress(0);
			if (task != null)
			{
				task.cancel();
				task = null;
			}
		}
	}
}

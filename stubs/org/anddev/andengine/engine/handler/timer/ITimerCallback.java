/*
 * Stand-in for AndEngine's timer callback (GLES1).
 */
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}

/*
 * Stand-in for AndEngine's update handler (GLES1): called on each engine update.
 */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}

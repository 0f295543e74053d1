/*
 * Stand-in for AndEngine's Debug (GLES1): errors go to the Android log.
 */
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
	public static void e(final String pMessage, final Throwable pThrowable) {
		Log.e("AndEngine", pMessage, pThrowable);
	}
}

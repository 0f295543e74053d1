/*
 * Stand-in for AndEngine's RatioResolutionPolicy (GLES1): nothing is drawn, so the ratio is kept
 * only as given.
 */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}

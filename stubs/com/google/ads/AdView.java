/*
 * Stand-in for the legacy AdMob banner: a plain View that the layout holds. It shows no ad and asks
 * nothing of any network.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public AdView(final Context pContext, final AdSize pAdSize, final String pAdUnitId) {
		super(pContext);
	}

	public void loadAd(final AdRequest pAdRequest) {
	}
}

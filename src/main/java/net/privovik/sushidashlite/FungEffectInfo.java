/*
 * Groups an effect's on flag, two timers, integer position and an eight-slot sprite array, with no
 * methods.
 */
package net.privovik.sushidashlite;

import org.anddev.andengine.entity.sprite.Sprite;

public class FungEffectInfo {
	//=============================================================================
	// 변수입니다.
	boolean on;		// '작동여부'
	int		stimer;		// '시각타이머'
	int		timer;		// '임의의시작시간'
	int		x;
	int		y;

	Sprite[] spr_eff;

	public FungEffectInfo(){
		spr_eff = new Sprite[8];
	}
}

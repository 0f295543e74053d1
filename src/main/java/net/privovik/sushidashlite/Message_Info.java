package net.privovik.sushidashlite;

import org.anddev.andengine.entity.text.ChangeableText;

public class Message_Info {
	boolean on;		// '작동여부'
	int		timer;		// '임의의시작시간'
	int		x;				//x 위치
	int  y;				//y 위치
	int  type;    //메시지 타입
	ChangeableText[] mtext;  // 최대 2개

	/**
	 * Two text slots per message; both start null.
	 */
	public Message_Info(){
		mtext = new ChangeableText[2];
	}
}

package net.privovik.sushidashlite;

import org.anddev.andengine.entity.sprite.Sprite;

public class RailInfo implements Constants{
	//=============================================================================
	// '변수' , 클래스 CRailInfo.
	boolean 	on;									// '작동여부'
	int				state;								// '상태플래그'
	int 			timer;								// '임의의시작시간'

	int 			ingre_count;						// '조리대재료수'							//조리대 전체삭제시에. 모두 리셋할 것!
	/**
	 * Holds up to MAX_INGRE_PER_RAIL ingredient codes from the ING_ constants.
	 */
	int[]			ingre_type = new int[MAX_INGRE_PER_RAIL];		// '메뉴재료'

	int				cookedDish;							// '요리완성'
	int				readycook_count;					// '준비재료수'						//각각 독립됨.	//조리대 전체삭제시에. 모두 리셋할 것!
	int[]			readycook_ingre = new int[MAX_READYCOOK_INGRE];		// '준비재료'
	boolean			cookingOn;							// '조리시작Y/N'
	int				cookingTimer;						// '조리시간'

	boolean guestIn;					// '들어옴Y/N(타입이 고정된 현재 함수내용으로는 boolean 필요없는 단계입니다. 게사진행확인용입니다.)'
	int				guestState;							// '손님상태' GST_EMPTY, GST_READY, GST_EATING
	int				guestOrder;							// '기본주문'
	int				guestOrderCount;					// '기본주문수'
	int				guestFullCount;						// '만복도'
	int 			guestTimer;							// '타이머'
	int 			guestTimerMax;						// '타이머Max치'(타이머 감소속도)
	int				guestActTimer;								// '손님 액션(피퍼입니다.)'

	int				tipCount;							// '팁 표시' (안 쓸 수도 있음!)

	int dest;

	int x;
	int y;

	int guestType;	//게스트 타입

	Sprite  spr_rail;
	Sprite  spr_anything;   //레일 아무것도 없을때 표시용
	Sprite  spr_balloon;    //풍선
	Sprite[] spr_orderdish; //주문음식 2개

	Sprite[] spr_gauge;     //게이지 바
	Sprite[]	spr_fullbase;
	Sprite[]	spr_fulltag;

	Sprite spr_blind; //가리기용
	Sprite[][] spr_ingre;
	Sprite[][] spr_ingreS;
	Sprite[] spr_dish;
	Sprite spr_ingreSbap; //스시밥 그림
	Sprite[] spr_roll;
	Sprite[][] spr_guest;

	Sprite[] spr_tip;

	//==== 생성자
	public RailInfo(){
		spr_ingre = new Sprite[MAX_INGRE_PER_RAIL][MAX_INGREDIANTS];
		spr_ingreS = new Sprite[MAX_READYCOOK_INGRE][MAX_INGREDIANTS];
		spr_dish = new Sprite[MAX_DISH];
		spr_roll = new Sprite[6];	//최대 6개=생선초밥최대수값입니다.
		spr_guest = new Sprite[MAX_GUEST][MAX_GUEST_SPR];
		spr_orderdish = new Sprite[MAX_DISH];	//최대 2개지만. 음식수에 맞춰 계속교체될 것입니다.
		spr_gauge = new Sprite[2];
		spr_fullbase = new Sprite[MAX_FULLS];
		spr_fulltag = new Sprite[MAX_FULLS];
		spr_tip = new Sprite[MAX_TIP];
	}
}

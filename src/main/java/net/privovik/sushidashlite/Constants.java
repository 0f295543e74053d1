package net.privovik.sushidashlite;

public interface Constants {
		// '그 외'
	static final int	LAYER_BACKGROUND	= 0;
	static final int	LAYER_1				= 1;
	static final int	LAYER_2				= 2;
	static final int	LAYER_3				= 3;
	static final int	LAYER_4				= 4;

	static final int	LAYER_5				= 5;
	static final int	LAYER_6				= 6;
	static final int	LAYER_7				= 7;
	static final int	LAYER_8				= 8;
	static final int	LAYER_9				= 9;

	static final int	LAYER_10			= 10;
	static final int	LAYER_50			= 11;
	static final int	LAYER_35			= 11;	// LAYER_50과 같은 계층
	static final int	LAYER_51			= 12;
	static final int	LAYER_52			= 13;

	static final int	LAYER_53			= 14;
	static final int	LAYER_54			= 15;
	static final int	LAYER_100			= 16;
	static final int	LAYER_105			= 17;
	static final int	LAYER_106			= 18;

	static final int	LAYER_109			= 19;
	static final int	LAYER_UPPER			= 20;
	/**
	 * One past the highest layer index, so valid layers run 0 to 20.
	 */
	static final int	MAX_LAYERS			= 21;

		// '스시재료'
	static final int ING_NONE			= -1;
	static final int ING_LAVER			= 0;
	static final int ING_TUNA			= 1;
	static final int ING_FLATFISH		= 2;
	static final int ING_VEGETABLE		= 3;
	static final int ING_SAUCE			= 4;
	static final int ING_FISHEGG		= 5;
	static final int ING_SHRIMP			= 6;

	static final int MAX_INGREDIANTS	= 7;

		// '완성요리'
	static final int DISH_NONE			= 0;
	static final int DISH_KIMCHO		= 1;
	static final int DISH_TUNACHO		= 2;
	static final int DISH_FLATCHO		= 3;
	static final int DISH_TOFUCHO		= 4;
	static final int DISH_EGGCHO		= 5;
	static final int DISH_SHRIMPCHO		= 6;
	static final int DISH_KROLL			= 7;
	static final int DISH_KMAKI			= 8;
	static final int DISH_SROLL			= 9;
	static final int DISH_SMAKI			= 10;

		// '손님'
	static final int MAX_RAIL			= 5;
	static final int MAX_INGRE_PER_RAIL	= 6;// '손님 주문 최대 재료갯수(실제조리 재료최대=MAX_INGRE_PER_RAIL+1)'

	static final int MAX_TIP			= 6;

	static final int DEF_FPS			= 30;		// '기본 FPS'

	//==== 게임모드 정의
	static final byte MODE_TITLE		= 0;	// 타이틀, 연습, 엔드롤, 교차사용.
	static final byte MODE_MAINMENU		= 1;	// 메인메누 (모드 선택)
	static final byte MODE_MISSION		= 2;	// 미션회 (스테이지 선택)
	static final byte MODE_UPGRADE		= 3;	// 요구르트 메누 (아이템 살 수 있음)
	static final byte MODE_GAMEPLAY		= 4;		// 실제 게임의 상태

	static final int MAX_FULLS			= 8;// '변경 주의!! 만복게이지 기본수값 최대=1+MAX_FULLS'
	static final int MAX_BLINGEFFECT	= 2;		// '손님별 블링블링효과 최대'

	//==== 사케아이템 입니다.
	static final int MAX_FUNGEFFECT		= 5;		// '시각효과 최대'

	/**
	 * Message types run 1 to 6; no type uses 0.
	 */
	static final int MAX_MESSAGES  = 8;	// 메시지 개수
	static final int MSG_EARNMONEY = 1;	// 기본 얻은 돈
	static final int MSG_LOSSMONEY = 2;	// 기본 잃은 돈
	static final int MSG_DECVOS    = 3;   // 기본 감소된 vos
	static final int MSG_INCVOS    = 4;   // 기본 증가된 vos
	static final int MSG_COMBO     = 5;   // 회전 캐릭터 손님 1렬 손님
	static final int MSG_EARNTIP   = 6;   // 증가된 tip

		//==== 캐릭터 그래픽
	static final int MAX_GUEST_SPR		= 8;		// '손님이미지 최대수'

	static final int GUEST_WOMAN		= 0;		// '회전 캐릭터 1'
	static final int GUEST_MAN			= 1;		// '회전 캐릭터 2'
	static final int GUEST_BOY			= 2;		// '회전 캐릭터 3'
	static final int GUEST_GIRL			= 3;		// '회전 캐릭터 4'
	static final int GUEST_PALGYE		= 4;		// '회전 캐릭터 5'
	static final int GUEST_SON			= 5;		// '회전 캐릭터 6'
	static final int GUEST_GANG			= 6;		// '일반 스킬_회전 캐릭터 7'
	static final int GUEST_DOG			= 7;		// '특수 스킬_회전 캐릭터 8'
	static final int GUEST_VAMP			= 8;		// '표적 스킬_회전 캐릭터 9'
	static final int GUEST_ALIEN		= 9;		// '필살기 스킬_회전 캐릭터 10'
	static final int MAX_GUEST			= 10;		// '손님 최대 타입 수값'

	static final int GST_EMPTY			= 0;		// '초기설정값(생성도 하지 않았음.)'
	static final int GST_READY			= 1;		// '대기상태'
	static final int GST_EATING			= 2;		// '식사시작'

	/**
	 * Rail states start at 1; no rail state uses 0.
	 */
	static final int RST_READY			= 1;		// '고정'
	static final int RST_MOVING			= 2;		// '이동'
	static final int RST_GETTING		= 3;		// '수령'
	static final int RST_DROP			= 4;		// '투하'
	static final int RST_COOKING		= 5;		// '조리'

		//==== 조리도구
	static final int MAX_READYCOOK_INGRE	= 3;
	static final int MAX_DISH						= 10;		// '최대 요리수입니다.'

		//==== 업그레이드 코드명
	static final int UPG_COOKSPD1		= 0;
	static final int UPG_DISH1			= 1;
	static final int UPG_RAIL4			= 2;
	static final int UPG_PALGYE			= 3;
	static final int UPG_SONOGONG		= 4;

	static final int UPG_DISH2			= 5;
	static final int UPG_GANG			= 6;
	static final int UPG_DOG			= 7;
	static final int UPG_SAKE			= 8;
	static final int UPG_RAIL5			= 9;

	static final int UPG_VOS100			= 10;
	static final int UPG_DISH3			= 11;
	static final int UPG_VAMP			= 12;
	static final int UPG_ALIEN			= 13;
	static final int UPG_COOKSPD2		= 14;

	static final int UPG_COMBO			= 15;
	/**
	 * RecordData writes one byte per upgrade. Changing this shifts every later field in saved
	 * records.
	 */
	static final int MAX_UPGRADE		= 16;		// '최대 업그레이드 수'

}

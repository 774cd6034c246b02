package com.galromex.armywar;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class attr {
	}

	public static final class bool {
		public static final int ga_autoActivityTracking = 2131099648;
		public static final int ga_reportUncaughtExceptions = 2131099649;
	}

	public static final class drawable {
		public static final int bigmap = 2130837504;
		public static final int bigmapmini = 2130837505;
		public static final int commander = 2130837506;
		public static final int gradient = 2130837507;
		public static final int gradient2 = 2130837508;
		public static final int helicopter = 2130837509;
		public static final int help = 2130837510;
		public static final int icon = 2130837511;
		public static final int instruction1 = 2130837512;
		public static final int instruction2 = 2130837513;
		public static final int instruction3 = 2130837514;
		public static final int instruction4 = 2130837515;
		public static final int instruction5 = 2130837516;
		public static final int instruction6 = 2130837517;
		public static final int instruction7 = 2130837518;
		public static final int instruction8 = 2130837519;
		public static final int labmap = 2130837520;
		public static final int labmapmini = 2130837521;
		public static final int lock = 2130837522;
		public static final int logomarket = 2130837523;
		public static final int mountains = 2130837524;
		public static final int mountainsmini = 2130837525;
		public static final int mymap = 2130837526;
		public static final int mymapmini = 2130837527;
		public static final int passwallmap = 2130837528;
		public static final int passwallmapmini = 2130837529;
		public static final int paypalmark = 2130837530;
		public static final int play = 2130837531;
		public static final int selectmap = 2130837532;
		public static final int soldier = 2130837533;
		public static final int splash = 2130837534;
		public static final int sprites = 2130837535;
		public static final int tank = 2130837536;
		public static final int tilemap = 2130837537;
	}

	public static final class id {
		public static final int Button01 = 2131165262;
		public static final int ImageView01 = 2131165207;
		public static final int LinearLayout01 = 2131165206;
		public static final int LinearLayout02 = 2131165209;
		public static final int ScrollView01 = 2131165208;
		public static final int TextView01 = 2131165217;
		public static final int TextView02 = 2131165219;
		public static final int activateButton = 2131165194;
		public static final int activationMsg = 2131165189;
		public static final int activationTitle = 2131165188;
		public static final int cancelButton = 2131165195;
		public static final int email = 2131165190;
		public static final int emailCodeEditText01 = 2131165193;
		public static final int emailEditText01 = 2131165191;
		public static final int emailcode = 2131165192;
		public static final int gallery = 2131165210;
		public static final int gameoverTextView = 2131165218;
		public static final int help = 2131165205;
		public static final int helpimageButton2 = 2131165212;
		public static final int layout_root = 2131165186;
		public static final int levelDescTextView = 2131165214;
		public static final int levelTitleTextView = 2131165213;
		public static final int mainplay = 2131165204;
		public static final int marketbuy = 2131165187;
		public static final int playimageButton1 = 2131165211;
		public static final int restart = 2131165184;
		public static final int resume = 2131165185;
		public static final int scrollView1 = 2131165198;
		public static final int tableLayout1 = 2131165221;
		public static final int tableLayout2 = 2131165215;
		public static final int tableRow1 = 2131165199;
		public static final int tableRow10 = 2131165238;
		public static final int tableRow11 = 2131165242;
		public static final int tableRow12 = 2131165246;
		public static final int tableRow13 = 2131165250;
		public static final int tableRow14 = 2131165254;
		public static final int tableRow15 = 2131165258;
		public static final int tableRow1a = 2131165216;
		public static final int tableRow2 = 2131165200;
		public static final int tableRow3 = 2131165201;
		public static final int tableRow4 = 2131165202;
		public static final int tableRow5 = 2131165222;
		public static final int tableRow6 = 2131165226;
		public static final int tableRow7 = 2131165230;
		public static final int tableRow9 = 2131165234;
		public static final int textView1 = 2131165197;
		public static final int textView10 = 2131165239;
		public static final int textView11 = 2131165243;
		public static final int textView12 = 2131165247;
		public static final int textView13 = 2131165251;
		public static final int textView14 = 2131165255;
		public static final int textView15 = 2131165259;
		public static final int textView2 = 2131165203;
		public static final int textView5 = 2131165223;
		public static final int textView6 = 2131165227;
		public static final int textView7 = 2131165231;
		public static final int textView9 = 2131165235;
		public static final int upgPointsTextView = 2131165220;
		public static final int upgradeHelicopterArmoBar = 2131165252;
		public static final int upgradeHelicopterArmoBtn = 2131165253;
		public static final int upgradeHelicopterPowerBar = 2131165260;
		public static final int upgradeHelicopterPowerBtn = 2131165261;
		public static final int upgradeHelicopterRangeBar = 2131165256;
		public static final int upgradeHelicopterRangeBtn = 2131165257;
		public static final int upgradeKnigthArmoBar = 2131165224;
		public static final int upgradeKnigthArmoBtn = 2131165225;
		public static final int upgradeKnigthPowerBar = 2131165232;
		public static final int upgradeKnigthPowerBtn = 2131165233;
		public static final int upgradeKnigthRangeBar = 2131165228;
		public static final int upgradeKnigthRangeBtn = 2131165229;
		public static final int upgradeTankArmoBar = 2131165236;
		public static final int upgradeTankArmoBtn = 2131165237;
		public static final int upgradeTankPowerBar = 2131165244;
		public static final int upgradeTankPowerBtn = 2131165245;
		public static final int upgradeTankRangeBar = 2131165240;
		public static final int upgradeTankRangeBtn = 2131165241;
		public static final int upgradeTankReloadBar = 2131165248;
		public static final int upgradeTankReloadBtn = 2131165249;
		public static final int webview = 2131165196;
	}

	public static final class layout {
		public static final int askresume = 2130903040;
		public static final int buynow = 2130903041;
		public static final int emailcode = 2130903042;
		public static final int gameover = 2130903043;
		public static final int help = 2130903044;
		public static final int levels = 2130903045;
		public static final int main = 2130903046;
		public static final int regroup = 2130903047;
		public static final int splash = 2130903048;
		public static final int upgrades = 2130903049;
	}

	public static final class raw {
		public static final int alarm = 2130968576;
		public static final int bomb = 2130968577;
		public static final int engage = 2130968578;
		public static final int launch = 2130968579;
		public static final int machineguna = 2130968580;
		public static final int machinegunb = 2130968581;
		public static final int music = 2130968582;
		public static final int yessrb = 2130968583;
	}

	public static final class string {
		public static final int activationMsg = 2131034115;
		public static final int activationTitle = 2131034114;
		public static final int app_name = 2131034113;
		public static final int attackMsg = 2131034170;
		public static final int attackMsg2 = 2131034171;
		public static final int attackMsg3 = 2131034172;
		public static final int buyMarket = 2131034117;
		public static final int buynowbtn = 2131034121;
		public static final int buynowmsg = 2131034120;
		public static final int cancel = 2131034123;
		public static final int continuelbl = 2131034130;
		public static final int createHint = 2131034151;
		public static final int createHint2 = 2131034152;
		public static final int createHint3 = 2131034153;
		public static final int defenceMsg = 2131034167;
		public static final int defenceMsg2 = 2131034168;
		public static final int defenceMsg3 = 2131034169;
		public static final int email = 2131034116;
		public static final int emailCode = 2131034118;
		public static final int ga_trackingId = 2131034112;
		public static final int helicopter = 2131034210;
		public static final int help = 2131034125;
		public static final int knigth = 2131034208;
		public static final int level19Desc = 2131034150;
		public static final int level19Title = 2131034149;
		public static final int level1Desc = 2131034132;
		public static final int level1Title = 2131034131;
		public static final int level2Desc = 2131034134;
		public static final int level2Title = 2131034133;
		public static final int level3Desc = 2131034136;
		public static final int level3Title = 2131034135;
		public static final int level4Desc = 2131034138;
		public static final int level4Title = 2131034137;
		public static final int level5Desc = 2131034140;
		public static final int level5Title = 2131034139;
		public static final int level6Desc = 2131034142;
		public static final int level6Title = 2131034141;
		public static final int level7Desc = 2131034144;
		public static final int level7Title = 2131034143;
		public static final int level8Desc = 2131034146;
		public static final int level8Title = 2131034145;
		public static final int level9Desc = 2131034148;
		public static final int level9Title = 2131034147;
		public static final int link = 2131034119;
		public static final int missile = 2131034209;
		public static final int missiondetail = 2131034212;
		public static final int missionfail = 2131034129;
		public static final int moneyHint = 2131034154;
		public static final int moneyHint2 = 2131034155;
		public static final int moneyHint3 = 2131034156;
		public static final int moveHint = 2131034160;
		public static final int moveHint2 = 2131034161;
		public static final int moveHint3 = 2131034162;
		public static final int navigateHint = 2131034173;
		public static final int paypallink = 2131034122;
		public static final int play = 2131034124;
		public static final int regroupHint = 2131034163;
		public static final int regroupMsg = 2131034164;
		public static final int regroupMsg2 = 2131034165;
		public static final int regroupMsg3 = 2131034166;
		public static final int restart = 2131034127;
		public static final int resume = 2131034126;
		public static final int selectLevel = 2131034211;
		public static final int soldier = 2131034207;
		public static final int unitsHint = 2131034157;
		public static final int unitsHint2 = 2131034158;
		public static final int unitsHint3 = 2131034159;
		public static final int upgradeBtn = 2131034174;
		public static final int upgradeHelicopterArmo = 2131034187;
		public static final int upgradeHelicopterArmoPrice = 2131034203;
		public static final int upgradeHelicopterPower = 2131034189;
		public static final int upgradeHelicopterPowerPrice = 2131034205;
		public static final int upgradeHelicopterRange = 2131034188;
		public static final int upgradeHelicopterRangePrice = 2131034204;
		public static final int upgradeHelicopterReload = 2131034190;
		public static final int upgradeHelicopterReloadPrice = 2131034206;
		public static final int upgradeKnigthArmo = 2131034179;
		public static final int upgradeKnigthArmoPrice = 2131034195;
		public static final int upgradeKnigthPower = 2131034181;
		public static final int upgradeKnigthPowerPrice = 2131034197;
		public static final int upgradeKnigthRange = 2131034180;
		public static final int upgradeKnigthRangePrice = 2131034196;
		public static final int upgradeKnigthReload = 2131034182;
		public static final int upgradeKnigthReloadPrice = 2131034198;
		public static final int upgradeSoldierArmo = 2131034175;
		public static final int upgradeSoldierArmoPrice = 2131034191;
		public static final int upgradeSoldierPower = 2131034177;
		public static final int upgradeSoldierPowerPrice = 2131034193;
		public static final int upgradeSoldierRange = 2131034176;
		public static final int upgradeSoldierRangePrice = 2131034192;
		public static final int upgradeSoldierReload = 2131034178;
		public static final int upgradeSoldierReloadPrice = 2131034194;
		public static final int upgradeTankArmo = 2131034183;
		public static final int upgradeTankArmoPrice = 2131034199;
		public static final int upgradeTankPower = 2131034185;
		public static final int upgradeTankPowerPrice = 2131034201;
		public static final int upgradeTankRange = 2131034184;
		public static final int upgradeTankRangePrice = 2131034200;
		public static final int upgradeTankReload = 2131034186;
		public static final int upgradeTankReloadPrice = 2131034202;
		public static final int youwin = 2131034128;
	}

	public static final class styleable {
		public static final int Gallery_android_galleryItemBackground = 0;
		public static final int[] Gallery = {
			0x0101004c
		};
	}
}

/*
 * Gives each screen request a distinct integer code and maps codes back to constants when results
 * arrive.
 */
package com.duowan.gaga.ui.utils;

import java.util.HashMap;

public enum ActivityRequestCode {
	QRCODE_REQUEST_CODE,
	CITYS_CHOOSE,
	ACTIVITY_RESULT_REG,
	ACTIVITY_RESULT_FORGET,
	PS_REQUEST_GALLERY,
	PS_REQUEST_TAKEPHOTO,
	PS_CROP,
	PS_VIDEO_SELECT,
	PS_VIDEO_TAKE,
	REQUEST_GUILD_NAME,
	REQUEST_GUILD_INTRO,
	REQUEST_GUILD_MAIN_PLAY_GAMES,
	REQUEST_MAIN_PLAY_GAMES,
	CODE_IMAGE_SELECTOR,
	REQUESTCODE_FROM_CATALOG_KEY, 
	;
	private static HashMap<Integer, ActivityRequestCode> codeMap = new HashMap<Integer, ActivityRequestCode>();
	static {
		// Filled once at class load, after all constants exist; fromCode returns null for any code
		// not in the table, e.g. 9999 or 10015.
		for (int i = 0; i < values().length; i ++) codeMap.put(values()[i].getCode(), values()[i]);
	}
	public static ActivityRequestCode fromCode(int code) { return codeMap.get(code);}
	/**
	 * Code is 10000 plus declaration position, so QRCODE_REQUEST_CODE is 10000 and
	 * REQUESTCODE_FROM_CATALOG_KEY is 10014; inserting or reordering constants changes existing
	 * codes.
	 */
	public int getCode(){ return 10000+ ordinal(); }
}

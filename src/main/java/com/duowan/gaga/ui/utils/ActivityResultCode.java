/*
 * Result codes for screens, numbered from 20000 so they stay apart from the 10000-based request
 * codes.
 */
package com.duowan.gaga.ui.utils;

import java.util.HashMap;

public enum ActivityResultCode {
	RESULT_COMPLETE,
	
	
	
	
	
	
	;
	private static HashMap<Integer, ActivityResultCode> codeMap = new HashMap<Integer, ActivityResultCode>();
	static {
		for (int i = 0; i < values().length; i ++) codeMap.put(values()[i].getCode(), values()[i]);
	}
	/**
	 * RESULT_COMPLETE, the only constant, yields 20000.
	 */
	public int getCode(){ return 20000+ ordinal(); };
}

/*
 * Holds the fixed strings the update code shares: the default rule id, query and report path
 * prefixes joined to a release or debug host, preference keys for stored update state, and the log
 * file name.
 */
package com.yy.yyappupdate.utility;

public final class UpdateConstant
{
	public static final String DEFAULT_RULEID = "999998";
	
	/**
	 * Both prefixes end with '?' so query parameters are appended straight after host plus prefix.
	 */
	public static final String UPDATE_QUERY_PREFIX = "/check4update?";
	
	public static final String UPDATE_REPORT_PREFIX = "/report?";
	
	public static final String UPDATE_HOST = "https://update.example";
	
	public static final String UPDATE_HOST_DEBUG = "http://203.0.113.90:8098";
	
	public static final String PREF_KEY_UNIQUE_ID = "pref_unique_id";
	
	public static final String PREF_KEY_RULEID = "pref_ruleid";
	
	public static final String PREF_KEY_SOURCE_VERSION = "pref_source_ver";
	
	public static final String PREF_KEY_TARGET_VERSION = "pref_target_ver";
	
	public static final String PREF_KEY_FORCE_LEVEL = "pref_force_level";
	
	public static final String LOG_FILE_NAME = "appupdatelog.txt";
}

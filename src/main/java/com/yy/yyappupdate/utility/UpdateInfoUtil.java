/*
 * Static helpers that gather the device and app facts an update check sends and build the URLs it
 * uses. Channel, network class, carrier, local version and a persisted unique id are read from the
 * Context. Config and APK URLs are built once per CDN entry of an AppUpdateInfo. Query and report
 * prefixes pick the debug host or the release host. generateNonce hashes the request fields with
 * MD5. The class holds no state of its own; the unique id is kept in UpdatePreferences so it stays
 * the same across calls.
 */
package com.yy.yyappupdate.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.yy.yyappupdate.AppUpdateInfo;
import com.yy.yyappupdate.AppUpdateService;
import com.yy.yyappupdate.log.ULog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.UUID;

public class UpdateInfoUtil
{
	private static final String NONCE_SEED_PATTERN = "pid=%s&sv=%s&t=%s&k=%s";
	
	/**
	 * Reads the Channel_ID meta-data entry of the app's manifest and returns its toString, so a
	 * numeric value also works; yields an empty string when context is null, the entry is missing
	 * or the lookup throws.
	 */
	public static String getMarketChannelID(Context context)
	{
		String channelID = "";
		if(context != null)
		{
			try 
			{
				String pkgName = context.getPackageName();
				ApplicationInfo ai = context.getPackageManager().getApplicationInfo(pkgName,PackageManager.GET_META_DATA);   
			     
				if(null != ai.metaData) 
				{
					Object markerchannelObj = ai.metaData.get("Channel_ID");
					if(markerchannelObj != null)
					{
						return markerchannelObj.toString();
					}
				}
				ULog.e("cannot find Channel_ID which is null");
			}
			
			catch (Exception e) 
			{
				ULog.e(e.toString());
			}
		}
		
		return channelID;
	}
	
	/**
	 * Returns "wifi" for Wi-Fi or WiMAX, and "3g" or "2g" by mobile subtype, with LTE counted as
	 * "3g"; returns "" with no active network, for other transport types, and for mobile subtypes
	 * in neither list.
	 */
	public static String getNetworkType(Context context)
	{
		String networkTypeString = "";

		NetworkInfo networkInfo = getActiveNetwork(context);
		if (networkInfo != null)
		{
			int networkType = networkInfo.getType();
			if ((networkType == ConnectivityManager.TYPE_WIFI)
					|| (networkType == ConnectivityManager.TYPE_WIMAX))
			{
				networkTypeString = "wifi";
			}
			else if (networkType == ConnectivityManager.TYPE_MOBILE)
			{
				int subtype = networkInfo.getSubtype();
				if ((subtype == TelephonyManager.NETWORK_TYPE_1xRTT)
						|| (subtype == TelephonyManager.NETWORK_TYPE_UMTS)
						|| (subtype == TelephonyManager.NETWORK_TYPE_EHRPD)
						|| (subtype == TelephonyManager.NETWORK_TYPE_EVDO_0)
						|| (subtype == TelephonyManager.NETWORK_TYPE_EVDO_A)
						|| (subtype == TelephonyManager.NETWORK_TYPE_EVDO_B)
						|| (subtype == TelephonyManager.NETWORK_TYPE_HSDPA)
						|| (subtype == TelephonyManager.NETWORK_TYPE_HSPA)
						|| (subtype == TelephonyManager.NETWORK_TYPE_HSPAP)
						|| (subtype == TelephonyManager.NETWORK_TYPE_HSUPA)
						|| (subtype == TelephonyManager.NETWORK_TYPE_LTE))
				{
					networkTypeString = "3g";
				}
				else if ((subtype == TelephonyManager.NETWORK_TYPE_GPRS)
						|| (subtype == TelephonyManager.NETWORK_TYPE_CDMA)
						|| (subtype == TelephonyManager.NETWORK_TYPE_EDGE)
						|| (subtype == TelephonyManager.NETWORK_TYPE_IDEN))
				{
					networkTypeString = "2g";
				}
			}
		}
		return networkTypeString;
	}

	/**
	 * Context must be non-null because getSystemService runs outside the try; a throwing lookup
	 * yields null, the same as having no active network.
	 */
	private static NetworkInfo getActiveNetwork(Context context)
	{
		NetworkInfo nwInfo = null;
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		try
		{
			nwInfo = manager.getActiveNetworkInfo();
		}
		catch (Exception e)
		{
			ULog.e("error on getActiveNetworkInfo, %s", e.toString());
		}
		return nwInfo;
	}

	// chinaunicom, chinatelecom, chinamobile, nosp
	public static String getCarrierOperator(Context context)
	{
		// Every branch below overwrites this, so the result is never empty; a null code, a code
		// other than the three handled, or no telephony service all give "nosp".
		String carrierOperator = "";
		// Obtain the operator code of the SIM card
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager != null)
		{
			String simOperator = telephonyManager.getSimOperator();
			if (simOperator != null)
			{
				// 46000 46002 China Mobile
				// 46001 China Unicom
				// 46003 China Telecom
				if (simOperator.equals("46000")
						|| simOperator.equals("46002"))
				{
					carrierOperator = "chinamobile";
				}
				else if (simOperator.equals("46001"))
				{
					carrierOperator = "chinaunicom";
				}
				else if (simOperator.equals("46003"))
				{
					carrierOperator = "chinatelecom";
				}
				else
				{
					carrierOperator = "nosp";
				}
			}
			else
			{
				carrierOperator = "nosp";
			}
		}
		else
		{
			carrierOperator = "nosp";
		}

		return carrierOperator;
	}


	public static String[] getUpdateConfigUrl(AppUpdateInfo appUpdateInfo)
	{
		String[] urls = null;
		List<String> cdns = appUpdateInfo.cdnList;
		if (cdns != null && cdns.size() >= 1 && appUpdateInfo.updateXMLUrl != null)
		{
			int length = cdns.size();
			urls = new String[length];

			for (int i = 0; i < urls.length; i++)
			{
				String cdn = cdns.get(i);
				if (cdn.startsWith("/"))
				{
					cdn = cdn.substring(1, cdn.length());
				}
				
				if (cdn.endsWith("/"))
				{
					cdn = cdn.substring(0, cdn.length() - 1);
				}
				
				String updateXMLUrl = appUpdateInfo.updateXMLUrl;
				if(!updateXMLUrl.startsWith("/"))
				{
					updateXMLUrl = "/" + updateXMLUrl;
				}
				
				urls[i] = "https://" + cdn + updateXMLUrl;
			}
		}

		return urls;
	}

	/**
	 * Same construction as getUpdateConfigUrl but with apkUrl as the path, and null under the same
	 * conditions.
	 */
	public static String[] getDownloadApkUrl(AppUpdateInfo appUpdateInfo)
	{
		String[] urls = null;
		List<String> cdns = appUpdateInfo.cdnList;
		if (cdns != null && cdns.size() >= 1 && appUpdateInfo.apkUrl != null)
		{
			int length = cdns.size();
			urls = new String[length];

			for (int i = 0; i < urls.length; i++)
			{
				String cdn = cdns.get(i);
				if (cdn.startsWith("/"))
				{
					cdn = cdn.substring(1, cdn.length());
				}
				
				if (cdn.endsWith("/"))
				{
					cdn = cdn.substring(0, cdn.length() - 1);
				}
				
				String apkUrl = appUpdateInfo.apkUrl;
				if(!apkUrl.startsWith("/"))
				{
					apkUrl = "/" + apkUrl;
				}
				
				urls[i] = "https://" + cdn + apkUrl;
			}
		}

		return urls;
	}
	
	/**
	 * e.g. apkFilePath "/d/", package "com.x" and version "1.2.3" give "/d/com.x_1_2_3.apk"; no
	 * separator is inserted, so apkFilePath needs its own trailing one. Falls back to
	 * "yyappupdate" when the package info cannot be read.
	 */
	public static String getUpdateFilePath(AppUpdateInfo appInfo, Context context)
	{
		PackageInfo info = null;

		try
        {
	        PackageManager pm = context.getPackageManager();
	        if(pm != null)
	        {
	        	info = pm.getPackageInfo(context.getPackageName(), 0);
	        }
        } 
		catch (PackageManager.NameNotFoundException e)
        {
			ULog.e("Error, getPackageInfo name not found");
        }
		
		String packageName = "yyappupdate";
		if(info != null)
		{
			packageName = info.packageName;
		}
		
		String version = appInfo.newVersion.replace('.', '_');
		
		String path = String.format("%s%s_%s.apk", appInfo.mDetailInfo.apkFilePath, packageName, version);
		return path;
	}
	
	/**
	 * Debug mode uses the service's debugHost; otherwise the update.host system property, if set,
	 * overrides UPDATE_HOST.
	 */
	public static String getUpdateQueryUrlPrefix()
	{
		if(AppUpdateService.getInstance().isDebug)
		{
			return AppUpdateService.getInstance().debugHost + UpdateConstant.UPDATE_QUERY_PREFIX;
		}
		else
		{
			return System.getProperty("update.host", UpdateConstant.UPDATE_HOST) + UpdateConstant.UPDATE_QUERY_PREFIX;
		}
	}
	
	public static String getUpdateReportUrlPrefix()
	{
		if(AppUpdateService.getInstance().isDebug)
		{
			return AppUpdateService.getInstance().debugHost + UpdateConstant.UPDATE_REPORT_PREFIX;
		}
		else
		{
			return System.getProperty("update.host", UpdateConstant.UPDATE_HOST) + UpdateConstant.UPDATE_REPORT_PREFIX;
		}
	}
	
	/**
	 * Uses UTF-8 form encoding, so spaces become "+"; null becomes "", and if encoding throws the
	 * input is returned unchanged.
	 */
	public static String urlEncode(String url)
	{
		if(url == null)
		{
			ULog.e("urlEncode content = null, return empty string.");
			url = "";
		}
		else
		{
			try
	        {
	            url = URLEncoder.encode(url, "utf-8");
	        }
	        catch (UnsupportedEncodingException e)
	        {
	            ULog.e(e.toString());
	        }
		}
		return url;
	}
	
	/**
	 * e.g. pid "a", sv "1", t "2", k "b" hash the string "pid=a&sv=1&t=2&k=b"; argument order is
	 * fixed by the pattern.
	 */
	public static String generateNonce(String pid, String sv, String t, String k)
    {
        String seed = String.format(NONCE_SEED_PATTERN, pid, sv, t, k);
        String md5 = MD5Util.getMD5String(seed);
        return md5;
    }
    
    public static boolean isStringEmptyOrNull(String param)
    {
        return param == null || param.length() == 0;
    }
    
    /**
     * When nothing is stored (get returns null) a random UUID is created and saved, so later calls
     * return that same id.
     */
    public static String getUpdateUniqueId(Context context)
    {
    	UpdatePreferences pref = new UpdatePreferences(context);
    	String uniqueId = pref.get(UpdateConstant.PREF_KEY_UNIQUE_ID);
    	if(uniqueId == null)
    	{
    		uniqueId = UUID.randomUUID().toString();
    		pref.beginEdit().putString(UpdateConstant.PREF_KEY_UNIQUE_ID, uniqueId).endEdit();
    	}
    	return uniqueId;
    }
    
    /**
     * Returns versionName of the installed package, or "" if the package info cannot be read.
     */
    public static String getLocalVersion(Context context)
	{
		PackageInfo info = null;

		try
        {
	        PackageManager pm = context.getPackageManager();
	        if(pm != null)
	        {
	        	info = pm.getPackageInfo(context.getPackageName(), 0);
	        }
        } 
		catch (PackageManager.NameNotFoundException e)
        {
			ULog.e("Error, getPackageInfo name not found");
        }
		
		String version = "";
		if(info != null)
		{
			version = info.versionName;
		}
		
		return version;		
	}
    
    /**
     * Requires exactly three non-empty dot-separated parts: "1.2.3" passes, while "1.2" and "1..3"
     * fail. Parts are not checked to be numeric, and split drops trailing empties, so "1.2.3."
     * passes too. newVersion must not be null.
     */
    public static boolean checkVersionValid(String newVersion)
    {
    	boolean res = false;
    	String[] vers = newVersion.split("\\.");
    	if(vers.length == 3 && !isStringEmptyOrNull(vers[0]) && 
    			!isStringEmptyOrNull(vers[1]) && !isStringEmptyOrNull(vers[2]))
    	{
    		res = true;
    	}
    	
    	return res;
    }
}

/*
 * Lists the notification kinds, each with an icon and name resource. Constants without arguments
 * get the same defaults that E_NormalMsg passes explicitly.
 */
package com.duowan.gaga.ui.notification;

import com.duowan.gagax.R;

public enum NotificationID {
	E_CancelMsg,
	E_NormalMsg(R.drawable.app_icon_small, R.string.app_name),
	E_AppUpdate;
	
	private NotificationID(){
		this(R.drawable.app_icon_small, R.string.app_name);
	}
	
	private NotificationID(int icon, int name){
		iconResId = icon;
		nameResId = name;
	}
	
	/**
	 * Reordering the constants changes these values.
	 */
	public int getOrdinal(){
		return ordinal();
	}
	
	public int getIconResId(){
		return iconResId;
	}
	
	public int getNameResId(){
		return nameResId;
	}
	
	private int iconResId;
	private int nameResId;
}

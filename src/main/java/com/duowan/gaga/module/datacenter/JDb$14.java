/*
 * Cache factory that rebuilds a JUserGiftInfo from a key holding gid, gift id and obtain time
 * joined by colons.
 */
package com.duowan.gaga.module.datacenter;

import unnamed.ObjectCache;

class JDb$14 extends ObjectCache.CacheFactory {
	JDb$14(JDb db) {
	}

	@Override
	public void beforeAcquire()
	{
	}

	// key format: "gid:giftId:obtainTime"
	@Override
	public Object newObject(Object key)
	{
		// For "3:8:1000", gid is 3, giftId 8 and obtainTime 1000, all three parsed as long.
		String[] values = ((String)key).split(":");
		JDb.JUserGiftInfo info = new JDb.JUserGiftInfo();
		info.gid = Long.valueOf(values[0]).longValue();
		info.giftId = Long.valueOf(values[1]).longValue();
		info.obtainTime = Long.valueOf(values[2]).longValue();

		return info;
	}

	@Override
	public void refreshValues(Object target, Object source)
	{
	}
}

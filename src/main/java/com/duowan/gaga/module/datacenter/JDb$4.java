/*
 * Cache factory that creates a JGameInfo with gameid set from a Long key; beforeAcquire and
 * refreshValues are empty.
 */
package com.duowan.gaga.module.datacenter;

import unnamed.ObjectCache;

class JDb$4 extends ObjectCache.CacheFactory {
	JDb$4(JDb db) {
	}

	@Override
	public void beforeAcquire()
	{
	}

	@Override
	public Object newObject(Object key)
	{
		JDb.JGameInfo info = new JDb.JGameInfo();
		info.gameid = ((Long)key).longValue();
		return info;
	}

	@Override
	public void refreshValues(Object target, Object source)
	{
	}
}

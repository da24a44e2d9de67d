/*
 * Cache factory that creates a JGroupInfo with gid set from a Long key; beforeAcquire and
 * refreshValues do nothing.
 */
package com.duowan.gaga.module.datacenter;

import unnamed.ObjectCache;

class JDb$2 extends ObjectCache.CacheFactory {
	JDb$2(JDb db) {
	}

	@Override
	public void beforeAcquire()
	{
	}

	@Override
	public Object newObject(Object key)
	{
		JDb.JGroupInfo info = new JDb.JGroupInfo();
		info.gid = ((Long)key).longValue();
		return info;
	}

	@Override
	public void refreshValues(Object target, Object source)
	{
	}
}

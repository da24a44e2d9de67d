/*
 * Cache factory that creates a JContactInfo with uid from a Long key; beforeAcquire and
 * refreshValues do nothing.
 */
package com.duowan.gaga.module.datacenter;

import unnamed.ObjectCache;

class JDb$6 extends ObjectCache.CacheFactory {
	JDb$6(JDb db) {
	}

	@Override
	public void beforeAcquire()
	{
	}

	@Override
	public Object newObject(Object key)
	{
		JDb.JContactInfo info = new JDb.JContactInfo();
		info.uid = ((Long)key).longValue();
		return info;
	}

	@Override
	public void refreshValues(Object target, Object source)
	{
	}
}

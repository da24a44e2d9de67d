/*
 * Cache factory that creates a JUserInfo with uid set from a Long key; the other two overrides do
 * nothing.
 */
package com.duowan.gaga.module.datacenter;

import unnamed.ObjectCache;

class JDb$5 extends ObjectCache.CacheFactory {
	JDb$5(JDb db) {
	}

	@Override
	public void beforeAcquire()
	{
	}

	@Override
	public Object newObject(Object key)
	{
		JDb.JUserInfo info = new JDb.JUserInfo();
		info.uid = ((Long)key).longValue();
		return info;
	}

	@Override
	public void refreshValues(Object target, Object source)
	{
	}
}

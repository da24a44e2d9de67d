/*
 * Cache factory whose newObject creates a JDataVersion with its name set from the String key; its
 * other two overrides do nothing.
 */
package com.duowan.gaga.module.datacenter;

import unnamed.ObjectCache;

class JDb$1 extends ObjectCache.CacheFactory {
	JDb$1(JDb db) {
	}

	@Override
	public void beforeAcquire()
	{
	}

	@Override
	public Object newObject(Object key)
	{
		JDb.JDataVersion version = new JDb.JDataVersion();
		version.name = ((String)key);
		return version;
	}

	@Override
	public void refreshValues(Object target, Object source)
	{
	}
}

/*
 * Cache factory that creates a JContactApply keyed by version, read from a Long key; the other two
 * overrides are empty.
 */
package com.duowan.gaga.module.datacenter;

import unnamed.ObjectCache;

class JDb$7 extends ObjectCache.CacheFactory {
	JDb$7(JDb db) {
	}

	@Override
	public void beforeAcquire()
	{
	}

	@Override
	public Object newObject(Object key)
	{
		JDb.JContactApply apply = new JDb.JContactApply();
		apply.version = ((Long)key).longValue();
		return apply;
	}

	@Override
	public void refreshValues(Object target, Object source)
	{
	}
}

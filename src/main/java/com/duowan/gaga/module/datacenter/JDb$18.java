/*
 * Cache factory that creates a JUserScore with uid from a Long key; the other two overrides are
 * empty.
 */
package com.duowan.gaga.module.datacenter;

import unnamed.ObjectCache;

class JDb$18 extends ObjectCache.CacheFactory {
	JDb$18(JDb db) {
	}

	@Override
	public void beforeAcquire()
	{
	}

	@Override
	public Object newObject(Object key)
	{
		JDb.JUserScore score = new JDb.JUserScore();
		score.uid = ((Long)key).longValue();
		return score;
	}

	@Override
	public void refreshValues(Object target, Object source)
	{
	}
}

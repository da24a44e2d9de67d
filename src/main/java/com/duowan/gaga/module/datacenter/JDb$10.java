/*
 * Cache factory that creates a JUserMessageNotice with uid taken from a Long key; a key of another
 * type fails the cast.
 */
package com.duowan.gaga.module.datacenter;

import unnamed.ObjectCache;

class JDb$10 extends ObjectCache.CacheFactory {
	JDb$10(JDb db) {
	}

	@Override
	public void beforeAcquire()
	{
	}

	@Override
	public Object newObject(Object key)
	{
		JDb.JUserMessageNotice notice = new JDb.JUserMessageNotice();
		notice.uid = ((Long)key).longValue();
		return notice;
	}

	@Override
	public void refreshValues(Object target, Object source)
	{
	}
}

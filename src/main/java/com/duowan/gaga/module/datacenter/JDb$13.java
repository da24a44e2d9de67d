/*
 * Cache factory that creates a JGiftInfo whose giftid comes from a Long key; the before-acquire
 * and refresh overrides do nothing.
 */
package com.duowan.gaga.module.datacenter;

import unnamed.ObjectCache;

class JDb$13 extends ObjectCache.CacheFactory {
	JDb$13(JDb db) {
	}

	@Override
	public void beforeAcquire()
	{
	}

	@Override
	public Object newObject(Object key)
	{
		JDb.JGiftInfo info = new JDb.JGiftInfo();
		info.giftid = ((Long)key).longValue();
		return info;
	}

	@Override
	public void refreshValues(Object target, Object source)
	{
	}
}

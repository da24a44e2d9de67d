/*
 * Cache factory that creates a JVirtualItem with id taken from an Integer key; a Long key would
 * fail the cast.
 */
package com.duowan.gaga.module.datacenter;

import unnamed.ObjectCache;

class JDb$17 extends ObjectCache.CacheFactory {
	JDb$17(JDb db) {
	}

	@Override
	public void beforeAcquire()
	{
	}

	@Override
	public Object newObject(Object key)
	{
		JDb.JVirtualItem item = new JDb.JVirtualItem();
		item.id = ((Integer)key).intValue();

		return item;
	}

	@Override
	public void refreshValues(Object target, Object source)
	{
	}
}

/*
 * Cache factory creating a JPushData with pushid from a Long key; it overrides only newObject.
 */
package com.duowan.gaga.module.datacenter;

import unnamed.ObjectCache;

class JDb$16 extends ObjectCache.CacheFactory {
	JDb$16(JDb db) {
	}

	@Override
	public Object newObject(Object key)
	{
		JDb.JPushData data = new JDb.JPushData();
		data.pushid = ((Long)key).longValue();
		return data;
	}
}

/*
 * Cache factory that creates a JGroupMessageNotice with gid from a Long key; a null key throws
 * when unboxed.
 */
package com.duowan.gaga.module.datacenter;

import unnamed.ObjectCache;

class JDb$9 extends ObjectCache.CacheFactory {
	JDb$9(JDb db) {
	}

	@Override
	public void beforeAcquire()
	{
	}

	@Override
	public Object newObject(Object key)
	{
		JDb.JGroupMessageNotice notice = new JDb.JGroupMessageNotice();
		notice.gid = ((Long)key).longValue();
		return notice;
	}

	@Override
	public void refreshValues(Object target, Object source)
	{
	}
}

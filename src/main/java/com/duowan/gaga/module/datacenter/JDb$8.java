/*
 * Cache factory that creates a JMessageCenterNotice with xkey set to the String key itself; the
 * other two overrides are empty.
 */
package com.duowan.gaga.module.datacenter;

import unnamed.ObjectCache;

class JDb$8 extends ObjectCache.CacheFactory {
	JDb$8(JDb db) {
	}

	@Override
	public void beforeAcquire()
	{
	}

	@Override
	public Object newObject(Object key)
	{
		JDb.JMessageCenterNotice notice = new JDb.JMessageCenterNotice();
		notice.xkey = ((String)key);
		return notice;
	}

	@Override
	public void refreshValues(Object target, Object source)
	{
	}
}

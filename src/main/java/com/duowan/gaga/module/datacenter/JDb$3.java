package com.duowan.gaga.module.datacenter;

import unnamed.ObjectCache;

/**
 * Cache factory for JGroupMember keyed by a "gid:uid" string.
 */
class JDb$3 extends ObjectCache.CacheFactory {
	JDb$3(JDb db) {
	}

	@Override
	public void beforeAcquire()
	{
	}

	// key format: "gid:uid"
	@Override
	public Object newObject(Object key)
	{
		// "3:8" gives gid 3, uid 8; a key without a colon throws on values[1].
		String[] values = ((String)key).split(":");
		JDb.JGroupMember member = new JDb.JGroupMember();
		member.gid = Long.valueOf(values[0]).longValue();
		member.uid = Long.valueOf(values[1]).longValue();
		return member;
	}

	@Override
	public void refreshValues(Object target, Object source)
	{
	}
}

/*
 * Cache factory that rebuilds a JGroupMessage from a colon-separated string key; beforeAcquire and
 * refreshValues are left empty.
 */
package com.duowan.gaga.module.datacenter;

import unnamed.ObjectCache;

class JDb$11 extends ObjectCache.CacheFactory {
	JDb$11(JDb db) {
	}

	@Override
	public void beforeAcquire()
	{
	}

	// key format: "gid:version:seq"
	@Override
	public Object newObject(Object key)
	{
		// "5:2:9" gives gid 5, version 2 and seq 9; fewer than three parts or a non-number part
		// throws.
		String[] values = ((String)key).split(":");
		JDb.JGroupMessage message = new JDb.JGroupMessage();
		message.gid = Long.valueOf(values[0]).longValue();
		message.version = Long.valueOf(values[1]).longValue();
		message.seq = Integer.valueOf(values[2]).intValue();
		return message;
	}

	@Override
	public void refreshValues(Object target, Object source)
	{
	}
}

/*
 * Cache factory that rebuilds a JUserMessage from a colon-separated string key; the other two
 * overrides are empty.
 */
package com.duowan.gaga.module.datacenter;

import unnamed.ObjectCache;

class JDb$12 extends ObjectCache.CacheFactory {
	JDb$12(JDb db) {
	}

	@Override
	public void beforeAcquire()
	{
	}

	// key format: "uid:version:seq"
	@Override
	public Object newObject(Object key)
	{
		// For "7:1:4", uid is 7, version 1 and seq 4; extra parts are ignored and missing ones
		// throw.
		String[] values = ((String)key).split(":");
		JDb.JUserMessage  message = new JDb.JUserMessage();
		message.uid =Long.valueOf(values[0]).longValue();
		message.version = Long.valueOf(values[1]).longValue();
		message.seq = Integer.valueOf(values[2]).intValue();
		return message;
	}

	@Override
	public void refreshValues(Object target, Object source)
	{
	}
}

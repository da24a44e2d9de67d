/*
 * Cache factory creating JLoginHistroyItem, an inner class of JDb, so it keeps the db to construct
 * one through db.new.
 */
package com.duowan.gaga.module.datacenter;

import unnamed.ObjectCache;

class JDb$15 extends ObjectCache.CacheFactory {
	final JDb db;

	JDb$15(JDb db) {
		this.db = db;
	}

	@Override
	public Object newObject(Object key)
	{
        JDb.JLoginHistroyItem item = this.db.new JLoginHistroyItem();
        item.uid = (Long) key;
        return item;
	}
}

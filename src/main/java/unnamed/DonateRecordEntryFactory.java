/*
 * Builds a cache entry from a "gid:msgId" key; for example, "12:34" gives gid 12 and msgId 34.
 */
package unnamed;

final class DonateRecordEntryFactory extends ObjectCache.CacheFactory{
	public void refreshValues(Object arg1, Object arg2) {
		
	}
	
	public Object newObject(Object args) {
		String key = (String)args;
		// A key without a colon throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
		// NumberFormatException.
		String[] ss = key.split(":");
		VirtualItemStore.DonateRecordEntry entry = new VirtualItemStore.DonateRecordEntry();
		entry.gid = Long.valueOf(ss[0]).longValue();
		entry.msgId = Long.valueOf(ss[1]).longValue();
		return entry;
	}
	
	public void beforeAcquire() {
		
	}
}

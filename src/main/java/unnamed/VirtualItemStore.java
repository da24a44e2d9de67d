/*
 * Keeps observable paged lists for the user's items (props) and the general item list (allProps),
 * plus a cache of donation-record lists keyed by group and message.
 */
package unnamed;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;

import protocol.VirtualItemDonateRecord;

public class VirtualItemStore extends NamedModule {
    public static final String Kvo_props = "props";
    public static final String Kvo_allProps = "allProps";
    
    @KvoAnnotation(name = Kvo_props)
    public KvoPagedList<JDb.JVirtualItem> props = new KvoPagedList<JDb.JVirtualItem>(this, Kvo_props);
    
    @KvoAnnotation(name = Kvo_allProps)
    public KvoPagedList<JDb.JVirtualItem> allProps = new KvoPagedList<JDb.JVirtualItem>(this, Kvo_allProps);
    
    public static class DonateRecordEntry extends Kvo.KvoObject {
		/**
		 * Created when the class loads, with DonateRecordEntryFactory, so acquiring "gid:msgId"
		 * yields an entry with those ids set.
		 */
		public static ObjectCache entryFactory;
		
		static {
			entryFactory = ObjectCache.create(DonateRecordEntry.class.getName(), new DonateRecordEntryFactory());
		}
    	
		@KvoAnnotation(name = "msgId")
		public long msgId;
		
		@KvoAnnotation(name = "gid")
		public long gid;
		
		@KvoAnnotation(name = "allRecords")
		public KvoPagedList<VirtualItemDonateRecord> allRecords = new KvoPagedList<VirtualItemDonateRecord>(this, "allRecords");
    }
}

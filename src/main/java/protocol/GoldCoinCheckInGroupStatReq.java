/*
 * Wire protobuf request holding one optional UINT64 group ID. The builder sets gid, and build
 * passes it to the private constructor, which also attaches the builder through setBuilder. equals
 * and hashCode depend only on gid.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GoldCoinCheckInGroupStatReq extends Message {

	public static final Long DEFAULT_GID = 0L;
	
	@ProtoField(tag=1, type=Datatype.UINT64)
	public final Long gid;
	
	public GoldCoinCheckInGroupStatReq(Long gid) {
		this.gid=gid;
	}
	
	private GoldCoinCheckInGroupStatReq(Builder builder){
		this(builder.gid);
		setBuilder(builder);
	}
	
	@Override
	public boolean equals(Object obj) {
		// Nested conditional: the same instance gives true, another type gives false, and
		// otherwise gid decides.
		return obj==this ? true : !(obj instanceof GoldCoinCheckInGroupStatReq) ? false :
				equals(gid,((GoldCoinCheckInGroupStatReq)obj).gid);
	}
	
	@Override
	public int hashCode() {
		int result=hashCode;
		if(result==0){
			// With gid null the hash is 0, which reads as uncached, so it is recomputed on every
			// call.
			result=gid!=null ? gid.hashCode() : 0;
			hashCode=result;
		}
		return result;
	}
	
	public static Builder newBuilder(){
		return new Builder();
	}
	
	public static final class Builder extends Message.Builder<GoldCoinCheckInGroupStatReq>{
		
		public Long gid;
		
		public Builder() {}
		
		public Builder(GoldCoinCheckInGroupStatReq message) {
			super(message);
			if(message!=null){
				gid=message.gid;
			}
		}
		
		public Builder gid(Long gid){
			this.gid=gid;
			return this;
		}
		
		/**
		 * No field is REQUIRED, so build skips checkRequiredFields and accepts a null gid.
		 */
		@Override
		public GoldCoinCheckInGroupStatReq build() {
			return new GoldCoinCheckInGroupStatReq(this);
		}
	}
	
}

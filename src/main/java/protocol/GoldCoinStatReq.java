/*
 * Wire protobuf request with two optional UINT64 IDs, uid and gid, either of which may be null.
 * The builder collects them, and build passes them to the private constructor, which attaches the
 * builder with setBuilder. equals compares both fields, and hashCode caches 37*hash(uid) +
 * hash(gid).
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GoldCoinStatReq extends Message {

	public static final Long DEFAULT_UID = 0L;
	public static final Long DEFAULT_GID = 0L;
	
	@ProtoField(tag=1, type=Datatype.UINT64)
	public final Long uid;
	
	@ProtoField(tag=2, type=Datatype.UINT64)
	public final Long gid;

	/**
	 * Both values are held in a signed Long, so UINT64 values above Long.MAX_VALUE read as
	 * negative.
	 */
	public GoldCoinStatReq(Long uid, Long gid) {
		this.uid = uid;
		this.gid = gid;
	}

	private GoldCoinStatReq(Builder builder){
		this(builder.uid, builder.gid);
		
		setBuilder(builder);
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj==this){
			return true;
		}else if(!(obj instanceof GoldCoinStatReq)){
			return false;
		}else{
			GoldCoinStatReq o=(GoldCoinStatReq)obj;
			
			return	equals(uid,o.uid) &&
					equals(gid,o.gid);
		}
	}
	
	@Override
	public int hashCode() {
		int result=hashCode;
		if(result==0){
			// Example: uid 1 and gid 2 give 37*1+2 = 39. With both null the hash is 0, which is
			// recomputed each time.
			result=uid!=null ? uid.hashCode() : 0;
			result=37*result+(gid!=null ? gid.hashCode() : 0);
			hashCode=result;
		}
        return result;
	}
	
	public static Builder newBuilder(){
		return new Builder();
	}

	public static final class Builder extends Message.Builder<GoldCoinStatReq> {

		public Long uid;
		public Long gid;
		
		public Builder() {}
		
		public Builder(GoldCoinStatReq message) {
			super(message);
			
			if(message!=null){
				uid=message.uid;
				gid=message.gid;
			}
		}
		
		public Builder uid(Long uid){
			this.uid=uid;
			return this;
		}
		
		public Builder gid(Long gid){
			this.gid=gid;
			return this;
		}
		
		/**
		 * No field is REQUIRED, so build does not call checkRequiredFields.
		 */
		@Override
		public GoldCoinStatReq build() {
			return new GoldCoinStatReq(this);
		}
		
	}
	
}

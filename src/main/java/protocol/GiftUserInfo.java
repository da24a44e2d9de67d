/*
 * Immutable Wire protobuf message pairing a UserInfo with an INT64 obtain time, and both fields
 * are marked REQUIRED. Instances come from either the public constructor, which assigns the values
 * as given, or Builder.build. Builder.build first runs checkRequiredFields and then goes through
 * the private constructor so setBuilder can attach the builder's inherited state. equals and
 * hashCode use both fields, and the hash is cached in the inherited hashCode field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@SuppressWarnings("serial")
public final class GiftUserInfo extends Message {

	/**
	 * Not applied by the constructors, so an unset obtainTime stays null in the message.
	 */
	public static final Long DEFAULT_OBTAINTIME = 0L;
	
	@ProtoField(label = Message.Label.REQUIRED, tag = 1)
	public final UserInfo userInfo;

	@ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.INT64)
	public final Long obtainTime;

	public GiftUserInfo(UserInfo userInfo, Long obtainTime) {
		this.userInfo = userInfo;
		this.obtainTime = obtainTime;
	}
	
	/**
	 * Assigns the fields through the public constructor first, then calls setBuilder so the
	 * finished message takes the builder's inherited state.
	 */
	private GiftUserInfo(Builder builder){
		this(builder.userInfo,builder.obtainTime);
		
		setBuilder(builder);
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj==this){
			return true;
		}else if(!(obj instanceof GiftUserInfo)){
			return false;
		}else{
			GiftUserInfo o=(GiftUserInfo)obj;
			
			return equals(userInfo,o.userInfo) && equals(obtainTime,o.obtainTime);
		}
	}
	
	@Override
	public int hashCode() {
		// The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
		// hash that really is 0 is recomputed on each call. Example: null userInfo and obtainTime
		// 5L gives 37*0+5 = 5.
		int result=hashCode;
		if(result==0){
			result=userInfo!=null ? userInfo.hashCode() : 0;
			result=37*result+(obtainTime!=null ? obtainTime.hashCode() :0);
			hashCode=result;
		}
        return result;
	}
	
	public static Builder newBuilder(){
		return new Builder();
	}

	public static final class Builder extends Message.Builder<GiftUserInfo>{

		public UserInfo userInfo;
		public Long obtainTime;
		
		public Builder() {}
		
		/**
		 * A null message gives an empty builder; otherwise both fields are copied so one can be
		 * changed and the message rebuilt.
		 */
		public Builder(GiftUserInfo message) {
			super(message);
			
			if(message!=null){
				userInfo=message.userInfo;
				obtainTime=message.obtainTime;
			}
		}
		
		public Builder userInfo(UserInfo userInfo){
			this.userInfo=userInfo;
			return this;
		}
		
		public Builder obtainTime(Long obtainTime){
			this.obtainTime=obtainTime;
			return this;
		}
		
		@Override
		public GiftUserInfo build() {
			// Fails when userInfo or obtainTime is still null, since both are REQUIRED; the public
			// constructor makes no such check.
			checkRequiredFields();
			return new GiftUserInfo(this);
		}
		
	}
	
}

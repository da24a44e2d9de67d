/*
 * Wire protobuf request naming one uid, required and encoded as unsigned 64-bit in a Long. It is
 * made through either the public constructor or a Builder whose build() checks that the uid is
 * set.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ContactRemoveReq extends Message
{

	@ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
	public final Long uid;

	/**
	 * No required-field check runs here, so this path accepts a null uid.
	 */
	public ContactRemoveReq(Long uid)
	{
		this.uid = uid;
	}

	private ContactRemoveReq(Builder builder)
	{
		this(builder.uid);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == this)
			return true;
		if (!(o instanceof ContactRemoveReq))
			return false;
		ContactRemoveReq other = (ContactRemoveReq) o;
		return equals(uid, other.uid);
	}

	@Override
	public int hashCode()
	{
		int result = hashCode;
		// Example: uid 7 hashes to 7 through Long.hashCode; a null uid gives 0, which the cache
		// treats as not computed.
		if (result == 0)
			result = uid != null ? uid.hashCode() : 0;
		hashCode = result;
		return result;
	}

	public static Builder newBuilder()
	{
		return new Builder();
	}

	public static final class Builder extends Message.Builder<ContactRemoveReq>
	{

		public Long uid;

		public Builder()
		{
		}

		public Builder(ContactRemoveReq message)
		{
			super(message);
			if (message == null)
				return;
			this.uid = message.uid;
		}

		public Builder uid(Long uid)
		{
			this.uid = uid;
			return this;
		}

		@Override
		public ContactRemoveReq build()
		{
			checkRequiredFields();
			return new ContactRemoveReq(this);
		}
	}

	public static final Long DEFAULT_UID = 0L;
}

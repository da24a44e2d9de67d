/*
 * Wire protobuf request carrying one required revision number, encoded on the wire as unsigned
 * 64-bit but held in a signed Long; a Builder gathers it and build() checks that it is present
 * before constructing.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ContactListReq extends Message
{

	/**
	 * Wire values above Long.MAX_VALUE show up here as negative numbers.
	 */
	@ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
	public final Long revision;

	public ContactListReq(Long revision)
	{
		this.revision = revision;
	}

	private ContactListReq(Builder builder)
	{
		this(builder.revision);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == this)
			return true;
		if (!(o instanceof ContactListReq))
			return false;
		ContactListReq other = (ContactListReq) o;
		return equals(revision, other.revision);
	}

	@Override
	public int hashCode()
	{
		int result = hashCode;
		// Example: revision 5 hashes to 5 through Long.hashCode; a null revision gives 0, which
		// the cache treats as not computed, so it is recomputed on each call.
		if (result == 0)
			result = revision != null ? revision.hashCode() : 0;
		hashCode = result;
		return result;
	}

	public static Builder newBuilder()
	{
		return new Builder();
	}

	public static final class Builder extends Message.Builder<ContactListReq>
	{

		public Long revision;

		public Builder()
		{
		}

		public Builder(ContactListReq message)
		{
			super(message);
			if (message == null)
				return;
			this.revision = message.revision;
		}

		public Builder revision(Long revision)
		{
			this.revision = revision;
			return this;
		}

		@Override
		public ContactListReq build()
		{
			checkRequiredFields();
			return new ContactListReq(this);
		}
	}

	public static final Long DEFAULT_REVISION = 0L;
}

/*
 * Immutable Wire protobuf message for one contact: a required user plus an optional remark,
 * timestamp and contact type, each bound to a wire tag by @ProtoField. Callers either pass all
 * four values to the public constructor, or fill a Builder and call build(), which checks required
 * fields before the private constructor copies the builder's values. equals and hashCode both
 * cover all four fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ContactInfo extends Message
{

	@ProtoField(tag = 1, label = Label.REQUIRED)
	public final UserInfo user;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String remark;

	@ProtoField(tag = 3, type = Datatype.INT64)
	public final Long timestamp;

	@ProtoField(tag = 4, type = Datatype.ENUM)
	public final ContactType contactType;

	/**
	 * Stores values exactly as given, nulls included; unlike build(), nothing here checks that
	 * user is set.
	 */
	public ContactInfo(UserInfo user, String remark, Long timestamp, ContactType contactType)
	{
		this.user = user;
		this.remark = remark;
		this.timestamp = timestamp;
		this.contactType = contactType;
	}

	private ContactInfo(Builder builder)
	{
		this(builder.user, builder.remark, builder.timestamp, builder.contactType);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == this)
			return true;
		if (!(o instanceof ContactInfo))
			return false;
		ContactInfo other = (ContactInfo) o;
		return equals(user, other.user) && equals(remark, other.remark) && equals(timestamp, other.timestamp) && equals(contactType, other.contactType);
	}

	@Override
	public int hashCode()
	{
		// A cached value of 0 means not yet computed, so a message whose fields all hash to 0,
		// such as one with every field null, recomputes the hash on each call.
		int result = hashCode;
		if (result == 0)
		{
			result = user != null ? user.hashCode() : 0;
			result = result * 37 + (remark != null ? remark.hashCode() : 0);
			result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
			result = result * 37 + (contactType != null ? contactType.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static Builder newBuilder()
	{
		return new Builder();
	}

	public static final class Builder extends Message.Builder<ContactInfo>
	{

		public UserInfo user;
		public String remark;
		public Long timestamp;
		public ContactType contactType;

		public Builder()
		{
		}

		/**
		 * A null message leaves every field unset, the same state the no-argument constructor
		 * gives.
		 */
		public Builder(ContactInfo message)
		{
			super(message);
			if (message == null)
				return;
			this.user = message.user;
			this.remark = message.remark;
			this.timestamp = message.timestamp;
			this.contactType = message.contactType;
		}

		public Builder user(UserInfo user)
		{
			this.user = user;
			return this;
		}

		public Builder remark(String remark)
		{
			this.remark = remark;
			return this;
		}

		public Builder timestamp(Long timestamp)
		{
			this.timestamp = timestamp;
			return this;
		}

		public Builder contactType(ContactType contactType)
		{
			this.contactType = contactType;
			return this;
		}

		@Override
		public ContactInfo build()
		{
			checkRequiredFields();
			return new ContactInfo(this);
		}
	}

	/**
	 * These defaults are plain constants; the constructors keep null for any field left unset.
	 */
	public static final String DEFAULT_REMARK = "";
	public static final Long DEFAULT_TIMESTAMP = 0L;
	public static final ContactType DEFAULT_CONTACTTYPE = ContactType.ContactTypeFriend;
}

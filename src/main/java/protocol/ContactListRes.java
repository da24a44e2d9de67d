/*
 * Wire protobuf response to a contact list request: a required revision, two repeated lists of
 * contacts and increments, and an optional reqrevision. It is built either directly or through a
 * Builder whose build() checks that revision is set. The constructor passes both lists through
 * immutableCopyOf, and a Builder made from an existing message takes them back through copyOf so
 * they can be edited and rebuilt. equals and hashCode cover all four fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ContactListRes extends Message
{

	@ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
	public final Long revision;

	@ProtoField(tag = 2, label = Label.REPEATED, messageType = ContactInfo.class)
	public final List<ContactInfo> contacts;

	@ProtoField(tag = 3, label = Label.REPEATED, messageType = ContactIncrement.class)
	public final List<ContactIncrement> increment;

	@ProtoField(tag = 4, type = Datatype.UINT64)
	public final Long reqrevision;

	public ContactListRes(Long revision, List<ContactInfo> contacts, List<ContactIncrement> increment, Long reqrevision)
	{
		this.revision = revision;
		this.contacts = immutableCopyOf(contacts);
		this.increment = immutableCopyOf(increment);
		this.reqrevision = reqrevision;
	}

	private ContactListRes(Builder builder)
	{
		this(builder.revision, builder.contacts, builder.increment, builder.reqrevision);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == this)
			return true;
		if (!(o instanceof ContactListRes))
			return false;
		ContactListRes other = (ContactListRes) o;
		return equals(revision, other.revision) && equals(contacts, other.contacts) && equals(increment, other.increment) && equals(reqrevision, other.reqrevision);
	}

	@Override
	public int hashCode()
	{
		int result = hashCode;
		if (result == 0)
		{
			result = revision != null ? revision.hashCode() : 0;
			// Null lists add 1 rather than 0; with every field null the hash is
			// ((0*37+1)*37+1)*37+0 = 1406.
			result = result * 37 + (contacts != null ? contacts.hashCode() : 1);
			result = result * 37 + (increment != null ? increment.hashCode() : 1);
			result = result * 37 + (reqrevision != null ? reqrevision.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static Builder newBuilder()
	{
		return new Builder();
	}

	public static final class Builder extends Message.Builder<ContactListRes>
	{

		public Long revision;
		public List<ContactInfo> contacts;
		public List<ContactIncrement> increment;
		public Long reqrevision;

		public Builder()
		{
		}

		public Builder(ContactListRes message)
		{
			super(message);
			if (message == null)
				return;
			this.revision = message.revision;
			this.contacts = copyOf(message.contacts);
			this.increment = copyOf(message.increment);
			this.reqrevision = message.reqrevision;
		}

		public Builder revision(Long revision)
		{
			this.revision = revision;
			return this;
		}

		/**
		 * The list goes through checkForNulls here, when it is set, while build() itself only runs
		 * checkRequiredFields.
		 */
		public Builder contacts(List<ContactInfo> contacts)
		{
			this.contacts = checkForNulls(contacts);
			return this;
		}

		public Builder increment(List<ContactIncrement> increment)
		{
			this.increment = checkForNulls(increment);
			return this;
		}

		public Builder reqrevision(Long reqrevision)
		{
			this.reqrevision = reqrevision;
			return this;
		}

		@Override
		public ContactListRes build()
		{
			checkRequiredFields();
			return new ContactListRes(this);
		}
	}

	public static final Long DEFAULT_REVISION = 0L;
	/**
	 * Empty-list defaults for the repeated fields, alongside the zero defaults of the scalar ones.
	 */
	public static final List<ContactInfo> DEFAULT_CONTACTS = Collections.emptyList();
	public static final List<ContactIncrement> DEFAULT_INCREMENT = Collections.emptyList();
	public static final Long DEFAULT_REQREVISION = 0L;
}

/*
 * Wire protobuf search response: a required keyword, totalresults and index, plus a repeated list
 * of user records. It is built either directly or through a Builder whose build() checks the three
 * required fields. The contacts list goes through checkForNulls when set on the builder, through
 * immutableCopyOf in the constructor, and through copyOf when a builder is made from an existing
 * message. equals and hashCode cover all four fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ContactSearchRes extends Message
{

	@ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
	public final String keyword;

	/**
	 * totalresults and index are unsigned 32-bit on the wire, so values past Integer.MAX_VALUE
	 * read as negative here.
	 */
	@ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer totalresults;

	@ProtoField(tag = 3, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer index;

	@ProtoField(tag = 4, label = Label.REPEATED, messageType = UserInfo.class)
	public final List<UserInfo> contacts;

	public ContactSearchRes(String keyword, Integer totalresults, Integer index, List<UserInfo> contacts)
	{
		this.keyword = keyword;
		this.totalresults = totalresults;
		this.index = index;
		this.contacts = immutableCopyOf(contacts);
	}

	private ContactSearchRes(Builder builder)
	{
		this(builder.keyword, builder.totalresults, builder.index, builder.contacts);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == this)
			return true;
		if (!(o instanceof ContactSearchRes))
			return false;
		ContactSearchRes other = (ContactSearchRes) o;
		return equals(keyword, other.keyword) && equals(totalresults, other.totalresults) && equals(index, other.index) && equals(contacts, other.contacts);
	}

	@Override
	public int hashCode()
	{
		int result = hashCode;
		if (result == 0)
		{
			result = keyword != null ? keyword.hashCode() : 0;
			result = result * 37 + (totalresults != null ? totalresults.hashCode() : 0);
			result = result * 37 + (index != null ? index.hashCode() : 0);
			// A null list adds 1 instead of 0: with every field null the hash is 1, and with
			// keyword "a" and the rest null it is ((97*37)*37)*37+1 = 4913342.
			result = result * 37 + (contacts != null ? contacts.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static Builder newBuilder()
	{
		return new Builder();
	}

	public static final class Builder extends Message.Builder<ContactSearchRes>
	{

		public String keyword;
		public Integer totalresults;
		public Integer index;
		public List<UserInfo> contacts;

		public Builder()
		{
		}

		/**
		 * Copies an existing message so it can be changed and rebuilt; a null message gives an
		 * empty builder.
		 */
		public Builder(ContactSearchRes message)
		{
			super(message);
			if (message == null)
				return;
			this.keyword = message.keyword;
			this.totalresults = message.totalresults;
			this.index = message.index;
			this.contacts = copyOf(message.contacts);
		}

		public Builder keyword(String keyword)
		{
			this.keyword = keyword;
			return this;
		}

		public Builder totalresults(Integer totalresults)
		{
			this.totalresults = totalresults;
			return this;
		}

		public Builder index(Integer index)
		{
			this.index = index;
			return this;
		}

		public Builder contacts(List<UserInfo> contacts)
		{
			this.contacts = checkForNulls(contacts);
			return this;
		}

		@Override
		public ContactSearchRes build()
		{
			checkRequiredFields();
			return new ContactSearchRes(this);
		}
	}

	public static final String DEFAULT_KEYWORD = "";
	public static final Integer DEFAULT_TOTALRESULTS = 0;
	public static final Integer DEFAULT_INDEX = 0;
	public static final List<UserInfo> DEFAULT_CONTACTS = Collections.emptyList();
}

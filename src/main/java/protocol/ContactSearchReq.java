/*
 * Wire protobuf search request: a required keyword and index plus an optional fetchs count, both
 * counts being unsigned 32-bit values held in Integer. The Builder collects them, and build() runs
 * checkRequiredFields before the private constructor copies them. equals and hashCode combine all
 * three fields in declaration order.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ContactSearchReq extends Message
{

	@ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
	public final String keyword;

	/**
	 * A uint32 above Integer.MAX_VALUE appears here as a negative Integer, so treat the value as
	 * unsigned when comparing or converting it.
	 */
	@ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer index;

	@ProtoField(tag = 3, type = Datatype.UINT32)
	public final Integer fetchs;

	public ContactSearchReq(String keyword, Integer index, Integer fetchs)
	{
		this.keyword = keyword;
		this.index = index;
		this.fetchs = fetchs;
	}

	private ContactSearchReq(Builder builder)
	{
		this(builder.keyword, builder.index, builder.fetchs);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == this)
			return true;
		if (!(o instanceof ContactSearchReq))
			return false;
		ContactSearchReq other = (ContactSearchReq) o;
		return equals(keyword, other.keyword) && equals(index, other.index) && equals(fetchs, other.fetchs);
	}

	@Override
	public int hashCode()
	{
		int result = hashCode;
		if (result == 0)
		{
			// Example: keyword "a" (hash 97), index 0 and fetchs 10 give (97*37+0)*37+10 = 132803.
			result = keyword != null ? keyword.hashCode() : 0;
			result = result * 37 + (index != null ? index.hashCode() : 0);
			result = result * 37 + (fetchs != null ? fetchs.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static Builder newBuilder()
	{
		return new Builder();
	}

	public static final class Builder extends Message.Builder<ContactSearchReq>
	{

		public String keyword;
		public Integer index;
		public Integer fetchs;

		public Builder()
		{
		}

		public Builder(ContactSearchReq message)
		{
			super(message);
			if (message == null)
				return;
			this.keyword = message.keyword;
			this.index = message.index;
			this.fetchs = message.fetchs;
		}

		public Builder keyword(String keyword)
		{
			this.keyword = keyword;
			return this;
		}

		public Builder index(Integer index)
		{
			this.index = index;
			return this;
		}

		public Builder fetchs(Integer fetchs)
		{
			this.fetchs = fetchs;
			return this;
		}

		@Override
		public ContactSearchReq build()
		{
			checkRequiredFields();
			return new ContactSearchReq(this);
		}
	}

	public static final String DEFAULT_KEYWORD = "";
	/**
	 * These defaults are plain constants; the constructors keep null for any field left unset.
	 */
	public static final Integer DEFAULT_INDEX = 0;
	public static final Integer DEFAULT_FETCHS = 0;
}

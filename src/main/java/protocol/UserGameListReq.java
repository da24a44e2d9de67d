/*
 * Request message holding an optional user id, a name string and a GameInfo template under tags 1
 * to 3. Builder collects values through chained setters, and build() constructs without any
 * required-field check, so every field may be null. equals and hashCode both walk uid, name and
 * template in the same order.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 发送获取游戏列表请求
 */
public final class UserGameListReq extends Message {

	/**
	 * The constructor never applies these DEFAULT_ values, so an unset field stays null.
	 */
	public static final Long DEFAULT_UID = 0L;
	public static final String DEFAULT_NAME = "";

	/**
	 * UINT64 is held in a signed Long, so ids above Long.MAX_VALUE read back as negative numbers.
	 */
	@ProtoField(tag = 1, type = Datatype.UINT64)
	public final Long uid;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String name;

	@ProtoField(tag = 3)
	public final GameInfo template;

	public UserGameListReq(Long uid, String name, GameInfo template) {
		this.uid = uid;
		this.name = name;
		this.template = template;
	}

	private UserGameListReq(Builder builder) {
		this(builder.uid, builder.name, builder.template);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof UserGameListReq)) {
			return false;
		}
		UserGameListReq o = (UserGameListReq) other;
		return equals(uid, o.uid) && equals(name, o.name) && equals(template, o.template);
	}

	@Override
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			hash = uid != null ? uid.hashCode() : 0;
			// Each step multiplies by 37 before adding. For example, uid 5 with name and template
			// null gives 5, then 185, then 6845.
			hash = hash * 37 + (name != null ? name.hashCode() : 0);
			hash = hash * 37 + (template != null ? template.hashCode() : 0);
			hashCode = hash;
		}
		return hash;
	}

	public static final class Builder extends Message.Builder<UserGameListReq> {

		public Long uid;
		public String name;
		public GameInfo template;

		public Builder() {
		}

		public Builder(UserGameListReq message) {
			super(message);
			if (message == null)
				return;
			this.uid = message.uid;
			this.name = message.name;
			this.template = message.template;
		}

		public Builder uid(Long uid) {
			this.uid = uid;
			return this;
		}

		public Builder name(String name) {
			this.name = name;
			return this;
		}

		public Builder template(GameInfo template) {
			this.template = template;
			return this;
		}

		/**
		 * There is no checkRequiredFields call here because none of this message's fields is
		 * labelled REQUIRED.
		 */
		@Override
		public UserGameListReq build() {
			return new UserGameListReq(this);
		}
	}

	public static Builder newBuilder() {
		return new Builder();
	}

}

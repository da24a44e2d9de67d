/*
 * Immutable Wire protobuf search request whose sixteen optional fields mix strings, 32-bit and
 * 64-bit numbers, enums and a nested Tag message. Callers either fill a Builder and call build(),
 * which hands every field to the private constructor without any required-field check, or pass all
 * sixteen values positionally to the public constructor. equals compares every field, and hashCode
 * folds them in one fixed order. A new field must therefore be added to the constructors, the
 * Builder and its copy constructor, equals and hashCode together.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupSearchReq extends Message {
	public static final String DEFAULT_KEYWORD = "";
	public static final String DEFAULT_METHOD = "";
	/**
	 * The constructors never apply these DEFAULT_ constants; an unset field stays null in the
	 * message, and the constants only sit alongside as named defaults.
	 */
	public static final Integer DEFAULT_INDEX = Integer.valueOf(0);
	public static final Integer DEFAULT_FETCHS = Integer.valueOf(0);
	public static final Long DEFAULT_PARENTGID = Long.valueOf(0L);
	public static final Integer DEFAULT_CATEGORYID = Integer.valueOf(0);
	public static final GroupType DEFAULT_GROUPTYPE = GroupType.GroupTypeNormal;
	public static final GroupInfoFlags DEFAULT_FLAGS = GroupInfoFlags.FlagsDefaultTopic;
	public static final Integer DEFAULT_GAMEID = Integer.valueOf(0);
	public static final GroupSortBy DEFAULT_SORTBY = GroupSortBy.GroupSortByReplytime;
	public static final GroupSortOrderBy DEFAULT_SORTORDERBY = GroupSortOrderBy.GroupSortOrderByDesc;

	/**
	 * The four time bounds default to 0 and are INT64, so unlike the UINT64 parentgid they keep
	 * their sign on the wire.
	 */
	public static final Long DEFAULT_REPLYTIMESTART = Long.valueOf(0L);
	public static final Long DEFAULT_REPLYTIMESTOP = Long.valueOf(0L);
	public static final Long DEFAULT_CREATETIMESTART = Long.valueOf(0L);
	public static final Long DEFAULT_CREATETIMESTOP = Long.valueOf(0L);
	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String keyword;
	/**
	 * UINT32 values live in Java Integer, so a value above Integer.MAX_VALUE reads as negative.
	 */
	@ProtoField(tag = 2, type = Message.Datatype.UINT32)
	public final Integer index;
	@ProtoField(tag = 3, type = Message.Datatype.UINT32)
	public final Integer fetchs;
	@ProtoField(tag = 4, type = Message.Datatype.UINT64)
	public final Long parentgid;
	@ProtoField(tag = 5, type = Message.Datatype.UINT32)
	public final Integer categoryid;
	@ProtoField(tag = 6, type = Message.Datatype.ENUM)
	public final GroupType grouptype;
	/**
	 * No type is given, so Wire treats titletag as a nested message of class Tag.
	 */
	@ProtoField(tag = 7)
	public final Tag titletag;
	@ProtoField(tag = 8, type = Message.Datatype.ENUM)
	public final GroupInfoFlags flags;
	@ProtoField(tag = 9, type = Message.Datatype.UINT32)
	public final Integer gameid;
	@ProtoField(tag = 10, type = Message.Datatype.ENUM)
	public final GroupSortBy sortby;
	@ProtoField(tag = 11, type = Message.Datatype.ENUM)
	public final GroupSortOrderBy sortorderby;
	/**
	 * Tag numbers jump from 11 to 16, leaving 12 to 15 unused here; existing numbers must stay
	 * fixed because peers decode fields by number, not by name.
	 */
	@ProtoField(tag = 16, type = Message.Datatype.STRING)
	public final String method;
	@ProtoField(tag = 17, type = Message.Datatype.INT64)
	public final Long replyTimeStart;
	@ProtoField(tag = 18, type = Message.Datatype.INT64)
	public final Long replyTimeStop;
	@ProtoField(tag = 19, type = Message.Datatype.INT64)
	public final Long createTimeStart;
	@ProtoField(tag = 20, type = Message.Datatype.INT64)
	public final Long createTimeStop;
	
	/**
	 * Arguments are positional, and several neighbours share a type, such as the four Long time
	 * bounds, so swapping two still compiles; the Builder's named setters avoid that.
	 */
	public GroupSearchReq(String keyword, Integer index, Integer fetchs, Long parentgid, Integer categoryid,
			GroupType grouptype, Tag titletag, GroupInfoFlags flags, Integer gameid, GroupSortBy sortby,
			GroupSortOrderBy sortorderby, String method, Long replyTimeStart, Long replyTimeStop, Long createTimeStart,
			Long createTimeStop) {
		this.keyword = keyword;
		this.index = index;
		this.fetchs = fetchs;
		this.parentgid = parentgid;
		this.categoryid = categoryid;
		this.grouptype = grouptype;
		this.titletag = titletag;
		this.flags = flags;
		this.gameid = gameid;
		this.sortby = sortby;
		this.sortorderby = sortorderby;
		this.method = method;
		this.replyTimeStart = replyTimeStart;
		this.replyTimeStop = replyTimeStop;
		this.createTimeStart = createTimeStart;
		this.createTimeStop = createTimeStop;
	}

	/**
	 * Passes the builder's sixteen fields in declaration order, then calls setBuilder, which Java
	 * allows only after the this(...) call.
	 */
	private GroupSearchReq(Builder builder) {
		this(builder.keyword, builder.index, builder.fetchs, builder.parentgid, builder.categoryid, builder.grouptype,
				builder.titletag, builder.flags, builder.gameid, builder.sortby, builder.sortorderby, builder.method,
				builder.replyTimeStart, builder.replyTimeStop, builder.createTimeStart, builder.createTimeStop);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof GroupSearchReq))
			return false;
		GroupSearchReq o = (GroupSearchReq) other;
		// Each comparison uses Message's null-safe equals helper, so two unset fields count as
		// equal; titletag equality rests on Tag's own equals.
		return equals(keyword, o.keyword) && equals(index, o.index) && equals(fetchs, o.fetchs)
				&& equals(parentgid, o.parentgid) && equals(categoryid, o.categoryid)
				&& equals(grouptype, o.grouptype) && equals(titletag, o.titletag) && equals(flags, o.flags)
				&& equals(gameid, o.gameid) && equals(sortby, o.sortby) && equals(sortorderby, o.sortorderby)
				&& equals(method, o.method) && equals(replyTimeStart, o.replyTimeStart)
				&& equals(replyTimeStop, o.replyTimeStop) && equals(createTimeStart, o.createTimeStart)
				&& equals(createTimeStop, o.createTimeStop);
	}

	@Override
	public int hashCode() {
		// hashCode is the cache inherited from Message, and 0 means not yet computed.
		int result = hashCode;
		// nullHash is 0 and serves only as the null contribution of the last field.
		int nullHash = 0;
		// Each step adds one field's hash and multiplies by 37, in declaration order, with no
		// multiply after the last field. The result is the sum of each field hash times 37 raised
		// to the number of fields after it, wrapping on int overflow.
		if (result == 0) {
			Object keywordValue = keyword;
			int i = keywordValue != null ? keywordValue.hashCode() : 0;
			Object indexValue = index;
			// Example: with only index set to 1, the value is 37 here and is multiplied by 37 at
			// each later step. It passes Integer.MAX_VALUE at the titletag step and wraps.
			int j = (i * 37 + (indexValue != null ? indexValue.hashCode() : 0)) * 37;
			Object fetchsValue = fetchs;
			int k = (j + (fetchsValue != null ? fetchsValue.hashCode() : 0)) * 37;
			Object parentgidValue = parentgid;
			int m = (k + (parentgidValue != null ? parentgidValue.hashCode() : 0)) * 37;
			Object categoryidValue = categoryid;
			int n = (m + (categoryidValue != null ? categoryidValue.hashCode() : 0)) * 37;
			Object grouptypeValue = grouptype;
			// Enum hashes are identity-based, so the total can differ between JVM runs and must
			// not be persisted or sent.
			int i1 = (n + (grouptypeValue != null ? ((GroupType) grouptypeValue).hashCode() : 0)) * 37;
			Object titletagValue = titletag;
			int i2 = (i1 + (titletagValue != null ? ((Tag) titletagValue).hashCode() : 0)) * 37;
			Object flagsValue = flags;
			int i3 = (i2 + (flagsValue != null ? ((GroupInfoFlags) flagsValue).hashCode() : 0)) * 37;
			Object gameidValue = gameid;
			int i4 = (i3 + (gameidValue != null ? gameidValue.hashCode() : 0)) * 37;
			Object sortbyValue = sortby;
			int i5 = (i4 + (sortbyValue != null ? ((GroupSortBy) sortbyValue).hashCode() : 0)) * 37;
			Object sortorderbyValue = sortorderby;
			int i6 = (i5 + (sortorderbyValue != null ? ((GroupSortOrderBy) sortorderbyValue).hashCode() : 0)) * 37;
			Object methodValue = method;
			int i7 = (i6 + (methodValue != null ? methodValue.hashCode() : 0)) * 37;
			Object replyTimeStartValue = replyTimeStart;
			int i8 = (i7 + (replyTimeStartValue != null ? replyTimeStartValue.hashCode() : 0)) * 37;
			Object replyTimeStopValue = replyTimeStop;
			int i9 = (i8 + (replyTimeStopValue != null ? replyTimeStopValue.hashCode() : 0)) * 37;
			Object createTimeStartValue = createTimeStart;
			int i10 = (i9 + (createTimeStartValue != null ? createTimeStartValue.hashCode() : 0)) * 37;
			Object createTimeStopValue = createTimeStop;
			// Example: if only createTimeStart is 1, i10 is 1*37 = 37 and i11 stays 37; if only
			// createTimeStop is 7, the result is 7.
			int i11 = i10 + (createTimeStopValue != null ? createTimeStopValue.hashCode() : nullHash);
			this.hashCode = i11;
			result = i11;
		}
		return result;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	/**
	 * Mutable holder with public fields, which may also be set directly; any field left null stays
	 * null in the built message.
	 */
	public static final class Builder extends Message.Builder<GroupSearchReq> {
		public String keyword;
		public Integer index;
		public Integer fetchs;
		public Long parentgid;
		public Integer categoryid;
		public GroupType grouptype;
		public Tag titletag;
		public GroupInfoFlags flags;
		public Integer gameid;
		public GroupSortBy sortby;
		public GroupSortOrderBy sortorderby;
		public String method;
		public Long replyTimeStart;
		public Long replyTimeStop;
		public Long createTimeStart;
		public Long createTimeStop;

		public Builder() {
		}

		/**
		 * Copies every field of an existing message by assignment, so a caller can change a few
		 * and rebuild; a null message leaves all fields null.
		 */
		public Builder(GroupSearchReq message) {
			super(message);
			if (message == null)
				return;
			this.keyword = message.keyword;
			this.index = message.index;
			this.fetchs = message.fetchs;
			this.parentgid = message.parentgid;
			this.categoryid = message.categoryid;
			this.grouptype = message.grouptype;
			this.titletag = message.titletag;
			this.flags = message.flags;
			this.gameid = message.gameid;
			this.sortby = message.sortby;
			this.sortorderby = message.sortorderby;
			this.method = message.method;
			this.replyTimeStart = message.replyTimeStart;
			this.replyTimeStop = message.replyTimeStop;
			this.createTimeStart = message.createTimeStart;
			this.createTimeStop = message.createTimeStop;
		}

		/**
		 * Each setter stores its argument unchecked, null included, and returns this for chaining.
		 */
		public Builder keyword(String keyword) {
			this.keyword = keyword;
			return this;
		}

		public Builder index(Integer index) {
			this.index = index;
			return this;
		}

		public Builder fetchs(Integer fetchs) {
			this.fetchs = fetchs;
			return this;
		}

		public Builder parentgid(Long parentgid) {
			this.parentgid = parentgid;
			return this;
		}

		public Builder categoryid(Integer categoryid) {
			this.categoryid = categoryid;
			return this;
		}

		public Builder grouptype(GroupType grouptype) {
			this.grouptype = grouptype;
			return this;
		}

		public Builder titletag(Tag titletag) {
			this.titletag = titletag;
			return this;
		}

		public Builder flags(GroupInfoFlags flags) {
			this.flags = flags;
			return this;
		}

		public Builder gameid(Integer gameid) {
			this.gameid = gameid;
			return this;
		}

		public Builder sortby(GroupSortBy sortby) {
			this.sortby = sortby;
			return this;
		}

		public Builder sortorderby(GroupSortOrderBy sortorderby) {
			this.sortorderby = sortorderby;
			return this;
		}

		public Builder method(String method) {
			this.method = method;
			return this;
		}

		public Builder replyTimeStart(Long replyTimeStart) {
			this.replyTimeStart = replyTimeStart;
			return this;
		}

		public Builder replyTimeStop(Long replyTimeStop) {
			this.replyTimeStop = replyTimeStop;
			return this;
		}

		public Builder createTimeStart(Long createTimeStart) {
			this.createTimeStart = createTimeStart;
			return this;
		}

		public Builder createTimeStop(Long createTimeStop) {
			this.createTimeStop = createTimeStop;
			return this;
		}

		/**
		 * There is no checkRequiredFields call, since no field is REQUIRED, so an empty builder
		 * yields a message with all sixteen fields null.
		 */
		public GroupSearchReq build() {
			return new GroupSearchReq(this);
		}
	}
}

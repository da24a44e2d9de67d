/*
 * Holds one group's record as an immutable Wire protobuf message. Each public final field is bound
 * to a numbered tag. The nested Builder collects values through chainable setters, and build()
 * checks that the required gid is set before the private constructor moves every builder field
 * into the message. Fields left unset stay null; the DEFAULT_ constants are never applied by this
 * code. equals and hashCode walk the same 34 fields in declaration order, and Builder(GroupInfo)
 * turns a built message back into an editable builder.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupInfo extends Message {

    /**
     * Defaults for the optional fields, matched to each field's wire type: 0 for numbers, an empty
     * string for text, an empty list for repeated fields and a named constant for enums. The
     * constructor never reads them, so an absent field is null and any caller wanting the default
     * must substitute it itself.
     */
    public static final Long DEFAULT_GID = 0L;
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_INTRO = "";
    public static final String DEFAULT_LOGOURL = "";
    public static final Long DEFAULT_CREATETIME = 0L;
    public static final GroupMemberRoler DEFAULT_MYROLER = GroupMemberRoler.GroupMemberRoler_None;
    public static final GroupType DEFAULT_GTYPE = GroupType.GroupTypeNormal;
    public static final Long DEFAULT_PARENTGID = 0L;
    public static final Integer DEFAULT_CATEGORYID = 0;
    public static final GroupState DEFAULT_STATE = GroupState.GroupStateOK;
    public static final Long DEFAULT_OWNERID = 0L;
    /**
     * Collections.emptyList() is immutable, so code that receives this shared default cannot add
     * to it.
     */
    public static final List<String> DEFAULT_TAGS = Collections.emptyList();
    public static final String DEFAULT_PASSWORD = "";
    public static final Integer DEFAULT_FLAGS = 0;
    public static final String DEFAULT_APPSTR = "";
    public static final Long DEFAULT_YYGROUPID = 0L;
    public static final List<GameInfo> DEFAULT_GAMES = Collections.emptyList();
    public static final Integer DEFAULT_LEVEL = 0;
    public static final Integer DEFAULT_MEMBERS = 0;
    public static final Integer DEFAULT_CHILDCOUNT = 0;
    public static final Integer DEFAULT_VIRTUALITEMCOUNT = 0;
    public static final Integer DEFAULT_SORTORDER = 0;
    public static final Integer DEFAULT_RECOMMEND = 0;
    public static final Long DEFAULT_UPDATETIME = 0L;
    public static final GroupMemberRoler DEFAULT_SAYROLER = GroupMemberRoler.GroupMemberRoler_None;
    public static final GroupMemberRoler DEFAULT_READROLER = GroupMemberRoler.GroupMemberRoler_None;
    public static final GroupApprove DEFAULT_APPROVE = GroupApprove.Approve;
    public static final String DEFAULT_INVITECODE = "";
    public static final List<Tag> DEFAULT_TITLETAGS = Collections.emptyList();
    public static final Long DEFAULT_STORETIME = 0L;
    public static final Integer DEFAULT_ORDERFACTOR = 0;
    public static final String DEFAULT_FORUMURL = "";

    /**
     * This is the only required field, so build() fails through checkRequiredFields while gid is
     * null. UINT64 is held in a signed Long, so an unsigned value above Long.MAX_VALUE reads back
     * as negative.
     */
    @ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
    public final Long gid;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String name;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String intro;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String logourl;

    /**
     * INT64 is signed, unlike the UINT64 id fields, though both are held in Long.
     */
    @ProtoField(tag = 5, type = Datatype.INT64)
    public final Long createtime;

    /**
     * Enum fields hold the enum constant itself. A null means the tag was absent, which is not the
     * same as GroupMemberRoler_None.
     */
    @ProtoField(tag = 6, type = Datatype.ENUM)
    public final GroupMemberRoler myroler;

    @ProtoField(tag = 7, type = Datatype.ENUM)
    public final GroupType gtype;

    @ProtoField(tag = 8, type = Datatype.UINT64)
    public final Long parentgid;

    /**
     * UINT32 values are held in a signed Integer, so anything above Integer.MAX_VALUE shows as
     * negative; for example, 4294967295 reads as -1.
     */
    @ProtoField(tag = 9, type = Datatype.UINT32)
    public final Integer categoryid;

    /**
     * Tag numbers skip 10. The tag, not the field name or its position, identifies the field on
     * the wire, so an existing tag must not be renumbered or reused.
     */
    @ProtoField(tag = 11, type = Datatype.ENUM)
    public final GroupState state;

    @ProtoField(tag = 12, type = Datatype.UINT64)
    public final Long ownerid;

    /**
     * The constructor passes this repeated string field through immutableCopyOf before storing it.
     */
    @ProtoField(tag = 13, type = Datatype.STRING, label = Label.REPEATED)
    public final List<String> tags;

    @ProtoField(tag = 15, type = Datatype.STRING)
    public final String password;

    /**
     * Protobuf encodes the key for tags 1 to 15 in one byte and for tags from 16 up in two.
     * Nothing in this class links these bits to GroupInfoFlags.
     */
    @ProtoField(tag = 16, type = Datatype.UINT32)
    public final Integer flags;

    @ProtoField(tag = 17, type = Datatype.STRING)
    public final String appstr;

    @ProtoField(tag = 19, type = Datatype.UINT64)
    public final Long yygroupid;

    /**
     * Repeated message fields name messageType explicitly because the element type of
     * List<GameInfo> is erased at runtime.
     */
    @ProtoField(tag = 22, label = Label.REPEATED, messageType = GameInfo.class)
    public final List<GameInfo> games;

    @ProtoField(tag = 24, type = Datatype.UINT32)
    public final Integer level;

    @ProtoField(tag = 25, type = Datatype.UINT32)
    public final Integer members;

    @ProtoField(tag = 26, type = Datatype.UINT32)
    public final Integer childcount;

    @ProtoField(tag = 27, type = Datatype.UINT32)
    public final Integer virtualItemCount;

    @ProtoField(tag = 28, type = Datatype.UINT32)
    public final Integer sortorder;

    @ProtoField(tag = 29, type = Datatype.UINT32)
    public final Integer recommend;

    @ProtoField(tag = 30, type = Datatype.INT64)
    public final Long updatetime;

    @ProtoField(tag = 40, type = Datatype.ENUM)
    public final GroupMemberRoler sayroler;

    @ProtoField(tag = 41, type = Datatype.ENUM)
    public final GroupMemberRoler readroler;

    @ProtoField(tag = 42, type = Datatype.ENUM)
    public final GroupApprove approve;

    @ProtoField(tag = 100, type = Datatype.STRING)
    public final String inviteCode;

    @ProtoField(tag = 101, label = Label.REPEATED, messageType = Tag.class)
    public final List<Tag> titleTags;

    /**
     * With no type given, Wire treats this as a message field and takes the class from the Java
     * field type.
     */
    @ProtoField(tag = 110)
    public final ExtProps extprops;

    @ProtoField(tag = 201, type = Datatype.INT64)
    public final Long storetime;

    @ProtoField(tag = 220, type = Datatype.UINT32)
    public final Integer orderfactor;

    @ProtoField(tag = 301)
    public final GroupStatInfo statinfo;

    @ProtoField(tag = 302, type = Datatype.STRING)
    public final String forumURL;

    /**
     * Only build() calls this. The argument order must match the public constructor exactly, and
     * many neighbours share a type (Long, Integer, String), so a swap still compiles. setBuilder
     * then hands the builder itself to the base Message.
     */
    private GroupInfo(Builder builder) {
        this(builder.gid, builder.name, builder.intro, builder.logourl,
                builder.createtime, builder.myroler, builder.gtype,
                builder.parentgid, builder.categoryid, builder.state,
                builder.ownerid, builder.tags, builder.password, builder.flags,
                builder.appstr, builder.yygroupid, builder.games, builder.level,
                builder.members, builder.childcount, builder.virtualItemCount,
                builder.sortorder, builder.recommend, builder.updatetime,
                builder.sayroler, builder.readroler, builder.approve,
                builder.inviteCode, builder.titleTags, builder.extprops,
                builder.storetime, builder.orderfactor, builder.statinfo,
                builder.forumURL);
        setBuilder(builder);
    }

    /**
     * Takes every field by position. Unlike build(), it does not check gid, so it can produce a
     * message whose required field is null.
     */
    public GroupInfo(Long gid, String name, String intro, String logourl,
            Long createtime, GroupMemberRoler myroler, GroupType gtype,
            Long parentgid, Integer categoryid, GroupState state,
            Long ownerid, List<String> tags, String password, Integer flags,
            String appstr, Long yygroupid, List<GameInfo> games, Integer level,
            Integer members, Integer childcount, Integer virtualItemCount,
            Integer sortorder, Integer recommend, Long updatetime,
            GroupMemberRoler sayroler, GroupMemberRoler readroler,
            GroupApprove approve, String inviteCode, List<Tag> titleTags,
            ExtProps extprops, Long storetime, Integer orderfactor,
            GroupStatInfo statinfo, String forumURL) {
        this.gid = gid;
        this.name = name;
        this.intro = intro;
        this.logourl = logourl;
        this.createtime = createtime;
        this.myroler = myroler;
        this.gtype = gtype;
        this.parentgid = parentgid;
        this.categoryid = categoryid;
        this.state = state;
        this.ownerid = ownerid;
        // Each of the three repeated fields passes through immutableCopyOf. Scalar, enum and
        // message fields are stored exactly as given.
        this.tags = immutableCopyOf(tags);
        this.password = password;
        this.flags = flags;
        this.appstr = appstr;
        this.yygroupid = yygroupid;
        this.games = immutableCopyOf(games);
        this.level = level;
        this.members = members;
        this.childcount = childcount;
        this.virtualItemCount = virtualItemCount;
        this.sortorder = sortorder;
        this.recommend = recommend;
        this.updatetime = updatetime;
        this.sayroler = sayroler;
        this.readroler = readroler;
        this.approve = approve;
        this.inviteCode = inviteCode;
        this.titleTags = immutableCopyOf(titleTags);
        this.extprops = extprops;
        this.storetime = storetime;
        this.orderfactor = orderfactor;
        this.statinfo = statinfo;
        this.forumURL = forumURL;
    }

    /**
     * Two messages are equal only when all 34 fields match. The two-argument equals inherited from
     * Message treats two nulls as a match and a null as unequal to any value. A new field must be
     * added here and in hashCode, or equal messages could end up with different hashes.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GroupInfo)) return false;
        GroupInfo o = (GroupInfo) other;
        return equals(gid, o.gid) &&
               equals(name, o.name) &&
               equals(intro, o.intro) &&
               equals(logourl, o.logourl) &&
               equals(createtime, o.createtime) &&
               equals(myroler, o.myroler) &&
               equals(gtype, o.gtype) &&
               equals(parentgid, o.parentgid) &&
               equals(categoryid, o.categoryid) &&
               equals(state, o.state) &&
               equals(ownerid, o.ownerid) &&
               equals(tags, o.tags) &&
               equals(password, o.password) &&
               equals(flags, o.flags) &&
               equals(appstr, o.appstr) &&
               equals(yygroupid, o.yygroupid) &&
               equals(games, o.games) &&
               equals(level, o.level) &&
               equals(members, o.members) &&
               equals(childcount, o.childcount) &&
               equals(virtualItemCount, o.virtualItemCount) &&
               equals(sortorder, o.sortorder) &&
               equals(recommend, o.recommend) &&
               equals(updatetime, o.updatetime) &&
               equals(sayroler, o.sayroler) &&
               equals(readroler, o.readroler) &&
               equals(approve, o.approve) &&
               equals(inviteCode, o.inviteCode) &&
               equals(titleTags, o.titleTags) &&
               equals(extprops, o.extprops) &&
               equals(storetime, o.storetime) &&
               equals(orderfactor, o.orderfactor) &&
               equals(statinfo, o.statinfo) &&
               equals(forumURL, o.forumURL);
    }

    /**
     * The hash is computed once and cached in the inherited hashCode field, where 0 means not yet
     * computed. A message whose hash really is 0 is therefore recomputed on every call. Each step
     * multiplies the running value by 37 and adds the next field's hash, and int overflow wraps
     * silently.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: gid 1L gives 1; a null name then gives 1*37+0 = 37; a null intro gives
            // 37*37 = 1369.
            result = gid != null ? gid.hashCode() : 0;
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (intro != null ? intro.hashCode() : 0);
            result = result * 37 + (logourl != null ? logourl.hashCode() : 0);
            result = result * 37 + (createtime != null ? createtime.hashCode() : 0);
            result = result * 37 + (myroler != null ? myroler.hashCode() : 0);
            result = result * 37 + (gtype != null ? gtype.hashCode() : 0);
            result = result * 37 + (parentgid != null ? parentgid.hashCode() : 0);
            result = result * 37 + (categoryid != null ? categoryid.hashCode() : 0);
            result = result * 37 + (state != null ? state.hashCode() : 0);
            result = result * 37 + (ownerid != null ? ownerid.hashCode() : 0);
            // A null list adds 1, which is also what List.hashCode returns for an empty list, so a
            // null list and an empty one hash alike. The same holds for games and titleTags.
            result = result * 37 + (tags != null ? tags.hashCode() : 1);
            result = result * 37 + (password != null ? password.hashCode() : 0);
            result = result * 37 + (flags != null ? flags.hashCode() : 0);
            result = result * 37 + (appstr != null ? appstr.hashCode() : 0);
            result = result * 37 + (yygroupid != null ? yygroupid.hashCode() : 0);
            result = result * 37 + (games != null ? games.hashCode() : 1);
            result = result * 37 + (level != null ? level.hashCode() : 0);
            result = result * 37 + (members != null ? members.hashCode() : 0);
            result = result * 37 + (childcount != null ? childcount.hashCode() : 0);
            result = result * 37 + (virtualItemCount != null ? virtualItemCount.hashCode() : 0);
            result = result * 37 + (sortorder != null ? sortorder.hashCode() : 0);
            result = result * 37 + (recommend != null ? recommend.hashCode() : 0);
            result = result * 37 + (updatetime != null ? updatetime.hashCode() : 0);
            result = result * 37 + (sayroler != null ? sayroler.hashCode() : 0);
            result = result * 37 + (readroler != null ? readroler.hashCode() : 0);
            result = result * 37 + (approve != null ? approve.hashCode() : 0);
            result = result * 37 + (inviteCode != null ? inviteCode.hashCode() : 0);
            result = result * 37 + (titleTags != null ? titleTags.hashCode() : 1);
            result = result * 37 + (extprops != null ? extprops.hashCode() : 0);
            result = result * 37 + (storetime != null ? storetime.hashCode() : 0);
            result = result * 37 + (orderfactor != null ? orderfactor.hashCode() : 0);
            result = result * 37 + (statinfo != null ? statinfo.hashCode() : 0);
            result = result * 37 + (forumURL != null ? forumURL.hashCode() : 0);
            // The field is written only after every value has been folded in, so another thread
            // reads either 0, and recomputes, or the finished hash.
            hashCode = result;
        }
        return result;
    }

    /**
     * Returns an empty builder; chain the setters and finish with build().
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The mutable counterpart of GroupInfo, with one public field per message field. Each setter
     * returns this so calls can be chained.
     */
    public static final class Builder extends Message.Builder<GroupInfo> {

        public Long gid;
        public String name;
        public String intro;
        public String logourl;
        public Long createtime;
        public GroupMemberRoler myroler;
        public GroupType gtype;
        public Long parentgid;
        public Integer categoryid;
        public GroupState state;
        public Long ownerid;
        public List<String> tags;
        public String password;
        public Integer flags;
        public String appstr;
        public Long yygroupid;
        public List<GameInfo> games;
        public Integer level;
        public Integer members;
        public Integer childcount;
        public Integer virtualItemCount;
        public Integer sortorder;
        public Integer recommend;
        public Long updatetime;
        public GroupMemberRoler sayroler;
        public GroupMemberRoler readroler;
        public GroupApprove approve;
        public String inviteCode;
        public List<Tag> titleTags;
        public ExtProps extprops;
        public Long storetime;
        public Integer orderfactor;
        public GroupStatInfo statinfo;
        public String forumURL;

        public Builder() {
        }

        /**
         * Starts from an existing message so that a changed version can be built from it. The
         * message goes to the base builder first. A null message leaves every field null, the same
         * as the no-argument constructor.
         */
        public Builder(GroupInfo message) {
            super(message);
            if (message == null) return;
            gid = message.gid;
            name = message.name;
            intro = message.intro;
            logourl = message.logourl;
            createtime = message.createtime;
            myroler = message.myroler;
            gtype = message.gtype;
            parentgid = message.parentgid;
            categoryid = message.categoryid;
            state = message.state;
            ownerid = message.ownerid;
            // Repeated fields pass through copyOf, while every other field is assigned by
            // reference.
            tags = copyOf(message.tags);
            password = message.password;
            flags = message.flags;
            appstr = message.appstr;
            yygroupid = message.yygroupid;
            games = copyOf(message.games);
            level = message.level;
            members = message.members;
            childcount = message.childcount;
            virtualItemCount = message.virtualItemCount;
            sortorder = message.sortorder;
            recommend = message.recommend;
            updatetime = message.updatetime;
            sayroler = message.sayroler;
            readroler = message.readroler;
            approve = message.approve;
            inviteCode = message.inviteCode;
            titleTags = copyOf(message.titleTags);
            extprops = message.extprops;
            storetime = message.storetime;
            orderfactor = message.orderfactor;
            statinfo = message.statinfo;
            forumURL = message.forumURL;
        }

        /**
         * Setters store the value as given, null included. Setting null marks a field absent
         * again, and doing so to gid makes build() fail.
         */
        public Builder gid(Long gid) {
            this.gid = gid;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder intro(String intro) {
            this.intro = intro;
            return this;
        }

        public Builder logourl(String logourl) {
            this.logourl = logourl;
            return this;
        }

        public Builder createtime(Long createtime) {
            this.createtime = createtime;
            return this;
        }

        public Builder myroler(GroupMemberRoler myroler) {
            this.myroler = myroler;
            return this;
        }

        public Builder gtype(GroupType gtype) {
            this.gtype = gtype;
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

        public Builder state(GroupState state) {
            this.state = state;
            return this;
        }

        public Builder ownerid(Long ownerid) {
            this.ownerid = ownerid;
            return this;
        }

        /**
         * checkForNulls screens the list for null elements before it is stored, so the problem
         * surfaces at this call rather than later.
         */
        public Builder tags(List<String> tags) {
            this.tags = checkForNulls(tags);
            return this;
        }

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        public Builder flags(Integer flags) {
            this.flags = flags;
            return this;
        }

        public Builder appstr(String appstr) {
            this.appstr = appstr;
            return this;
        }

        public Builder yygroupid(Long yygroupid) {
            this.yygroupid = yygroupid;
            return this;
        }

        /**
         * Uses the same null-element screening as tags, here for the GameInfo list.
         */
        public Builder games(List<GameInfo> games) {
            this.games = checkForNulls(games);
            return this;
        }

        public Builder level(Integer level) {
            this.level = level;
            return this;
        }

        public Builder members(Integer members) {
            this.members = members;
            return this;
        }

        public Builder childcount(Integer childcount) {
            this.childcount = childcount;
            return this;
        }

        public Builder virtualItemCount(Integer virtualItemCount) {
            this.virtualItemCount = virtualItemCount;
            return this;
        }

        public Builder sortorder(Integer sortorder) {
            this.sortorder = sortorder;
            return this;
        }

        public Builder recommend(Integer recommend) {
            this.recommend = recommend;
            return this;
        }

        public Builder updatetime(Long updatetime) {
            this.updatetime = updatetime;
            return this;
        }

        public Builder sayroler(GroupMemberRoler sayroler) {
            this.sayroler = sayroler;
            return this;
        }

        public Builder readroler(GroupMemberRoler readroler) {
            this.readroler = readroler;
            return this;
        }

        public Builder approve(GroupApprove approve) {
            this.approve = approve;
            return this;
        }

        public Builder inviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
            return this;
        }

        /**
         * Uses the same screening for the Tag list.
         */
        public Builder titleTags(List<Tag> titleTags) {
            this.titleTags = checkForNulls(titleTags);
            return this;
        }

        /**
         * The nested message is stored by reference; the builder neither rebuilds nor validates
         * it.
         */
        public Builder extprops(ExtProps extprops) {
            this.extprops = extprops;
            return this;
        }
        
        public Builder storetime(Long storetime) {
            this.storetime = storetime;
            return this;
        }

        public Builder orderfactor(Integer orderfactor) {
            this.orderfactor = orderfactor;
            return this;
        }

        public Builder statinfo(GroupStatInfo statinfo) {
            this.statinfo = statinfo;
            return this;
        }

        public Builder forumURL(String forumURL) {
            this.forumURL = forumURL;
            return this;
        }

        /**
         * checkRequiredFields runs before construction, so a missing gid fails here and no
         * GroupInfo is returned.
         */
        @Override
        public GroupInfo build() {
            checkRequiredFields();
            return new GroupInfo(this);
        }
    }
}

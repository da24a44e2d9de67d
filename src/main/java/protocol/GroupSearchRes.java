/*
 * Holds one response to a group search: the keyword and method strings, the REQUIRED result count
 * and position, a page of GroupInfo entries, filter values (parent id, category, group type,
 * flags, game id, sort order) and a list of related keywords. Instances are immutable. Callers
 * fill a Builder through its chained setters, and build() checks the REQUIRED fields before
 * handing the Builder to the private constructor, which unpacks it into the public one. equals and
 * hashCode cover all twelve fields, and the hash is computed once and cached in the base class's
 * hashCode field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GroupSearchRes extends Message {

  /**
   * Default values for each field. The constructors do not substitute them, so a field left unset
   * stays null and any reader has to fall back to these itself. DEFAULT_GROUPTYPE and
   * DEFAULT_SORTBY are the constants numbered 0 in their enums.
   */
  public static final String DEFAULT_KEYWORD = "";
  public static final String DEFAULT_METHOD = "";
  public static final Integer DEFAULT_TOTALRESULTS = 0;
  public static final Integer DEFAULT_INDEX = 0;
  public static final List<GroupInfo> DEFAULT_GROUPS = Collections.emptyList();
  public static final Long DEFAULT_PARENTGID = 0L;
  public static final Integer DEFAULT_CATEGORYID = 0;
  public static final GroupType DEFAULT_GROUPTYPE = GroupType.GroupTypeNormal;
  public static final GroupInfoFlags DEFAULT_FLAGS = GroupInfoFlags.FlagsDefaultTopic;
  public static final Integer DEFAULT_GAMEID = 0;
  public static final GroupSortBy DEFAULT_SORTBY = GroupSortBy.GroupSortByReplytime;
  public static final List<String> DEFAULT_RELATEDKEYWORDS = Collections.emptyList();

  /**
   * Each tag number identifies its field in the encoded bytes, so the numbers must stay unchanged
   * for the two sides to decode each other. Tags 11 to 15 and 17 to 19 are not used by this
   * message.
   */
  @ProtoField(tag = 1, type = STRING)
  public final String keyword;

  /**
   * totalresults and index are the only REQUIRED fields, so build() rejects a builder missing
   * either. A UINT32 value travels in a signed Integer, so a wire value above 2147483647 appears
   * negative here.
   */
  @ProtoField(tag = 2, type = UINT32, label = REQUIRED)
  public final Integer totalresults;

  @ProtoField(tag = 3, type = UINT32, label = REQUIRED)
  public final Integer index;

  /**
   * A REPEATED field of nested GroupInfo messages. The constructor stores it through
   * immutableCopyOf rather than by plain assignment.
   */
  @ProtoField(tag = 4, label = REPEATED, messageType = GroupInfo.class)
  public final List<GroupInfo> groups;

  /**
   * UINT64 held in a signed Long, so a value above Long.MAX_VALUE reads as negative in Java.
   */
  @ProtoField(tag = 5, type = UINT64)
  public final Long parentgid;

  @ProtoField(tag = 6, type = UINT32)
  public final Integer categoryid;

  @ProtoField(tag = 7, type = ENUM)
  public final GroupType grouptype;

  @ProtoField(tag = 8, type = ENUM)
  public final GroupInfoFlags flags;

  @ProtoField(tag = 9, type = UINT32)
  public final Integer gameid;

  @ProtoField(tag = 10, type = ENUM)
  public final GroupSortBy sortby;

  @ProtoField(tag = 16, type = STRING)
  public final String method;

  @ProtoField(tag = 20, type = STRING, label = REPEATED)
  public final List<String> relatedKeywords;

  /**
   * Called only from Builder.build(). setBuilder hands the builder to the base class after every
   * field has been assigned.
   */
  private GroupSearchRes(Builder builder) {
    this(builder.keyword, builder.totalresults, builder.index, builder.groups, builder.parentgid, builder.categoryid, builder.grouptype, builder.flags, builder.gameid, builder.sortby, builder.method, builder.relatedKeywords);
    setBuilder(builder);
  }

  /**
   * Assigns every field as given, with no defaults and no required-field check. Only the two list
   * fields pass through immutableCopyOf.
   */
  public GroupSearchRes(String keyword, Integer totalresults, Integer index, List<GroupInfo> groups, Long parentgid, Integer categoryid, GroupType grouptype, GroupInfoFlags flags, Integer gameid, GroupSortBy sortby, String method, List<String> relatedKeywords) {
    this.keyword = keyword;
    this.totalresults = totalresults;
    this.index = index;
    this.groups = immutableCopyOf(groups);
    this.parentgid = parentgid;
    this.categoryid = categoryid;
    this.grouptype = grouptype;
    this.flags = flags;
    this.gameid = gameid;
    this.sortby = sortby;
    this.method = method;
    this.relatedKeywords = immutableCopyOf(relatedKeywords);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof GroupSearchRes)) return false;
    GroupSearchRes o = (GroupSearchRes) obj;
    // Two responses are equal only when all twelve fields match pairwise through the base class's
    // equals helper.
    return equals(keyword, o.keyword)
        && equals(totalresults, o.totalresults)
        && equals(index, o.index)
        && equals(groups, o.groups)
        && equals(parentgid, o.parentgid)
        && equals(categoryid, o.categoryid)
        && equals(grouptype, o.grouptype)
        && equals(flags, o.flags)
        && equals(gameid, o.gameid)
        && equals(sortby, o.sortby)
        && equals(method, o.method)
        && equals(relatedKeywords, o.relatedKeywords);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really works out to 0 is recomputed on every call. Each step computes
    // result * 37 plus the field's hash, with null scalars adding 0 and null lists adding 1.
    // Example: with keyword null and totalresults 3, the first two steps give 0 and then 0 * 37 +
    // 3 = 3.
    int result = hashCode;
    if (result == 0) {
      result = keyword != null ? keyword.hashCode() : 0;
      result = result * 37 + (totalresults != null ? totalresults.hashCode() : 0);
      result = result * 37 + (index != null ? index.hashCode() : 0);
      result = result * 37 + (groups != null ? groups.hashCode() : 1);
      result = result * 37 + (parentgid != null ? parentgid.hashCode() : 0);
      result = result * 37 + (categoryid != null ? categoryid.hashCode() : 0);
      result = result * 37 + (grouptype != null ? grouptype.hashCode() : 0);
      result = result * 37 + (flags != null ? flags.hashCode() : 0);
      result = result * 37 + (gameid != null ? gameid.hashCode() : 0);
      result = result * 37 + (sortby != null ? sortby.hashCode() : 0);
      result = result * 37 + (method != null ? method.hashCode() : 0);
      result = result * 37 + (relatedKeywords != null ? relatedKeywords.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * A mutable holder whose public fields mirror the message. Each setter stores its argument and
   * returns this for chaining, and nothing is validated until build().
   */
  public static final class Builder extends Message.Builder<GroupSearchRes> {

    public String keyword;
    public Integer totalresults;
    public Integer index;
    public List<GroupInfo> groups;
    public Long parentgid;
    public Integer categoryid;
    public GroupType grouptype;
    public GroupInfoFlags flags;
    public Integer gameid;
    public GroupSortBy sortby;
    public String method;
    public List<String> relatedKeywords;

    public Builder() {
    }

    /**
     * Copy constructor. A null message returns right after super(message), leaving every field
     * null. The list fields go through copyOf while the scalar fields are assigned directly.
     */
    public Builder(GroupSearchRes message) {
      super(message);
      if (message == null) return;
      this.keyword = message.keyword;
      this.totalresults = message.totalresults;
      this.index = message.index;
      this.groups = copyOf(message.groups);
      this.parentgid = message.parentgid;
      this.categoryid = message.categoryid;
      this.grouptype = message.grouptype;
      this.flags = message.flags;
      this.gameid = message.gameid;
      this.sortby = message.sortby;
      this.method = message.method;
      this.relatedKeywords = copyOf(message.relatedKeywords);
    }

    public Builder keyword(String keyword) {
      this.keyword = keyword;
      return this;
    }

    public Builder totalresults(Integer totalresults) {
      this.totalresults = totalresults;
      return this;
    }

    public Builder index(Integer index) {
      this.index = index;
      return this;
    }

    /**
     * groups and relatedKeywords pass through checkForNulls before being stored, unlike the scalar
     * setters.
     */
    public Builder groups(List<GroupInfo> groups) {
      this.groups = checkForNulls(groups);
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

    public Builder method(String method) {
      this.method = method;
      return this;
    }

    public Builder relatedKeywords(List<String> relatedKeywords) {
      this.relatedKeywords = checkForNulls(relatedKeywords);
      return this;
    }

    @Override
    public GroupSearchRes build() {
      // Runs before construction, so a builder missing totalresults or index never yields a
      // message.
      checkRequiredFields();
      return new GroupSearchRes(this);
    }
  }
}

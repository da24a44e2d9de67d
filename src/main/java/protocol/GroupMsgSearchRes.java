/*
 * Holds one reply to a group message search as an immutable Wire protobuf message. The group id
 * and index are required; the total count, fetch count, list of matching GroupMsg entries and
 * ErrCode are optional. Callers fill the nested Builder with chained setters and call build, which
 * checks the required fields before handing the builder to the private constructor. Calling the
 * public constructor directly skips that check. equals and hashCode cover all six fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupMsgSearchRes extends Message {

  /**
   * The constructors never read these constants, so a field left unset in the builder stays null
   * rather than taking its default.
   */
  public static final Long DEFAULT_GID = 0L;
  public static final Long DEFAULT_INDEX = 0L;
  public static final Long DEFAULT_TOTALRESULTS = 0L;
  public static final Integer DEFAULT_FETCHS = 0;
  public static final List<GroupMsg> DEFAULT_MSGS = Collections.emptyList();
  public static final ErrCode DEFAULT_ERRCODE = ErrCode.Success;

  @ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
  public final Long gid;

  @ProtoField(tag = 2, type = Datatype.UINT64, label = Label.REQUIRED)
  public final Long index;

  @ProtoField(tag = 3, type = Datatype.UINT64)
  public final Long totalresults;

  @ProtoField(tag = 4, type = Datatype.UINT32)
  public final Integer fetchs;

  /**
   * Tags jump from 4 to 9 here, so a new field must pick a tag not already used by this message.
   */
  @ProtoField(tag = 9, type = Datatype.MESSAGE, label = Label.REPEATED, messageType = GroupMsg.class)
  public final List<GroupMsg> msgs;

  @ProtoField(tag = 10, type = Datatype.ENUM)
  public final ErrCode errcode;

  public GroupMsgSearchRes(Long gid, Long index, Long totalresults, Integer fetchs, List<GroupMsg> msgs, ErrCode errcode) {
    this.gid = gid;
    this.index = index;
    this.totalresults = totalresults;
    this.fetchs = fetchs;
    // The list goes through immutableCopyOf, while every other field is stored exactly as given.
    this.msgs = immutableCopyOf(msgs);
    this.errcode = errcode;
  }

  private GroupMsgSearchRes(Builder builder) {
    this(builder.gid, builder.index, builder.totalresults, builder.fetchs, builder.msgs, builder.errcode);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupMsgSearchRes)) return false;
    GroupMsgSearchRes o = (GroupMsgSearchRes)other;
    return equals(gid, o.gid)
        && equals(index, o.index)
        && equals(totalresults, o.totalresults)
        && equals(fetchs, o.fetchs)
        && equals(msgs, o.msgs)
        && equals(errcode, o.errcode);
  }

  @Override
  public int hashCode() {
    // hashCode is a field inherited from Message, where 0 means not yet computed. A hash that
    // truly works out to 0 is therefore recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = (gid != null ? gid.hashCode() : 0);
      result = result * 37 + (index != null ? index.hashCode() : 0);
      result = result * 37 + (totalresults != null ? totalresults.hashCode() : 0);
      result = result * 37 + (fetchs != null ? fetchs.hashCode() : 0);
      // A null msgs adds 1 rather than 0, unlike every other field here.
      result = result * 37 + (msgs != null ? msgs.hashCode() : 1);
      result = result * 37 + (errcode != null ? errcode.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<GroupMsgSearchRes> {

    public Long gid;
    public Long index;
    public Long totalresults;
    public Integer fetchs;
    public List<GroupMsg> msgs;
    public ErrCode errcode;

    public Builder() {
    }

    public Builder(GroupMsgSearchRes message) {
      super(message);
      if (message == null) return;
      this.gid = message.gid;
      this.index = message.index;
      this.totalresults = message.totalresults;
      this.fetchs = message.fetchs;
      this.msgs = copyOf(message.msgs);
      this.errcode = message.errcode;
    }

    public Builder gid(Long gid) {
      this.gid = gid;
      return this;
    }

    public Builder index(Long index) {
      this.index = index;
      return this;
    }

    public Builder totalresults(Long totalresults) {
      this.totalresults = totalresults;
      return this;
    }

    public Builder fetchs(Integer fetchs) {
      this.fetchs = fetchs;
      return this;
    }

    public Builder msgs(List<GroupMsg> msgs) {
      // checkForNulls rejects a list holding a null element before it is kept.
      this.msgs = checkForNulls(msgs);
      return this;
    }

    public Builder errcode(ErrCode errcode) {
      this.errcode = errcode;
      return this;
    }

    @Override
    public GroupMsgSearchRes build() {
      // Throws if a REQUIRED field (gid or index) is still null, so a built message always carries
      // both.
      checkRequiredFields();
      return new GroupMsgSearchRes(this);
    }
  }
}

/*
 * Immutable Wire protobuf reply that pairs a list of GroupProp entries with the property kind they
 * answer. It is built either directly or through its Builder, whose build() rejects a missing
 * proptype before the private constructor takes the builder's values.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupPropRes extends Message {
  public static final List<GroupProp> DEFAULT_PROPS = Collections.emptyList();
  public static final GroupPropType DEFAULT_PROPTYPE = GroupPropType.MemberCount;

  /**
   * A repeated nested-message field takes its element class from messageType, so no Datatype is
   * given.
   */
  @ProtoField(tag = 1, label = Label.REPEATED, messageType = GroupProp.class)
  public final List<GroupProp> props;

  @ProtoField(tag = 2, type = Message.Datatype.ENUM, label = Label.REQUIRED)
  public final GroupPropType proptype;

  public GroupPropRes(List<GroupProp> props, GroupPropType proptype) {
    this.props = immutableCopyOf(props);
    this.proptype = proptype;
  }

  /**
   * Java requires this(...) to come first, so setBuilder runs only after both fields are assigned.
   */
  private GroupPropRes(Builder builder) {
    this(builder.props, builder.proptype);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupPropRes)) return false;
    GroupPropRes o = (GroupPropRes) other;
    return equals(props, o.props)
        && equals(proptype, o.proptype);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null list contributes 1 and a null proptype 0; the list hash is scaled by 37 before the
      // enum hash is added, and an empty list starts from 1.
      result = props != null ? props.hashCode() : 1;
      result = result * 37 + (proptype != null ? proptype.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<GroupPropRes> {
    public List<GroupProp> props;
    public GroupPropType proptype;

    public Builder() {
    }

    public Builder(GroupPropRes message) {
      super(message);
      if (message == null)
        return;
      this.props = copyOf(message.props);
      this.proptype = message.proptype;
    }

    public Builder props(List<GroupProp> props) {
      // checkForNulls screens the list for null elements before it is kept, since a repeated
      // protobuf field cannot carry a null entry.
      this.props = checkForNulls(props);
      return this;
    }

    public Builder proptype(GroupPropType proptype) {
      this.proptype = proptype;
      return this;
    }

    public GroupPropRes build() {
      checkRequiredFields();
      return new GroupPropRes(this);
    }
  }
}

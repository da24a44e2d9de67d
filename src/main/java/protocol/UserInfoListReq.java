/*
 * Defines a Wire protobuf message holding a repeated list of unsigned 64-bit uids and an optional
 * nested UserInfo under tag 3. It can be built either with the constructor or with a Builder.
 * Because no field is required, build() constructs the message without checking.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REPEATED;

public final class UserInfoListReq extends Message {

  public static final List<Long> DEFAULT_UIDS = Collections.emptyList();

  /**
   * UINT64 values are held in signed Longs, so wire values above 2^63-1 appear negative.
   */
  @ProtoField(tag = 1, type = UINT64, label = REPEATED)
  public final List<Long> uids;

  /**
   * No field uses tag 2. The nested message is declared without a type attribute, so it is read as
   * the UserInfo class.
   */
  @ProtoField(tag = 3)
  public final UserInfo template;

  public UserInfoListReq(List<Long> uids, UserInfo template) {
    this.uids = immutableCopyOf(uids);
    this.template = template;
  }

  private UserInfoListReq(Builder builder) {
    this(builder.uids, builder.template);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserInfoListReq)) return false;
    UserInfoListReq o2 = (UserInfoListReq) o;
    return equals(uids, o2.uids)
        && equals(template, o2.template);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null uids list contributes 1. For uids = [7], the List hash is 31*1+7 = 38; with
      // template null the result is 38*37+0 = 1406.
      result = uids != null ? uids.hashCode() : 1;
      result = result * 37 + (template != null ? template.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UserInfoListReq> {

    public List<Long> uids;
    public UserInfo template;

    public Builder() {
    }

    public Builder(UserInfoListReq message) {
      super(message);
      if (message == null) return;
      this.uids = copyOf(message.uids);
      this.template = message.template;
    }

    public Builder uids(List<Long> uids) {
      this.uids = checkForNulls(uids);
      return this;
    }

    public Builder template(UserInfo template) {
      this.template = template;
      return this;
    }

    @Override
    public UserInfoListReq build() {
      return new UserInfoListReq(this);
    }
  }
}

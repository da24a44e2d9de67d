/*
 * Holds a list of UserVirtualItem entries together with optional index and total counters. None of
 * these is required, so build() does no required-field check. Lists are guarded on the way in. The
 * Builder setter rejects null elements, the Builder's copy constructor copies the message's list,
 * and the message constructor keeps an unmodifiable copy.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class UserVirtualItemListRes extends Message {

  public static final List<UserVirtualItem> DEFAULT_ITEMS = Collections.emptyList();
  public static final Integer DEFAULT_INDEX = 0;
  public static final Integer DEFAULT_TOTAL = 0;

  /**
   * REPEATED with messageType tells the encoder that each list element is a UserVirtualItem
   * written under tag 1.
   */
  @ProtoField(tag = 1, label = REPEATED, messageType = UserVirtualItem.class)
  public final List<UserVirtualItem> items;

  @ProtoField(tag = 2, type = UINT32)
  public final Integer index;

  @ProtoField(tag = 3, type = UINT32)
  public final Integer total;

  public UserVirtualItemListRes(List<UserVirtualItem> items, Integer index, Integer total) {
    this.items = immutableCopyOf(items);
    this.index = index;
    this.total = total;
  }

  private UserVirtualItemListRes(Builder builder) {
    this(builder.items, builder.index, builder.total);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserVirtualItemListRes)) return false;
    UserVirtualItemListRes other = (UserVirtualItemListRes) o;
    return equals(items, other.items)
        && equals(index, other.index)
        && equals(total, other.total);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null list adds 1, the same value List.hashCode gives an empty list, so null and empty
      // lists hash alike. For example, empty items, index 0 and total 4 give (1 * 37 + 0) * 37 + 4
      // = 1373.
      result = items != null ? items.hashCode() : 1;
      result = result * 37 + (index != null ? index.hashCode() : 0);
      result = result * 37 + (total != null ? total.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UserVirtualItemListRes> {

    public List<UserVirtualItem> items;
    public Integer index;
    public Integer total;

    public Builder() {
    }

    public Builder(UserVirtualItemListRes message) {
      super(message);
      if (message == null) return;
      this.items = copyOf(message.items);
      this.index = message.index;
      this.total = message.total;
    }

    public Builder items(List<UserVirtualItem> items) {
      // Throws if any element is null. The list is kept as given here and copied only when the
      // message is built.
      this.items = checkForNulls(items);
      return this;
    }

    public Builder index(Integer index) {
      this.index = index;
      return this;
    }

    public Builder total(Integer total) {
      this.total = total;
      return this;
    }

    @Override
    public UserVirtualItemListRes build() {
      // There is no checkRequiredFields() call because no field is REQUIRED.
      return new UserVirtualItemListRes(this);
    }
  }
}

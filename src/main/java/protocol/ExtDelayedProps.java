/*
 * Wire message holding a single repeated list of VirtualItemDonateRecord entries. The constructor
 * passes the list through immutableCopyOf, and Builder hands its own list to that same
 * constructor.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ExtDelayedProps extends Message {

  public static final List<VirtualItemDonateRecord> DEFAULT_ITEMRECORDS = Collections.emptyList();

  @ProtoField(tag = 1, label = Message.Label.REPEATED, messageType = VirtualItemDonateRecord.class)
  public final List<VirtualItemDonateRecord> itemRecords;

  public ExtDelayedProps(List<VirtualItemDonateRecord> itemRecords) {
    this.itemRecords = immutableCopyOf(itemRecords);
  }

  private ExtDelayedProps(Builder builder) {
    this(builder.itemRecords);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ExtDelayedProps)) return false;
    ExtDelayedProps o2 = (ExtDelayedProps)o;
    return equals(itemRecords, o2.itemRecords);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null list hashes to 1, the same as an empty list's List.hashCode(), so the two states
      // cannot be told apart by hash. The result is cached in the base-class field.
      result = itemRecords != null ? itemRecords.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<ExtDelayedProps> {

    public List<VirtualItemDonateRecord> itemRecords;

    public Builder() {
    }

    public Builder(ExtDelayedProps message) {
      super(message);
      if (message == null) return;
      this.itemRecords = copyOf(message.itemRecords);
    }

    public Builder itemRecords(List<VirtualItemDonateRecord> itemRecords) {
      this.itemRecords = checkForNulls(itemRecords);
      return this;
    }

    @Override
    public ExtDelayedProps build() {
      // No checkRequiredFields call is made because the only field is REPEATED, so an empty
      // builder still builds.
      return new ExtDelayedProps(this);
    }
  }
}

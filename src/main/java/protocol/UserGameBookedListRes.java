/*
 * Wire response for one page of booked games. It carries a repeated list of UserGameBookedRecord
 * messages plus optional index and total counters. The Builder gathers the list and the counters,
 * and the constructor stores the list through immutableCopyOf. build() needs no required-field
 * check because every field is optional, and nested records are compared and hashed through their
 * own equals and hashCode.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class UserGameBookedListRes extends Message
{
  /**
   * The empty-list default describes the value of an absent repeated field. The constructor does
   * not assign it.
   */
  public static final List<UserGameBookedRecord> DEFAULT_RECORDS = Collections.emptyList();
  public static final Integer DEFAULT_INDEX = Integer.valueOf(0);
  public static final Integer DEFAULT_TOTAL = Integer.valueOf(0);
  
  @ProtoField(tag=1, label=Label.REPEATED, messageType = UserGameBookedRecord.class)
  public final List<UserGameBookedRecord> records;
  
  @ProtoField(tag=2, type=Datatype.UINT32)
  public final Integer index;
  
  @ProtoField(tag=3, type=Datatype.UINT32)
  public final Integer total;
  
  public UserGameBookedListRes(List<UserGameBookedRecord> records, Integer index, Integer total)
  {
    this.records = immutableCopyOf(records);
    this.index = index;
    this.total = total;
  }
  
  private UserGameBookedListRes(Builder builder) {
    this(builder.records, builder.index, builder.total);
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    if (other == this) { return true;
    }
    if (!(other instanceof UserGameBookedListRes)) { return false;
    }
    UserGameBookedListRes res = (UserGameBookedListRes)other;
    return (equals(records, res.records)) && (equals(index, res.index)) && (equals(total, res.total));
  }
  
  public int hashCode()
  {
    int i = hashCode;
    if (i == 0) {
      // A null records list starts the hash at 1 rather than 0. For example, null records with
      // index 0 and total 0 give 1*37+0 = 37, then 37*37+0 = 1369.
      i = records != null ? records.hashCode() : 1;
      i = i * 37 + (index != null ? index.hashCode() : 0);
      i = i * 37 + (total != null ? total.hashCode() : 0);
      hashCode = i;
    }
    return i;
  }
  
  public static Builder newBuilder() {
    return new Builder();
  }
  
  public static final class Builder extends Message.Builder<UserGameBookedListRes> {
    public List<UserGameBookedRecord> records;
    public Integer index;
    public Integer total;
    
    public Builder() {}
    
    public Builder(UserGameBookedListRes message) {
      super(message);
      if (message == null) { return;
      }
      // The builder receives the list through copyOf rather than holding the message's own field.
      records = UserGameBookedListRes.copyOf(message.records);
      index = message.index;
      total = message.total;
    }
    
    public Builder records(List<UserGameBookedRecord> records) {
      // A list that holds a null record is rejected here, when it is set, rather than at build().
      this.records = checkForNulls(records);
      return this;
    }
    
    public Builder index(Integer index)
    {
      this.index = index;
      return this;
    }
    
    public Builder total(Integer total)
    {
      this.total = total;
      return this;
    }
    
    public UserGameBookedListRes build() {
      // No required-field check runs, so all three fields may be null in the result.
      return new UserGameBookedListRes(this);
    }
  }
}

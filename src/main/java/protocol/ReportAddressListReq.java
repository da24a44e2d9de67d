/*
 * Wire request message that reports address-list changes: a cleanold flag, a list of
 * AddressListItem entries to add and another list to remove. The builder takes each list through
 * checkForNulls, and build hands all three values to the private constructor, which stores both
 * lists through immutableCopyOf. No field is required, so build runs no required-field check.
 * equals and the cached hashCode compare cleanold first, then additems, then removeitems.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReportAddressListReq
  extends Message
{
  public static final List<AddressListItem> DEFAULT_ADDITEMS = Collections.emptyList();
  public static final Boolean DEFAULT_CLEANOLD = Boolean.valueOf(false);
  public static final List<AddressListItem> DEFAULT_REMOVEITEMS = Collections.emptyList();
  
  @ProtoField(tag=2, label=Message.Label.REPEATED, messageType = AddressListItem.class)
  public final List<AddressListItem> additems;
  
  @ProtoField(tag=1, type=Message.Datatype.BOOL)
  public final Boolean cleanold;
  
  @ProtoField(tag=3, label=Message.Label.REPEATED, messageType = AddressListItem.class)
  public final List<AddressListItem> removeitems;
  
  /**
   * Parameter order matches tags 1, 2 and 3: cleanold first, then the add list, then the remove
   * list. Swapping the two lists still compiles but reverses their meaning.
   */
  public ReportAddressListReq(Boolean cleanold, List<AddressListItem> addList, List<AddressListItem> removeList)
  {
    this.cleanold = cleanold;
    this.additems = immutableCopyOf(addList);
    this.removeitems = immutableCopyOf(removeList);
  }
  
  private ReportAddressListReq(Builder builder)
  {
    this(builder.cleanold, builder.additems, builder.removeitems);
    setBuilder(builder);
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ReportAddressListReq)) {
      return false;
    }
    ReportAddressListReq req = (ReportAddressListReq)o;
    if (!equals(this.cleanold, req.cleanold)) {
      return false;
    }
    if (!equals(this.additems, req.additems)) {
      return false;
    }
    return equals(this.removeitems, req.removeitems);
  }
  
  /**
   * A null flag counts as 0 and a null list counts as 1, as an empty list would. With cleanold
   * false and both lists empty: (1237*37+1)*37+1 = 1693491, which is cached in the inherited
   * hashCode field.
   */
  @Override
  public int hashCode()
  {
    int m = this.hashCode;
    int i = m;
    if (m == 0)
    {
      int j;
      int k;
      if (this.cleanold != null) {
        j = this.cleanold.hashCode();
      } else {
        j = 0;
      }
      if (this.additems != null) {
        k = this.additems.hashCode();
      } else {
        k = 1;
      }
      if (this.removeitems != null) {
        m = this.removeitems.hashCode();
      } else {
        m = 1;
      }
      this.hashCode = (((j * 37 + k) * 37 + m));
      i = this.hashCode;
    }
    return i;
  }
  
  public static Builder newBuilder()
  {
    return new Builder();
  }
  
  public static final class Builder
    extends Message.Builder<ReportAddressListReq>
  {
    public List<AddressListItem> additems;
    public Boolean cleanold;
    public List<AddressListItem> removeitems;
    
    public Builder() {}
    
    /**
     * Both lists are taken through copyOf, while cleanold is assigned directly.
     */
    public Builder(ReportAddressListReq req)
    {
      super(req);
      if (req != null)
      {
        this.cleanold = req.cleanold;
        this.additems = ReportAddressListReq.copyOf(req.additems);
        this.removeitems = ReportAddressListReq.copyOf(req.removeitems);
      }
    }
    
    public Builder cleanold(Boolean cleanold)
    {
      this.cleanold = cleanold;
      return this;
    }
    
    /**
     * checkForNulls rejects a list that holds null entries when it is set, not at build time.
     */
    public Builder additems(List<AddressListItem> list)
    {
      this.additems = checkForNulls(list);
      return this;
    }
    
    public Builder removeitems(List<AddressListItem> list)
    {
      this.removeitems = checkForNulls(list);
      return this;
    }
    
    @Override
    public ReportAddressListReq build()
    {
      return new ReportAddressListReq(this);
    }
  }
}

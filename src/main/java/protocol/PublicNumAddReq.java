/*
 * Wire request message with a required uid, a required UidRange and an optional remove count sent
 * as an unsigned 32-bit value. Builder.build checks both required fields before the private
 * constructor stores all three in tag order, and equals and the cached hashCode cover all three.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PublicNumAddReq
  extends Message
{
  public static final Integer DEFAULT_REMOVE = Integer.valueOf(0);
  public static final Long DEFAULT_UID = Long.valueOf(0L);
  
  @ProtoField(tag=3, type=Message.Datatype.UINT32)
  public final Integer remove;
  
  @ProtoField(tag=1, type=Message.Datatype.UINT64, label=Message.Label.REQUIRED)
  public final Long uid;
  
  @ProtoField(tag=2, label=Message.Label.REQUIRED)
  public final UidRange uidRange;
  
  /**
   * Bypasses the required-field check, so uid or uidRange can be null when this constructor is
   * used directly.
   */
  public PublicNumAddReq(Long uid, UidRange uidRange, Integer remove)
  {
    this.uid = uid;
    this.uidRange = uidRange;
    this.remove = remove;
  }
  
  private PublicNumAddReq(Builder builder)
  {
    this(builder.uid, builder.uidRange, builder.remove);
    setBuilder(builder);
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PublicNumAddReq)) {
      return false;
    }
    PublicNumAddReq req = (PublicNumAddReq)o;
    if (!equals(this.uid, req.uid)) {
      return false;
    }
    if (!equals(this.uidRange, req.uidRange)) {
      return false;
    }
    return equals(this.remove, req.remove);
  }
  
  /**
   * uidRange contributes its own hashCode, so the result depends on UidRange's implementation.
   * With uid 7 and the other fields null: (7*37+0)*37+0 = 9583.
   */
  @Override
  public int hashCode()
  {
    int n = this.hashCode;
    int i = n;
    if (n == 0)
    {
      int j;
      int m;
      if (this.uid != null) {
        j = this.uid.hashCode();
      } else {
        j = 0;
      }
      if (this.uidRange != null) {
        m = this.uidRange.hashCode();
      } else {
        m = 0;
      }
      if (this.remove != null) {
        n = this.remove.hashCode();
      } else {
        n = 0;
      }
      this.hashCode = (((j * 37 + m) * 37 + n));
      i = this.hashCode;
    }
    return i;
  }
  
  public static Builder newBuilder()
  {
    return new Builder();
  }
  

  public static final class Builder
    extends Message.Builder<PublicNumAddReq>
  {
    public Integer remove;
    public Long uid;
    public UidRange uidRange;
    

    public Builder() {}
    

    /**
     * The null guard skips copying for a null source, and uidRange is assigned as the same
     * reference rather than a new object.
     */
    public Builder(PublicNumAddReq req)
    {
      super(req);
      if (req != null)
      {
        this.uid = req.uid;
        this.uidRange = req.uidRange;
        this.remove = req.remove;
      }
    }
    
    public Builder uid(Long uid)
    {
      this.uid = uid;
      return this;
    }
    
    public Builder uidRange(UidRange uidRange)
    {
      this.uidRange = uidRange;
      return this;
    }
    
    public Builder remove(Integer remove)
    {
      this.remove = remove;
      return this;
    }
    
    @Override
    public PublicNumAddReq build()
    {
      // Fails if uid or uidRange is unset, while remove may be left null.
      checkRequiredFields();
      return new PublicNumAddReq(this);
    }
  }
}

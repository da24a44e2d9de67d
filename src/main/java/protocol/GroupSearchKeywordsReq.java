/*
 * Immutable Wire protobuf request carrying one optional keyword string. Its Builder has no
 * required field to check, so build() always succeeds, and an unset keyword stays null.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupSearchKeywordsReq extends Message {
  /**
   * The constructor does not apply this default; it stores whatever it is given, including null.
   */
  public static final String DEFAULT_KEYWORD = "";

  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String keyword;

  public GroupSearchKeywordsReq(String keyword) {
    this.keyword = keyword;
  }

  private GroupSearchKeywordsReq(Builder builder) {
    this(builder.keyword);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupSearchKeywordsReq)) return false;
    GroupSearchKeywordsReq o = (GroupSearchKeywordsReq) other;
    return equals(keyword, o.keyword);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: "ab" hashes to 97*31+98 = 3105. An empty or null keyword gives 0, so the cache
      // never holds a value and the hash is recomputed on each call.
      result = keyword != null ? keyword.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<GroupSearchKeywordsReq> {
    public String keyword;

    public Builder() {
    }

    public Builder(GroupSearchKeywordsReq message) {
      super(message);
      if (message == null)
        return;
      this.keyword = message.keyword;
    }

    public Builder keyword(String keyword) {
      this.keyword = keyword;
      return this;
    }

    public GroupSearchKeywordsReq build() {
      return new GroupSearchKeywordsReq(this);
    }
  }
}

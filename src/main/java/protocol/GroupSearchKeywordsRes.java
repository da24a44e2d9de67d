/*
 * Immutable Wire protobuf reply holding a repeated list of keyword strings. The public constructor
 * and the Builder path both store the list through immutableCopyOf. build() performs no
 * required-field check because the message has no required field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupSearchKeywordsRes extends Message {
  public static final List<String> DEFAULT_KEYWORDS = Collections.emptyList();

  @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
  public final List<String> keywords;

  public GroupSearchKeywordsRes(List<String> keywords) {
    this.keywords = immutableCopyOf(keywords);
  }

  private GroupSearchKeywordsRes(Builder builder) {
    this(builder.keywords);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupSearchKeywordsRes)) return false;
    GroupSearchKeywordsRes o = (GroupSearchKeywordsRes) other;
    return equals(keywords, o.keywords);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: an empty list hashes to 1, and ["a"] hashes to 31*1+97 = 128; a null list also
      // contributes 1, so the cache is always nonzero for these cases.
      result = keywords != null ? keywords.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<GroupSearchKeywordsRes> {
    public List<String> keywords;

    public Builder() {
    }

    public Builder(GroupSearchKeywordsRes message) {
      super(message);
      if (message == null)
        return;
      this.keywords = copyOf(message.keywords);
    }

    public Builder keywords(List<String> keywords) {
      // checkForNulls screens the list for null elements before it is kept, since a repeated
      // protobuf string cannot encode a null entry.
      this.keywords = checkForNulls(keywords);
      return this;
    }

    public GroupSearchKeywordsRes build() {
      return new GroupSearchKeywordsRes(this);
    }
  }
}

/*
 * Immutable protobuf response to a game search. It carries the same keyword, index, fetchs, sortby
 * and recommend fields as GameSearchReq, plus totalresults and two repeated lists, one of GameInfo
 * and one of GiftInfo. It is built either with the eight-argument constructor or through Builder,
 * whose build runs the private constructor with no required-field check because no field is
 * REQUIRED. Both lists pass through immutableCopyOf in the constructor and through checkForNulls
 * in their builder setters. equals and hashCode take all eight fields, with the hash cached in the
 * inherited hashCode field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class GameSearchRes extends Message {

  /**
   * These defaults are not applied by either constructor, so unset fields stay null on the
   * message.
   */
  public static final String DEFAULT_KEYWORD = "";
  public static final Integer DEFAULT_INDEX = 0;
  public static final Integer DEFAULT_FETCHS = 0;
  public static final Integer DEFAULT_TOTALRESULTS = 0;
  public static final List<GameInfo> DEFAULT_GAMES = Collections.emptyList();
  public static final List<GiftInfo> DEFAULT_GIFTS = Collections.emptyList();
  public static final GameSortBy DEFAULT_SORTBY = GameSortBy.GameSortById;
  public static final Boolean DEFAULT_RECOMMEND = false;

  /**
   * 关键字
   */
  @ProtoField(tag = 1, type = STRING)
  public final String keyword;

  /**
   * 起始位置
   */
  @ProtoField(tag = 2, type = UINT32)
  public final Integer index;

  /**
   * 取多少个
   */
  @ProtoField(tag = 3, type = UINT32)
  public final Integer fetchs;

  /**
   * A UINT32 value is held in a signed Integer, so wire values above 2147483647 read back as
   * negative numbers. The same holds for index and fetchs.
   */
  @ProtoField(tag = 4, type = UINT32)
  public final Integer totalresults;

  @ProtoField(label = REPEATED, tag = 5, messageType = GameInfo.class)
  public final List<GameInfo> games;

  @ProtoField(label = REPEATED, tag = 6, messageType = GiftInfo.class)
  public final List<GiftInfo> gifts;

  /**
   * Tags 7 and 8 here differ from tags 5 and 6, which GameSearchReq gives to sortby and recommend,
   * so copying between the two messages must go by field name.
   */
  @ProtoField(tag = 7, type = ENUM)
  public final GameSortBy sortby;

  @ProtoField(tag = 8, type = BOOL)
  public final Boolean recommend;

  public GameSearchRes(String keyword, Integer index, Integer fetchs, Integer totalresults, List<GameInfo> games, List<GiftInfo> gifts, GameSortBy sortby, Boolean recommend) {
    this.keyword = keyword;
    this.index = index;
    this.fetchs = fetchs;
    this.totalresults = totalresults;
    this.games = immutableCopyOf(games);
    this.gifts = immutableCopyOf(gifts);
    this.sortby = sortby;
    this.recommend = recommend;
  }

  private GameSearchRes(Builder builder) {
    this(builder.keyword, builder.index, builder.fetchs, builder.totalresults, builder.games, builder.gifts, builder.sortby, builder.recommend);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameSearchRes)) return false;
    GameSearchRes o = (GameSearchRes) other;
    // games and gifts are compared with List equality, which needs the same elements in the same
    // order.
    return equals(keyword, o.keyword)
        && equals(index, o.index)
        && equals(fetchs, o.fetchs)
        && equals(totalresults, o.totalresults)
        && equals(games, o.games)
        && equals(gifts, o.gifts)
        && equals(sortby, o.sortby)
        && equals(recommend, o.recommend);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = keyword != null ? keyword.hashCode() : 0;
      result = result * 37 + (index != null ? index.hashCode() : 0);
      result = result * 37 + (fetchs != null ? fetchs.hashCode() : 0);
      result = result * 37 + (totalresults != null ? totalresults.hashCode() : 0);
      // Null lists contribute 1, which matches java.util.List.hashCode of an empty list, so a null
      // and an empty games or gifts list add the same amount.
      result = result * 37 + (games != null ? games.hashCode() : 1);
      result = result * 37 + (gifts != null ? gifts.hashCode() : 1);
      result = result * 37 + (sortby != null ? sortby.hashCode() : 0);
      result = result * 37 + (recommend != null ? recommend.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<GameSearchRes> {

    public String keyword;
    public Integer index;
    public Integer fetchs;
    public Integer totalresults;
    public List<GameInfo> games;
    public List<GiftInfo> gifts;
    public GameSortBy sortby;
    public Boolean recommend;

    public Builder() {
      super();
    }

    public Builder(GameSearchRes message) {
      super(message);
      // A null message leaves every field null, as the no-argument constructor does.
      if (message == null) return;
      keyword = message.keyword;
      index = message.index;
      fetchs = message.fetchs;
      totalresults = message.totalresults;
      // Both lists go through copyOf, while the scalar and enum fields are assigned directly.
      games = copyOf(message.games);
      gifts = copyOf(message.gifts);
      sortby = message.sortby;
      recommend = message.recommend;
    }

    /**
     * 关键字
     */
    public Builder keyword(String keyword) {
      this.keyword = keyword;
      return this;
    }

    /**
     * 起始位置
     */
    public Builder index(Integer index) {
      this.index = index;
      return this;
    }

    /**
     * 取多少个
     */
    public Builder fetchs(Integer fetchs) {
      this.fetchs = fetchs;
      return this;
    }

    public Builder totalresults(Integer totalresults) {
      this.totalresults = totalresults;
      return this;
    }

    public Builder games(List<GameInfo> games) {
      // Each list setter runs checkForNulls on its argument before storing it, unlike the scalar
      // setters.
      this.games = checkForNulls(games);
      return this;
    }

    public Builder gifts(List<GiftInfo> gifts) {
      this.gifts = checkForNulls(gifts);
      return this;
    }

    public Builder sortby(GameSortBy sortby) {
      this.sortby = sortby;
      return this;
    }

    public Builder recommend(Boolean recommend) {
      this.recommend = recommend;
      return this;
    }

    @Override
    public GameSearchRes build() {
      return new GameSearchRes(this);
    }
  }
}

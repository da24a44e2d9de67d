/*
 * Defines an immutable Wire request message for a paged gift-statistics query. It carries a filter
 * mode, an optional start and end timestamp and game name, plus a required page index and fetch
 * count. The Builder collects the values, build() insists that index and fetchs are set, and the
 * private constructor assigns all six fields and then calls setBuilder. The nested FilterType enum
 * maps each filter to its wire integer in both directions, through getValue and valueOf. equals
 * and hashCode walk the six fields in declaration order.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class WebGiftStatReq extends Message
{
    /**
     * The proto default filter is None, but the field itself stays null until a value is set.
     */
    public static final WebGiftStatReq.FilterType DEFAULT_FILTER = FilterType.None;
    public static final Long DEFAULT_STARTDATE = 0L;
    public static final Long DEFAULT_ENDDATE = 0L;
    public static final String DEFAULT_GAMENAME = "";
    public static final Integer DEFAULT_INDEX = 0;
    public static final Integer DEFAULT_FETCHS = 0;

    /**
     * The first four fields have no label, so they are optional and may still be null after
     * build().
     */
    @ProtoField(type = Datatype.ENUM, tag = 1)
    public final WebGiftStatReq.FilterType filter;

    @ProtoField(type = Datatype.INT64, tag = 2)
    public final Long startDate;

    @ProtoField(type = Datatype.INT64, tag = 3)
    public final Long endDate;

    @ProtoField(type = Datatype.STRING, tag = 4)
    public final String gameName;

    /**
     * index and fetchs are REQUIRED, so build() refuses a request that lacks a page position or a
     * page size.
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 5)
    public final Integer index;

    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 6)
    public final Integer fetchs;

    public WebGiftStatReq(WebGiftStatReq.FilterType filter, Long startDate, Long endDate, String gameName, Integer index,
            Integer fetchs)
    {
        this.filter = filter;
        this.startDate = startDate;
        this.endDate = endDate;
        this.gameName = gameName;
        this.index = index;
        this.fetchs = fetchs;
    }

    private WebGiftStatReq(Builder builder)
    {
        // setBuilder must follow the this(...) call, since Java allows nothing before delegation
        // in a constructor.
        this(builder.filter, builder.startDate, builder.endDate, builder.gameName, builder.index, builder.fetchs);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj)
    {
        return (obj == this) ? true
                : ((obj instanceof WebGiftStatReq) ? (equals(filter, ((WebGiftStatReq) obj).filter)
                        && equals(startDate, ((WebGiftStatReq) obj).startDate)
                        && equals(endDate, ((WebGiftStatReq) obj).endDate)
                        && equals(gameName, ((WebGiftStatReq) obj).gameName)
                        && equals(index, ((WebGiftStatReq) obj).index)
                        && equals(fetchs, ((WebGiftStatReq) obj).fetchs)) : false);
    }

    @Override
    public int hashCode()
    {
        // When filter is set, its Enum.hashCode is identity-based, so the hash can differ between
        // JVM runs even for equal messages. Example with filter null: startDate 1, endDate 2,
        // gameName null, index 0 and fetchs 10 give 0, then 1, 39, 1443, 53391 and 1975477.
        int result = hashCode;
        if (result == 0)
        {
            result = (filter != null) ? filter.hashCode() : 0;
            result = result * 37 + ((startDate != null) ? startDate.hashCode() : 0);
            result = result * 37 + ((endDate != null) ? endDate.hashCode() : 0);
            result = result * 37 + ((gameName != null) ? gameName.hashCode() : 0);
            result = result * 37 + ((index != null) ? index.hashCode() : 0);
            result = result * 37 + ((fetchs != null) ? fetchs.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<WebGiftStatReq>
    {
        public WebGiftStatReq.FilterType filter;

        public Long startDate;

        public Long endDate;

        public String gameName;

        public Integer index;

        public Integer fetchs;

        public Builder()
        {
        }

        /**
         * Seeds a builder from an existing message so that single fields can be changed. A null
         * message leaves every field null.
         */
        public Builder(WebGiftStatReq message)
        {
            super(message);
            if (message == null) return;
            filter = message.filter;
            startDate = message.startDate;
            endDate = message.endDate;
            gameName = message.gameName;
            index = message.index;
            fetchs = message.fetchs;
        }

        public Builder filter(WebGiftStatReq.FilterType filter)
        {
            this.filter = filter;
            return this;
        }

        public Builder startDate(Long startDate)
        {
            this.startDate = startDate;
            return this;
        }

        public Builder endDate(Long endDate)
        {
            this.endDate = endDate;
            return this;
        }

        public Builder gameName(String gameName)
        {
            this.gameName = gameName;
            return this;
        }

        public Builder index(Integer index)
        {
            this.index = index;
            return this;
        }

        public Builder fetchs(Integer fetchs)
        {
            this.fetchs = fetchs;
            return this;
        }

        @Override
        public WebGiftStatReq build()
        {
            // Rejects the build when index or fetchs is null. filter and its dates or game name
            // are not checked, so nothing ties a Date filter to dates being present.
            checkRequiredFields();
            return new WebGiftStatReq(this);
        }
    }

    /**
     * Wire enum whose getValue returns the number written on the wire: None is 0, Date is 1 and
     * Game is 2.
     */
    public static enum FilterType implements ProtoEnum
    {   None(0),
        Date(1),
        Game(2);

        /**
         * Plain int copies of the wire numbers, for places such as switch labels that need
         * constants rather than enum instances.
         */
        public static final int Date_VALUE = 1;
        public static final int Game_VALUE = 2;
        public static final int None_VALUE = 0;

        FilterType(int value)
        {
            this.value = value;
        }

        private final int value;

        @Override
        public int getValue()
        {
            return value;
        }

        /**
         * Maps a wire number back to a constant. Any number other than 0, 1 or 2 yields null
         * rather than throwing, so callers must check the result.
         */
        public static FilterType valueOf(int value)
        {
            switch (value)
            {
                case 0:
                    return None;
                case 1:
                    return Date;
                case 2:
                    return Game;
                default:
                    return null;
            }
        }
    }
}

/*
 * Defines an immutable Wire protocol-buffer message for one gift record, with 24 optional fields
 * and two nested enums that map wire numbers to constants. A message is made either through the
 * public constructor or by filling a Builder and calling build, which goes through the private
 * constructor so the builder's unknown fields are kept. Each field is a nullable boxed value or
 * nested message, where null means the field was not set. The DEFAULT_ constants at the end hold
 * the proto default for each scalar field. equals and hashCode cover the same 24 fields, and the
 * hash is cached after the first call.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class GiftInfo extends Message
{
    /**
     * Each constant carries the number written on the wire: getValue returns it for encoding and
     * valueOf(int) maps it back. The numbers start at 1, so 0 is not a member.
     */
    public static enum GiftCharaterizedType implements ProtoEnum 
    {
        Normal(1), Mission(2), Hot(3);
        
        /**
         * The _VALUE constants repeat each constant's number as compile-time ints, usable in
         * switch labels, and must stay in step with the constructor arguments above.
         */
        public static final int Hot_VALUE = 3;
        public static final int Mission_VALUE = 2;
        public static final int Normal_VALUE = 1;
        
        private final int value;
        
        private GiftCharaterizedType(int value)
        {
            this.value = value;
        }
        
        public int getValue()
        {
            return this.value;
        }
        
        /**
         * Overloads the enum's built-in valueOf(String). Any number outside 1..3 returns null
         * rather than throwing; for example, valueOf(0) gives null, so callers that decode input
         * must handle null.
         */
        public static GiftCharaterizedType valueOf(int value)
        {
            switch(value)
            {
                case 1: return Normal;
                case 2: return Mission;
                case 3: return Hot;
                default: return null;
            }
        }
    }
    
    /**
     * Uses the same numbering scheme as GiftCharaterizedType, but here 0 is a member (SourceNone),
     * so a zero read from the wire maps to a constant instead of null.
     */
    public static enum SourceType implements ProtoEnum
    {
        SourceNone(0), SourceBusiness(1), SourceGroup(2), SourceSale(3);
        
        public static final int SourceBusiness_VALUE = 1;
        public static final int SourceGroup_VALUE = 2;
        public static final int SourceNone_VALUE = 0;
        public static final int SourceSale_VALUE = 3;
        
        private final int value;
        
        private SourceType(int value)
        {
            this.value = value;
        }
        
        public int getValue()
        {
            return this.value;
        }
        
        /**
         * Numbers 0..3 map to constants, while valueOf(4) or valueOf(-1) returns null.
         */
        public static SourceType valueOf(int value)
        {
            switch(value)
            {
                case 0: return SourceNone;
                case 1: return SourceBusiness;
                case 2: return SourceGroup;
                case 3: return SourceSale;
                default: return null;
            }
        }
    }
    
    /**
     * The tag number identifies the field in encoded bytes, so changing or reusing a tag breaks
     * reading of data written with the old number. UINT64 is held in a signed Long, so wire values
     * above Long.MAX_VALUE show up negative.
     */
    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final Long id;
    
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String name;
    
    @ProtoField(tag = 3, type = Datatype.ENUM)
    public final GiftType type;
    
    @ProtoField(tag = 4, type = Datatype.ENUM)
    public final GiftCharaterizedType charaterizedType;
    
    /**
     * UINT32 fields are stored in a signed Integer, so wire values above Integer.MAX_VALUE read
     * back negative.
     */
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer price;
    
    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer total;
    
    @ProtoField(tag = 7, type = Datatype.UINT32)
    public final Integer goldCoins;
    
    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String contentDesc;
    
    @ProtoField(tag = 9, type = Datatype.STRING)
    public final String condDesc;
    
    /**
     * INT64, unlike the UINT64 id fields, is signed, so negative values are legal here and keep
     * their sign.
     */
    @ProtoField(tag = 10, type = Datatype.INT64)
    public final Long publishTime;
    
    @ProtoField(tag = 11, type = Datatype.INT64)
    public final Long finishTime;
    
    /**
     * The annotation omits type, which for Wire means a nested message field.
     */
    @ProtoField(tag = 12)
    public final GameInfo game;
    
    @ProtoField(tag = 13, type = Datatype.UINT32)
    public final Integer deliveryNum;
    
    @ProtoField(tag = 14, type = Datatype.ENUM)
    public final SourceType source;
    
    @ProtoField(tag = 15, type = Datatype.UINT32)
    public final Integer activedRate;
    
    @ProtoField(tag = 16, type = Datatype.UINT32)
    public final Integer mostObtainNum;
    
    @ProtoField(tag = 17, type = Datatype.INT64)
    public final Long createTime;
    
    @ProtoField(tag = 18, type = Datatype.STRING)
    public final String labels;
    
    @ProtoField(tag = 19, type = Datatype.UINT32)
    public final Integer reservedNum;
    
    /**
     * Kept as a Boolean, so null (unset) is distinct from false.
     */
    @ProtoField(tag = 20, type = Datatype.BOOL)
    public final Boolean hidden;
    
    @ProtoField(tag = 21, type = Datatype.UINT64)
    public final Long taskId;
    
    @ProtoField(tag = 22, type = Datatype.STRING)
    public final String typeName;
    
    /**
     * Tags jump from 22 to 30 and then to 40, and this class uses no numbers in the gaps.
     */
    @ProtoField(tag = 30)
    public final LotteryGiftExt lottExt;
    
    @ProtoField(tag = 40, type = Datatype.ENUM)
    public final GiftStateType state;
    
    /**
     * Stores each argument as is, with no validation or defaulting, so a null stays null and marks
     * the field unset. The nested messages game and lottExt are kept by reference, and a message
     * built this way carries no unknown fields.
     */
    public GiftInfo(Long id, String name, GiftType type, GiftCharaterizedType charaterizedType
            , Integer price, Integer total, Integer goldCoins, String contentDesc, String condDesc
            , Long publishTime, Long finishTime, GameInfo game, Integer deliveryNum, SourceType source
            , Integer activedRate, Integer mostObtainNum, Long createTime, String labels, Integer reservedNum
            , Boolean hidden, Long taskId, String typeName, LotteryGiftExt lottExt, GiftStateType state)
    {
        this.id = id;
        this.name = name;
        this.type = type;
        this.charaterizedType = charaterizedType;
        this.price = price;
        this.total = total;
        this.goldCoins = goldCoins;
        this.contentDesc = contentDesc;
        this.condDesc = condDesc;
        this.publishTime = publishTime;
        this.finishTime = finishTime;
        this.game = game;
        this.deliveryNum = deliveryNum;
        this.source = source;
        this.activedRate = activedRate;
        this.mostObtainNum = mostObtainNum;
        this.createTime = createTime;
        this.labels = labels;
        this.reservedNum = reservedNum;
        this.hidden = hidden;
        this.taskId = taskId;
        this.typeName = typeName;
        this.lottExt = lottExt;
        this.state = state;
    }
    
    /**
     * Called only by Builder.build. It copies the builder's fields through the public constructor,
     * then setBuilder carries over any unknown fields the builder collected.
     */
    private GiftInfo(Builder builder)
    {
        this(builder.id, builder.name, builder.type, builder.charaterizedType, builder.price
                , builder.total, builder.goldCoins, builder.contentDesc, builder.condDesc
                , builder.publishTime, builder.finishTime, builder.game, builder.deliveryNum, builder.source
                , builder.activedRate, builder.mostObtainNum, builder.createTime, builder.labels
                , builder.reservedNum, builder.hidden, builder.taskId, builder.typeName, builder.lottExt, builder.state);
        setBuilder(builder);
    }
    /**
     * Two instances are equal when all 24 fields match, using Message's null-safe equals helper,
     * so two nulls count as equal. Nested messages compare through their own equals. The
     * instanceof test suffices because the class is final. Unknown fields are not compared.
     */
    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (!(o instanceof GiftInfo))
        {
            return false;
        }
        GiftInfo other = (GiftInfo) o;
        return equals(id,other.id)
                && equals(name,other.name)
                && equals(type,other.type)
                && equals(charaterizedType,other.charaterizedType)
                && equals(price,other.price)
                && equals(total,other.total)
                && equals(goldCoins,other.goldCoins)
                && equals(contentDesc,other.contentDesc)
                && equals(condDesc,other.condDesc)
                && equals(publishTime,other.publishTime)
                && equals(finishTime,other.finishTime)
                && equals(game, other.game)
                && equals(deliveryNum, other.deliveryNum)
                && equals(source,other.source)
                && equals(activedRate,other.activedRate)
                && equals(mostObtainNum,other.mostObtainNum)
                && equals(createTime, other.createTime)
                && equals(labels, other.labels) 
                && equals(reservedNum, other.reservedNum)
                && equals(hidden, other.hidden)
                && equals(taskId, other.taskId)
                && equals(typeName, other.typeName)
                && equals(lottExt, other.lottExt)
                && equals(state, other.state);
    }
    /**
     * The result is cached in the inherited hashCode field, where 0 means not yet computed. A
     * message whose hash really is 0 is recomputed on every call but still gets the same answer.
     * The caching holds only because every field is final.
     */
    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // Folds the fields in the same order as equals, multiplying by 37 before each one, and
            // a null adds 0. For example, with only id = 2L and price = 3 set: start at 2, then
            // 74, 2738, 101306, then 101306*37+3 = 3748325. Int overflow later wraps silently.
            // Enum hashCodes are identity-based, so this value can differ between JVM runs and
            // must not be stored.
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (charaterizedType != null ? charaterizedType.hashCode() : 0);
            result = result * 37 + (price != null ? price.hashCode() : 0);
            result = result * 37 + (total != null ? total.hashCode() : 0);
            result = result * 37 + (goldCoins != null ? goldCoins.hashCode() : 0);
            result = result * 37 + (contentDesc != null ? contentDesc.hashCode() : 0);
            result = result * 37 + (condDesc != null ? condDesc.hashCode() : 0);
            result = result * 37 + (publishTime != null ? publishTime.hashCode() : 0);
            result = result * 37 + (finishTime != null ? finishTime.hashCode() : 0);
            result = result * 37 + (game != null ? game.hashCode() : 0);
            result = result * 37 + (deliveryNum != null ? deliveryNum.hashCode() : 0);
            result = result * 37 + (source != null ? source.hashCode() : 0);
            result = result * 37 + (activedRate != null ? activedRate.hashCode() : 0);
            result = result * 37 + (mostObtainNum != null ? mostObtainNum.hashCode() : 0);
            result = result * 37 + (createTime != null ? createTime.hashCode() : 0);
            result = result * 37 + (labels != null ? labels.hashCode() : 0);
            result = result * 37 + (reservedNum != null ? reservedNum.hashCode() : 0);
            result = result * 37 + (hidden != null ? hidden.hashCode() : 0);
            result = result * 37 + (taskId != null ? taskId.hashCode() : 0);
            result = result * 37 + (typeName != null ? typeName.hashCode() : 0);
            result = result * 37 + (lottExt != null ? lottExt.hashCode() : 0);
            result = result * 37 + (state != null ? state.hashCode() : 0);
            // Written back only after the full sum, so a concurrent caller at worst recomputes the
            // same value.
            hashCode = result;
        }
        return result;
    }
    
    /**
     * Returns a builder with every field null.
     */
    public static Builder newBuilder()
    {
        return new Builder();
    }
    
    /**
     * Mutable counterpart of GiftInfo: its public fields can be set directly or through the
     * chained setters, and build turns the current values into a GiftInfo. The builder stays
     * usable after build, so it can be changed and built again.
     */
    public static final class Builder extends Message.Builder<GiftInfo>
    {
        public Long id;
        public String name;
        public GiftType type;
        public GiftCharaterizedType charaterizedType;
        public Integer price;
        public Integer total;
        public Integer goldCoins;
        public String contentDesc;
        public String condDesc;
        public Long publishTime;
        public Long finishTime;
        public GameInfo game;
        public Integer deliveryNum;
        public SourceType source;
        public Integer activedRate;
        public Integer mostObtainNum;
        public Long createTime;
        public String labels;
        public Integer reservedNum;
        public Boolean hidden;
        public Long taskId;
        public String typeName;
        public LotteryGiftExt lottExt;
        public GiftStateType state;
        public Builder()
        {
            super();
        }
        /**
         * Copy constructor for edit-and-rebuild. super(message) lets the Wire base builder copy
         * the message's unknown fields first, then each declared field is copied. A null message
         * yields an empty builder, the same as the no-argument constructor.
         */
        public Builder(GiftInfo message)
        {
            super(message);
            if (message != null)
            {
                this.id = message.id;
                this.name = message.name;
                this.type = message.type;
                this.charaterizedType = message.charaterizedType;
                this.price = message.price;
                this.total = message.total;
                this.goldCoins = message.goldCoins;
                this.contentDesc = message.contentDesc;
                this.condDesc = message.condDesc;
                this.publishTime = message.publishTime;
                this.finishTime = message.finishTime;
                // Nested messages are shared by reference, not deep-copied.
                this.game = message.game;
                this.deliveryNum = message.deliveryNum;
                this.source = message.source;
                this.activedRate = message.activedRate;
                this.mostObtainNum = message.mostObtainNum;
                this.createTime = message.createTime;
                this.labels = message.labels;
                this.reservedNum = message.reservedNum;
                this.hidden = message.hidden;
                this.taskId = message.taskId;
                this.typeName = message.typeName;
                this.lottExt = message.lottExt;
                this.state = message.state;
            }
        }

        /**
         * Each setter assigns one field and returns this for chaining, and passing null clears the
         * field back to unset.
         */
        public Builder id(final Long id)
        {
            this.id = id;
            return this;
        }

        public Builder name(final String name)
        {
            this.name = name;
            return this;
        }

        public Builder type(final GiftType type)
        {
            this.type = type;
            return this;
        }

        public Builder charaterizedType(final GiftCharaterizedType charaterizedType)
        {
            this.charaterizedType = charaterizedType;
            return this;
        }

        public Builder price(final Integer price)
        {
            this.price = price;
            return this;
        }

        public Builder total(final Integer total)
        {
            this.total = total;
            return this;
        }

        public Builder goldCoins(final Integer goldCoins)
        {
            this.goldCoins = goldCoins;
            return this;
        }

        public Builder contentDesc(final String contentDesc)
        {
            this.contentDesc = contentDesc;
            return this;
        }

        public Builder condDesc(final String condDesc)
        {
            this.condDesc = condDesc;
            return this;
        }

        public Builder publishTime(final Long publishTime)
        {
            this.publishTime = publishTime;
            return this;
        }

        public Builder finishTime(final Long finishTime)
        {
            this.finishTime = finishTime;
            return this;
        }

        public Builder game(final GameInfo game)
        {
            this.game = game;
            return this;
        }

        public Builder deliveryNum(final Integer deliveryNum)
        {
            this.deliveryNum = deliveryNum;
            return this;
        }

        public Builder source(final SourceType source)
        {
            this.source = source;
            return this;
        }

        public Builder activedRate(final Integer activedRate)
        {
            this.activedRate = activedRate;
            return this;
        }

        public Builder mostObtainNum(final Integer mostObtainNum)
        {
            this.mostObtainNum = mostObtainNum;
            return this;
        }

        public Builder createTime(final Long createTime)
        {
            this.createTime = createTime;
            return this;
        }

        public Builder labels(final String labels)
        {
            this.labels = labels;
            return this;
        }

        public Builder reservedNum(final Integer reservedNum)
        {
            this.reservedNum = reservedNum;
            return this;
        }

        public Builder hidden(final Boolean hidden)
        {
            this.hidden = hidden;
            return this;
        }

        public Builder taskId(final Long taskId)
        {
            this.taskId = taskId;
            return this;
        }

        public Builder typeName(final String typeName)
        {
            this.typeName = typeName;
            return this;
        }

        public Builder lottExt(final LotteryGiftExt lottExt)
        {
            this.lottExt = lottExt;
            return this;
        }

        public Builder state(final GiftStateType state)
        {
            this.state = state;
            return this;
        }
        /**
         * No field is required, so build skips the required-field check and never fails for
         * missing values.
         */
        @Override
        public GiftInfo build()
        {
            return new GiftInfo(this);
        }
    }
    /**
     * Proto defaults for the scalar and enum fields, for a reader to use when a field is null.
     * game and lottExt have none because they are messages. build does not apply these, so unset
     * fields stay null.
     */
    public static final Long DEFAULT_ID = 0L;
    public static final String DEFAULT_NAME = "";
    public static final GiftType DEFAULT_TYPE = GiftType.Group;
    /**
     * The default here is Hot (3), not Normal, the lowest-numbered constant.
     */
    public static final GiftCharaterizedType DEFAULT_CHARATERIZEDTYPE = GiftCharaterizedType.Hot;
    public static final Integer DEFAULT_PRICE = 0;
    public static final Integer DEFAULT_TOTAL = 0;
    public static final Integer DEFAULT_GOLDCOINS = 0;
    public static final String DEFAULT_CONTENTDESC = "";
    public static final String DEFAULT_CONDDESC = "";
    public static final Long DEFAULT_PUBLISHTIME = 0L;
    public static final Long DEFAULT_FINISHTIME = 0L;
    public static final Integer DEFAULT_DELIVERYNUM = 0;
    public static final SourceType DEFAULT_SOURCE = SourceType.SourceNone;
    public static final Integer DEFAULT_ACTIVEDRATE = 0;
    public static final Integer DEFAULT_MOSTOBTAINNUM = 0;
    public static final Long DEFAULT_CREATETIME = 0L;
    public static final String DEFAULT_LABELS = "";
    public static final Integer DEFAULT_RESERVEDNUM = 0;
    public static final Boolean DEFAULT_HIDDEN = false;
    public static final Long DEFAULT_TASKID = 0L;
    public static final String DEFAULT_TYPENAME = "";
    public static final GiftStateType DEFAULT_STATE = GiftStateType.GiftState_Normal;

}

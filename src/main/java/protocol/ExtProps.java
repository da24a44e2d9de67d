/*
 * Defines an immutable protobuf message on the Wire runtime. It carries a revision number, a
 * deleted flag, consent and dissent tallies with their user id lists, comments and a hit count. A
 * mutable Builder gathers values through chained setters, and build() passes the builder to the
 * private constructor. That constructor hands the values to the public constructor and then calls
 * setBuilder. equals compares all nine fields, and hashCode caches its result in the inherited
 * hashCode field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ExtProps extends Message
{
    /**
     * The constructors here never apply the DEFAULT_ constants, so a field left unset stays null.
     */
    public static final Long DEFAULT_REVISION = 0L;

    public static final Boolean DEFAULT_DELETED = false;

    public static final Integer DEFAULT_CONSENTCOUNT = 0;

    public static final List<Long> DEFAULT_CONSENTUIDS = Collections.emptyList();

    public static final Integer DEFAULT_DISSENTCOUNT = 0;

    public static final List<Long> DEFAULT_DISSENTUIDS = Collections.emptyList();

    public static final Integer DEFAULT_COMMENTCOUNT = 0;

    public static final List<ExtComment> DEFAULT_COMMENTS = Collections.emptyList();

    public static final Integer DEFAULT_HITCOUNT = 0;

    /**
     * Tag numbers are the protobuf field numbers on the wire, so changing one breaks compatibility
     * with peers that encode this message. UINT64 is held in a signed Long, so values above
     * Long.MAX_VALUE read as negative.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64)
    public final Long revision;

    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public final Boolean deleted;

    /**
     * Each count and its uid list are set independently. Nothing here keeps consentCount equal to
     * consentUids.size(), and the same holds for the dissent and comment counts.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer consentCount;

    @ProtoField(tag = 4, label = Message.Label.REPEATED, type = Message.Datatype.UINT64)
    public final List<Long> consentUids;

    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer dissentCount;

    @ProtoField(tag = 6, label = Message.Label.REPEATED, type = Message.Datatype.UINT64)
    public final List<Long> dissentUids;

    @ProtoField(tag = 7, type = Message.Datatype.UINT32)
    public final Integer commentCount;

    @ProtoField(tag = 8, label = Message.Label.REPEATED, messageType = ExtComment.class)
    public final List<ExtComment> comments;

    @ProtoField(tag = 9, type = Message.Datatype.UINT32)
    public final Integer hitCount;

    public ExtProps(Long revision, Boolean deleted, Integer consentCount, List<Long> consentUids, Integer dissentCount, List<Long> dissentUids, Integer commentCount, List<ExtComment> comments, Integer hitCount)
    {
        this.revision = revision;
        this.deleted = deleted;
        this.consentCount = consentCount;
        // Only the three list fields go through immutableCopyOf; scalar fields are stored exactly
        // as given, including null.
        this.consentUids = immutableCopyOf(consentUids);
        this.dissentCount = dissentCount;
        this.dissentUids = immutableCopyOf(dissentUids);
        this.commentCount = commentCount;
        this.comments = immutableCopyOf(comments);
        this.hitCount = hitCount;
    }

    private ExtProps(Builder builder)
        {
        this(builder.revision, builder.deleted, builder.consentCount, builder.consentUids, builder.dissentCount, builder.dissentUids, builder.commentCount, builder.comments, builder.hitCount);
        // setBuilder runs only after all nine fields are assigned, handing the builder to the
        // Message base.
        setBuilder(builder);
    }

    public boolean equals(Object other)
    {
        if (other == this) return true;
        if (!(other instanceof ExtProps)) return false;
        ExtProps o = (ExtProps)other;
        // Two messages are equal only when all nine field pairs match through the base class
        // equals helper; the cached hashCode plays no part.
        return (equals(revision, o.revision)) && (equals(deleted, o.deleted)) && (equals(consentCount, o.consentCount)) && (equals(consentUids, o.consentUids)) && (equals(dissentCount, o.dissentCount)) && (equals(dissentUids, o.dissentUids)) && (equals(commentCount, o.commentCount)) && (equals(comments, o.comments)) && (equals(hitCount, o.hitCount));
    }

    public int hashCode()
    {
        // The hash is computed once and stored in the inherited hashCode field, where 0 means not
        // yet computed, so a message whose real hash is 0 recomputes it on every call. Null
        // scalars add 0 and null lists add 1, and each step multiplies the running value by 37
        // with int overflow wrapping. For revision 2 and deleted true, the first two steps give 2,
        // then 2*37+1231 = 1305.
        int result = this.hashCode;
        if (result == 0)
        {
            result = (this.revision != null ? this.revision.hashCode() : 0);
            result = result * 37 + (this.deleted != null ? this.deleted.hashCode() : 0);
            result = result * 37 + (this.consentCount != null ? this.consentCount.hashCode() : 0);
            result = result * 37 + (this.consentUids != null ? this.consentUids.hashCode() : 1);
            result = result * 37 + (this.dissentCount != null ? this.dissentCount.hashCode() : 0);
            result = result * 37 + (this.dissentUids != null ? this.dissentUids.hashCode() : 1);
            result = result * 37 + (this.commentCount != null ? this.commentCount.hashCode() : 0);
            result = result * 37 + (this.comments != null ? this.comments.hashCode() : 1);
            result = result * 37 + (this.hitCount != null ? this.hitCount.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    /**
     * Fields are public and may be set directly or through the chained setters. build() checks no
     * required fields because none are declared.
     */
    public static final class Builder extends Message.Builder<ExtProps>
    {
        public Long revision;

        public Boolean deleted;

        public Integer consentCount;

        public List<Long> consentUids;

        public Integer dissentCount;

        public List<Long> dissentUids;

        public Integer commentCount;

        public List<ExtComment> comments;

        public Integer hitCount;

        public Builder()
        {
        }

        /**
         * Seeds the builder from an existing message, passing the three lists through copyOf
         * instead of assigning them directly. A null message leaves every field null once
         * super(message) has run.
         */
        public Builder(ExtProps message)
        {
            super(message);
            if (message == null) return;
            this.revision = message.revision;
            this.deleted = message.deleted;
            this.consentCount = message.consentCount;
            this.consentUids = ExtProps.copyOf(message.consentUids);
            this.dissentCount = message.dissentCount;
            this.dissentUids = ExtProps.copyOf(message.dissentUids);
            this.commentCount = message.commentCount;
            this.comments = ExtProps.copyOf(message.comments);
            this.hitCount = message.hitCount;
        }

        public Builder revision(Long revision)
        {
            this.revision = revision;
            return this;
        }

        public Builder deleted(Boolean deleted)
        {
            this.deleted = deleted;
            return this;
        }

        public Builder consentCount(Integer consentCount)
        {
            this.consentCount = consentCount;
            return this;
        }

        /**
         * The list setters go through checkForNulls, but assigning the public list fields directly
         * bypasses that call.
         */
        public Builder consentUids(List<Long> consentUids)
        {
            this.consentUids = checkForNulls(consentUids);
            return this;
        }

        public Builder dissentCount(Integer dissentCount)
        {
            this.dissentCount = dissentCount;
            return this;
        }

        public Builder dissentUids(List<Long> dissentUids)
        {
            this.dissentUids = checkForNulls(dissentUids);
            return this;
        }

        public Builder commentCount(Integer commentCount)
        {
            this.commentCount = commentCount;
            return this;
        }

        public Builder comments(List<ExtComment> comments)
        {
            this.comments = checkForNulls(comments);
            return this;
        }

        public Builder hitCount(Integer hitCount)
        {
            this.hitCount = hitCount;
            return this;
        }

        public ExtProps build()
        {
            return new ExtProps(this);
        }
    }
}

package unnamed;

/**
 * Wraps each module slot in a CachedEntity once, when the class loads; the LogTags slots must
 * exist before first access. A module attaches its data to its slot's holder, and callers read
 * that data back through the same holder.
 */
public class ModuleHolders {
    public static final CachedEntity datacenterHolder = new CachedEntity(LogTags.datacenterTag);
    public static final CachedEntity netHolder = new CachedEntity(LogTags.netTag);
    public static final CachedEntity loginHolder = new CachedEntity(LogTags.loginTag);
    public static final CachedEntity guildHolder = new CachedEntity(LogTags.guildTag);
    public static final CachedEntity guildListHolder = new CachedEntity(LogTags.guildListTag);
    public static final CachedEntity usrHolder = new CachedEntity(LogTags.usrTag);
    public static final CachedEntity guildMsgHolder = new CachedEntity(LogTags.guildMsgTag);
    public static final CachedEntity userMsgHolder = new CachedEntity(LogTags.userMsgTag);
    public static final CachedEntity pushHolder = new CachedEntity(LogTags.pushTag);
    /**
     * The audio slot is wrapped here although initModules registers nothing into it.
     */
    public static final CachedEntity audioHolder = new CachedEntity(LogTags.audioTag);
    public static final CachedEntity audioRecordHolder = new CachedEntity(LogTags.audioRecordTag);
    public static final CachedEntity audioPlayHolder = new CachedEntity(LogTags.audioPlayTag);
    public static final CachedEntity updateHolder = new CachedEntity(LogTags.updateTag);
    public static final CachedEntity topicHolder = new CachedEntity(LogTags.topicTag);
    public static final CachedEntity guildMsgAppHolder = new CachedEntity(LogTags.guildMsgAppTag);
    public static final CachedEntity guildMemberHolder = new CachedEntity(LogTags.guildMemberTag);
    public static final CachedEntity guildManagerHolder = new CachedEntity(LogTags.guildManagerTag);
    public static final CachedEntity forumHolder = new CachedEntity(LogTags.forumTag);
    public static final CachedEntity gameHolder = new CachedEntity(LogTags.gameTag);
    public static final CachedEntity msgCenterHolder = new CachedEntity(LogTags.msgCenterTag);
    public static final CachedEntity giftHolder = new CachedEntity(LogTags.giftTag);
    public static final CachedEntity contactHolder = new CachedEntity(LogTags.contactTag);
    public static final CachedEntity downloadHolder = new CachedEntity(LogTags.downloadTag);
    public static final CachedEntity propHolder = new CachedEntity(LogTags.propTag);
    public static final CachedEntity floatWindowHolder = new CachedEntity(LogTags.floatWindowTag);
}

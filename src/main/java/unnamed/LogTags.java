/*
 * Defines one shared LoggerImpl per subsystem, each built from a dotted tag suffix. Nested areas
 * use longer suffixes, such as ".guild.list", ".guild.member" and ".guild.manager" under ".guild",
 * and ".audio.record" and ".audio.play" under ".audio". LogTags itself extends LoggerImpl, but
 * every member is a static field, so callers reach them as LogTags.loginTag and the like.
 */
package unnamed;

public class LogTags extends LoggerImpl {
	public static final LoggerImpl datacenterTag = new LoggerImpl(".datacenter");
	public static final LoggerImpl netTag = new LoggerImpl(".net");
	/**
	 * The server and login commands call getHandlerAs on loginTag to reach the
	 * ProfileUpdateCallbacks handler they log out through.
	 */
	public static final LoggerImpl loginTag = new LoggerImpl(".login");
	public static final LoggerImpl localClientTag = new LoggerImpl(".localclient");
	public static final LoggerImpl guildTag = new LoggerImpl(".guild");
	public static final LoggerImpl guildListTag = new LoggerImpl(".guild.list");
	public static final LoggerImpl guildMemberTag = new LoggerImpl(".guild.member");
	public static final LoggerImpl guildManagerTag = new LoggerImpl(".guild.manager");
	public static final LoggerImpl usrTag = new LoggerImpl(".usr");
	/**
	 * ".guildmsg" is a suffix separate from the ".guild" family, with ".guildmsg.app" nested under
	 * it.
	 */
	public static final LoggerImpl guildMsgTag = new LoggerImpl(".guildmsg");
	public static final LoggerImpl userMsgTag = new LoggerImpl(".usermsg");
	public static final LoggerImpl pushTag = new LoggerImpl(".push");
	public static final LoggerImpl audioTag = new LoggerImpl(".audio");
	public static final LoggerImpl audioRecordTag = new LoggerImpl(".audio.record");
	public static final LoggerImpl audioPlayTag = new LoggerImpl(".audio.play");
	public static final LoggerImpl httpTag = new LoggerImpl(".http");
	public static final LoggerImpl updateTag = new LoggerImpl(".update");
	public static final LoggerImpl topicTag = new LoggerImpl(".topic");
	public static final LoggerImpl guildMsgAppTag = new LoggerImpl(".guildmsg.app");
	public static final LoggerImpl forumTag = new LoggerImpl(".forum");
	public static final LoggerImpl gameTag = new LoggerImpl(".game");
	public static final LoggerImpl msgCenterTag = new LoggerImpl(".msgcenter");
	public static final LoggerImpl giftTag = new LoggerImpl(".gift");
	public static final LoggerImpl contactTag = new LoggerImpl(".contact");
	public static final LoggerImpl downloadTag = new LoggerImpl(".download");
	public static final LoggerImpl propTag = new LoggerImpl(".prop");
	public static final LoggerImpl floatWindowTag = new LoggerImpl(".floatwindow");
}

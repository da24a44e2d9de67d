/*
 * Parses and rebuilds chat message text of the form @@{mainType.subType.base64Extra}suffix, and
 * turns it into a short display summary. The constructor parses once and the getters read the
 * parsed fields. withExtra marks the body dirty, so the next getMessage re-encodes the text from
 * the fields through encode. Text that does not match the pattern keeps empty types and becomes
 * its own suffix. The static helpers split a decoded extra, a dot-separated list of path:tag
 * segments, into paths or pairs.
 */
package unnamed;

import android.util.Base64;

import com.duowan.gaga.module.msg.MessageTypes;
import com.duowan.gaga.module.msg.MsgDetails;
import com.duowan.gagax.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageBody {
    /**
     * Groups 2, 4 and 6 capture the main type, the sub type and the Base64 extra. The two types
     * may not contain a dot and the extra may not contain a closing brace. Group 8 captures
     * everything after the brace, newlines included, because (\s|\S) matches any character.
     */
    public static final Pattern messagePattern = Pattern.compile("^(@@\\{)([^\\.]+)(\\.)([^\\.]+)(\\.)([^\\}]+)(\\})((\\s|\\S)*)");
    private String extra;
    private int groupCount;
    private String mainType;
    private Matcher matcher;
    private String rawText;
    private String subType;
    private String suffix;
    /**
     * Set when a field has changed and rawText has not been re-encoded yet; while it is set,
     * getMessage rebuilds the text first.
     */
    private boolean dirty;

    public MessageBody(String txt) {
        parse(txt);
    }

    public boolean matchTypes(String mainType, String subType) {
        return matchMainType(mainType) && matchSubType(subType);
    }

    public boolean matchMainType(String type) {
        if (!this.mainType.equalsIgnoreCase(type)) {
            return false;
        }
        this.mainType = type;
        return true;
    }

    public boolean matchSubType(String type) {
        if (!this.subType.equalsIgnoreCase(type)) {
            return false;
        }
        this.subType = type;
        return true;
    }

    /**
     * Returns rawText as parsed unless withExtra has changed a field since; in that case the text
     * is re-encoded from the fields before it is returned.
     */
    public String getMessage() {
        if (this.dirty) {
            rebuild();
        }
        return this.rawText;
    }

    public String getSuffix() {
        return this.suffix;
    }

    public String getSubType() {
        return this.subType;
    }

    public String getExtra() {
        return this.extra;
    }

    public MessageBody withExtra(String extra) {
        this.extra = extra;
        this.dirty = true;
        return this;
    }

    /**
     * An empty mainType means the input was null or did not match, so the raw text is returned as
     * it is. Otherwise a label is chosen by type, wrapped in brackets and followed by :suffix when
     * a suffix exists; for example, a mime.image body with suffix hi gives [image label]:hi.
     */
    public String getSummary() {
        String message;
        if (this.mainType == null || this.mainType.isEmpty()) {
            message = getMessage();
        } else {
            if (matchMainType("mime")) {
                if (matchSubType("image")) {
                    message = BaseModule.application.getString(R.string.ma_image_message);
                } else if (matchSubType("voice")) {
                    message = BaseModule.application.getString(R.string.ma_audio_message);
                } else if (matchSubType("gif")) {
                    message = BaseModule.application.getString(R.string.ma_gif_message);
                } else if (matchSubType("topic")) {
                    message = BaseModule.application.getString(R.string.ma_topic_message);
                } else if (matchSubType("video")) {
                    message = BaseModule.application.getString(R.string.ma_video_message);
                } else if (matchSubType("group")) {
                    if (getExtra().equalsIgnoreCase("destroy")) {
                        message = BaseModule.application.getString(R.string.ma_group_destroy_message);
                    } else {
                        message = BaseModule.application.getString(R.string.ma_group_op_message);
                    }
                } else if (matchSubType("groupmember")) {
                    message = BaseModule.application.getString(R.string.ma_groupmember_op_message);
                } else if (matchSubType("pubjson")) {
                    // JSON that holds no infos gives the unknown-message label.
                    MsgDetails.PubJsonObject pub = MsgDetails.PubJsonObject.fromJson(getExtra());
                    message = pub.infos == null || pub.infos.length == 0
                            ? BaseModule.application.getString(R.string.ma_unknow_message) : pub.infos[0].title;
                } else if (matchSubType("pubtext")) {
                    // When the JSON has no summary, the decoded extra itself is used, and either
                    // one is passed through SmileManager.replaceSmiles.
                    String msg = MsgDetails.PubJsonObjectInfo.fromJson(getExtra()).summary;
                    if (msg == null) {
                        msg = getExtra();
                    }
                    message = SmileManager.replaceSmiles(msg).toString();
                } else if (matchSubType("sharelink") || matchSubType("share")) {
                    message = BaseModule.application.getString(R.string.ma_group_sharelink_message);
                } else if (matchSubType("bbs")) {
                    MsgDetails.MsgExtBBS msgBBS = MsgDetails.MsgExtBBS.fromJson(getExtra());
                    // A blank remark falls back to the generic bbs label.
                    if (StringUtils.isBlank(msgBBS.remark)) {
                        message = BaseModule.application.getString(R.string.ma_group_bbs_message);
                    } else {
                        message = msgBBS.remark;
                    }
                } else if (matchSubType("push")) {
                    message = BaseModule.application.getString(R.string.ma_group_push_message);
                } else {
                    message = BaseModule.application.getString(R.string.ma_unknow_message);
                }
            } else {
                message = BaseModule.application.getString(R.string.ma_unknow_message);
            }
            StringBuilder sb = new StringBuilder();
            sb.append("[").append(message).append("]");
            if (!(getSuffix() == null || getSuffix().isEmpty())) {
                sb.append(":").append(getSuffix());
            }
            message = sb.toString();
        }
        return message;
    }

    /**
     * Clears every field to an empty string and sets dirty; parse clears dirty again only for
     * non-null input.
     */
    private void reset() {
        this.dirty = true;
        this.rawText = "";
        this.mainType = "";
        this.subType = "";
        this.extra = "";
        this.suffix = "";
    }

    private MessageBody rebuild() {
        this.rawText = encode(this.mainType, this.subType, this.extra, this.suffix);
        this.dirty = false;
        return this;
    }

    /**
     * With null input, rawText stays null but dirty stays set, so the first getMessage returns an
     * encoding of the empty fields. For text that matches, rawText is kept exactly as given and is
     * not re-encoded.
     */
    private void parse(String inputText) {
        byte[] extraByte = null;
        reset();
        this.rawText = inputText;
        if (inputText != null) {
            if (matchPattern(inputText)) {
                this.mainType = this.matcher.group(2);
                this.subType = this.matcher.group(4);
                this.extra = this.matcher.group(6);
                try {
                    extraByte = this.extra.getBytes("US-ASCII");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (extraByte != null) {
                    // If Base64 decoding throws, the extra becomes empty instead of failing the
                    // whole parse.
                    try {
                        this.extra = new String(Base64.decode(extraByte, 0));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        this.extra = "";
                    }
                }
                // The pattern always has nine groups, so group 8, the text after the closing
                // brace, is taken as the suffix.
                if (this.groupCount > 8) {
                    this.suffix = this.matcher.group(8);
                } else {
                    this.suffix = "";
                }
            } else {
                // Text that does not match becomes the suffix, and the types and the extra stay
                // empty.
                this.suffix = inputText;
            }
            this.dirty = false;
        }
    }

    private boolean matchPattern(String srcString) {
        // The prefix check avoids running the regex on ordinary text.
        if (srcString.startsWith("@@{")) {
            this.matcher = messagePattern.matcher(srcString);
            if (this.matcher.matches()) {
                this.groupCount = this.matcher.groupCount();
                return true;
            }
        }
        return false;
    }

    /**
     * Does the reverse of parse: the extra is Base64-encoded from its default-charset bytes and a
     * null suffix becomes empty; a null extra throws NullPointerException.
     */
    public static String encode(String mainType, String subType, String extra, String suffix) {
        return String.format(Locale.getDefault(), "@@{%s.%s.%s}%s", new Object[]{mainType, subType, Base64.encodeToString(extra.getBytes(), 0), suffix == null ? "" : suffix});
    }

    public static String encodeWithSubType(String mainType, MessageTypes.MessageSubType subType, String extra, String suffix) {
        return encode(mainType, subType.toString(), extra, suffix);
    }

    public static String[] getPathSegments(MessageBody msgBody) {
        return splitPath(msgBody.getExtra());
    }

    /**
     * Drops the :tag part of each segment; for example, a:x.b gives [a, b]. An empty path gives an
     * empty array and a null path throws.
     */
    public static String[] splitPath(String path) {
        String[] segments;
        if (path.length() > 0) {
            segments = path.split("\\.");
            for (int i = 0; i < segments.length; i++) {
                segments[i] = segments[i].split(":")[0];
            }
        } else {
            segments = new String[0];
        }
        return segments;
    }

    /**
     * Keeps each segment split at its colons and gives a segment without a colon SendPlan.DISABLED
     * as its tag; for example, a:x.b gives [a, x] and [b, DISABLED]. An empty path gives an empty
     * list.
     */
    public static ArrayList<String[]> splitPairs(String path) {
        ArrayList<String[]> pairs = new ArrayList();
        if (path.length() > 0) {
            for (String segment : path.split("\\.")) {
                String[] sp = segment.split(":");
                if (sp.length < 2) {
                    sp = new String[]{segment, MessageTypes.SendPlan.DISABLED};
                }
                pairs.add(sp);
            }
        }
        return pairs;
    }
}

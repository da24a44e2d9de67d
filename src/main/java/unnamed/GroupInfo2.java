/*
 * Serializable group record built from one of three sources: a JSON string, a message body or chat
 * message whose extra holds that JSON, or a database group row. Every path ends in the
 * constructor, which splits the raw intro through MessageBody into display text and a
 * dot-separated tag list.
 */
package unnamed;

import android.text.TextUtils;

import com.duowan.gaga.module.datacenter.JDb;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupInfo2 implements Serializable
{
    public Long gid;
    public Long parentGid;
    public String name;
    public String intro;
    public List<String> tags;
    public long ownerId;
    public String createTime;
    public CachedGroupApp cachedApp;

    public GroupInfo2(Long gid, Long parentGid, String name, String intro, String createTime, long ownerId, CachedGroupApp cachedApp)
    {
        this.gid = gid;
        this.name = name;

        // The intro is parsed rather than stored: if getExtra() yields "game.rpg", tags becomes
        // [game, rpg]; when it is empty, tags stays null. The list from Arrays.asList is
        // fixed-size.
        MessageBody body = new MessageBody(intro);
        this.intro = body.getSuffix();
        if (!TextUtils.isEmpty(body.getExtra()))
        {
            this.tags = Arrays.asList(body.getExtra().split("\\."));
        }

        this.ownerId = ownerId;
        this.createTime = createTime;
        this.cachedApp = cachedApp;
        this.parentGid = parentGid;
    }

    public static GroupInfo2 fromJsonString(String jsonString)
    {
        // Returns null when the string is not valid JSON or any of the six keys is missing, since
        // getLong and getString throw JSONException then.
        GroupInfo2 info = null;
        try
        {
            JSONObject groupObject = new JSONObject(jsonString);
            info = new GroupInfo2(groupObject.getLong("gid"), groupObject.getLong("parentgid"), groupObject.getString("name"), groupObject.getString("intro"), groupObject.getString("createtime"),
                    groupObject.getLong("ownerid"), null);
        }
        catch (JSONException e)
        {
            Logger.error(null, "get topic chat info failed");
        }
        return info;
    }

    public static GroupInfo2 fromResult(MessageBody body)
    {
        return fromJsonString(body.getExtra());
    }

    public static GroupInfo2 fromPacket(ChatMessage msg)
    {
        return fromResult(msg.parsedContent);
    }

    public static GroupInfo2 fromGroupInfo(JDb.JGroupInfo groupInfo)
    {
        return new GroupInfo2(groupInfo.gid, groupInfo.parentgid, groupInfo.name, groupInfo.intro, String.valueOf(groupInfo.createtime), groupInfo.ownerid, groupInfo.cachedApp);
    }
}

/*
 * Receives notification-update events on the main thread and forwards unread message-center
 * notices to MessageNotifier, choosing the path by the notice's format. Group notices must pass
 * extra checks first. The context is held weakly, so this listener does not keep it alive.
 */
package unnamed;

import android.content.Context;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.msg.MessageTypes;

import java.lang.ref.WeakReference;

public class NoticeEventListener{
    private WeakReference<Context> contextRef;

    public NoticeEventListener(Context ctx){
        this.contextRef = new WeakReference<Context>(ctx);
        LogHelper.logDebug(this);
    }

    @FwEventAnnotation(event="E_Message_Notification_Update", mainThread=true)
    public void handlerEvent(EventCenter.EventArgs e){
        // A cleared context is only logged; handling continues, and MessageNotifier then receives
        // a null context.
        if(this.contextRef==null||this.contextRef.get()==null)
           Logger.e(this, "Notification context is null");
        JDb.JMessageCenterNotice notice = (JDb.JMessageCenterNotice)EventCenter.EventArgs.argsOf(e)[0];
        // Notices with no unread messages, and formats other than the four listed, post nothing.
        if(notice.unread != 0){
            if(notice.xformat.equals("MC://G/%d"))
               this.notifyGroupNotice(notice);
            else if(notice.xformat.equals("MC://U/%d"))
                this.notifyUserNotice(notice);
            else if(notice.xformat.equals("MC://S/%s/%s"))
                this.notifySystemNotice(notice);
            else if(notice.xformat.equals("MC://C"))
                MessageNotifier.postNotice(this.contextRef.get(), notice);
        }
    }

    private void notifyGroupNotice(JDb.JMessageCenterNotice notice){
        long gid = Long.valueOf(notice.xfrom);
        JDb.JGroupMessageNotice notice2 = Ln.getGroupChatController().getGroupNotice(gid);
        // Posts only when the group's latest notice has no referenced message or one whose subtype
        // is neither group nor group member, the group is followed, and the group list module can
        // find it.
        if((notice2.refMsg==null||(notice2.refMsg.subType!=MessageTypes.MessageSubType.MessageSubType_Group
                &&notice2.refMsg.subType!=MessageTypes.MessageSubType.MessageSubType_GroupMember))
                &&DataCaches.GroupState.ofGid(gid).followed
                &&LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).findGroup(gid) != null){
            MessageNotifier.postNotice(this.contextRef.get(), notice);
        }
    }

    private void notifyUserNotice(JDb.JMessageCenterNotice notice){
        MessageNotifier.postNotice(this.contextRef.get(), notice);
    }

    private void notifySystemNotice(JDb.JMessageCenterNotice notice){
        MessageNotifier.postNotice(this.contextRef.get(), notice);
    }
}

package unnamed;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of the message centre (ModuleHolders.msgCenterHolder): the notices under the root "MC://", newest
 * first. The list is replaced, never changed in place, so a holder of an old list keeps it whole.
 */
public class MessageCenterModel extends NamedModule {
    public static final String Kvo_allRootNotices = "allRootNotices";

    @KvoAnnotation(name = Kvo_allRootNotices)
    public List<JDb.JMessageCenterNotice> allRootNotices = new ArrayList<JDb.JMessageCenterNotice>();
}

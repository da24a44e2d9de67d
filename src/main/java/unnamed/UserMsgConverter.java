/*
 * Turns every UserMsg in the loader's received list into a JDb.JUserMessage for the loader's
 * userId, keeping their order, and returns them in a synchronized list. UserMsgLoader runs it
 * through callTransaction on the object from Ln.getLocalDb().
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import protocol.UserMsg;

class UserMsgConverter implements Callable {
    final UserMsgLoader loader;

    UserMsgConverter(UserMsgLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object call() throws Exception {
        return convertMessages();
    }

    public List<JDb.JUserMessage> convertMessages() throws Exception {
        List<UserMsg> msgs = loader.msgs.msgs;
        List list = Collections.synchronizedList(new ArrayList());
        for (UserMsg msg : msgs) {
            list.add(JDb.JUserMessage.create(loader.userId, msg));
        }
        return list;
    }
}

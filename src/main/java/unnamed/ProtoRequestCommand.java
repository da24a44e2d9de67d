/*
 * Command that sends a raw protocol request. Tokens 1 to 3 are parsed as integers and passed to
 * RequestManager.create, and the remaining tokens form a JSON body parsed into ProtoBody.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import protocol.ProtoBody;

final class ProtoRequestCommand implements Command {
    @Override
    public Object execute(Session session, String[] split, Context context) {
        if (split.length >= 5) {
            // Rejoins the tokens from index 4 onward with single spaces, so a JSON body that
            // contained spaces is whole again before parsing.
            StringBuilder sb = new StringBuilder();
            sb.append(split[4]);
            for(int i = 5; i < split.length; i ++) {
                sb.append(" ");
                sb.append(split[i]);
            }
            Gson gson = new Gson();
            // A bad integer or bad JSON throws before send and is caught here, so nothing goes
            // out. A sent request reports to ProtoRequestCallback, on a reply or after 15000 ms.
            try {
                RequestManager
                        .create(Integer.valueOf(split[1]), Integer.valueOf(split[2]), Integer.valueOf(split[3]),
                                gson.fromJson(sb.toString(), ProtoBody.class)).setCallback(new ProtoRequestCallback(this))
                        .setTimeout(15000L).send();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}

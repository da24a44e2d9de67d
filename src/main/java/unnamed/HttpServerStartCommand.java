/*
 * Command that starts an HttpServer on port 31234 at most once per session and toasts the device's
 * local address with that port.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;

final class HttpServerStartCommand implements Command {
    @Override
    public Object execute(Session session, String[] split, Context context) {
        // The running server is kept in session.variables under "__httpd", so a later call finds
        // it and only repeats the address instead of starting a second server on the same port.
        Object item = session.variables.get("__httpd");
        if (item != null && item instanceof HttpServer) {
            ToastUtil.postDebugToast("Already Start Http Server At http://" + NetworkUtils.getLocalIp(BaseModule.application) + ":31234");
        } else {
            HttpServer server = new HttpServer(31234);
            try {
                server.start();
                session.variables.put("__httpd", server);
                ToastUtil.postDebugToast("Start Http Server At http://" + NetworkUtils.getLocalIp(BaseModule.application) + ":31234");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}

package unnamed;

import android.content.Intent;

import com.duowan.gaga.service.LocalService;

/**
 * The service is started as soon as the module is built, so BaseModule.application must already be set
 * at that point.
 */
public class LocalServiceModule extends BaseModule implements ModuleCallbacks.SimpleActionCallbacks {
    public LocalServiceModule() {
      startService();
    }
    @Override
    public void stopService(){
        Intent i = new Intent(BaseModule.application, LocalService.class);
        BaseModule.application.stopService(i);
    }
    @Override
    public void startService(){
        Intent i = new Intent(BaseModule.application, LocalService.class);
        BaseModule.application.startService(i);
    }
}

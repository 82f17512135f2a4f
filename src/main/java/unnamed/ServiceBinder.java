/*
 * Lets bound clients in the same process reach MainService directly through getService.
 */
package unnamed;

import android.os.Binder;

import com.baidu.baidufm.services.MainService;

/**
 * Just a {@link Binder} w/ {@link MainService}.
 */
public final class ServiceBinder extends Binder {

    private MainService service;

    public ServiceBinder(final MainService service) {
        this.service = service;
    }

    public final MainService getService() {
        return service;
    }

}

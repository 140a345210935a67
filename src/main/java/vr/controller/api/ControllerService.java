package vr.controller.api;

import android.os.IBinder;
import android.os.IInterface;

import vr.aidl.BaseProxy;
import vr.aidl.BaseStub;

/**
 * The remote interface for Controller IPC.
 */
public interface ControllerService extends IInterface {
  /** Local-side IPC implementation stub class. */
  public abstract static class ControllerServiceStub extends BaseStub implements ControllerService {
    /**
     * Cast an IBinder object into an {@link ControllerService} interface,
     * generating a proxy if needed.
     */
    public static ControllerService asInterface(IBinder obj) {
      // A null binder gives a null interface rather than a proxy.
      if ((obj == null)) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface("com.google.vr.vrcore.controller.api.IControllerService");
      // In the same process the local object is returned directly, skipping parceling.
      if (((iin != null) && (iin instanceof ControllerService))) {
        return ((ControllerService) iin);
      }
      // Binders from another process are wrapped so calls are marshalled.
      return new ControllerService.ControllerServiceStub.ControllerServiceProxy(obj);
    }

    public static class ControllerServiceProxy extends BaseProxy implements ControllerService {

      /**
       * Constructs a proxy with the provided binder.
       * @param binder Binder to proxy calls to
       */
      public ControllerServiceProxy(IBinder binder) {
        super(binder, "com.google.vr.vrcore.controller.api.IControllerService");
      }

    }

  }
}

package vr.library.api;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.vr.vrcore.library.api.IObjectWrapper;

import vr.aidl.BaseProxy;
import vr.aidl.BaseStub;
import vr.aidl.Codecs;

/**
 * Binder interface that creates the native library loader.
 */
public interface VrCreator extends IInterface {

  /** Local-side IPC implementation stub class. */
  public abstract static class VrCreatorStub extends BaseStub implements VrCreator {

    /**
     * Cast an IBinder object into an {@link VrCreator} interface,
     * generating a proxy if needed.
     */
    public static VrCreator asInterface(IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      // A local implementation is used directly when the binder lives in this process.
      IInterface iin = obj.queryLocalInterface("com.google.vr.vrcore.library.api.IVrCreator");
      if (((iin != null) && (iin instanceof VrCreator))) {
        return ((VrCreator) iin);
      }
      return new VrCreator.VrCreatorStub.VrCreatorProxy(obj);
    }

    public static class VrCreatorProxy extends BaseProxy implements VrCreator {

      /**
       * Constructs a proxy with the provided binder.
       * @param binder Binder to proxy calls to
       */
      public VrCreatorProxy(IBinder binder) {
        super(binder, "com.google.vr.vrcore.library.api.IVrCreator");
      }

      /**
       * Transaction codes must match the remote side's numbering, or calls reach the wrong method.
       */
      private static final int TRANSACTION_createLoader = 4;

      /**
       * Both wrappers travel as strong binders; the result is null when the reply binder is null.
       */
      public VrNativeLibraryLoader createLoader(IObjectWrapper vrService, IObjectWrapper notificationsManager)
          throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Codecs.writeStrongBinder(data, vrService);
        Codecs.writeStrongBinder(data, notificationsManager);
        Parcel reply = transactAndReadException(TRANSACTION_createLoader, data);
          // The reply binder is read before the parcel is recycled.
          VrNativeLibraryLoader _result = VrNativeLibraryLoader.VrNativeLibraryLoaderStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return _result;
      }
    }

  }
}

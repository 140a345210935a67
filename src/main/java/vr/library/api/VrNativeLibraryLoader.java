/*
 * Client side of a binder interface for the native library loader. asInterface hands back a local
 * implementation or a proxy. Each proxy method writes the interface token and its arguments into a
 * parcel, sends it under its transaction code, reads one long from the reply and then recycles the
 * reply.
 */
package vr.library.api;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import vr.aidl.BaseProxy;
import vr.aidl.BaseStub;

/**
 * Binder interface for loading the VR native libraries.
 */
public interface VrNativeLibraryLoader extends IInterface {

  /** Local-side IPC implementation stub class. */
  public abstract static class VrNativeLibraryLoaderStub extends BaseStub implements VrNativeLibraryLoader {
    /**
     * Cast an IBinder object into an {@link VrNativeLibraryLoader} interface,
     * generating a proxy if needed.
     */
    public static VrNativeLibraryLoader asInterface(IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      // A non-null local interface means the binder lives in this process, so calls skip
      // parceling; otherwise a proxy wraps the binder.
      IInterface iin = obj.queryLocalInterface("com.google.vr.vrcore.library.api.IVrNativeLibraryLoader");
      if (((iin != null) && (iin instanceof VrNativeLibraryLoader))) {
        return ((VrNativeLibraryLoader) iin);
      }
      return new VrNativeLibraryLoader.VrNativeLibraryLoaderStub.VrNativeLibraryLoaderProxy(obj);
    }

    public static class VrNativeLibraryLoaderProxy extends BaseProxy implements VrNativeLibraryLoader {

      /**
       * Constructs a proxy with the provided binder.
       * @param binder Binder to proxy calls to
       */
      public VrNativeLibraryLoaderProxy(IBinder binder) {
        super(binder, "com.google.vr.vrcore.library.api.IVrNativeLibraryLoader");
      }

      /**
       * Transaction codes have to agree with the remote side's dispatch, and they are not in call
       * order.
       */
      private static final int TRANSACTION_getLibraryAddress = 2;

      public long getLibraryAddress(int libTag, int flags, int version)
          throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        // Arguments go in as libTag, flags, version, and the receiver reads them in that order.
        data.writeInt(libTag);
        data.writeInt(flags);
        data.writeInt(version);
        Parcel reply = transactAndReadException(TRANSACTION_getLibraryAddress, data);
          long _result = reply.readLong();
        // The reply is recycled only after its long has been read.
        reply.recycle();
        return _result;
      }

      private static final int TRANSACTION_loadLibrary = 5;

      public long loadLibrary(String libName, String canonicalCachePath)
          throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeString(libName);
        data.writeString(canonicalCachePath);
        Parcel reply = transactAndReadException(TRANSACTION_loadLibrary, data);
          long _result = reply.readLong();
        reply.recycle();
        return _result;
      }

      private static final int TRANSACTION_getVersion = 4;

      public long getVersion()
          throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        // No arguments follow the interface token for this call.
        Parcel reply = transactAndReadException(TRANSACTION_getVersion, data);
          long _result = reply.readLong();
        reply.recycle();
        return _result;
      }
    }

  }
}

package vr.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the binder proxies in vr.*: writes the interface token and runs a transaction whose
 * reply must start with "no exception".
 */
public class BaseProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    protected Parcel obtainAndWriteInterfaceToken() {
        Parcel data = Parcel.obtain();
        // The stub's enforceInterface checks this token, so descriptor must equal the stub's
        // descriptor.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the call and returns the reply (the caller recycles it); data is recycled here. */
    protected Parcel transactAndReadException(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply, before the reply is
            // handed back.
            reply.readException();
        } catch (RuntimeException e) {
            // The caller never gets the reply on this path, so it is recycled here; data is
            // recycled on every path.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }
}

package vr.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the binder stubs in vr.*: answers the interface transaction and checks the token of the
 * others before the subclass handles them.
 */
public class BaseStub extends Binder implements IInterface {

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * True when the transaction is settled here (the framework's own codes); otherwise the token
     * is checked and false lets the subclass handle the call.
     */
    protected boolean routeToSuperOrEnforceInterface(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are the framework's own, such as the interface
        // transaction, and Binder answers them.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws SecurityException when the caller wrote a different interface token.
        data.enforceInterface(getInterfaceDescriptor());
        return false;
    }
}

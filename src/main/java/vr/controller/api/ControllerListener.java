/*
 * Receives binder transactions for controller callbacks and turns each into a call on the object
 * got from field a of ControllerServiceBridge.c_2, which this stub is cast to. onTransact reads
 * arguments from the data parcel in the order the caller wrote them. It writes a reply only for
 * codes 1 and 9. When get() on that field yields null, event codes are consumed without delivery
 * but still report as handled.
 */
package vr.controller.api;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.vr.internal.controller.ControllerServiceBridge;
import com.google.vr.vrcore.controller.api.ControllerEventPacket;
import com.google.vr.vrcore.controller.api.ControllerEventPacket2;
import com.google.vr.vrcore.controller.api.ControllerListenerOptions;
import com.google.vr.vrcore.controller.api.ControllerOrientationEvent;

import vr.aidl.BaseStub;
import vr.aidl.Codecs;

/**
 * Callback interface for the Controller API.
 */
public interface ControllerListener extends IInterface {

  /** Local-side IPC implementation stub class. */
  public abstract static class ControllerListenerStub extends BaseStub implements ControllerListener {

    /**
     * Registering this object under the descriptor lets queryLocalInterface with the same string
     * return it directly to callers in the same process.
     */
    public ControllerListenerStub() {
      attachInterface(this, "com.google.vr.vrcore.controller.api.IControllerListener");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // When the BaseStub helper returns true, the transaction counts as fully handled and the
      // switch below is skipped.
      if (routeToSuperOrEnforceInterface(code, data, reply, flags)) {
        return true;
      }
      switch (code) {
        case 1: {
          // Answers with the fixed value 13.
          ControllerServiceBridge.c_2 listener = (ControllerServiceBridge.c_2) this;
          reply.writeNoException();
          reply.writeInt(13);
          return true;
        }
        case 2: {
          int oldState;
          // The two ints are read in the order the sender wrote them, and no reply is written for
          // this code.
          oldState = data.readInt();
          int newState;
          newState = data.readInt();
          ControllerServiceBridge.d_2 target = ((ControllerServiceBridge.c_2) this).a.get();
          if (target != null) {
            target.a.onControllerStateChanged(oldState, newState);
          }
          return true;
        }
        case 9: {
          ControllerServiceBridge.d_2 target = ((ControllerServiceBridge.c_2) this).a.get();
          // A missing target still produces a reply, writing null through Codecs.writeParcelable.
          ControllerListenerOptions _result = target == null ? null : target.b;
          reply.writeNoException();
          Codecs.writeParcelable(reply, _result);
          return true;
        }
        case 10: {
          ControllerEventPacket packet;
          packet = Codecs.createParcelable(data, ControllerEventPacket.CREATOR);
          ControllerServiceBridge.d_2 target = ((ControllerServiceBridge.c_2) this).a.get();
          if (target == null) {
            return true;
          }
          target.a.onControllerEventPacket(packet);
          packet.g();
          return true;
        }
        case 11: {
          ControllerOrientationEvent event;
          event = Codecs.createParcelable(data, ControllerOrientationEvent.CREATOR);
          ControllerServiceBridge.d_2 target = ((ControllerServiceBridge.c_2) this).a.get();
          if (target == null) {
            return true;
          }
          target.a.onControllerRecentered(event);
          return true;
        }
        case 12: {
          ControllerEventPacket2 packet;
          packet = Codecs.createParcelable(data, ControllerEventPacket2.CREATOR);
          ControllerServiceBridge.d_2 target = ((ControllerServiceBridge.c_2) this).a.get();
          if (target == null) {
            return true;
          }
          // The static ControllerServiceBridge.a is applied to the packet before the listener sees
          // it.
          ControllerServiceBridge.a(packet);
          target.a.onControllerEventPacket2(packet);
          packet.g();
          return true;
        }
      }
      // Codes not matched above return false, which reports the transaction as not handled.
      return false;
    }
  }
}

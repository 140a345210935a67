package com.google.common.logging.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * Stand-in for Google VR's logging proto Vr.VREvent.SdkConfigurationParams (not served; the name
 * is written as the app imports it). Its fields are not known here: every field it is given is
 * kept as unknown-field data and written back unchanged.
 */
public final class Vr$VREvent$SdkConfigurationParams extends ExtendableMessageNano<Vr$VREvent$SdkConfigurationParams> implements Cloneable {
    public static volatile Vr$VREvent$SdkConfigurationParams[] _emptyArray;

    public static Vr$VREvent$SdkConfigurationParams[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Vr$VREvent$SdkConfigurationParams[0];
                }
            }
        }
        return _emptyArray;
    }

    public Vr$VREvent$SdkConfigurationParams() {
        unknownFieldData = null;
        cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int tag;
        while ((tag = input.readTag()) != 0 && super.storeUnknownField(input, tag)) {
        }
        return this;
    }

    @Override
    public final Vr$VREvent$SdkConfigurationParams clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

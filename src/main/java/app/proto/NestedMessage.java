/*
 * A nano protobuf message that parses no fields of its own: mergeFrom stores every tag it reads as
 * unknown-field data, and the base class writes that data back when the message is serialized.
 * emptyArray hands out one shared zero-length array, and clone copies the message through the base
 * class.
 */
package app.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * Nested message whose fields no code reads: every field it is given is kept as unknown-field data
 * and written back unchanged.
 */
public final class NestedMessage extends ExtendableMessageNano<NestedMessage> implements Cloneable {
    /**
     * Created on first call to emptyArray; volatile so the double-checked null test sees a fully
     * built array.
     */
    public static volatile NestedMessage[] _emptyArray;

    public static NestedMessage[] emptyArray() {
        if (_emptyArray == null) {
            // The lock is the library's shared lazy-init lock, so the second null check runs under
            // it and only one array is ever stored.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NestedMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    public NestedMessage() {
        unknownFieldData = null;
        // -1 marks the serialized size as not yet computed, so the next size request computes it.
        cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int tag;
        // Ends at end of input, where readTag returns 0, or when storeUnknownField returns false.
        while ((tag = input.readTag()) != 0 && super.storeUnknownField(input, tag)) {
        }
        return this;
    }

    @Override
    public final NestedMessage clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}

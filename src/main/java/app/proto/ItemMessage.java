/*
 * Decodes a nested protobuf nano message, shares a single empty array of its type, and copies
 * itself through the base class's clone.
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
public final class ItemMessage extends ExtendableMessageNano<ItemMessage> implements Cloneable {
    public static volatile ItemMessage[] _emptyArray;

    public static ItemMessage[] emptyArray() {
        // Double-checked locking on the library's shared lock builds the array at most once;
        // volatile makes the finished array visible to other threads.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ItemMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    public ItemMessage() {
        unknownFieldData = null;
        cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int tag;
        // Stops at end of input (tag 0) or when storeUnknownField returns false, as for an
        // end-group tag; every other field is kept verbatim.
        while ((tag = input.readTag()) != 0 && super.storeUnknownField(input, tag)) {
        }
        return this;
    }

    @Override
    public final ItemMessage clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

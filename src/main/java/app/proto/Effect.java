/*
 * Pairs an optional mode, limited to 0, 1 or 2 when parsed, with an optional nested Transform, and
 * converts both to and from the protobuf nano wire format. computeSerializedSize and writeTo check
 * the same fields in the same order, so the size the library reserves matches the bytes written.
 * Out-of-range modes read by mergeFrom go to the unknown fields and are written back after the
 * known fields. emptyArray hands out one shared zero-length array, built lazily under the
 * library's lock.
 */
package app.proto;

import app.support.MessageBuilder;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class Effect extends ExtendableMessageNano<Effect> implements Cloneable {

    // fields
    public Integer mode = null;
    public Transform transform = null;

    public Effect() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int computed = super.computeSerializedSize();
        if (this.mode != null)
            computed = MessageBuilder.addIntFieldSize(this.mode, 1, computed);
        if (this.transform != null)
            computed += CodedOutputByteBufferNano.computeMessageSize(2, this.transform);
        return computed;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        boolean shouldContinue = true;
        while (shouldContinue) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    shouldContinue = false;
                    break;
                case 0x08:
                    // Saving the position before the varint lets a rejected mode be re-read in
                    // full by storeUnknownField.
                    int oldPos = input.getPosition();
                    int mode = input.readInt32();
                    // values outside the known range are kept as unknown fields
                    switch (mode) {
                        case 0: case 1: case 2:
                            this.mode = mode;
                            break;
                        default:
                            input.rewindToPosition(oldPos);
                            storeUnknownField(input, tag);
                    }
                    break;
                // Tag 0x12 is field 2, length-delimited. An existing transform is reused, so
                // repeated occurrences merge into it.
                case 0x12:
                    if (this.transform == null)
                        this.transform = new Transform();
                    input.readMessage(this.transform);
                    break;
                default:
                    shouldContinue = super.storeUnknownField(input, tag);
            }
        }
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (this.mode != null)
            output.writeInt32(1, this.mode);
        if (this.transform != null)
            output.writeMessage(2, this.transform);
        super.writeTo(output);
    }

    // Object
    @Override
    public final Effect clone() {
        Effect clone;
        try {
            clone = (Effect) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        // The nested Transform is mutable, so it is deep-copied to keep the clone independent of
        // the original.
        if (this.transform != null)
            clone.transform = this.transform.clone();
        return clone;
    }

    public static Effect[] emptyArray() {
        // The first test skips the lock once the array exists. The second test, inside the lock,
        // stops two racing threads from each building an array.
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new Effect[0];
                }
            }
        }
        return emptyArrayCache;
    }

    /**
     * Volatile, so a thread that sees a non-null value also sees the finished array.
     */
    public static volatile Effect[] emptyArrayCache;
}

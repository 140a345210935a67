/*
 * Holds two optional int32 varint fields, firstInt (field 1, tag 8) and secondInt (field 2, tag
 * 16), and offers one lazily created zero-length array shared by every caller of emptyArray. The
 * size and write methods walk the fields in the same order, and mergeFrom lets a later occurrence
 * of a field overwrite an earlier one.
 */
package app.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class IntPair extends ExtendableMessageNano<IntPair> implements Cloneable {
    /**
     * volatile, so a thread that reads a non-null reference also sees the fully built array.
     */
    public static volatile IntPair[] _emptyArray;
    public static IntPair[] emptyArray() {
        // Double-checked: the unlocked read skips the lock once the array exists, and the second
        // check inside the lock stops two racing threads from each creating one.
        if (_emptyArray == null) {
            // LAZY_INIT_LOCK is a single lock shared by the nano library for this kind of lazy
            // set-up.
            synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new IntPair[0];
                }
            }
        }
        // A zero-length array cannot change, so handing the same instance to every caller is
        // harmless.
        return _emptyArray;
    }

    public Integer firstInt = null;

    public Integer secondInt = null;

    public IntPair() {
        unknownFieldData = null;
        cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int __size = super.computeSerializedSize();
        Integer __fieldValue = this.firstInt;
        if (__fieldValue != null) {
            // MessageBuilder.addFieldSize gets the value, the field number and the running total,
            // and its result replaces the total.
            __size = app.support.MessageBuilder.addFieldSize(__fieldValue, 1, __size);
        }
        Integer __fieldValue1 = this.secondInt;
        if (__fieldValue1 != null) {
            __size = app.support.MessageBuilder.addFieldSize(__fieldValue1, 2, __size);
        }
        return __size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano __input) throws java.io.IOException {
        while (true) {
            int __tag = __input.readTag();
            if (__tag == 0) {
                break;
            }
            if (__tag != 8) {
                if (__tag != 16) {
                    // Tags other than 8 and 16 are skipped and kept as unknown; a false result
                    // stops parsing.
                    if (!super.storeUnknownField(__input, __tag)) {
                        break;
                    }
                    continue;
                }
                // Any int32 is accepted, and the last occurrence wins.
                secondInt = __input.readInt32();
                continue;
            }
            firstInt = __input.readInt32();
        }
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano __output) throws java.io.IOException {
        Integer __fieldValue = this.firstInt;
        if (__fieldValue != null) {
            // Negative values are sign-extended by writeInt32, so they take ten bytes after the
            // tag.
            __output.writeInt32(1, __fieldValue.intValue());
        }
        Integer __fieldValue1 = this.secondInt;
        if (__fieldValue1 != null) {
            __output.writeInt32(2, __fieldValue1.intValue());
        }
        super.writeTo(__output);
    }

    @Override
    public final IntPair clone() {
        try {
            // Both fields are immutable Integer values, so the shallow copy from super.clone is
            // enough.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

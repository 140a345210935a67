/*
 * Carries five optional varint fields: a 64-bit stamp (field 1), three plain int32 values (fields
 * 2, 3 and 5), and an enumerated kind (field 4) whose parser accepts only 0 to 4. A kind outside
 * that range is kept as unknown-field bytes rather than dropped, and writeTo emits it again after
 * the known fields. computeSerializedSize and writeTo handle the fields in the same order with the
 * same null checks, so the size counted matches the bytes written.
 */
package app.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class MixedScalars extends ExtendableMessageNano<MixedScalars> implements Cloneable {
    /**
     * Boxed so that null can mean absent; absent fields are neither counted nor written.
     */
    public Long stamp = null;

    public Integer firstInt = null;

    public Integer secondInt = null;

    /**
     * Parsing only stores 0 to 4 here, while direct assignment is not checked.
     */
    public Integer kind = null;

    public Integer thirdInt = null;

    /**
     * unknownFieldData is null until an unknown tag is stored, and a cachedSize of -1 forces the
     * next getSerializedSize to recompute.
     */
    public MixedScalars() {
        unknownFieldData = null;
        cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int __size = super.computeSerializedSize();
        Long __fieldValue = this.stamp;
        if (__fieldValue != null) {
            // MessageBuilder.addFieldSize gets the value, the field number and the running total,
            // and its result replaces the total; the Long overload is used for stamp.
            __size = app.support.MessageBuilder.addFieldSize(__fieldValue, 1, __size);
        }
        Integer __fieldValue1 = this.firstInt;
        if (__fieldValue1 != null) {
            __size = app.support.MessageBuilder.addFieldSize(__fieldValue1, 2, __size);
        }
        Integer __fieldValue2 = this.secondInt;
        if (__fieldValue2 != null) {
            __size = app.support.MessageBuilder.addFieldSize(__fieldValue2, 3, __size);
        }
        Integer __fieldValue3 = this.kind;
        if (__fieldValue3 != null) {
            __size = app.support.MessageBuilder.addFieldSize(__fieldValue3, 4, __size);
        }
        Integer __fieldValue4 = this.thirdInt;
        if (__fieldValue4 != null) {
            __size = app.support.MessageBuilder.addFieldSize(__fieldValue4, 5, __size);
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
            // Tags 8, 16, 24, 32 and 40 are fields 1 to 5 with the varint wire type (field number
            // shifted left by 3).
            if (__tag != 8) {
                if (__tag != 16) {
                    if (__tag != 24) {
                        if (__tag != 32) {
                            if (__tag != 40) {
                                // Other tags are skipped and kept as unknown data; a false result
                                // stops parsing.
                                if (!super.storeUnknownField(__input, __tag)) {
                                    break;
                                }
                                continue;
                            }
                            // Plain int32 fields accept any value, and a repeated field overwrites
                            // the earlier value.
                            thirdInt = __input.readInt32();
                            continue;
                        }
                        // Position just past the tag, kept so that a rejected kind can be re-read
                        // whole.
                        int __oldLimit = __input.getPosition();
                        int __value = __input.readInt32();
                        // A kind such as 5 or -1 rewinds the input and is stored as unknown under
                        // tag 32; kind keeps any value it had before.
                        if (__value != 0 && __value != 1 && __value != 2 && __value != 3 && __value != 4) {
                            __input.rewindToPosition(__oldLimit);
                            storeUnknownField(__input, __tag);
                            continue;
                        }
                        this.kind = Integer.valueOf(__value);
                        continue;
                    }
                    secondInt = __input.readInt32();
                    continue;
                }
                firstInt = __input.readInt32();
                continue;
            }
            // readInt64 takes the full 64-bit varint, so values beyond the int range are kept.
            stamp = __input.readInt64();
        }
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano __output) throws java.io.IOException {
        Long __fieldValue = this.stamp;
        if (__fieldValue != null) {
            // writeInt64 emits the value as a varint of up to ten bytes after the tag.
            __output.writeInt64(1, __fieldValue.longValue());
        }
        Integer __fieldValue1 = this.firstInt;
        if (__fieldValue1 != null) {
            __output.writeInt32(2, __fieldValue1.intValue());
        }
        Integer __fieldValue2 = this.secondInt;
        if (__fieldValue2 != null) {
            __output.writeInt32(3, __fieldValue2.intValue());
        }
        Integer __fieldValue3 = this.kind;
        if (__fieldValue3 != null) {
            __output.writeInt32(4, __fieldValue3.intValue());
        }
        Integer __fieldValue4 = this.thirdInt;
        if (__fieldValue4 != null) {
            __output.writeInt32(5, __fieldValue4.intValue());
        }
        // Unknown fields, including any rejected kind, come after the five known fields.
        super.writeTo(__output);
    }

    @Override
    public final MixedScalars clone() {
        try {
            // All fields are immutable boxed values, so the shallow copy from super.clone is
            // enough.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

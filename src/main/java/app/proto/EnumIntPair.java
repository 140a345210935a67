/*
 * Carries an enumerated kind in field 1 and a plain int32 count in field 2, both encoded as
 * varints. mergeFrom accepts only 0, 1 or 2 for kind; any other value is kept as unknown-field
 * bytes, which writeTo emits again after the known fields, so those bytes survive a round trip.
 */
package app.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class EnumIntPair extends ExtendableMessageNano<EnumIntPair> implements Cloneable {
    /**
     * Null means absent; parsing only ever stores 0, 1 or 2 here, but direct assignment is not
     * checked.
     */
    public Integer kind = null;

    public Integer count = null;

    public EnumIntPair() {
        unknownFieldData = null;
        cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int __size = super.computeSerializedSize();
        Integer __fieldValue = this.kind;
        if (__fieldValue != null) {
            // MessageBuilder.addFieldSize receives the running total and the field number, and its
            // result replaces the total.
            __size = app.support.MessageBuilder.addFieldSize(__fieldValue, 1, __size);
        }
        Integer __fieldValue1 = this.count;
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
            // Tag 8 is field 1 as a varint and tag 16 is field 2 as a varint.
            if (__tag != 8) {
                if (__tag != 16) {
                    if (!super.storeUnknownField(__input, __tag)) {
                        break;
                    }
                    continue;
                }
                // Any int32 is accepted for count, and a later occurrence overwrites an earlier
                // one.
                this.count = __input.readInt32();
                continue;
            }
            // Records the position just past the tag, so a rejected value can be read again as raw
            // bytes.
            int __oldLimit = __input.getPosition();
            int __value = __input.readInt32();
            // A value outside 0 to 2, such as 7, rewinds the input so that storeUnknownField
            // captures the whole value under its tag; kind keeps its earlier value, or null if it
            // had none.
            if (__value != 0 && __value != 1 && __value != 2) {
                __input.rewindToPosition(__oldLimit);
                storeUnknownField(__input, __tag);
                continue;
            }
            this.kind = Integer.valueOf(__value);
        }
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano __output) throws java.io.IOException {
        Integer __fieldValue = this.kind;
        if (__fieldValue != null) {
            __output.writeInt32(1, __fieldValue.intValue());
        }
        Integer __fieldValue1 = this.count;
        if (__fieldValue1 != null) {
            __output.writeInt32(2, __fieldValue1.intValue());
        }
        super.writeTo(__output);
    }

    @Override
    public final EnumIntPair clone() {
        try {
            // The only fields are immutable Integer values, so the shallow copy from super.clone
            // is enough.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

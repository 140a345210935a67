/*
 * Holds three optional floats x, y and z as fields 1 to 3, each with the 32-bit fixed wire type.
 * The size and write methods handle the fields in the same order and skip the same nulls;
 * mergeFrom sets a field each time its tag appears, so the last value wins, and it keeps tags it
 * does not know as unknown data, which writeTo emits again.
 */
package app.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class FloatTriple extends ExtendableMessageNano<FloatTriple> implements Cloneable {
    /**
     * Boxed so that null can mean absent; 0.0f is a present value and is written.
     */
    public Float x = null;

    public Float y = null;

    public Float z = null;

    public FloatTriple() {
        unknownFieldData = null;
        cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int __size = super.computeSerializedSize();
        Float __fieldValue = this.x;
        if (__fieldValue != null) {
            // MessageBuilder.addFieldSize gets the value, the field number and the running total,
            // and its result replaces the total.
            __size = app.support.MessageBuilder.addFieldSize(__fieldValue, 1, __size);
        }
        Float __fieldValue1 = this.y;
        if (__fieldValue1 != null) {
            __size = app.support.MessageBuilder.addFieldSize(__fieldValue1, 2, __size);
        }
        Float __fieldValue2 = this.z;
        if (__fieldValue2 != null) {
            return app.support.MessageBuilder.addFieldSize(__fieldValue2, 3, __size);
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
            // Tags 13, 21 and 29 are fields 1 to 3 with wire type 5 (fixed 32-bit): the field
            // number shifted left by 3, plus 5.
            if (__tag != 13) {
                if (__tag != 21) {
                    if (__tag != 29) {
                        // A float sent with another wire type has a different tag and falls
                        // through here as unknown data; a false result stops parsing.
                        if (!super.storeUnknownField(__input, __tag)) {
                            break;
                        }
                        continue;
                    }
                    this.z = __input.readFloat();
                    continue;
                }
                this.y = __input.readFloat();
                continue;
            }
            // readFloat reads four little-endian bytes, and a repeated x overwrites the earlier
            // value.
            this.x = __input.readFloat();
        }
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano __output) throws java.io.IOException {
        Float __fieldValue = this.x;
        if (__fieldValue != null) {
            // Each present float takes 5 bytes: the one-byte tag, then four little-endian bytes; a
            // triple with all three set therefore has a 15-byte body.
            __output.writeFloat(1, __fieldValue.floatValue());
        }
        Float __fieldValue1 = this.y;
        if (__fieldValue1 != null) {
            __output.writeFloat(2, __fieldValue1.floatValue());
        }
        Float __fieldValue2 = this.z;
        if (__fieldValue2 != null) {
            __output.writeFloat(3, __fieldValue2.floatValue());
        }
        // Unknown fields come after x, y and z.
        super.writeTo(__output);
    }

    @Override
    public final FloatTriple clone() {
        try {
            // The fields are immutable Float values, so the shallow copy from super.clone is
            // enough.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

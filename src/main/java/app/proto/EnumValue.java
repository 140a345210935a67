/*
 * Carries one enumerated int32 in field 1 (tag 8, varint) whose parser accepts only 0, 1 or 2. Any
 * other value is kept as unknown-field bytes, and writeTo emits those bytes again after the known
 * field.
 */
package app.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class EnumValue extends ExtendableMessageNano<EnumValue> implements Cloneable {
    /**
     * Null means absent; parsing only stores 0, 1 or 2, but assignment from code is not checked.
     */
    public Integer kind = null;

    public EnumValue() {
        unknownFieldData = null;
        cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int __size = super.computeSerializedSize();
        Integer __fieldValue = this.kind;
        if (__fieldValue != null) {
            // MessageBuilder.addFieldSize gets the running total and field number 1, and its
            // result is the final size.
            return app.support.MessageBuilder.addFieldSize(__fieldValue, 1, __size);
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
                // Tags other than 8 are skipped and kept as unknown data; a false result stops
                // parsing.
                if (!super.storeUnknownField(__input, __tag)) {
                    break;
                }
                continue;
            }
            // Position just past the tag, kept so that a rejected value can be read again as raw
            // bytes.
            int __oldLimit = __input.getPosition();
            int __value = __input.readInt32();
            // A rejected value, such as 5, rewinds the input and is stored as unknown under tag 8,
            // while kind keeps any value it already had.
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
        super.writeTo(__output);
    }

    @Override
    public final EnumValue clone() {
        try {
            // kind is an immutable Integer, so the shallow copy from super.clone is enough.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * Carries four varint fields: an enumerated kind (field 1), two booleans, enabled and active
 * (fields 2 and 3), and an int32 count (field 4). mergeFrom accepts only 0, 1 or 2 for kind and
 * keeps any other value as unknown-field bytes that writeTo emits again. The size and write
 * methods walk the fields in the same order and skip the same nulls, so the counted size matches
 * the written bytes.
 */
package app.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class FlagsMessage extends ExtendableMessageNano<FlagsMessage> implements Cloneable {
    /**
     * Every field is boxed so that null can mean absent; absent fields are neither counted nor
     * written.
     */
    public Integer kind = null;

    public Boolean enabled = null;

    public Boolean active = null;

    public Integer count = null;

    public FlagsMessage() {
        unknownFieldData = null;
        cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int __size = super.computeSerializedSize();
        Integer __fieldValue = this.kind;
        if (__fieldValue != null) {
            // MessageBuilder.addFieldSize gets the value, the field number and the running total,
            // and its result replaces the total.
            __size = app.support.MessageBuilder.addFieldSize(__fieldValue, 1, __size);
        }
        Boolean __fieldValue1 = this.enabled;
        if (__fieldValue1 != null) {
            __size = app.support.MessageBuilder.addFieldSize(__fieldValue1, 2, __size);
        }
        Boolean __fieldValue2 = this.active;
        if (__fieldValue2 != null) {
            __size = app.support.MessageBuilder.addFieldSize(__fieldValue2, 3, __size);
        }
        Integer __fieldValue3 = this.count;
        if (__fieldValue3 != null) {
            __size = app.support.MessageBuilder.addFieldSize(__fieldValue3, 4, __size);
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
            // Tags 8, 16, 24 and 32 are fields 1 to 4 with the varint wire type (field number
            // shifted left by 3, plus 0).
            if (__tag != 8) {
                if (__tag != 16) {
                    if (__tag != 24) {
                        if (__tag != 32) {
                            // Other tags are skipped and kept as unknown data; a false result
                            // stops parsing.
                            if (!super.storeUnknownField(__input, __tag)) {
                                break;
                            }
                            continue;
                        }
                        // Any int32 is accepted, and a repeated field overwrites the earlier
                        // value.
                        this.count = __input.readInt32();
                        continue;
                    }
                    // readBool treats any non-zero varint as true, so an input value of 2 reads
                    // back as true and is written out again as 1.
                    this.active = __input.readBool();
                    continue;
                }
                this.enabled = __input.readBool();
                continue;
            }
            // Position just past the tag, kept so that a rejected kind can be re-read as raw
            // bytes.
            int __oldLimit = __input.getPosition();
            int __value = __input.readInt32();
            // A kind such as 3 rewinds the input and is stored as unknown under tag 8, while the
            // field keeps any earlier value.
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
        Boolean __fieldValue1 = this.enabled;
        if (__fieldValue1 != null) {
            // writeBool emits a single varint byte, 1 or 0, after the tag.
            __output.writeBool(2, __fieldValue1.booleanValue());
        }
        Boolean __fieldValue2 = this.active;
        if (__fieldValue2 != null) {
            __output.writeBool(3, __fieldValue2.booleanValue());
        }
        Integer __fieldValue3 = this.count;
        if (__fieldValue3 != null) {
            __output.writeInt32(4, __fieldValue3.intValue());
        }
        super.writeTo(__output);
    }

    @Override
    public final FlagsMessage clone() {
        try {
            // All four fields are immutable boxed values, so the shallow copy from super.clone is
            // enough.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

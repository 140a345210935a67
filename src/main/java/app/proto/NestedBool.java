/*
 * Pairs a nested NestedMessage (field 1, length-delimited) with an optional boolean flag (field 2,
 * varint). The size and write methods handle the fields in the same order and skip the same nulls.
 * mergeFrom creates the nested message on first sight and merges later occurrences into it, while
 * flag takes the last value read. clone gives the copy its own nested message.
 */
package app.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class NestedBool extends ExtendableMessageNano<NestedBool> implements Cloneable {
    /**
     * Null means absent; once set, it is the object that later occurrences of field 1 merge into.
     */
    public NestedMessage nested = null;

    public Boolean flag = null;

    public NestedBool() {
        unknownFieldData = null;
        cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int __size = super.computeSerializedSize();
        NestedMessage __fieldValue = this.nested;
        if (__fieldValue != null) {
            // Counts tag, length prefix and body, and it caches the nested size that writeMessage
            // later writes as the prefix.
            __size += CodedOutputByteBufferNano.computeMessageSize(1, __fieldValue);
        }
        Boolean __fieldValue1 = this.flag;
        if (__fieldValue1 != null) {
            // MessageBuilder.addFieldSize gets the flag, field number 2 and the running total, and
            // its result is the final size.
            return app.support.MessageBuilder.addFieldSize(__fieldValue1, 2, __size);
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
            // Tag 10 is field 1 length-delimited and tag 16 is field 2 as a varint; anything else
            // becomes unknown data, and a false result stops parsing.
            if (__tag != 10) {
                if (__tag != 16) {
                    if (!super.storeUnknownField(__input, __tag)) {
                        break;
                    }
                    continue;
                }
                // readBool maps any non-zero varint to true.
                this.flag = __input.readBool();
                continue;
            }
            // Merging into an existing message means two occurrences of field 1 combine their
            // fields instead of the second replacing the first.
            if (this.nested == null) {
                this.nested = new NestedMessage();
            }
            __input.readMessage(this.nested);
        }
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano __output) throws java.io.IOException {
        NestedMessage __fieldValue = this.nested;
        // Requires computeSerializedSize to have run first so that the nested cached size is set;
        // MessageNano.toByteArray does this.
        if (__fieldValue != null) {
            __output.writeMessage(1, __fieldValue);
        }
        Boolean __fieldValue1 = this.flag;
        if (__fieldValue1 != null) {
            __output.writeBool(2, __fieldValue1.booleanValue());
        }
        super.writeTo(__output);
    }

    @Override
    public final NestedBool clone() {
        try {
            // super.clone shares nested, so it is replaced with its own clone; flag is an
            // immutable Boolean and can be shared.
            NestedBool clone = super.clone();
            NestedMessage nestedMessage = this.nested;
            if (nestedMessage != null) {
                clone.nested = nestedMessage.clone();
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * Carries one optional string in field 1 (tag 10, length-delimited), encoded as UTF-8. mergeFrom
 * keeps the last value read and stores other tags as unknown data, which writeTo emits after the
 * string.
 */
package app.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class TextMessage extends ExtendableMessageNano<TextMessage> implements Cloneable {
    /**
     * Null means absent; an empty string is present and is written with a zero length.
     */
    public String text = null;

    public TextMessage() {
        unknownFieldData = null;
        cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int __size = super.computeSerializedSize();
        String __fieldValue = this.text;
        if (__fieldValue != null) {
            // computeStringSize counts tag, length prefix and UTF-8 bytes; for example, "hi" costs
            // 1 + 1 + 2 = 4 bytes.
            __size += CodedOutputByteBufferNano.computeStringSize(1, __fieldValue);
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
            if (__tag != 10) {
                // Other tags are skipped and kept as unknown; a false result stops parsing.
                if (!super.storeUnknownField(__input, __tag)) {
                    break;
                }
                continue;
            }
            // readString decodes the length-prefixed bytes as UTF-8, and a repeated field 1
            // overwrites the earlier text.
            text = __input.readString();
        }
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano __output) throws java.io.IOException {
        String __fieldValue = this.text;
        if (__fieldValue != null) {
            __output.writeString(1, __fieldValue);
        }
        super.writeTo(__output);
    }

    @Override
    public final TextMessage clone() {
        try {
            // String is immutable, so the shallow copy from super.clone is enough.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

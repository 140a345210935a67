/*
 * Holds one optional string as protobuf field 1 and sizes, reads and writes it through the nano
 * runtime, keeping other fields as unknown data for writing back.
 */
package app.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class StringMessage extends ExtendableMessageNano<StringMessage> implements Cloneable {
    public String text = null;

    public StringMessage() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
    public final int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        String str = this.text;
        // computeStringSize covers the tag, the length prefix and the UTF-8 bytes of the text; a
        // null text adds nothing, while an empty string still costs a tag and a zero length.
        return str != null ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(1, str) : computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws java.io.IOException {
        while (true) {
            int o = codedInputByteBufferNano.readTag();
            if (o == 0) {
                return this;
            }
            // Tag 10 is field 1, length-delimited; a later occurrence replaces the earlier text,
            // and readTag returning 0 marks the end of input.
            if (o != 10) {
                if (!super.storeUnknownField(codedInputByteBufferNano, o)) {
                    return this;
                }
            } else {
                this.text = codedInputByteBufferNano.readString();
            }
        }
    }

    @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws java.io.IOException {
        String str = this.text;
        if (str != null) {
            codedOutputByteBufferNano.writeString(1, str);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    public final StringMessage clone() {
        try {
            // String is immutable, so the shallow copy of text is enough.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

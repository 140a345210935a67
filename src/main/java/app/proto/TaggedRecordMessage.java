/*
 * Combines an enum-like int mode (field 1), a nested detail message (field 2), a nested
 * FourIntMessage payload (field 3) and a string label (field 4) in the protobuf wire format via
 * the nano runtime. On read, mode is set only for 0 to 3; other values are kept as unknown field
 * data and are written back after the known fields. Nested messages merge across repeated
 * occurrences, while mode and label take the last value seen. clone deep-copies the two nested
 * messages and shares the immutable mode and label.
 */
package app.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import app.support.MessageBuilder;

public final class TaggedRecordMessage extends ExtendableMessageNano<TaggedRecordMessage> implements Cloneable {
    /**
     * null means the field is absent and is neither counted nor written.
     */
    public Integer mode = null;
    public DetailMessage detail = null;
    public FourIntMessage payload = null;
    public String label = null;

    public TaggedRecordMessage() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
    public final int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        Integer num = this.mode;
        if (num != null) {
            // mode is sized through MessageBuilder.computeFieldSize with field 1 and the running
            // total; the other three fields add the library's message and string sizes.
            computeSerializedSize = MessageBuilder.computeFieldSize(num, 1, computeSerializedSize);
        }
        DetailMessage detailMessage = this.detail;
        if (detailMessage != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, detailMessage);
        }
        FourIntMessage fourIntMessage = this.payload;
        if (fourIntMessage != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, fourIntMessage);
        }
        String str = this.label;
        return str != null ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(4, str) : computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws java.io.IOException {
        int o;
        while (true) {
            o = codedInputByteBufferNano.readTag();
            if (o == 0) {
                return this;
            }
            // Tag 8 is field 1 as a varint; 18, 26 and 34 are fields 2 to 4, length-delimited.
            if (o == 8) {
                // Saving the position lets an out-of-range value be rewound and stored whole as
                // unknown data; for example, a mode of 7 leaves mode unchanged and is emitted
                // again by super.writeTo.
                int b2 = codedInputByteBufferNano.getPosition();
                int g = codedInputByteBufferNano.readInt32();
                // Values outside the known range are kept as unknown field data
                if (g != 0 && g != 1 && g != 2 && g != 3) {
                    codedInputByteBufferNano.rewindToPosition(b2);
                    storeUnknownField(codedInputByteBufferNano, o);
                } else {
                    this.mode = Integer.valueOf(g);
                }
            } else if (o == 18) {
                if (this.detail == null) {
                    this.detail = new DetailMessage();
                }
                codedInputByteBufferNano.readMessage(this.detail);
            } else if (o == 26) {
                // payload is merged into an existing FourIntMessage, which applies its own 0 to 2
                // check to its third value.
                if (this.payload == null) {
                    this.payload = new FourIntMessage();
                }
                codedInputByteBufferNano.readMessage(this.payload);
            } else if (o != 34) {
                // Unknown tags are stored until the base class refuses one, which ends the merge.
                if (!super.storeUnknownField(codedInputByteBufferNano, o)) {
                    return this;
                }
            } else {
                this.label = codedInputByteBufferNano.readString();
            }
        }
    }

    @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws java.io.IOException {
        Integer num = this.mode;
        if (num != null) {
            // writeTo does not re-check mode, so any value set in code is written.
            codedOutputByteBufferNano.writeInt32(1, num.intValue());
        }
        DetailMessage detailMessage = this.detail;
        if (detailMessage != null) {
            codedOutputByteBufferNano.writeMessage(2, detailMessage);
        }
        FourIntMessage fourIntMessage = this.payload;
        if (fourIntMessage != null) {
            codedOutputByteBufferNano.writeMessage(3, fourIntMessage);
        }
        String str = this.label;
        if (str != null) {
            codedOutputByteBufferNano.writeString(4, str);
        }
        // Unknown data, including any rejected mode, follows the known fields.
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    public final TaggedRecordMessage clone() {
        TaggedRecordMessage copy;
        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        // Only the nested messages need cloning; mode and label are immutable and stay shared.
        DetailMessage detailMessage = this.detail;
        if (detailMessage != null) {
            copy.detail = detailMessage.clone();
        }
        FourIntMessage fourIntMessage = this.payload;
        if (fourIntMessage != null) {
            copy.payload = fourIntMessage.clone();
        }
        return copy;
    }
}

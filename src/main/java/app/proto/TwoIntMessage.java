/*
 * Holds two optional int32 fields, kind (field 1) and count (field 2), encoded through the nano
 * protobuf runtime. kind is accepted on read only for 0 to 9; other values are kept in unknown
 * field data so writeTo still emits them after the known fields, while count accepts any int32.
 */
package app.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import app.support.MessageBuilder;

public final class TwoIntMessage extends ExtendableMessageNano<TwoIntMessage> implements Cloneable {
    /**
     * null means absent: the field adds no size and is not written.
     */
    public Integer kind = null;
    public Integer count = null;

    public TwoIntMessage() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
    public final int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        Integer num = this.kind;
        if (num != null) {
            // Each present value passes the running total through MessageBuilder.computeFieldSize
            // with its field number.
            computeSerializedSize = MessageBuilder.computeFieldSize(num, 1, computeSerializedSize);
        }
        Integer num2 = this.count;
        return num2 != null ? MessageBuilder.computeFieldSize(num2, 2, computeSerializedSize) : computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws java.io.IOException {
        int o;
        while (true) {
            o = codedInputByteBufferNano.readTag();
            if (o == 0) {
                return this;
            }
            // Tag 8 is field 1 and 16 is field 2, both varints; later occurrences replace earlier
            // values.
            if (o != 8) {
                if (o != 16) {
                    if (!super.storeUnknownField(codedInputByteBufferNano, o)) {
                        return this;
                    }
                } else {
                    this.count = Integer.valueOf(codedInputByteBufferNano.readInt32());
                }
            } else {
                // The position before the varint is kept so a rejected kind can be rewound and
                // stored whole.
                int b2 = codedInputByteBufferNano.getPosition();
                int g = codedInputByteBufferNano.readInt32();
                // The ten cases 0 to 9 set kind; for example, 10 or -1 fall to default and leave
                // kind as it was.
                switch (g) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        this.kind = Integer.valueOf(g);
                        break;
                    default:
                        // Values outside the known range are kept as unknown field data
                        codedInputByteBufferNano.rewindToPosition(b2);
                        storeUnknownField(codedInputByteBufferNano, o);
                        break;
                }
            }
        }
    }

    @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws java.io.IOException {
        Integer num = this.kind;
        if (num != null) {
            codedOutputByteBufferNano.writeInt32(1, num.intValue());
        }
        Integer num2 = this.count;
        if (num2 != null) {
            codedOutputByteBufferNano.writeInt32(2, num2.intValue());
        }
        // Base-class data, with any rejected kind values, is written after fields 1 and 2.
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    public final TwoIntMessage clone() {
        try {
            // Both fields are immutable Integers, so a shallow copy suffices for them.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

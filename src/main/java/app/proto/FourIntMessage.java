/*
 * Carries four optional int32 values as protobuf fields 1 to 4, read and written through the nano
 * runtime. Fields 1, 2 and 4 accept any int32, while field 3 is limited on read to 0, 1 or 2. An
 * out-of-range field 3 value is left in unknown field data, so the base class still writes it back
 * after the known fields. Field numbers must stay the same across computeSerializedSize, mergeFrom
 * and writeTo for a round trip to hold.
 */
package app.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import app.support.MessageBuilder;

public final class FourIntMessage extends ExtendableMessageNano<FourIntMessage> implements Cloneable {
    /**
     * A null field is absent: it adds nothing to the size and is not written.
     */
    public Integer firstValue = null;
    public Integer secondValue = null;
    public Integer thirdValue = null;
    public Integer fourthValue = null;

    public FourIntMessage() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
    public final int computeSerializedSize() {
        // Each present field passes the running total through MessageBuilder.computeFieldSize with
        // its field number, and each result becomes the new total.
        int computeSerializedSize = super.computeSerializedSize();
        Integer num = this.firstValue;
        if (num != null) {
            computeSerializedSize = MessageBuilder.computeFieldSize(num, 1, computeSerializedSize);
        }
        Integer num2 = this.secondValue;
        if (num2 != null) {
            computeSerializedSize = MessageBuilder.computeFieldSize(num2, 2, computeSerializedSize);
        }
        Integer num3 = this.thirdValue;
        if (num3 != null) {
            computeSerializedSize = MessageBuilder.computeFieldSize(num3, 3, computeSerializedSize);
        }
        Integer num4 = this.fourthValue;
        return num4 != null ? MessageBuilder.computeFieldSize(num4, 4, computeSerializedSize) : computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws java.io.IOException {
        int o;
        while (true) {
            o = codedInputByteBufferNano.readTag();
            if (o == 0) {
                return this;
            }
            // Tags 8, 16, 24 and 32 are fields 1 to 4 with wire type 0 (varint); later occurrences
            // overwrite earlier ones.
            if (o == 8) {
                this.firstValue = Integer.valueOf(codedInputByteBufferNano.readInt32());
            } else if (o != 16) {
                if (o != 24) {
                    if (o != 32) {
                        // Parsing stops when the base class cannot store the tag, such as an
                        // end-group tag.
                        if (!super.storeUnknownField(codedInputByteBufferNano, o)) {
                            return this;
                        }
                    } else {
                        this.fourthValue = Integer.valueOf(codedInputByteBufferNano.readInt32());
                    }
                } else {
                    // The position before the value is saved so a rejected value can be re-read
                    // whole by storeUnknownField. For example, a value of 5 fails the check, the
                    // stream rewinds, and thirdValue keeps its previous value.
                    int b2 = codedInputByteBufferNano.getPosition();
                    int g = codedInputByteBufferNano.readInt32();
                    // Values outside the known range are kept as unknown field data
                    if (g != 0 && g != 1 && g != 2) {
                        codedInputByteBufferNano.rewindToPosition(b2);
                        storeUnknownField(codedInputByteBufferNano, o);
                    } else {
                        this.thirdValue = Integer.valueOf(g);
                    }
                }
            } else {
                this.secondValue = Integer.valueOf(codedInputByteBufferNano.readInt32());
            }
        }
    }

    @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws java.io.IOException {
        Integer num = this.firstValue;
        if (num != null) {
            codedOutputByteBufferNano.writeInt32(1, num.intValue());
        }
        Integer num2 = this.secondValue;
        if (num2 != null) {
            codedOutputByteBufferNano.writeInt32(2, num2.intValue());
        }
        Integer num3 = this.thirdValue;
        if (num3 != null) {
            // writeTo does not re-check the range of thirdValue, so a value set directly in code
            // is written as is.
            codedOutputByteBufferNano.writeInt32(3, num3.intValue());
        }
        Integer num4 = this.fourthValue;
        if (num4 != null) {
            codedOutputByteBufferNano.writeInt32(4, num4.intValue());
        }
        // Unknown data, including rejected field 3 values, is written last.
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    public final FourIntMessage clone() {
        try {
            // The Integer fields are immutable, so the shallow copy needs no further copying of
            // them.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

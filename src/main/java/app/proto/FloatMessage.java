/*
 * Wraps one optional float as field 1, encoded as a fixed 32-bit value through the nano protobuf
 * runtime, and keeps any other fields as unknown data so they are written back after it.
 */
package app.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import app.support.MessageBuilder;

public final class FloatMessage extends ExtendableMessageNano<FloatMessage> implements Cloneable {
    public Float ratio = null;

    public FloatMessage() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
    public final int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        Float f = this.ratio;
        // When ratio is set, MessageBuilder.computeFieldSize receives the value, field number 1
        // and the running total, and its result is the size returned; when ratio is null only the
        // base size counts.
        return f != null ? MessageBuilder.computeFieldSize(f, 1, computeSerializedSize) : computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws java.io.IOException {
        while (true) {
            int o = codedInputByteBufferNano.readTag();
            if (o == 0) {
                return this;
            }
            // Tag 13 is field 1 with wire type 5 (fixed 32-bit); a repeated occurrence overwrites
            // the earlier value.
            if (o != 13) {
                if (!super.storeUnknownField(codedInputByteBufferNano, o)) {
                    return this;
                }
            } else {
                this.ratio = Float.valueOf(codedInputByteBufferNano.readFloat());
            }
        }
    }

    @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws java.io.IOException {
        Float f = this.ratio;
        if (f != null) {
            codedOutputByteBufferNano.writeFloat(1, f.floatValue());
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    public final FloatMessage clone() {
        try {
            // A shallow copy is enough for ratio because Float is immutable.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

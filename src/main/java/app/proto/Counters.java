/*
 * Carries three optional int32 values as fields 1 to 3 and converts them to and from the protobuf
 * nano wire format. A null field is absent: computeSerializedSize does not count it and writeTo
 * does not write it, and both walk the fields in the same order. mergeFrom accepts only 0 to 4 for
 * field 2 and keeps any other value among the unknown fields, which writeTo emits after the known
 * ones.
 */
package app.proto;

import app.support.MessageBuilder;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class Counters extends ExtendableMessageNano<Counters> implements Cloneable {

    // fields
    public Integer count = null;
    public Integer kind = null;
    public Integer limit = null;

    public Counters() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int computed = super.computeSerializedSize();
        if (this.count != null)
            computed = MessageBuilder.addIntFieldSize(this.count, 1, computed);
        if (this.kind != null)
            computed = MessageBuilder.addIntFieldSize(this.kind, 2, computed);
        if (this.limit != null)
            computed = MessageBuilder.addIntFieldSize(this.limit, 3, computed);
        return computed;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        boolean shouldContinue = true;
        while (shouldContinue) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    shouldContinue = false;
                    break;
                // A tag is the field number shifted left three bits plus the wire type, so 0x08 is
                // field 1 and 0x10 is field 2, both varints. A later occurrence overwrites an
                // earlier one.
                case 0x08:
                    this.count = input.readInt32();
                    break;
                case 0x10:
                    int oldPos = input.getPosition();
                    int kind = input.readInt32();
                    // values outside the known range are kept as unknown fields
                    switch (kind) {
                        case 0: case 1: case 2: case 3: case 4:
                            this.kind = kind;
                            break;
                        default:
                            // Rewinding to before the varint lets storeUnknownField read the whole
                            // value again and keep its raw bytes. For example, a kind of 7 is
                            // stored as unknown, and this.kind keeps whatever it held before.
                            input.rewindToPosition(oldPos);
                            storeUnknownField(input, tag);
                    }
                    break;
                case 0x18:
                    this.limit = input.readInt32();
                    break;
                default:
                    shouldContinue = super.storeUnknownField(input, tag);
            }
        }
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (this.count != null)
            output.writeInt32(1, this.count);
        if (this.kind != null)
            output.writeInt32(2, this.kind);
        if (this.limit != null)
            output.writeInt32(3, this.limit);
        super.writeTo(output);
    }

    // Object
    @Override
    public final Counters clone() {
        Counters clone;
        try {
            clone = (Counters) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        // Every field is an immutable boxed Integer, so the shallow copy from super.clone is
        // enough.
        return clone;
    }

}

/*
 * Holds three optional strings and one optional int32 as fields 1 to 4, and converts them to and
 * from the protobuf nano wire format. A null field counts as absent and is neither sized nor
 * written. computeSerializedSize and writeTo go through the fields in the same order, so the
 * computed size matches the output. mergeFrom keeps the last value seen for each field and stores
 * unrecognised tags as unknown fields, which writeTo appends after the known ones.
 */
package app.proto;

import app.support.MessageBuilder;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class Label extends ExtendableMessageNano<Label> implements Cloneable {

    // fields
    public String name = null;
    public Integer index = null;
    public String title = null;
    public String description = null;

    public Label() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int computed = super.computeSerializedSize();
        if (this.name != null)
            computed += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        if (this.index != null)
            computed = MessageBuilder.addIntFieldSize(this.index, 2, computed);
        if (this.title != null)
            computed += CodedOutputByteBufferNano.computeStringSize(3, this.title);
        if (this.description != null)
            computed += CodedOutputByteBufferNano.computeStringSize(4, this.description);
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
                // Tags 0x0A, 0x1A and 0x22 are fields 1, 3 and 4 with wire type 2, read as
                // length-prefixed UTF-8 strings. 0x10 is field 2 as a varint, taken without any
                // range check.
                case 0x0A:
                    this.name = input.readString();
                    break;
                case 0x10:
                    this.index = input.readInt32();
                    break;
                case 0x1A:
                    this.title = input.readString();
                    break;
                case 0x22:
                    this.description = input.readString();
                    break;
                default:
                    shouldContinue = super.storeUnknownField(input, tag);
            }
        }
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (this.name != null)
            output.writeString(1, this.name);
        if (this.index != null)
            output.writeInt32(2, this.index);
        if (this.title != null)
            output.writeString(3, this.title);
        if (this.description != null)
            output.writeString(4, this.description);
        super.writeTo(output);
    }

    // Object
    @Override
    public final Label clone() {
        Label clone;
        try {
            clone = (Label) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        // Strings and Integers are immutable, so the shallow copy needs no further work.
        return clone;
    }

}

/*
 * Holds one optional nested Transform as field 1 and converts it to and from the protobuf nano
 * wire format. computeSerializedSize and writeTo must agree on which fields are present, because
 * the library sizes a message before writing it. mergeFrom reads tags until the end of input.
 * clone copies the nested message, so the copy shares no mutable state with the original.
 */
package app.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class Container extends ExtendableMessageNano<Container> implements Cloneable {

    // fields
    public Transform payload = null;

    public Container() {
        this.unknownFieldData = null;
        // A cachedSize of -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int computed = super.computeSerializedSize();
        if (this.payload != null)
            computed += CodedOutputByteBufferNano.computeMessageSize(1, this.payload);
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
                // Tag 0x0A is field 1 with wire type 2 (length-delimited). An existing payload is
                // reused, so a second occurrence merges into it instead of replacing it.
                case 0x0A:
                    if (this.payload == null)
                        this.payload = new Transform();
                    input.readMessage(this.payload);
                    break;
                default:
                    shouldContinue = super.storeUnknownField(input, tag);
            }
        }
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (this.payload != null)
            output.writeMessage(1, this.payload);
        // Unknown fields kept by mergeFrom are written after the known field.
        super.writeTo(output);
    }

    // Object
    @Override
    public final Container clone() {
        Container clone;
        try {
            clone = (Container) super.clone();
        } catch (CloneNotSupportedException e) {
            // super.clone cannot throw here because the class implements Cloneable.
            throw new AssertionError(e);
        }
        if (this.payload != null)
            clone.payload = this.payload.clone();
        return clone;
    }

}

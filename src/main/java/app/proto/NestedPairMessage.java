/*
 * Pairs two optional nested messages, field 1 holding a TwoIntMessage and field 2 an ExtraMessage,
 * and sizes, reads, writes and deep-copies them through the nano protobuf runtime. Repeated
 * occurrences of either field on input merge into the same nested instance, and unknown fields are
 * kept and written back after the known ones.
 */
package app.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class NestedPairMessage extends ExtendableMessageNano<NestedPairMessage> implements Cloneable {
    public TwoIntMessage primary = null;
    public ExtraMessage secondary = null;

    public NestedPairMessage() {
        this.unknownFieldData = null;
        // A cachedSize of -1 marks the size as not yet computed, and a null unknownFieldData means
        // nothing unknown is kept yet.
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
    public final int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        TwoIntMessage twoIntMessage = this.primary;
        if (twoIntMessage != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, twoIntMessage);
        }
        ExtraMessage extraMessage = this.secondary;
        // Each present field adds its tag, length prefix and the nested message's own size on top
        // of the base size for unknown data.
        return extraMessage != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(2, extraMessage) : computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws java.io.IOException {
        while (true) {
            int o = codedInputByteBufferNano.readTag();
            if (o == 0) {
                return this;
            }
            // Tag 10 is field 1 and 18 is field 2, both length-delimited; anything else goes to
            // unknown data until the base class refuses a tag, which ends the merge.
            if (o != 10) {
                if (o != 18) {
                    if (!super.storeUnknownField(codedInputByteBufferNano, o)) {
                        return this;
                    }
                } else {
                    if (this.secondary == null) {
                        this.secondary = new ExtraMessage();
                    }
                    codedInputByteBufferNano.readMessage(this.secondary);
                }
            } else {
                // Creating the nested message only when absent lets a second field-1 occurrence
                // merge into the first.
                if (this.primary == null) {
                    this.primary = new TwoIntMessage();
                }
                codedInputByteBufferNano.readMessage(this.primary);
            }
        }
    }

    @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws java.io.IOException {
        TwoIntMessage twoIntMessage = this.primary;
        if (twoIntMessage != null) {
            codedOutputByteBufferNano.writeMessage(1, twoIntMessage);
        }
        ExtraMessage extraMessage = this.secondary;
        if (extraMessage != null) {
            codedOutputByteBufferNano.writeMessage(2, extraMessage);
        }
        // Base-class data is written last, after fields 1 and 2.
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    public final NestedPairMessage clone() {
        NestedPairMessage copy;
        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        // Nested messages are cloned so the copy does not share mutable state with the original.
        TwoIntMessage twoIntMessage = this.primary;
        if (twoIntMessage != null) {
            copy.primary = twoIntMessage.clone();
        }
        ExtraMessage extraMessage = this.secondary;
        if (extraMessage != null) {
            copy.secondary = extraMessage.clone();
        }
        return copy;
    }
}

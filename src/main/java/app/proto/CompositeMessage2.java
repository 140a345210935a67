/*
 * Holds four optional nested messages and converts them to and from the protobuf wire format
 * through the nano runtime. computeSerializedSize, writeTo and mergeFrom use the same field
 * numbers 1 to 4, so a message written by writeTo reads back through mergeFrom into the same four
 * fields. Unknown fields kept by the base class are counted first in the size and written last.
 * clone copies each present nested message, so the copy and the original can be changed
 * independently.
 */
package app.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class CompositeMessage2 extends ExtendableMessageNano<CompositeMessage2> implements Cloneable {
    /**
     * Each field is null when absent; a null field adds no bytes to the size and is skipped on
     * write.
     */
    public NestedPairMessage first = null;
    public InfoMessage second = null;
    public MetaMessage third = null;
    public BlockMessage fourth = null;

    public CompositeMessage2() {
        // unknownFieldData starts null, meaning no unknown fields are kept yet; a cachedSize of -1
        // marks the size as not yet computed, so the runtime calls computeSerializedSize before
        // relying on it.
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
    public final int computeSerializedSize() {
        // Starts from the base size, which covers stored unknown fields and extensions, then adds
        // each present field's tag, length prefix and body.
        int computeSerializedSize = super.computeSerializedSize();
        NestedPairMessage nestedPairMessage = this.first;
        if (nestedPairMessage != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, nestedPairMessage);
        }
        InfoMessage infoMessage = this.second;
        if (infoMessage != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, infoMessage);
        }
        MetaMessage metaMessage = this.third;
        if (metaMessage != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, metaMessage);
        }
        BlockMessage blockMessage = this.fourth;
        return blockMessage != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(4, blockMessage) : computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws java.io.IOException {
        while (true) {
            // readTag returns 0 at the end of the input, which ends the merge.
            int o = codedInputByteBufferNano.readTag();
            if (o == 0) {
                return this;
            }
            // Tag 10 is field 1 with wire type 2 (length-delimited), since a tag is the field
            // number shifted left by 3 and or'd with the wire type; likewise 18, 26 and 34 are
            // fields 2, 3 and 4. An existing nested message is merged into rather than replaced,
            // so a field seen twice combines both payloads.
            if (o == 10) {
                if (this.first == null) {
                    this.first = new NestedPairMessage();
                }
                codedInputByteBufferNano.readMessage(this.first);
            } else if (o == 18) {
                if (this.second == null) {
                    this.second = new InfoMessage();
                }
                codedInputByteBufferNano.readMessage(this.second);
            } else if (o == 26) {
                if (this.third == null) {
                    this.third = new MetaMessage();
                }
                codedInputByteBufferNano.readMessage(this.third);
            } else if (o != 34) {
                // Any other tag is kept as unknown data; parsing stops when the base class reports
                // it cannot store the field, such as on an end-group tag.
                if (!super.storeUnknownField(codedInputByteBufferNano, o)) {
                    return this;
                }
            } else {
                if (this.fourth == null) {
                    this.fourth = new BlockMessage();
                }
                codedInputByteBufferNano.readMessage(this.fourth);
            }
        }
    }

    @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws java.io.IOException {
        NestedPairMessage nestedPairMessage = this.first;
        if (nestedPairMessage != null) {
            codedOutputByteBufferNano.writeMessage(1, nestedPairMessage);
        }
        InfoMessage infoMessage = this.second;
        if (infoMessage != null) {
            codedOutputByteBufferNano.writeMessage(2, infoMessage);
        }
        MetaMessage metaMessage = this.third;
        if (metaMessage != null) {
            codedOutputByteBufferNano.writeMessage(3, metaMessage);
        }
        BlockMessage blockMessage = this.fourth;
        if (blockMessage != null) {
            codedOutputByteBufferNano.writeMessage(4, blockMessage);
        }
        // Unknown fields and extensions go after the known fields, matching the sum in
        // computeSerializedSize.
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    public final CompositeMessage2 clone() {
        CompositeMessage2 copy;
        try {
            // The class implements Cloneable, so the catch below is not expected to run;
            // super.clone makes a field-by-field copy that still shares the nested messages.
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        // Each present nested message is replaced by its own clone, so edits to the copy do not
        // reach the original.
        NestedPairMessage nestedPairMessage = this.first;
        if (nestedPairMessage != null) {
            copy.first = nestedPairMessage.clone();
        }
        InfoMessage infoMessage = this.second;
        if (infoMessage != null) {
            copy.second = infoMessage.clone();
        }
        MetaMessage metaMessage = this.third;
        if (metaMessage != null) {
            copy.third = metaMessage.clone();
        }
        BlockMessage blockMessage = this.fourth;
        if (blockMessage != null) {
            copy.fourth = blockMessage.clone();
        }
        return copy;
    }
}

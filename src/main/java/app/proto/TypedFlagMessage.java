/*
 * Holds an enum-like typeCode (field 1), an enum-like subType (field 2) and a boolean enabled flag
 * (field 3), all varints in the protobuf wire format via the nano runtime. On read, typeCode is
 * accepted only for 0 to 4 and subType only for 0 to 3. A value out of range stays in unknown
 * field data and is written back after the known fields. enabled takes any boolean, and each field
 * keeps the last value read.
 */
package app.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import app.support.MessageBuilder;

public final class TypedFlagMessage extends ExtendableMessageNano<TypedFlagMessage> implements Cloneable {
    /**
     * null means absent: the field adds no size and is not written.
     */
    public Integer typeCode = null;
    public Integer subType = null;
    public Boolean enabled = null;

    public TypedFlagMessage() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
    public final int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        Integer num = this.typeCode;
        if (num != null) {
            // Each present field, including the Boolean, is sized through
            // MessageBuilder.computeFieldSize with its field number and the running total.
            computeSerializedSize = MessageBuilder.computeFieldSize(num, 1, computeSerializedSize);
        }
        Integer num2 = this.subType;
        if (num2 != null) {
            computeSerializedSize = MessageBuilder.computeFieldSize(num2, 2, computeSerializedSize);
        }
        Boolean bool = this.enabled;
        return bool != null ? MessageBuilder.computeFieldSize(bool, 3, computeSerializedSize) : computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws java.io.IOException {
        int o;
        while (true) {
            o = codedInputByteBufferNano.readTag();
            if (o == 0) {
                return this;
            }
            // Tag 8 is field 1, 16 is field 2 and 24 is field 3, all wire type 0 (varint).
            if (o == 8) {
                // The saved position lets a rejected value be rewound so storeUnknownField reads
                // it whole; a typeCode of 5 is kept this way and typeCode stays unchanged.
                int b2 = codedInputByteBufferNano.getPosition();
                int g = codedInputByteBufferNano.readInt32();
                // Values outside the known range are kept as unknown field data
                if (g != 0 && g != 1 && g != 2 && g != 3 && g != 4) {
                    codedInputByteBufferNano.rewindToPosition(b2);
                    storeUnknownField(codedInputByteBufferNano, o);
                } else {
                    this.typeCode = Integer.valueOf(g);
                }
            } else if (o != 16) {
                if (o != 24) {
                    // Unknown tags are stored until the base class refuses one, which ends the
                    // merge.
                    if (!super.storeUnknownField(codedInputByteBufferNano, o)) {
                        return this;
                    }
                } else {
                    this.enabled = Boolean.valueOf(codedInputByteBufferNano.readBool());
                }
            } else {
                // subType uses the same rewind-and-store path, but its accepted range stops at 3,
                // so 4 is valid for typeCode yet kept as unknown for subType.
                int b3 = codedInputByteBufferNano.getPosition();
                int g2 = codedInputByteBufferNano.readInt32();
                if (g2 != 0 && g2 != 1 && g2 != 2 && g2 != 3) {
                    codedInputByteBufferNano.rewindToPosition(b3);
                    storeUnknownField(codedInputByteBufferNano, o);
                } else {
                    this.subType = Integer.valueOf(g2);
                }
            }
        }
    }

    @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws java.io.IOException {
        // Values are written as set, without the range checks used on read.
        Integer num = this.typeCode;
        if (num != null) {
            codedOutputByteBufferNano.writeInt32(1, num.intValue());
        }
        Integer num2 = this.subType;
        if (num2 != null) {
            codedOutputByteBufferNano.writeInt32(2, num2.intValue());
        }
        Boolean bool = this.enabled;
        if (bool != null) {
            codedOutputByteBufferNano.writeBool(3, bool.booleanValue());
        }
        // Unknown data, including rejected typeCode or subType values, comes last.
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    public final TypedFlagMessage clone() {
        try {
            // All three fields are immutable wrappers, so the shallow copy needs nothing more for
            // them.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

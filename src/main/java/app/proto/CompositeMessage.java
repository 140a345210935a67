/*
 * Holds up to four nested messages as length-delimited fields 1 to 4 of one protobuf nano message:
 * a ScalarMessage, a FlagsMessage, a FlagMessage and an EnumIntPair. computeSerializedSize and
 * writeTo visit the fields in the same order and skip the same null ones, so the size counted
 * matches the bytes written. mergeFrom reads the fields back, creating each sub-message the first
 * time its tag appears and merging later occurrences into it. Tags it does not recognise go to the
 * inherited unknown-field data, which writeTo emits after the known fields, and clone deep-copies
 * every non-null sub-message.
 */
package app.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class CompositeMessage extends ExtendableMessageNano<CompositeMessage> implements Cloneable {
    /**
     * Each field stays null until it is set or parsed; null means absent, so it is neither counted
     * in the size nor written.
     */
    public ScalarMessage first = null;

    public FlagsMessage second = null;

    public FlagMessage third = null;

    public EnumIntPair fourth = null;

    public CompositeMessage() {
        // No unknown fields are held yet, and -1 marks the size as not yet computed, so
        // getSerializedSize runs computeSerializedSize before the value is used.
        unknownFieldData = null;
        cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        // Start from the inherited size, which covers the unknown fields and extensions that
        // super.writeTo emits.
        int __size = super.computeSerializedSize();
        ScalarMessage __fieldValue = this.first;
        if (__fieldValue != null) {
            // computeMessageSize counts tag, length prefix and body, and it stores the
            // sub-message's cached size on the way; for example, a 3-byte body on field 1 costs 1
            // + 1 + 3 = 5 bytes.
            __size += CodedOutputByteBufferNano.computeMessageSize(1, __fieldValue);
        }
        FlagsMessage __fieldValue1 = this.second;
        if (__fieldValue1 != null) {
            __size += CodedOutputByteBufferNano.computeMessageSize(2, __fieldValue1);
        }
        FlagMessage __fieldValue2 = this.third;
        if (__fieldValue2 != null) {
            __size += CodedOutputByteBufferNano.computeMessageSize(3, __fieldValue2);
        }
        EnumIntPair __fieldValue3 = this.fourth;
        if (__fieldValue3 != null) {
            return __size + CodedOutputByteBufferNano.computeMessageSize(4, __fieldValue3);
        }
        return __size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano __input) throws java.io.IOException {
        while (true) {
            // readTag returns 0 at the end of the input or of the enclosing length limit, which
            // ends the loop.
            int __tag = __input.readTag();
            if (__tag == 0) {
                break;
            }
            // A tag is the field number shifted left by 3, plus wire type 2 for length-delimited
            // data, so 10, 18, 26 and 34 are fields 1 to 4.
            if (__tag != 10) {
                if (__tag != 18) {
                    if (__tag != 26) {
                        if (__tag != 34) {
                            // Any other tag is skipped and kept as unknown data; a false result
                            // stops parsing with the rest of the input unread.
                            if (!super.storeUnknownField(__input, __tag)) {
                                break;
                            }
                            continue;
                        }
                        // Reusing an existing sub-message means a repeated field 4 merges into it
                        // rather than replacing it; the same holds for the three branches below.
                        if (this.fourth == null) {
                            this.fourth = new EnumIntPair();
                        }
                        __input.readMessage(this.fourth);
                        continue;
                    }
                    if (this.third == null) {
                        this.third = new FlagMessage();
                    }
                    __input.readMessage(this.third);
                    continue;
                }
                if (this.second == null) {
                    this.second = new FlagsMessage();
                }
                __input.readMessage(this.second);
                continue;
            }
            if (this.first == null) {
                this.first = new ScalarMessage();
            }
            __input.readMessage(this.first);
        }
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano __output) throws java.io.IOException {
        // writeMessage takes each length prefix from the sub-message's cached size, so the sizes
        // must be computed before writing, as MessageNano.toByteArray does.
        ScalarMessage __fieldValue = this.first;
        if (__fieldValue != null) {
            __output.writeMessage(1, __fieldValue);
        }
        FlagsMessage __fieldValue1 = this.second;
        if (__fieldValue1 != null) {
            __output.writeMessage(2, __fieldValue1);
        }
        FlagMessage __fieldValue2 = this.third;
        if (__fieldValue2 != null) {
            __output.writeMessage(3, __fieldValue2);
        }
        EnumIntPair __fieldValue3 = this.fourth;
        if (__fieldValue3 != null) {
            __output.writeMessage(4, __fieldValue3);
        }
        // Unknown fields and extensions are written after all known fields.
        super.writeTo(__output);
    }

    @Override
    public final CompositeMessage clone() {
        try {
            // super.clone copies the fields shallowly, so each sub-message is cloned below;
            // otherwise the copy would share mutable sub-messages with this one.
            CompositeMessage clone = super.clone();
            ScalarMessage scalarMessage = this.first;
            if (scalarMessage != null) {
                clone.first = scalarMessage.clone();
            }
            FlagsMessage flagsMessage = this.second;
            if (flagsMessage != null) {
                clone.second = flagsMessage.clone();
            }
            FlagMessage flagMessage = this.third;
            if (flagMessage != null) {
                clone.third = flagMessage.clone();
            }
            EnumIntPair enumIntPair = this.fourth;
            if (enumIntPair != null) {
                clone.fourth = enumIntPair.clone();
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            // Object.clone throws this only for classes that do not implement Cloneable, so it
            // cannot be reached here.
            throw new AssertionError(e);
        }
    }
}

/*
 * Groups four FloatTriple sub-messages as length-delimited fields 1 to 4 of one protobuf nano
 * message. computeSerializedSize and writeTo walk the fields in the same order and skip the same
 * null ones, so the size counted matches the bytes written. mergeFrom creates each triple the
 * first time its tag appears and merges later occurrences into the same object. Unrecognised tags
 * are kept in the inherited unknown-field data and written after the known fields, and clone gives
 * the copy its own triples.
 */
package app.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class FloatGroups extends ExtendableMessageNano<FloatGroups> implements Cloneable {
    /**
     * Null means the group is absent; once parsed, the field holds a triple whose x, y and z may
     * each still be null.
     */
    public FloatTriple first = null;

    public FloatTriple second = null;

    public FloatTriple third = null;

    public FloatTriple fourth = null;

    public FloatGroups() {
        unknownFieldData = null;
        // -1 marks the size as not yet computed, so getSerializedSize runs computeSerializedSize
        // before the value is used.
        cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        // The inherited size covers the unknown fields and extensions emitted by super.writeTo.
        int __size = super.computeSerializedSize();
        FloatTriple __fieldValue = this.first;
        if (__fieldValue != null) {
            // Counts tag, length prefix and body, and it caches the triple's own size, which
            // writeMessage later uses as the prefix; a triple with x and y set has a 10-byte body
            // and costs 1 + 1 + 10 = 12 bytes.
            __size += CodedOutputByteBufferNano.computeMessageSize(1, __fieldValue);
        }
        FloatTriple __fieldValue1 = this.second;
        if (__fieldValue1 != null) {
            __size += CodedOutputByteBufferNano.computeMessageSize(2, __fieldValue1);
        }
        FloatTriple __fieldValue2 = this.third;
        if (__fieldValue2 != null) {
            __size += CodedOutputByteBufferNano.computeMessageSize(3, __fieldValue2);
        }
        FloatTriple __fieldValue3 = this.fourth;
        if (__fieldValue3 != null) {
            __size += CodedOutputByteBufferNano.computeMessageSize(4, __fieldValue3);
        }
        return __size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano __input) throws java.io.IOException {
        while (true) {
            int __tag = __input.readTag();
            if (__tag == 0) {
                break;
            }
            // 10, 18, 26 and 34 are fields 1 to 4 with wire type 2 (length-delimited), the field
            // number shifted left by 3, plus 2.
            if (__tag != 10) {
                if (__tag != 18) {
                    if (__tag != 26) {
                        if (__tag != 34) {
                            // Other tags are skipped and kept as unknown data; a false result
                            // stops parsing with the remaining input unread.
                            if (!super.storeUnknownField(__input, __tag)) {
                                break;
                            }
                            continue;
                        }
                        // An existing triple is merged into, so two occurrences of field 4, one
                        // with x and one with y, yield a single triple with both set.
                        if (this.fourth == null) {
                            this.fourth = new FloatTriple();
                        }
                        __input.readMessage(this.fourth);
                        continue;
                    }
                    if (this.third == null) {
                        this.third = new FloatTriple();
                    }
                    __input.readMessage(this.third);
                    continue;
                }
                if (this.second == null) {
                    this.second = new FloatTriple();
                }
                __input.readMessage(this.second);
                continue;
            }
            // The same create-then-merge rule applies to field 1.
            if (this.first == null) {
                this.first = new FloatTriple();
            }
            __input.readMessage(this.first);
        }
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano __output) throws java.io.IOException {
        // writeMessage depends on the cached sizes set by computeSerializedSize, so callers must
        // compute the size first, as MessageNano.toByteArray does.
        FloatTriple __fieldValue = this.first;
        if (__fieldValue != null) {
            __output.writeMessage(1, __fieldValue);
        }
        FloatTriple __fieldValue1 = this.second;
        if (__fieldValue1 != null) {
            __output.writeMessage(2, __fieldValue1);
        }
        FloatTriple __fieldValue2 = this.third;
        if (__fieldValue2 != null) {
            __output.writeMessage(3, __fieldValue2);
        }
        FloatTriple __fieldValue3 = this.fourth;
        if (__fieldValue3 != null) {
            __output.writeMessage(4, __fieldValue3);
        }
        // Unknown fields follow the known ones.
        super.writeTo(__output);
    }

    @Override
    public final FloatGroups clone() {
        try {
            // super.clone copies the references only; each non-null triple is cloned below so that
            // editing the copy's triples leaves this message unchanged.
            FloatGroups clone = super.clone();
            FloatTriple floatTriple = this.first;
            if (floatTriple != null) {
                clone.first = floatTriple.clone();
            }
            FloatTriple floatTriple2 = this.second;
            if (floatTriple2 != null) {
                clone.second = floatTriple2.clone();
            }
            FloatTriple floatTriple3 = this.third;
            if (floatTriple3 != null) {
                clone.third = floatTriple3.clone();
            }
            FloatTriple floatTriple4 = this.fourth;
            if (floatTriple4 != null) {
                clone.fourth = floatTriple4.clone();
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            // Unreachable, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}

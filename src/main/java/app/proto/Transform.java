/*
 * Holds seven optional float values as fields 1 to 7 and converts them to and from the protobuf
 * nano wire format, each as a 32-bit fixed value. computeSerializedSize and writeTo test the same
 * fields in the same order, so the size the library expects equals what is written. mergeFrom
 * keeps the last value seen for each field and stores unrecognised tags, which writeTo appends
 * after the known fields. Container and Effect nest it and deep-copy it when they are cloned.
 */
package app.proto;

import app.support.MessageBuilder;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class Transform extends ExtendableMessageNano<Transform> implements Cloneable {

    // fields
    public Float left = null;
    public Float top = null;
    public Float right = null;
    public Float bottom = null;
    public Float pivotX = null;
    public Float pivotY = null;
    public Float rotation = null;

    public Transform() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int computed = super.computeSerializedSize();
        // A null field is absent and adds nothing. Each set field passes the running total to the
        // helper and takes back the new total.
        if (this.left != null)
            computed = MessageBuilder.addFloatFieldSize(this.left, 1, computed);
        if (this.top != null)
            computed = MessageBuilder.addFloatFieldSize(this.top, 2, computed);
        if (this.right != null)
            computed = MessageBuilder.addFloatFieldSize(this.right, 3, computed);
        if (this.bottom != null)
            computed = MessageBuilder.addFloatFieldSize(this.bottom, 4, computed);
        if (this.pivotX != null)
            computed = MessageBuilder.addFloatFieldSize(this.pivotX, 5, computed);
        if (this.pivotY != null)
            computed = MessageBuilder.addFloatFieldSize(this.pivotY, 6, computed);
        if (this.rotation != null)
            computed = MessageBuilder.addFloatFieldSize(this.rotation, 7, computed);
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
                // Tags 0x0D through 0x3D step by 8, one field number each, all with wire type 5,
                // so readFloat reads each value as four little-endian bytes.
                case 0x0D:
                    this.left = input.readFloat();
                    break;
                case 0x15:
                    this.top = input.readFloat();
                    break;
                case 0x1D:
                    this.right = input.readFloat();
                    break;
                case 0x25:
                    this.bottom = input.readFloat();
                    break;
                case 0x2D:
                    this.pivotX = input.readFloat();
                    break;
                case 0x35:
                    this.pivotY = input.readFloat();
                    break;
                case 0x3D:
                    this.rotation = input.readFloat();
                    break;
                default:
                    // Any other tag is kept by storeUnknownField rather than decoded. This
                    // includes one of these field numbers sent with another wire type, such as
                    // 0x08 for field 1 as a varint.
                    shouldContinue = super.storeUnknownField(input, tag);
            }
        }
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (this.left != null)
            output.writeFloat(1, this.left);
        if (this.top != null)
            output.writeFloat(2, this.top);
        if (this.right != null)
            output.writeFloat(3, this.right);
        if (this.bottom != null)
            output.writeFloat(4, this.bottom);
        if (this.pivotX != null)
            output.writeFloat(5, this.pivotX);
        if (this.pivotY != null)
            output.writeFloat(6, this.pivotY);
        if (this.rotation != null)
            output.writeFloat(7, this.rotation);
        super.writeTo(output);
    }

    // Object
    @Override
    public final Transform clone() {
        Transform clone;
        try {
            clone = (Transform) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        // The fields are immutable boxed Floats, so the shallow copy needs no further work.
        return clone;
    }

}

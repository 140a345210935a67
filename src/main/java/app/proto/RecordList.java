/*
 * Holds an optional int32 version and a repeated list of RecordItem messages, and converts them to
 * and from the protobuf nano wire format. computeSerializedSize and writeTo both skip null
 * entries, so a null slot disappears on a round trip. mergeFrom appends each run of consecutive
 * field-2 entries to the existing array. clone builds a new array with each item cloned.
 */
package app.proto;

import app.support.MessageBuilder;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class RecordList extends ExtendableMessageNano<RecordList> implements Cloneable {

    // fields
    public Integer version = null;
    /**
     * Starts as the zero-length array from RecordItem.emptyArray. The size, write and clone code
     * also accept null.
     */
    public RecordItem[] items = RecordItem.emptyArray();

    public RecordList() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int computed = super.computeSerializedSize();
        if (this.version != null)
            computed = MessageBuilder.addIntFieldSize(this.version, 1, computed);
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                RecordItem item = this.items[i];
                if (item != null)
                    computed += CodedOutputByteBufferNano.computeMessageSize(2, item);
            }
        }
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
                case 0x08:
                    this.version = input.readInt32();
                    break;
                // Tag 0x12 is field 2, length-delimited, and a run of equal tags is read in one
                // pass.
                case 0x12: // repeated message
                    // grow the array by the number of consecutive entries with this tag
                    int arrLength = WireFormatNano.getRepeatedFieldArrayLength(input, tag);
                    // New entries go after any already present, so parsing more input appends to
                    // the list instead of replacing it.
                    int currI = this.items == null ? 0 : this.items.length;
                    RecordItem[] arr = new RecordItem[currI + arrLength];
                    if (currI != 0)
                        System.arraycopy(this.items, 0, arr, 0, currI);
                    // Each entry except the last is followed by reading the next tag, which
                    // belongs to the same run. The last entry is read without it, so the outer
                    // loop's readTag sees the tag after the run. For example, with 2 existing
                    // items and a run of 3, arr has length 5: indices 2 and 3 are read in this
                    // loop, and index 4 is read below.
                    for (; currI < arr.length - 1; currI++) {
                        arr[currI] = new RecordItem();
                        input.readMessage(arr[currI]);
                        input.readTag(); // tag
                    }
                    arr[currI] = new RecordItem();
                    input.readMessage(arr[currI]);
                    this.items = arr;
                    break;
                default:
                    shouldContinue = super.storeUnknownField(input, tag);
            }
        }
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (this.version != null)
            output.writeInt32(1, this.version);
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                RecordItem item = this.items[i];
                if (item != null)
                    output.writeMessage(2, item);
            }
        }
        super.writeTo(output);
    }

    // Object
    @Override
    public final RecordList clone() {
        RecordList clone;
        try {
            clone = (RecordList) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        // An empty array stays shared with the original, since a zero-length array has nothing to
        // change. Null entries stay null in the new array.
        if (this.items != null && this.items.length > 0) {
            clone.items = new RecordItem[this.items.length];
            for (int i = 0; i < this.items.length; i++) {
                if (this.items[i] != null)
                    clone.items[i] = this.items[i].clone();
            }
        }
        return clone;
    }

}

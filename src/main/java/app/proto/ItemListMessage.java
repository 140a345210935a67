/*
 * Holds a repeated list of item messages as field 1, one optional header item as field 2 and an
 * optional float weight as field 3, encoded through the nano protobuf runtime. mergeFrom appends
 * incoming list entries by building a larger array, while the header is merged into and the weight
 * overwritten. writeTo emits entries in array order and skips nulls, matching the size sum in
 * computeSerializedSize. clone gives the copy its own array and its own item instances.
 */
package app.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import app.support.MessageBuilder;
import com.google.protobuf.nano.WireFormatNano;

public final class ItemListMessage extends ExtendableMessageNano<ItemListMessage> implements Cloneable {
    /**
     * Starts as the array from ItemMessage.emptyArray rather than null, though each reader below
     * also checks for null; entries may be null and are then skipped.
     */
    public ItemMessage[] items = ItemMessage.emptyArray();
    public ItemMessage header = null;
    public Float weight = null;

    public ItemListMessage() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
    public final int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        ItemMessage[] itemMessageArr = this.items;
        // Each non-null entry is sized as its own tagged, length-prefixed field 1, so the list
        // costs one tag per entry: three entries means three tags.
        if (itemMessageArr != null && itemMessageArr.length > 0) {
            int i = 0;
            while (true) {
                ItemMessage[] itemMessageArr2 = this.items;
                if (i >= itemMessageArr2.length) {
                    break;
                }
                ItemMessage itemMessage = itemMessageArr2[i];
                if (itemMessage != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, itemMessage);
                }
                i++;
            }
        }
        ItemMessage itemMessage2 = this.header;
        if (itemMessage2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, itemMessage2);
        }
        Float f = this.weight;
        // weight sizing is passed to MessageBuilder.computeFieldSize with field number 3 and the
        // running total.
        return f != null ? MessageBuilder.computeFieldSize(f, 3, computeSerializedSize) : computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws java.io.IOException {
        while (true) {
            int o = codedInputByteBufferNano.readTag();
            if (o == 0) {
                return this;
            }
            // Tag 10 is field 1, length-delimited; 18 is field 2, and 29 is field 3 with wire type
            // 5, a fixed 32-bit float.
            if (o == 10) {
                // Append all consecutive repeated entries to the existing array
                int b2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                ItemMessage[] itemMessageArr = this.items;
                int length = itemMessageArr == null ? 0 : itemMessageArr.length;
                // b2 counts the consecutive tag-10 entries starting with the one whose tag was
                // just read, so the new array holds the old entries plus b2 new ones. For example,
                // with 2 existing items and 3 entries on the wire, b2 is 3, the array has 5 slots,
                // slots 0 and 1 are copied, and slots 2, 3 and 4 are read.
                ItemMessage[] itemMessageArr2 = new ItemMessage[b2 + length];
                if (length != 0) {
                    System.arraycopy(itemMessageArr, 0, itemMessageArr2, 0, length);
                }
                // Every entry but the last is followed by readTag to consume the next entry's tag;
                // the last is read after the loop without consuming a tag, so the outer loop's
                // readTag sees the following field.
                while (length < itemMessageArr2.length - 1) {
                    itemMessageArr2[length] = new ItemMessage();
                    codedInputByteBufferNano.readMessage(itemMessageArr2[length]);
                    codedInputByteBufferNano.readTag();
                    length++;
                }
                itemMessageArr2[length] = new ItemMessage();
                codedInputByteBufferNano.readMessage(itemMessageArr2[length]);
                // The array is replaced only after all entries are read, so an IOException partway
                // leaves items unchanged.
                this.items = itemMessageArr2;
            } else if (o != 18) {
                if (o != 29) {
                    if (!super.storeUnknownField(codedInputByteBufferNano, o)) {
                        return this;
                    }
                } else {
                    // A later weight overwrites an earlier one.
                    this.weight = Float.valueOf(codedInputByteBufferNano.readFloat());
                }
            } else {
                // A second header occurrence merges into the first instead of replacing it.
                if (this.header == null) {
                    this.header = new ItemMessage();
                }
                codedInputByteBufferNano.readMessage(this.header);
            }
        }
    }

    @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws java.io.IOException {
        ItemMessage[] itemMessageArr = this.items;
        if (itemMessageArr != null && itemMessageArr.length > 0) {
            int i = 0;
            while (true) {
                ItemMessage[] itemMessageArr2 = this.items;
                if (i >= itemMessageArr2.length) {
                    break;
                }
                ItemMessage itemMessage = itemMessageArr2[i];
                if (itemMessage != null) {
                    codedOutputByteBufferNano.writeMessage(1, itemMessage);
                }
                i++;
            }
        }
        ItemMessage itemMessage2 = this.header;
        if (itemMessage2 != null) {
            codedOutputByteBufferNano.writeMessage(2, itemMessage2);
        }
        Float f = this.weight;
        if (f != null) {
            codedOutputByteBufferNano.writeFloat(3, f.floatValue());
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    public final ItemListMessage clone() {
        ItemListMessage copy;
        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        ItemMessage[] itemMessageArr = this.items;
        if (itemMessageArr != null && itemMessageArr.length > 0) {
            // The copy gets a new array, so adding or replacing entries in one does not affect the
            // other, and null entries stay null; an empty array is left shared, which is harmless
            // since it has no slots.
            copy.items = new ItemMessage[itemMessageArr.length];
            int i = 0;
            while (true) {
                ItemMessage[] itemMessageArr2 = this.items;
                if (i >= itemMessageArr2.length) {
                    break;
                }
                if (itemMessageArr2[i] != null) {
                    copy.items[i] = itemMessageArr2[i].clone();
                }
                i++;
            }
        }
        ItemMessage itemMessage = this.header;
        if (itemMessage != null) {
            copy.header = itemMessage.clone();
        }
        return copy;
    }
}

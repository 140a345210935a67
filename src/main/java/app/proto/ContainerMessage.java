/*
 * Models a protobuf nano message with an optional NameMessage header in field 1 and a repeated
 * list of ElementMessage entries in field 2. computeSerializedSize and writeTo walk the fields in
 * the same order and skip the same nulls, so the size they report matches the bytes written.
 * mergeFrom reads tags until the input ends. clone copies the nested messages so the copy shares
 * none of them with the original.
 */
package app.proto;

import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class ContainerMessage extends ExtendableMessageNano<ContainerMessage> implements Cloneable {
	public NameMessage header;
	public ElementMessage[] items;

	public ContainerMessage() {
		header = null;
		// Starts with an empty array rather than null, though every reader of items still guards
		// against null.
		items = ElementMessage.emptyArray();
		unknownFieldData = null;
		cachedSize = -1;
	}

	@Override
	public final int computeSerializedSize() {
		int n = super.computeSerializedSize();
		if (header != null) {
			n += CodedOutputByteBufferNano.computeMessageSize(1, header);
		}
		if (items != null && items.length > 0) {
			for (int i = 0; i < items.length; ++i) {
				// Null entries in items are skipped here and in writeTo, so they never reach the
				// wire.
				final ElementMessage messageNano = items[i];
				if (messageNano != null) {
					n += CodedOutputByteBufferNano.computeMessageSize(2, messageNano);
				}
			}
		}
		return n;
	}

	@Override
	public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws java.io.IOException {
		while (true) {
			int n = codedInputByteBufferNano.readTag();
			if (n == 0) {
				return this;
			}
			// Tag 10 is field 1 with wire type 2 (length-delimited), and tag 18 is field 2 with
			// the same type. Any other tag is kept as unknown data, and parsing stops when
			// storeUnknownField returns false.
			if (n != 10) {
				if (n != 18) {
					if (super.storeUnknownField(codedInputByteBufferNano, n)) {
						continue;
					}
					return this;
				}
				else {
					// Grow the array by the number of consecutive entries with this tag.
					n = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
					// New entries are appended after any existing ones, so merging twice adds to
					// items instead of replacing them. Example: 2 existing items and 3 consecutive
					// field-2 entries give an array of 5, filled at indexes 2 to 4.
					final int length = this.items == null ? 0 : this.items.length;
					final ElementMessage[] array = new ElementMessage[length + n];
					if (length != 0) {
						System.arraycopy(this.items, 0, array, 0, length);
					}
					int i = length;
					while (i < array.length - 1) {
						array[i] = new ElementMessage();
						codedInputByteBufferNano.readMessage(array[i]);
						// Consumes the tag of the next consecutive entry. The last entry is read
						// after the loop without this call, so the outer loop reads the following
						// tag itself.
						codedInputByteBufferNano.readTag();
						++i;
					}
					array[i] = new ElementMessage();
					codedInputByteBufferNano.readMessage(array[i]);
					this.items = array;
				}
			}
			else {
				// A repeated header field merges into the existing NameMessage instead of
				// replacing it.
				if (header == null) {
					header = new NameMessage();
				}
				codedInputByteBufferNano.readMessage(header);
			}
		}
	}

	@Override
	public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws java.io.IOException {
		if (header != null) {
			codedOutputByteBufferNano.writeMessage(1, header);
		}
		if (items != null && items.length > 0) {
			for (int i = 0; i < items.length; ++i) {
				final ElementMessage messageNano = items[i];
				if (messageNano != null) {
					codedOutputByteBufferNano.writeMessage(2, messageNano);
				}
			}
		}
		super.writeTo(codedOutputByteBufferNano);
	}

	@Override
	public final ContainerMessage clone() {
		ContainerMessage containerMessage = null;
		try {
			containerMessage = (ContainerMessage) super.clone();
			if (header != null) {
				containerMessage.header = header.clone();
			}
			// A null or zero-length items array keeps the reference copied by super.clone, since
			// there are no elements to copy.
			if (items != null && items.length > 0) {
				containerMessage.items = new ElementMessage[items.length];
				for (int i = 0; i < items.length; ++i) {
					if (items[i] != null) {
						containerMessage.items[i] = items[i].clone();
					}
				}
			}
		}
		catch (CloneNotSupportedException ex) {
			// Object.clone throws this only for classes that do not implement Cloneable, and this
			// class implements it.
			throw new AssertionError((Object) ex);
		}
		return containerMessage;
	}
}

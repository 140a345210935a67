/*
 * Models a protobuf nano message holding one optional string, name, in field 1; ContainerMessage
 * uses it as its header. A null name adds no bytes. mergeFrom replaces name on each field-1
 * occurrence and keeps other tags as unknown data, stopping early only when storeUnknownField
 * returns false.
 */
package app.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class NameMessage extends ExtendableMessageNano<NameMessage> implements Cloneable {
	public String name;

	public NameMessage() {
		name = null;
		unknownFieldData = null;
		cachedSize = -1;
	}

	@Override
	public final int computeSerializedSize() {
		int computeSerializedSize = super.computeSerializedSize();
		if (name != null) {
			computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, name);
		}
		return computeSerializedSize;
	}

	@Override
	public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws java.io.IOException {
		while (true) {
			final int n = codedInputByteBufferNano.readTag();
			if (n == 0) {
				return this;
			}
			// Tag 10 is field 1 with length-delimited wire type, which is how a string is encoded.
			if (n != 10) {
				if (super.storeUnknownField(codedInputByteBufferNano, n)) {
					continue;
				}
				return this;
			}
			else {
				name = codedInputByteBufferNano.readString();
			}
		}
	}

	@Override
	public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws java.io.IOException {
		if (name != null) {
			codedOutputByteBufferNano.writeString(1, name);
		}
		super.writeTo(codedOutputByteBufferNano);
	}

	@Override
	public final NameMessage clone() {
		try {
			// Strings are immutable, so sharing name between the copies cannot change either one.
			return (NameMessage) super.clone();
		}
		catch (CloneNotSupportedException ex) {
			throw new AssertionError((Object) ex);
		}
	}
}

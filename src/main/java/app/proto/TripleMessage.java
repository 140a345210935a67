/*
 * Models a protobuf nano message with three optional strings, first, second and third, in fields
 * 1, 2 and 3. A null string is left out of both the size and the output. writeTo emits the present
 * strings in field order, followed by any unknown data kept from parsing. mergeFrom replaces a
 * string each time its tag occurs, so later occurrences win.
 */
package app.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class TripleMessage extends ExtendableMessageNano<TripleMessage> implements Cloneable {
	public String first;
	public String second;
	public String third;

	public TripleMessage() {
		first = null;
		second = null;
		third = null;
		unknownFieldData = null;
		cachedSize = -1;
	}

	@Override
	public final int computeSerializedSize() {
		int computeSerializedSize = super.computeSerializedSize();
		if (first != null) {
			computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, first);
		}
		if (second != null) {
			computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, second);
		}
		if (third != null) {
			computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, third);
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
			// Tags 10, 18 and 26 are fields 1 to 3 with length-delimited wire type. Any other tag
			// is kept as unknown data, and parsing stops early if storeUnknownField returns false.
			if (n != 10) {
				if (n != 18) {
					if (n != 26) {
						if (super.storeUnknownField(codedInputByteBufferNano, n)) {
							continue;
						}
						return this;
					}
					else {
						third = codedInputByteBufferNano.readString();
					}
				}
				else {
					second = codedInputByteBufferNano.readString();
				}
			}
			else {
				first = codedInputByteBufferNano.readString();
			}
		}
	}

	@Override
	public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws java.io.IOException {
		if (first != null) {
			codedOutputByteBufferNano.writeString(1, first);
		}
		if (second != null) {
			codedOutputByteBufferNano.writeString(2, second);
		}
		if (third != null) {
			codedOutputByteBufferNano.writeString(3, third);
		}
		super.writeTo(codedOutputByteBufferNano);
	}

	@Override
	public final TripleMessage clone() {
		try {
			// A shallow copy is complete here because all fields are immutable strings.
			return (TripleMessage) super.clone();
		}
		catch (CloneNotSupportedException ex) {
			throw new AssertionError((Object) ex);
		}
	}
}

/*
 * Models a protobuf nano message with two optional strings, first in field 1 and second in field
 * 2. computeSerializedSize and writeTo skip null strings in the same order. mergeFrom overwrites
 * each string whenever its tag reappears and stores other tags as unknown data, which writeTo
 * appends after the known fields.
 */
package app.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class PairMessage extends ExtendableMessageNano<PairMessage> implements Cloneable {
	public String first;
	public String second;

	public PairMessage() {
		first = null;
		second = null;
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
		return computeSerializedSize;
	}

	@Override
	public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws java.io.IOException {
		while (true) {
			final int n = codedInputByteBufferNano.readTag();
			if (n == 0) {
				return this;
			}
			// Tags 10 and 18 are fields 1 and 2 with length-delimited wire type. The branches are
			// nested, so any other tag falls through to the unknown-field path.
			if (n != 10) {
				if (n != 18) {
					if (super.storeUnknownField(codedInputByteBufferNano, n)) {
						continue;
					}
					return this;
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
		super.writeTo(codedOutputByteBufferNano);
	}

	@Override
	public final PairMessage clone() {
		try {
			// The class holds only immutable strings, so a shallow copy is a full copy.
			return (PairMessage) super.clone();
		}
		catch (CloneNotSupportedException ex) {
			throw new AssertionError((Object) ex);
		}
	}
}

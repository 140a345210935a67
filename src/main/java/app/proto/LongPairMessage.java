/*
 * Models a protobuf nano message with two optional int64 values, start in field 1 and end in field
 * 2, each left out of the encoding while null. mergeFrom overwrites a field each time its tag
 * appears, so the last occurrence in the input wins. Unrecognised tags are kept so that writeTo
 * can emit them again after the known fields.
 */
package app.proto;

import app.support.MessageBuilder;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class LongPairMessage extends ExtendableMessageNano<LongPairMessage> implements Cloneable {
	public Long start;
	public Long end;

	public LongPairMessage() {
		start = null;
		end = null;
		unknownFieldData = null;
		cachedSize = -1;
	}

	@Override
	public final int computeSerializedSize() {
		int computeSerializedSize = super.computeSerializedSize();
		if (start != null) {
			computeSerializedSize = MessageBuilder.computeSize(start, 1, computeSerializedSize);
		}
		if (end != null) {
			computeSerializedSize = MessageBuilder.computeSize(end, 2, computeSerializedSize);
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
			// Tags 8 and 16 are fields 1 and 2 with varint wire type. readTag returns 0 once the
			// input is exhausted.
			if (n == 8) {
				start = codedInputByteBufferNano.readInt64();
			}
			else if (n == 16) {
				end = codedInputByteBufferNano.readInt64();
			}
			else {
				if (super.storeUnknownField(codedInputByteBufferNano, n)) {
					continue;
				}
				return this;
			}
		}
	}

	@Override
	public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws java.io.IOException {
		if (start != null) {
			codedOutputByteBufferNano.writeInt64(1, start);
		}
		if (end != null) {
			codedOutputByteBufferNano.writeInt64(2, end);
		}
		// Unknown fields stored during mergeFrom are written after the known ones.
		super.writeTo(codedOutputByteBufferNano);
	}

	@Override
	public final LongPairMessage clone() {
		try {
			return (LongPairMessage) super.clone();
		}
		catch (CloneNotSupportedException ex) {
			throw new AssertionError((Object) ex);
		}
	}
}

/*
 * Models a protobuf nano message with four optional numbers: an enum-like kind (field 1), an int64
 * total (field 2), a float weight (field 3) and an int64 stamp (field 4). Each null field is
 * skipped both when computing the size and when writing, which keeps the two in step. mergeFrom
 * accepts kind values 0 through 6 only. Any other value is rewound and kept as unknown data, so it
 * survives a re-encode while kind keeps its previous value.
 */
package app.proto;

import app.support.MessageBuilder;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class NumericMessage extends ExtendableMessageNano<NumericMessage> implements Cloneable {
	public Integer kind;
	public Long total;
	public Float weight;
	public Long stamp;

	public NumericMessage() {
		kind = null;
		total = null;
		weight = null;
		stamp = null;
		unknownFieldData = null;
		cachedSize = -1;
	}

	@Override
	public final int computeSerializedSize() {
		// Starts from the size of the unknown field data held by the superclass, then adds each
		// present field through MessageBuilder, which returns the updated total.
		int computeSerializedSize = super.computeSerializedSize();
		if (kind != null) {
			computeSerializedSize = MessageBuilder.computeSize(kind, 1, computeSerializedSize);
		}
		if (total != null) {
			computeSerializedSize = MessageBuilder.computeSize(total, 2, computeSerializedSize);
		}
		if (weight != null) {
			computeSerializedSize = MessageBuilder.computeSize(weight, 3, computeSerializedSize);
		}
		if (stamp != null) {
			computeSerializedSize = MessageBuilder.computeSize(stamp, 4, computeSerializedSize);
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
			if (n == 8) {
				// Example: kind 7 is outside 0 to 6, so the reader rewinds to just before the
				// value and storeUnknownField re-reads the tag-8 varint as unknown data.
				final int position = codedInputByteBufferNano.getPosition();
				final int int32 = codedInputByteBufferNano.readInt32();
				switch (int32) {
					default: {
						codedInputByteBufferNano.rewindToPosition(position);
						this.storeUnknownField(codedInputByteBufferNano, n);
						continue;
					}
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6: {
						kind = int32;
						continue;
					}
				}
			}
			else if (n == 16) {
				total = codedInputByteBufferNano.readInt64();
			}
			else if (n == 29) {
				weight = codedInputByteBufferNano.readFloat();
			}
			else if (n == 32) {
				stamp = codedInputByteBufferNano.readInt64();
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
		if (kind != null) {
			codedOutputByteBufferNano.writeInt32(1, kind);
		}
		if (total != null) {
			codedOutputByteBufferNano.writeInt64(2, total);
		}
		if (weight != null) {
			codedOutputByteBufferNano.writeFloat(3, weight);
		}
		if (stamp != null) {
			codedOutputByteBufferNano.writeInt64(4, stamp);
		}
		super.writeTo(codedOutputByteBufferNano);
	}

	@Override
	public final NumericMessage clone() {
		try {
			return (NumericMessage) super.clone();
		}
		catch (CloneNotSupportedException ex) {
			throw new AssertionError((Object) ex);
		}
	}
}

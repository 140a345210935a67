/*
 * Models a protobuf nano message with an enum-like mode in field 1 and a string label in field 2;
 * both are optional and skipped while null. computeSerializedSize uses a MessageBuilder call for
 * mode and a direct string-size call for label, and it must stay in step with writeTo. mergeFrom
 * accepts mode values 0 through 3 and rewinds any other value before storing it as unknown data.
 */
package app.proto;

import app.support.MessageBuilder;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class TypedRecord extends ExtendableMessageNano<TypedRecord> implements Cloneable {
	public Integer mode;
	public String label;

	public TypedRecord() {
		mode = null;
		label = null;
		unknownFieldData = null;
		cachedSize = -1;
	}

	@Override
	public final int computeSerializedSize() {
		int computeSerializedSize = super.computeSerializedSize();
		if (mode != null) {
			computeSerializedSize = MessageBuilder.computeSize(mode, 1, computeSerializedSize);
		}
		if (label != null) {
			computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, label);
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
			// Tag 8 is field 1 as a varint, and tag 18 is field 2 as a length-delimited string.
			if (n != 8) {
				if (n != 18) {
					if (super.storeUnknownField(codedInputByteBufferNano, n)) {
						continue;
					}
					return this;
				}
				else {
					label = codedInputByteBufferNano.readString();
				}
			}
			else {
				// Saving the position lets an out-of-range value be re-read as a whole unknown
				// field. Example: mode 4 falls to the default branch and leaves mode unchanged,
				// and super.writeTo later emits it again.
				final int position = codedInputByteBufferNano.getPosition();
				final int int32 = codedInputByteBufferNano.readInt32();
				switch (int32) {
					default: {
						// Unrecognized values are kept as unknown fields.
						codedInputByteBufferNano.rewindToPosition(position);
						this.storeUnknownField(codedInputByteBufferNano, n);
						continue;
					}
					case 0:
					case 1:
					case 2:
					case 3: {
						mode = int32;
						continue;
					}
				}
			}
		}
	}

	@Override
	public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws java.io.IOException {
		if (mode != null) {
			codedOutputByteBufferNano.writeInt32(1, mode);
		}
		if (label != null) {
			codedOutputByteBufferNano.writeString(2, label);
		}
		super.writeTo(codedOutputByteBufferNano);
	}

	@Override
	public final TypedRecord clone() {
		try {
			// Both fields are immutable, so the shallow copy from super.clone shares nothing that
			// either copy could change.
			return (TypedRecord) super.clone();
		}
		catch (CloneNotSupportedException ex) {
			throw new AssertionError((Object) ex);
		}
	}
}

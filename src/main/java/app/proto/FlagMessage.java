/*
 * Models a protobuf nano message of three optional scalars: an enum-like type in field 1, a
 * boolean active in field 2 and an int32 priority in field 3. A null field means absent and is
 * neither counted nor written. mergeFrom accepts only type values 0 through 7 and keeps any other
 * value as unknown field data, so writeTo emits it again unchanged.
 */
package app.proto;

import app.support.MessageBuilder;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class FlagMessage extends ExtendableMessageNano<FlagMessage> implements Cloneable {
	public Integer type;
	public Boolean active;
	public Integer priority;

	public FlagMessage() {
		type = null;
		active = null;
		priority = null;
		unknownFieldData = null;
		// -1 marks the serialized size as not yet computed.
		cachedSize = -1;
	}

	@Override
	public final int computeSerializedSize() {
		int computeSerializedSize = super.computeSerializedSize();
		if (type != null) {
			// MessageBuilder receives the running total and returns it with this field added. Each
			// field checked here must match one written in writeTo.
			computeSerializedSize = MessageBuilder.computeSize(type, 1, computeSerializedSize);
		}
		if (active != null) {
			computeSerializedSize = MessageBuilder.computeSize(active, 2, computeSerializedSize);
		}
		if (priority != null) {
			computeSerializedSize = MessageBuilder.computeSize(priority, 3, computeSerializedSize);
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
			// A tag is the field number times 8 plus the wire type, so 8, 16 and 24 are fields 1,
			// 2 and 3 encoded as varints.
			if (n != 8) {
				if (n != 16) {
					if (n != 24) {
						if (super.storeUnknownField(codedInputByteBufferNano, n)) {
							continue;
						}
						return this;
					}
					else {
						priority = codedInputByteBufferNano.readInt32();
					}
				}
				else {
					active = codedInputByteBufferNano.readBool();
				}
			}
			else {
				// The position before the value is saved so that storeUnknownField can re-read an
				// out-of-range value. Example: a value of 9 rewinds, is stored as unknown data and
				// leaves type unchanged.
				final int position = codedInputByteBufferNano.getPosition();
				final int int32 = codedInputByteBufferNano.readInt32();
				switch (int32) {
					default: {
						codedInputByteBufferNano.rewindToPosition(position);
						storeUnknownField(codedInputByteBufferNano, n);
						continue;
					}
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7: {
						type = int32;
						continue;
					}
				}
			}
		}
	}

	@Override
	public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws java.io.IOException {
		if (type != null) {
			codedOutputByteBufferNano.writeInt32(1, type);
		}
		if (active != null) {
			codedOutputByteBufferNano.writeBool(2, active);
		}
		if (priority != null) {
			codedOutputByteBufferNano.writeInt32(3, priority);
		}
		super.writeTo(codedOutputByteBufferNano);
	}

	@Override
	public final FlagMessage clone() {
		try {
			// A shallow copy is enough because every field holds an immutable boxed value.
			return (FlagMessage) super.clone();
		}
		catch (CloneNotSupportedException ex) {
			throw new AssertionError((Object) ex);
		}
	}
}

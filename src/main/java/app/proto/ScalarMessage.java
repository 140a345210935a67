/*
 * Models a protobuf nano message of seven optional scalars: an enum-like state (field 1), a float
 * ratio (field 2), booleans enabled and visible (fields 3 and 4), and int64 values count, offset
 * and size (fields 5 to 7). A null field is absent: it adds nothing in computeSerializedSize and
 * is not written by writeTo. writeTo emits fields in ascending number before any unknown data.
 * mergeFrom accepts state values 0 through 4 only and keeps other values and unrecognised tags as
 * unknown data.
 */
package app.proto;

import app.support.MessageBuilder;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class ScalarMessage extends ExtendableMessageNano<ScalarMessage> implements Cloneable {
	public Integer state;
	public Float ratio;
	public Boolean enabled;
	public Boolean visible;
	public Long count;
	public Long offset;
	public Long size;

	public ScalarMessage() {
		state = null;
		ratio = null;
		enabled = null;
		visible = null;
		count = null;
		offset = null;
		size = null;
		unknownFieldData = null;
		// -1 marks the cached serialized size as not yet computed.
		cachedSize = -1;
	}

	@Override
	public final int computeSerializedSize() {
		// Each MessageBuilder.computeSize call takes the running total and returns it with one
		// field's tag and value size added. The field numbers here must match those in writeTo.
		int computeSerializedSize = super.computeSerializedSize();
		if (state != null) {
			computeSerializedSize = MessageBuilder.computeSize(state, 1, computeSerializedSize);
		}
		if (ratio != null) {
			computeSerializedSize = MessageBuilder.computeSize(ratio, 2, computeSerializedSize);
		}
		if (enabled != null) {
			computeSerializedSize = MessageBuilder.computeSize(enabled, 3, computeSerializedSize);
		}
		if (visible != null) {
			computeSerializedSize = MessageBuilder.computeSize(visible, 4, computeSerializedSize);
		}
		if (count != null) {
			computeSerializedSize = MessageBuilder.computeSize(count, 5, computeSerializedSize);
		}
		if (offset != null) {
			computeSerializedSize = MessageBuilder.computeSize(offset, 6, computeSerializedSize);
		}
		if (size != null) {
			computeSerializedSize = MessageBuilder.computeSize(size, 7, computeSerializedSize);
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
				// Example: a state value of 5 is out of range, so the stream rewinds to just
				// before the value and the whole field is stored as unknown data, leaving state as
				// it was.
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
					case 4: {
						state = int32;
						continue;
					}
				}
			}
			else if (n == 21) {
				ratio = codedInputByteBufferNano.readFloat();
			}
			else if (n == 24) {
				enabled = codedInputByteBufferNano.readBool();
			}
			else if (n == 32) {
				visible = codedInputByteBufferNano.readBool();
			}
			else if (n == 40) {
				count = codedInputByteBufferNano.readInt64();
			}
			else if (n == 48) {
				offset = codedInputByteBufferNano.readInt64();
			}
			else if (n == 56) {
				size = codedInputByteBufferNano.readInt64();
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
		if (state != null) {
			codedOutputByteBufferNano.writeInt32(1, state);
		}
		if (ratio != null) {
			codedOutputByteBufferNano.writeFloat(2, ratio);
		}
		if (enabled != null) {
			codedOutputByteBufferNano.writeBool(3, enabled);
		}
		if (visible != null) {
			codedOutputByteBufferNano.writeBool(4, visible);
		}
		if (count != null) {
			codedOutputByteBufferNano.writeInt64(5, count);
		}
		if (offset != null) {
			codedOutputByteBufferNano.writeInt64(6, offset);
		}
		if (size != null) {
			codedOutputByteBufferNano.writeInt64(7, size);
		}
		super.writeTo(codedOutputByteBufferNano);
	}

	@Override
	public final ScalarMessage clone() {
		try {
			return (ScalarMessage) super.clone();
		}
		catch (CloneNotSupportedException ex) {
			throw new AssertionError((Object) ex);
		}
	}
}

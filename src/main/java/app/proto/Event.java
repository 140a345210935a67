/*
 * Groups thirteen optional values and converts them to and from the protobuf nano wire format: a
 * 64-bit timestamp, a double, four plain int32 values, two range-checked int32 values, three
 * booleans, and the nested NestedMessage and Counters messages. Field numbers run from 1 to 13,
 * and computeSerializedSize and writeTo visit them in that order, so the computed size matches the
 * bytes written. mergeFrom maps each tag to its field, limits fields 7 and 8 to 0 to 4, and keeps
 * anything unrecognised as unknown fields, which writeTo appends last. clone deep-copies both
 * nested messages.
 */
package app.proto;

import app.support.MessageBuilder;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class Event extends ExtendableMessageNano<Event> implements Cloneable {

    // fields
    public Long timestamp = null;
    public NestedMessage origin = null;
    public Double ratio = null;
    public Integer priority = null;
    public Integer retries = null;
    public Integer timeout = null;
    public Integer lane = null;
    public Integer channel = null;
    public Counters extra = null;
    public Integer sequence = null;
    public Boolean enabled = null;
    public Boolean visible = null;
    public Boolean locked = null;

    public Event() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int computed = super.computeSerializedSize();
        if (this.timestamp != null)
            computed = MessageBuilder.addLongFieldSize(this.timestamp, 1, computed);
        if (this.origin != null)
            computed += CodedOutputByteBufferNano.computeMessageSize(2, this.origin);
        if (this.ratio != null)
            computed += CodedOutputByteBufferNano.computeDoubleSize(3, this.ratio);
        if (this.priority != null)
            computed = MessageBuilder.addIntFieldSize(this.priority, 4, computed);
        if (this.retries != null)
            computed = MessageBuilder.addIntFieldSize(this.retries, 5, computed);
        if (this.timeout != null)
            computed = MessageBuilder.addIntFieldSize(this.timeout, 6, computed);
        if (this.lane != null)
            computed = MessageBuilder.addIntFieldSize(this.lane, 7, computed);
        if (this.channel != null)
            computed = MessageBuilder.addIntFieldSize(this.channel, 8, computed);
        if (this.extra != null)
            computed += CodedOutputByteBufferNano.computeMessageSize(9, this.extra);
        if (this.sequence != null)
            computed = MessageBuilder.addIntFieldSize(this.sequence, 10, computed);
        if (this.enabled != null)
            computed = MessageBuilder.addBoolFieldSize(this.enabled, 11, computed);
        if (this.visible != null)
            computed = MessageBuilder.addBoolFieldSize(this.visible, 12, computed);
        if (this.locked != null)
            computed = MessageBuilder.addBoolFieldSize(this.locked, 13, computed);
        return computed;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        boolean shouldContinue = true;
        while (shouldContinue) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    shouldContinue = false;
                    break;
                case 0x08:
                    // A later timestamp in the same input overwrites an earlier one, as happens
                    // for every scalar field here.
                    this.timestamp = input.readInt64();
                    break;
                // Tag 0x12 is field 2, length-delimited. Reusing the existing origin makes
                // repeated occurrences merge into one message.
                case 0x12:
                    if (this.origin == null)
                        this.origin = new NestedMessage();
                    input.readMessage(this.origin);
                    break;
                // Tag 0x19 carries wire type 1, the 64-bit fixed encoding used for the double in
                // field 3.
                case 0x19:
                    this.ratio = input.readDouble();
                    break;
                case 0x20:
                    this.priority = input.readInt32();
                    break;
                case 0x28:
                    this.retries = input.readInt32();
                    break;
                case 0x30:
                    this.timeout = input.readInt32();
                    break;
                case 0x38:
                    // The position is saved so that a value outside 0 to 4 can be rewound and
                    // stored whole as an unknown field.
                    int oldPos = input.getPosition();
                    int lane = input.readInt32();
                    // values outside the known range are kept as unknown fields
                    switch (lane) {
                        case 0: case 1: case 2: case 3: case 4:
                            this.lane = lane;
                            break;
                        default:
                            input.rewindToPosition(oldPos);
                            storeUnknownField(input, tag);
                    }
                    break;
                case 0x40:
                    // oldPos was declared in the previous case and shares the switch's scope. It
                    // must be assigned again here because that earlier assignment does not run
                    // when control jumps straight to this case.
                    oldPos = input.getPosition();
                    int channel = input.readInt32();
                    // Same rule as for lane: 0 to 4 are kept. Any other value, such as 9, is
                    // rewound and stored as unknown, and this.channel keeps its earlier value.
                    switch (channel) {
                        case 0: case 1: case 2: case 3: case 4:
                            this.channel = channel;
                            break;
                        default:
                            input.rewindToPosition(oldPos);
                            storeUnknownField(input, tag);
                    }
                    break;
                // Tag 0x4A is field 9, length-delimited. Counters applies its own range rule to
                // its field 2 while reading.
                case 0x4A:
                    if (this.extra == null)
                        this.extra = new Counters();
                    input.readMessage(this.extra);
                    break;
                case 0x50:
                    this.sequence = input.readInt32();
                    break;
                // Tags 0x58, 0x60 and 0x68 are fields 11 to 13 as varints, decoded as booleans.
                case 0x58:
                    this.enabled = input.readBool();
                    break;
                case 0x60:
                    this.visible = input.readBool();
                    break;
                case 0x68:
                    this.locked = input.readBool();
                    break;
                default:
                    shouldContinue = super.storeUnknownField(input, tag);
            }
        }
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (this.timestamp != null)
            output.writeInt64(1, (long) this.timestamp);
        if (this.origin != null)
            output.writeMessage(2, this.origin);
        if (this.ratio != null)
            output.writeDouble(3, this.ratio);
        if (this.priority != null)
            output.writeInt32(4, this.priority);
        if (this.retries != null)
            output.writeInt32(5, this.retries);
        if (this.timeout != null)
            output.writeInt32(6, this.timeout);
        if (this.lane != null)
            output.writeInt32(7, this.lane);
        if (this.channel != null)
            output.writeInt32(8, this.channel);
        if (this.extra != null)
            output.writeMessage(9, this.extra);
        if (this.sequence != null)
            output.writeInt32(10, this.sequence);
        if (this.enabled != null)
            output.writeBool(11, this.enabled);
        if (this.visible != null)
            output.writeBool(12, this.visible);
        if (this.locked != null)
            output.writeBool(13, this.locked);
        super.writeTo(output);
    }

    // Object
    @Override
    public final Event clone() {
        Event clone;
        try {
            clone = (Event) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        // Both nested messages are mutable, so they are cloned. The remaining fields are immutable
        // boxed values and can be shared.
        if (this.origin != null)
            clone.origin = this.origin.clone();
        if (this.extra != null)
            clone.extra = this.extra.clone();
        return clone;
    }

}

/*
 * Static helpers that add one field's encoded protobuf size to a running total: the tag size plus
 * the value size, as computed by CodedOutputByteBufferNano. The addFieldSize, computeFieldSize and
 * computeSize overloads only forward to the typed add methods. Arguments go value, field, total,
 * which is the reverse of the library's field, value order.
 */
package app.support;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

/**
 * Size helpers of the nano messages in app.proto: each adds the encoded size of one field
 * (number and value) to the size computed so far. Ints are int32, longs int64.
 */
public final class MessageBuilder {

    /**
     * Private, so the class holds only static helpers and cannot be instantiated.
     */
    private MessageBuilder() {
    }

    public static int addIntFieldSize(int value, int field, int size) {
        // Example: value 150 in field 1 takes 1 tag byte plus a 2-byte varint, so a total of 10
        // becomes 13. A negative int32 is sign-extended to a 10-byte varint, which makes -1 in
        // field 1 cost 11.
        return size + CodedOutputByteBufferNano.computeInt32Size(field, value);
    }

    public static int addLongFieldSize(long value, int field, int size) {
        return size + CodedOutputByteBufferNano.computeInt64Size(field, value);
    }

    public static int addFloatFieldSize(float value, int field, int size) {
        // A float is always 4 bytes after the tag: field 2 adds 5, and field 16 adds 6 because the
        // tag then needs two bytes.
        return size + CodedOutputByteBufferNano.computeFloatSize(field, value);
    }

    public static int addBoolFieldSize(boolean value, int field, int size) {
        // A bool is one varint byte after the tag.
        return size + CodedOutputByteBufferNano.computeBoolSize(field, value);
    }

    public static int addFieldSize(int value, int field, int size) {
        return addIntFieldSize(value, field, size);
    }

    public static int addFieldSize(float value, int field, int size) {
        return addFloatFieldSize(value, field, size);
    }

    public static int addFieldSize(boolean value, int field, int size) {
        return addBoolFieldSize(value, field, size);
    }

    public static int computeFieldSize(int value, int field, int size) {
        return addIntFieldSize(value, field, size);
    }

    public static int computeFieldSize(float value, int field, int size) {
        return addFloatFieldSize(value, field, size);
    }

    public static int computeFieldSize(boolean value, int field, int size) {
        return addBoolFieldSize(value, field, size);
    }

    /**
     * Among the alias families, only computeSize has a long overload.
     */
    public static int computeSize(int value, int field, int size) {
        return addIntFieldSize(value, field, size);
    }

    public static int computeSize(long value, int field, int size) {
        return addLongFieldSize(value, field, size);
    }

    public static int computeSize(float value, int field, int size) {
        return addFloatFieldSize(value, field, size);
    }

    public static int computeSize(boolean value, int field, int size) {
        return addBoolFieldSize(value, field, size);
    }
}

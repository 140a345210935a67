/*
 * Nano protobuf message with two optional fields: a string as field 1 and a nested configuration
 * message as field 2. Each field is written or counted only when non-null, and the superclass
 * keeps any unknown fields.
 */
package vr.event.proto;

import com.google.common.logging.nano.Vr$VREvent$SdkConfigurationParams;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

/**
 * Message holding an SDK name and its configuration parameters.
 */
public final class SdkConfigMessage extends ExtendableMessageNano<SdkConfigMessage> {

  /**
   * SDK name.
   */
  public String sdkName = null;

  /**
   * SDK configuration parameters.
   */
  public Vr$VREvent$SdkConfigurationParams configParams = null;

  public SdkConfigMessage() {
    unknownFieldData = null;
    // A value of -1 marks the serialized size as not yet computed.
    cachedSize = -1;
  }

  @Override
  public final int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (sdkName != null) {
      size += CodedOutputByteBufferNano.computeStringSize(1, sdkName);
    }
    if (configParams != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(2, configParams);
    }
    return size;
  }

  @Override
  public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      // readTag returns 0 at the end of input, which ends parsing.
      if (tag == 0) {
        return this;
      }
      switch (tag) {
        default:
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;

        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), and tag 18 below is field 2 with the
        // same wire type.
        case 10:
          sdkName = input.readString();
          break;

        case 18:
          // A repeated field 2 merges into the existing message instead of replacing it.
          if (configParams == null) {
            configParams = new Vr$VREvent$SdkConfigurationParams();
          }
          input.readMessage(configParams);
          break;
      }
    }
  }

  @Override
  public final void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
    if (sdkName != null) {
      output.writeString(1, sdkName);
    }
    if (configParams != null) {
      output.writeMessage(2, configParams);
    }
    super.writeTo(output);
  }

}

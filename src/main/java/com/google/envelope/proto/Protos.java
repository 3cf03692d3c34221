package com.google.envelope.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Descriptors and field accessor tables of the envelope messages. The file descriptor is built
 * in code: Header, Body and Item declare no fields; Envelope holds header = 1 and body = 2,
 * Bundle a repeated items = 2.
 */
public final class Protos {
    private Protos() {
    }

    static final Descriptors.Descriptor headerDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable headerFieldAccessorTable;
    static final Descriptors.Descriptor bodyDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable bodyFieldAccessorTable;
    static final Descriptors.Descriptor itemDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable itemFieldAccessorTable;
    static final Descriptors.Descriptor envelopeDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable envelopeFieldAccessorTable;
    static final Descriptors.Descriptor bundleDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable bundleFieldAccessorTable;

    private static final Descriptors.FileDescriptor descriptor;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Parser of a message that declares no fields (Header, Body, Item): every field read is
     * skipped and the message is the default instance.
     */
    static <M extends MessageLite> Parser<M> skippingParser(M defaultInstance) {
        return new AbstractParser<M>() {
            @Override
            public M parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                try {
                    // Reads and discards fields until the end of input or an end-group tag.
                    input.skipMessage();
                } catch (InvalidProtocolBufferException e) {
                    // Protobuf errors pass through unchanged; any other I/O error is wrapped
                    // below.
                    throw e;
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e);
                }
                // The same shared instance is returned every time, whatever bytes were read.
                return defaultInstance;
            }
        };
    }

    /**
     * Every field built here is message-typed, and its JSON name is the field name unchanged.
     */
    private static FieldDescriptorProto field(String name, int number, String type,
                                              FieldDescriptorProto.Label label) {
        return FieldDescriptorProto.newBuilder()
                .setName(name)
                .setNumber(number)
                .setLabel(label)
                .setType(FieldDescriptorProto.Type.TYPE_MESSAGE)
                .setTypeName(type)
                .setJsonName(name)
                .build();
    }

    static {
        // The order of addMessageType sets each type's index: Header 0, Body 1, Item 2, Envelope
        // 3, Bundle 4. Reordering them breaks the get calls below.
        FileDescriptorProto file = FileDescriptorProto.newBuilder()
                .setName("envelope.proto")
                .setPackage("envelope")
                .setSyntax("proto3")
                .addMessageType(DescriptorProto.newBuilder().setName("Header"))
                .addMessageType(DescriptorProto.newBuilder().setName("Body"))
                .addMessageType(DescriptorProto.newBuilder().setName("Item"))
                .addMessageType(DescriptorProto.newBuilder().setName("Envelope")
                        .addField(field("header", 1, ".envelope.Header",
                                FieldDescriptorProto.Label.LABEL_OPTIONAL))
                        .addField(field("body", 2, ".envelope.Body",
                                FieldDescriptorProto.Label.LABEL_OPTIONAL)))
                .addMessageType(DescriptorProto.newBuilder().setName("Bundle")
                        .addField(field("items", 2, ".envelope.Item",
                                FieldDescriptorProto.Label.LABEL_REPEATED)))
                .build();
        try {
            // The file has no dependencies. A validation failure stops this class from loading,
            // and with it every message class that reads these tables.
            descriptor = Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
        headerDescriptor = descriptor.getMessageTypes().get(0);
        headerFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                headerDescriptor, new String[] {});
        bodyDescriptor = descriptor.getMessageTypes().get(1);
        bodyFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                bodyDescriptor, new String[] {});
        itemDescriptor = descriptor.getMessageTypes().get(2);
        itemFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                itemDescriptor, new String[] {});
        envelopeDescriptor = descriptor.getMessageTypes().get(3);
        envelopeFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                envelopeDescriptor, new String[] {"Header", "Body"});
        bundleDescriptor = descriptor.getMessageTypes().get(4);
        bundleFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                bundleDescriptor, new String[] {"Items"});
    }
}

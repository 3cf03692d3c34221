package com.google.envelope.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Immutable message carried on Envelope's field 2. It declares no fields; unknown ones are
 * skipped, as in Envelope.
 */
public  final class Body extends
        GeneratedMessageV3 implements
        BodyOrBuilder {

    private Body(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    private Body() {
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return UnknownFieldSet.getDefaultInstance();
    }

    private Body(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                if (tag == 0 || !input.skipField(tag)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        }
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return Protos.bodyDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return Protos.bodyFieldAccessorTable
                .ensureFieldAccessorsInitialized(Body.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
    }

    @Override
    public int getSerializedSize() {
        return 0;
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof Body || super.equals(obj);
    }

    @Override
    public int hashCode() {
        if (memoizedHashCode == 0) {
            memoizedHashCode = (19 * 41) + getDescriptor().hashCode();
        }
        return memoizedHashCode;
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            BodyOrBuilder {

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Protos.bodyFieldAccessorTable
                    .ensureFieldAccessorsInitialized(Body.class, Builder.class);
        }

        private Builder() {
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return Protos.bodyDescriptor;
        }

        @Override
        public Body getDefaultInstanceForType() {
            return Body.getDefaultInstance();
        }

        @Override
        public Body build() {
            Body result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Body buildPartial() {
            Body result = new Body(this);
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof Body) {
                return mergeFrom((Body) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(Body other) {
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Body parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (Body) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return this;
        }
    }

    private static final Body DEFAULT_INSTANCE = new Body();

    public static Body getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Body prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    private static final Parser<Body> PARSER = new AbstractParser<Body>() {
        @Override
        public Body parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Body(input, extensionRegistry);
        }
    };

    public static Parser<Body> parser() {
        return PARSER;
    }

    @Override
    public Parser<Body> getParserForType() {
        return PARSER;
    }

    @Override
    public Body getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}

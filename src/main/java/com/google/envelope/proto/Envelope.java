package com.google.envelope.proto;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

import java.io.IOException;

/**
 * Immutable message with two optional sub-messages: header on field 1 and body on field 2. A null
 * field means "not set", and its getter then returns that type's default instance.
 */
public  final class Envelope extends
        GeneratedMessageV3 implements
        EnvelopeOrBuilder {
    // cached result of isInitialized(): -1 not computed yet, 0 false, 1 true
    private byte memoizedIsInitialized = -1;

  // Use Envelope.newBuilder() to construct.
    private Envelope(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    private Envelope() {
    }

    @Override
    public final UnknownFieldSet  getUnknownFields() {
        return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Parsing constructor. It reads tags until tag 0 (end of input) or until input.skipField(tag)
     * returns false. Unrecognized tags are handed to input.skipField and never stored, since
     * getUnknownFields() always reports the empty set.
     */
    private Envelope(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). If the header appears more
                    // than once, each later copy is merged into the earlier one rather than
                    // replacing it.
                    case 10: {
                        Header.Builder subBuilder = null;
                        if (header != null) {
                            subBuilder = header.toBuilder();
                        }
                        header = input.readMessage(Header.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(header);
                            header = subBuilder.buildPartial();
                        }
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (2 << 3 | 2). Repeated body entries merge
                    // the same way the header does.
                    case 18: {
                        Body.Builder subBuilder = null;
                        if (body != null) {
                            subBuilder = body.toBuilder();
                        }
                        body = input.readMessage(Body.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(body);
                            body = subBuilder.buildPartial();
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the instance is always finalized before it
            // escapes.
            makeExtensionsImmutable();
        }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return Protos.envelopeDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return Protos.envelopeFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Envelope.class, Builder.class);
    }

    private Header header;

    public boolean hasHeader() {
        return header != null;
    }

    public Header getHeader() {
        return header == null ? Header.getDefaultInstance() : header;
    }

    private Body body;

    public boolean hasBody() {
        return body != null;
    }

    public Body getBody() {
        return body == null ? Body.getDefaultInstance() : body;
    }

    /**
     * No required fields exist, so this always caches and returns true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes only the fields that are set, in field-number order. An empty Envelope serializes to
     * zero bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (header != null) {
            output.writeMessage(1, getHeader());
        }
        if (body != null) {
            output.writeMessage(2, getBody());
        }
    }

    /**
     * The size is cached in inherited field memoizedSize, where -1 means "not computed". This is only valid
     * because instances never change after construction.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (header != null) {
            size += CodedOutputStream
                    .computeMessageSize(1, getHeader());
        }
        if (body != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getBody());
        }
        memoizedSize = size;
        return size;
    }

    /**
     * Presence is compared as well as value. An unset header is therefore not equal to a header
     * explicitly set to its default instance.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Envelope)) {
            return super.equals(obj);
        }
        Envelope other = (Envelope) obj;

        boolean result = true;
        result = result && (hasHeader() == other.hasHeader());
        if (hasHeader()) {
            result = result && getHeader()
                    .equals(other.getHeader());
        }
        result = result && (hasBody() == other.hasBody());
        if (hasBody()) {
            result = result && getBody()
                    .equals(other.getBody());
        }
        return result;
    }

    /**
     * The hash is cached in memoizedHashCode. A real hash of 0 is never cached and will be recomputed on every
     * call. The field number is mixed in before each value so that equal sub-messages in different
     * fields hash differently.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasHeader()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getHeader()
                    .hashCode();
        }
        if (hasBody()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getBody()
                    .hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        return memoizedHashCode = hash;
    }

    protected Builder newBuilderForParent(
            GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    @Override
    protected Message.Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        return newBuilderForParent(parent);
    }

    /**
     * Mutable builder. It holds either a plain value or a nested builder per field, never both.
     * While a nested builder exists, it owns the field.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            EnvelopeOrBuilder {
        private SingleFieldBuilderV3<
                Header, Header.Builder, HeaderOrBuilder> headerBuilder = null;
        private SingleFieldBuilderV3<
                Body, Body.Builder, BodyOrBuilder> bodyBuilder = null;
        private Header header = null;
        private Body body = null;

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Protos.envelopeFieldAccessorTable
                    .ensureFieldAccessorsInitialized(Envelope.class, Builder.class);
        }

        // Construct using com.google.envelope.proto.Envelope.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // only reads the flag; no nested builders are created eagerly here
            if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return Protos.envelopeDescriptor;
        }

        public Envelope defaultInstanceOfBuilder() {
            return Envelope.getDefaultInstance();
        }

        public Envelope build() {
            Envelope result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies the current field values into a new message without checking whether it is
         * initialized. The builder stays usable afterwards.
         */
        public Envelope buildPartial() {
            Envelope result = new Envelope(this);
            if (headerBuilder == null) {
                result.header = header;
            } else {
                result.header = headerBuilder.build();
            }
            if (bodyBuilder == null) {
                result.body = body;
            } else {
                result.body = bodyBuilder.build();
            }
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return cloneBuilder();
        }

        public Builder cloneBuilder() {
            return (Builder) super.clone();
        }

        public  Builder setFieldValue(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.setField(field, value);
        }

        public Builder  addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        /**
         * Unknown fields are dropped here, which matches getUnknownFields() always returning the
         * empty set.
         */
        public final Builder setUnknownFieldSet(
                final UnknownFieldSet unknownFields) {
            return this;
        }

        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return this;
        }


        public Builder mergeFromMessage(Message other) {
            if (other instanceof Envelope) {
                return mergeFromEnvelope((Envelope)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merging the default instance is a no-op. Only fields set on other are merged, and each
         * is merged recursively rather than replaced.
         */
        public Builder mergeFromEnvelope(Envelope other) {
            if (other == Envelope.getDefaultInstance()) return this;
            if (other.hasHeader()) {
                mergeHeader(other.getHeader());
            }
            if (other.hasBody()) {
                mergeBody(other.getBody());
            }
            this.onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Whatever was parsed is merged, even if parsing fails partway. The error is still
         * rethrown after that merge.
         */
        public Builder mergeFromStream(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Envelope parsedMessage = null;
            try {
                parsedMessage = (Envelope) PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (Envelope) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFromEnvelope(parsedMessage);
                }
            }
            return this;
        }

        public boolean hasHeader() {
            return headerBuilder != null || header != null;
        }

        public Header getHeader() {
            if (headerBuilder == null) {
                return header == null ? Header.getDefaultInstance() : header;
            } else {
                return headerBuilder.getMessage();
            }
        }

        /**
         * A null value is rejected only on the plain-value path. When a nested builder exists, the
         * value is passed to that builder instead.
         */
        public Builder setHeader(Header value) {
            if (headerBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                header = value;
                onChanged();
            } else {
                headerBuilder.setMessage(value);
            }

            return this;
        }

        /**
         * Merges into an existing header. If no header is set yet, value is adopted directly.
         */
        public Builder mergeHeader(Header value) {
            if (headerBuilder == null) {
                if (header != null) {
                    header =
                            Header.newBuilder(header)
                                    .mergeFrom(value)
                                    .buildPartial();
                } else {
                    header = value;
                }
                onChanged();
            } else {
                headerBuilder.mergeFrom(value);
            }

            return this;
        }

        public Builder clearHeader() {
            if (headerBuilder == null) {
                header = null;
                onChanged();
            } else {
                header = null;
                headerBuilder = null;
            }

            return this;
        }

        public Header.Builder getHeaderBuilder() {
            onChanged();
            return getHeaderFieldBuilder().getBuilder();
        }

        private SingleFieldBuilderV3<
                Header, Header.Builder, HeaderOrBuilder>
        getHeaderFieldBuilder() {
            if (headerBuilder == null) {
                headerBuilder = new SingleFieldBuilderV3<
                        Header, Header.Builder, HeaderOrBuilder>(
                        getHeader(),
                        getParentForChildren(),
                        isClean());
                header = null;
            }
            return headerBuilder;
        }

        public boolean hasBody() {
            return bodyBuilder != null || body != null;
        }

        public Body getBody() {
            if (bodyBuilder == null) {
                return body == null ? Body.getDefaultInstance() : body;
            } else {
                return bodyBuilder.getMessage();
            }
        }

        public Builder setBody(Body value) {
            if (bodyBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                body = value;
                onChanged();
            } else {
                bodyBuilder.setMessage(value);
            }

            return this;
        }

        /**
         * Works the same way as mergeHeader, but for the body field.
         */
        public Builder mergeBody(Body value) {
            if (bodyBuilder == null) {
                if (body != null) {
                    body =
                            Body.newBuilder(body)
                                    .mergeFrom(value)
                                    .buildPartial();
                } else {
                    body = value;
                }
                onChanged();
            } else {
                bodyBuilder.mergeFrom(value);
            }

            return this;
        }

        public Builder clearBody() {
            if (bodyBuilder == null) {
                body = null;
                onChanged();
            } else {
                body = null;
                bodyBuilder = null;
            }

            return this;
        }

        public Body.Builder getBodyBuilder() {
            onChanged();
            return getBodyFieldBuilder().getBuilder();
        }

        private SingleFieldBuilderV3<
                Body, Body.Builder, BodyOrBuilder>
        getBodyFieldBuilder() {
            if (bodyBuilder == null) {
                bodyBuilder = new SingleFieldBuilderV3<
                        Body, Body.Builder, BodyOrBuilder>(
                        getBody(),
                        getParentForChildren(),
                        isClean());
                body = null;
            }
            return bodyBuilder;
        }

        @Override
        public Builder mergeFrom(Message other) {
            return mergeFromMessage(other);
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return mergeFromStream(input, extensionRegistry);
        }

        @Override
        public Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return setUnknownFieldSet(unknownFields);
        }

        @Override
        public Builder setField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
            return setFieldValue(field, value);
        }

        @Override
        public Envelope getDefaultInstanceForType() {
            return defaultInstanceOfBuilder();
        }

    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public Builder newBuilderInstance() {
        return newBuilder();
    }

    /**
     * The default instance gets a fresh empty builder. Any other instance is copied into the
     * builder by merging.
     */
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFromEnvelope(this);
    }

    /**
     * Shared empty instance with both fields null. Returned for unset sub-message lookups and by
     * getDefaultInstance.
     */
    private static final Envelope DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new Envelope();
    }

    public static Envelope getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<Envelope>
            PARSER = new AbstractParser<Envelope>() {
        @Override
        public Envelope parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Envelope(input, extensionRegistry);
        }
    };

    @Override
    public Parser<Envelope> getParserForType() {
        return PARSER;
    }

    public Envelope defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilderInstance();
    }

    @Override
    public Envelope getDefaultInstanceForType() {
        return defaultInstance();
    }
}

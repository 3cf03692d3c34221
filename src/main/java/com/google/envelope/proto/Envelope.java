package com.google.envelope.proto;

import com.google.h.ab;
import com.google.h.ai;
import com.google.h.aj;
import com.google.h.ao;
import com.google.h.as;
import com.google.h.bb;
import com.google.h.c_2;
import com.google.h.j_2;
import com.google.h.k;
import com.google.h.w;
import com.google.h.z;

import java.io.IOException;

/**
 * Immutable message with two optional sub-messages: header on field 1 and body on field 2. A null
 * field means "not set", and its getter then returns that type's default instance.
 */
public  final class Envelope extends
        z implements
        EnvelopeOrBuilder {
    // cached result of h(): -1 not computed yet, 0 false, 1 true
    private byte memoizedIsInitialized = -1;

  // Use Envelope.newBuilder() to construct.
    private Envelope(z.a_2<?> builder) {
        super(builder);
    }
    private Envelope() {
    }

    @Override
    public final bb  a() {
        return bb.b();
    }
    /**
     * Parsing constructor. It reads tags until tag 0 (end of input) or until input.b(tag) returns
     * false. Unrecognized tags are handed to input.b and never stored, since a() always reports
     * bb.b().
     */
    private Envelope(
            j_2 input,
            w extensionRegistry)
            throws ab {
        this();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!input.b(tag)) {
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
                        header = input.a(Header.parser(), extensionRegistry);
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
                        body = input.a(Body.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(body);
                            body = subBuilder.buildPartial();
                        }
                        break;
                    }
                }
            }
        } catch (ab e) {
            throw e.a(this);
        } catch (IOException e) {
            throw new ab(
                    e).a(this);
        } finally {
            // Runs on success and on failure, so the instance is always finalized before it
            // escapes.
            ac();
        }
    }
    public static final com.google.h.m.a_2
    getDescriptor() {
        return Protos.envelopeDescriptor;
    }

    @Override
    protected z.f_2
    E_() {
        return Protos.envelopeFieldAccessorTable
                .a(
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
    public final boolean h() {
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
    public void a(k output)
            throws IOException {
        if (header != null) {
            output.a(1, getHeader());
        }
        if (body != null) {
            output.a(2, getBody());
        }
    }

    /**
     * The size is cached in inherited field a, where -1 means "not computed". This is only valid
     * because instances never change after construction.
     */
    @Override
    public int i() {
        int size = a;
        if (size != -1) return size;

        size = 0;
        if (header != null) {
            size += k
                    .c(1, getHeader());
        }
        if (body != null) {
            size += k
                    .c(2, getBody());
        }
        a = size;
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
     * The hash is cached in b. A real hash of 0 is never cached and will be recomputed on every
     * call. The field number is mixed in before each value so that equal sub-messages in different
     * fields hash differently.
     */
    @Override
    public int hashCode() {
        if (b != 0) {
            return b;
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
        hash = (29 * hash) + e.hashCode();
        return b = hash;
    }

    protected Builder newBuilderForParent(
            z.b_2 parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    @Override
    protected ai.a_2 b(
            z.b_2 parent) {
        return newBuilderForParent(parent);
    }

    /**
     * Mutable builder. It holds either a plain value or a nested builder per field, never both.
     * While a nested builder exists, it owns the field.
     */
    public static final class Builder extends
            z.a_2 implements
            EnvelopeOrBuilder {
        private as<
                Header, Header.Builder, HeaderOrBuilder> headerBuilder = null;
        private as<
                Body, Body.Builder, BodyOrBuilder> bodyBuilder = null;
        private Header header = null;
        private Body body = null;

        @Override
        protected z.f_2 b() {
            return Protos.envelopeFieldAccessorTable
                    .a(Envelope.class, Builder.class);
        }

        // Construct using com.google.envelope.proto.Envelope.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                z.b_2 parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // only reads the flag; no nested builders are created eagerly here
            if (com.google.h.z.d) {
            }
        }

        @Override
        public com.google.h.m.a_2 c() {
            return Protos.envelopeDescriptor;
        }

        public Envelope defaultInstanceOfBuilder() {
            return Envelope.getDefaultInstance();
        }

        public Envelope build() {
            Envelope result = buildPartial();
            if (!result.h()) {
                throw d(result);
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
                result.header = headerBuilder.c();
            }
            if (bodyBuilder == null) {
                result.body = body;
            } else {
                result.body = bodyBuilder.c();
            }
            z();
            return result;
        }

        @Override
        public Object clone() {
            return cloneBuilder();
        }

        public Builder cloneBuilder() {
            return (Builder) super.i();
        }

        public  Builder setFieldValue(
                com.google.h.m.f_2 field,
                Object value) {
            return (Builder) super.d(field, value);
        }

        public Builder  addRepeatedField(
                com.google.h.m.f_2 field,
                Object value) {
            return (Builder) super.c(field, value);
        }

        /**
         * Unknown fields are dropped here, which matches a() always returning the empty set.
         */
        public final Builder setUnknownFieldSet(
                final bb unknownFields) {
            return this;
        }

        public final Builder mergeUnknownFields(
                final bb unknownFields) {
            return this;
        }


        public Builder mergeFromMessage(ai other) {
            if (other instanceof Envelope) {
                return mergeFromEnvelope((Envelope)other);
            } else {
                super.b(other);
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
            this.C();
            return this;
        }

        @Override
        public final boolean h() {
            return true;
        }

        /**
         * Whatever was parsed is merged, even if parsing fails partway. The error is still
         * rethrown after that merge.
         */
        public Builder mergeFromStream(
                j_2 input,
                w extensionRegistry)
                throws IOException {
            Envelope parsedMessage = null;
            try {
                parsedMessage = (Envelope) PARSER.b(input, extensionRegistry);
            } catch (ab e) {
                parsedMessage = (Envelope) e.a();
                throw e.b();
            } finally {
                if (parsedMessage != null) {
                    mergeFromEnvelope(parsedMessage);
                }
            }
            return this;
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
                C();
            } else {
                headerBuilder.a(value);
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
                C();
            } else {
                headerBuilder.b(value);
            }

            return this;
        }

        public Builder setBody(Body value) {
            if (bodyBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                body = value;
                C();
            } else {
                bodyBuilder.a(value);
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
                C();
            } else {
                bodyBuilder.b(value);
            }

            return this;
        }

        @Override
        public com.google.h.a_2.a_3 b(ai other) {
            return mergeFromMessage(other);
        }

        @Override
        public com.google.h.a_2.a_3 b(j_2 input, w extensionRegistry) throws IOException {
            return mergeFromStream(input, extensionRegistry);
        }

        @Override
        public ai.a_2 c(ai other) {
            return mergeFromMessage(other);
        }

        @Override
        public aj.a_2 c(j_2 input, w extensionRegistry) throws IOException {
            return mergeFromStream(input, extensionRegistry);
        }

        @Override
        public z.a_2 c(bb unknownFields) {
            return mergeUnknownFields(unknownFields);
        }

        @Override
        public z.a_2 c(com.google.h.m.f_2 field, Object value) {
            return addRepeatedField(field, value);
        }

        @Override
        public com.google.h.b_2.a_2 d(j_2 input, w extensionRegistry) throws IOException {
            return mergeFromStream(input, extensionRegistry);
        }

        @Override
        public z.a_2 d(bb unknownFields) {
            return setUnknownFieldSet(unknownFields);
        }

        @Override
        public z.a_2 d(com.google.h.m.f_2 field, Object value) {
            return setFieldValue(field, value);
        }

        @Override
        public com.google.h.a_2.a_3 e(bb unknownFields) {
            return mergeUnknownFields(unknownFields);
        }

        @Override
        public ai.a_2 e(com.google.h.m.f_2 field, Object value) {
            return addRepeatedField(field, value);
        }

        @Override
        public ai.a_2 f(bb unknownFields) {
            return setUnknownFieldSet(unknownFields);
        }

        @Override
        public ai.a_2 f(com.google.h.m.f_2 field, Object value) {
            return setFieldValue(field, value);
        }

        @Override
        public z.a_2 i() {
            return cloneBuilder();
        }

        @Override
        public com.google.h.a_2.a_3 j() {
            return cloneBuilder();
        }

        @Override
        public ai k() {
            return buildPartial();
        }

        @Override
        public ai l() {
            return build();
        }

        @Override
        public aj m() {
            return build();
        }

        @Override
        public com.google.h.b_2.a_2 n() {
            return cloneBuilder();
        }

        @Override
        public aj t() {
            return defaultInstanceOfBuilder();
        }

        @Override
        public ai u() {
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

    private static final ao<Envelope>
            PARSER = new c_2() {
        public Envelope a(
                j_2 input,
                w extensionRegistry)
                throws ab {
            return new Envelope(input, extensionRegistry);
        }
        @Override
        public Object b(j_2 input, w extensionRegistry)
                throws ab {
            return a(input, extensionRegistry);
        }
    };

    @Override
    public ao<Envelope> o() {
        return PARSER;
    }

    public Envelope defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public ai.a_2 q() {
        return toBuilder();
    }

    @Override
    public ai.a_2 r() {
        return newBuilderInstance();
    }

    @Override
    public aj.a_2 s() {
        return toBuilder();
    }

    @Override
    public aj t() {
        return defaultInstance();
    }

    @Override
    public ai u() {
        return defaultInstance();
    }
}

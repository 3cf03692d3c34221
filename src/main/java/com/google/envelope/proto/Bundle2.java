package com.google.envelope.proto;

import com.google.h.ab;
import com.google.h.ai;
import com.google.h.aj;
import com.google.h.ao;
import com.google.h.ar;
import com.google.h.bb;
import com.google.h.c_2;
import com.google.h.j_2;
import com.google.h.k;
import com.google.h.w;
import com.google.h.z;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable message holding a repeated Item list on field 2.
 */
public  final class Bundle2 extends
        z implements
        BundleOrBuilder {
    // cached result of h(): -1 not computed yet, 0 false, 1 true
    private byte memoizedIsInitialized = -1;

  // Use Bundle2.newBuilder() to construct.
    private Bundle2(z.a_2<?> builder) {
        super(builder);
    }
    /**
     * Starts with the shared immutable empty list, so a message that contains no items allocates
     * nothing.
     */
    private Bundle2() {
        items = Collections.emptyList();
    }

    @Override
    public final bb  a() {
        return bb.b();
    }
    /**
     * Bit 0 of mutable_bitField0_ records that a private ArrayList has been created for items
     * during this parse.
     */
    private Bundle2(
            j_2 input,
            w extensionRegistry)
            throws ab {
        this();
        int mutable_bitField0_ = 0;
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
                    // Tag 18 is field 2 with wire type 2. The list is allocated on the first item,
                    // and each later item is appended in the order it was read.
                    case 18: {
                        if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                            items = new ArrayList<Item>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        items.add(
                                input.a(Item.parser(),
                                        extensionRegistry) );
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
            // Freezes the list even when parsing fails, so a partial message attached to the
            // exception is immutable too.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                items = Collections.unmodifiableList(items);
            }
            ac();
        }
    }
    public static final com.google.h.m.a_2
    getDescriptor() {
        return Protos.bundle2Descriptor;
    }

    @Override
    protected z.f_2
    E_() {
        return Protos.bundle2FieldAccessorTable
                .a(
                        Bundle2.class, Builder.class);
    }

    private List<Item> items;

    public  List<Item> getItemsList() {
        return items;
    }

    public  int getItemsCount() {
        return items.size();
    }

    /**
     * There are no required fields, so this is always true.
     */
    @Override
    public final boolean h() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void a(k output)
            throws IOException {
        for (int i = 0; i < items.size(); i++) {
            output.a(2, items.get(i));
        }
    }

    /**
     * The size is cached in a, with -1 meaning "not computed". For no items the size is 0.
     */
    @Override
    public int i() {
        int size = a;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < items.size(); i++) {
            size += k
                    .c(2, items.get(i));
        }
        a = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Bundle2)) {
            return super.equals(obj);
        }
        Bundle2 other = (Bundle2) obj;

        boolean result = true;
        result = result && getItemsList()
                .equals(other.getItemsList());
        return result;
    }

    /**
     * The hash is cached in b, and 0 is recomputed on every call. An empty list contributes
     * nothing beyond the descriptor and the unknown fields.
     */
    @Override
    public int hashCode() {
        if (b != 0) {
            return b;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (getItemsCount() > 0) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getItemsList().hashCode();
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
     * Bit 0 of bitField0_ means items is a private mutable ArrayList. When it is clear, items may
     * be shared with a message and must be copied before any write.
     */
    public static final class Builder extends
            z.a_2 implements
            BundleOrBuilder {
        private int bitField0_;

        private ar<
                Item, Item.Builder, ItemOrBuilder> itemsBuilder;

        private List<Item> items =
                Collections.emptyList();

        @Override
        protected z.f_2 b() {
            return Protos.bundle2FieldAccessorTable
                    .a(Bundle2.class, Builder.class);
        }

        // Construct using com.google.envelope.proto.Bundle2.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                z.b_2 parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (com.google.h.z.d) {
                getItemsFieldBuilder();
            }
        }

        /**
         * Copy-on-write: the first write after sharing copies the list, for example a list shared
         * from a built message with 3 items.
         */
        private void ensureItemsIsMutable() {
            if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                items = new ArrayList<Item>(items);
                bitField0_ |= 0x00000001;
            }
        }

        /**
         * Creates the nested-field builder lazily from the current list and its ownership bit.
         * After that, items is null and the builder owns the data.
         */
        private ar<
                Item, Item.Builder, ItemOrBuilder>
        getItemsFieldBuilder() {
            if (itemsBuilder == null) {
                itemsBuilder = new ar<
                        Item, Item.Builder, ItemOrBuilder>(
                        items,
                        ((bitField0_ & 0x00000001) == 0x00000001),
                        B(),
                        A());
                items = null;
            }
            return itemsBuilder;
        }

        @Override
        public com.google.h.m.a_2 c() {
            return Protos.bundle2Descriptor;
        }

        public Bundle2 defaultInstanceOfBuilder() {
            return Bundle2.getDefaultInstance();
        }

        public Bundle2 build() {
            Bundle2 result = buildPartial();
            if (!result.h()) {
                throw d(result);
            }
            return result;
        }

        /**
         * Freezes the owned list and clears bit 0. The message and the builder then share it, and
         * the next write in the builder copies it.
         */
        public Bundle2 buildPartial() {
            Bundle2 result = new Bundle2(this);
            int from_bitField0_ = bitField0_;
            if (itemsBuilder == null) {
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    items = Collections.unmodifiableList(items);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.items = items;
            } else {
                result.items = itemsBuilder.e();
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

        public final Builder setUnknownFieldSet(
                final bb unknownFields) {
            return this;
        }

        public final Builder mergeUnknownFields(
                final bb unknownFields) {
            return this;
        }


        public Builder mergeFromMessage(ai other) {
            if (other instanceof Bundle2) {
                return mergeFromBundle((Bundle2)other);
            } else {
                super.b(other);
                return this;
            }
        }

        /**
         * When the builder has no items, it adopts other's immutable list without copying.
         * Otherwise the incoming items are appended after the existing ones.
         */
        public Builder mergeFromBundle(Bundle2 other) {
            if (other == Bundle2.getDefaultInstance()) return this;
            if (itemsBuilder == null) {
                if (!other.items.isEmpty()) {
                    if (items.isEmpty()) {
                        items = other.items;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureItemsIsMutable();
                        items.addAll(other.items);
                    }
                    C();
                }
            } else {
                if (!other.items.isEmpty()) {
                    // When the field builder is empty, it is discarded and other's list is adopted
                    // directly. It is recreated only if flag d is set.
                    if (itemsBuilder.d()) {
                        itemsBuilder.b();
                        itemsBuilder = null;
                        items = other.items;
                        bitField0_ = (bitField0_ & ~0x00000001);
                        itemsBuilder =
                                Bundle2.d ?
                                        getItemsFieldBuilder() : null;
                    } else {
                        itemsBuilder.a(other.items);
                    }
                }
            }
            this.C();
            return this;
        }

        @Override
        public final boolean h() {
            return true;
        }

        /**
         * Partial results are merged before the parse error is rethrown.
         */
        public Builder mergeFromStream(
                j_2 input,
                w extensionRegistry)
                throws IOException {
            Bundle2 parsedMessage = null;
            try {
                parsedMessage = (Bundle2) PARSER.b(input, extensionRegistry);
            } catch (ab e) {
                parsedMessage = (Bundle2) e.a();
                throw e.b();
            } finally {
                if (parsedMessage != null) {
                    mergeFromBundle(parsedMessage);
                }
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
     * Non-default instances are copied into a new builder through mergeFromBundle.
     */
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFromBundle(this);
    }

    private static final Bundle2 DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new Bundle2();
    }

    public static Bundle2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final ao<Bundle2>
            PARSER = new c_2() {
        public Bundle2 a(
                j_2 input,
                w extensionRegistry)
                throws ab {
            return new Bundle2(input, extensionRegistry);
        }
        @Override
        public Object b(j_2 input, w extensionRegistry)
                throws ab {
            return a(input, extensionRegistry);
        }
    };

    @Override
    public ao<Bundle2> o() {
        return PARSER;
    }

    public Bundle2 defaultInstance() {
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

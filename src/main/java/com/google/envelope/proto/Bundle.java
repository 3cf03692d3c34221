package com.google.envelope.proto;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable message holding a repeated Item list on field 2.
 */
public  final class Bundle extends
        GeneratedMessageV3 implements
        BundleOrBuilder {
    // cached result of isInitialized(): -1 not computed yet, 0 false, 1 true
    private byte memoizedIsInitialized = -1;

  // Use Bundle.newBuilder() to construct.
    private Bundle(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Starts with the shared immutable empty list, so a message that contains no items allocates
     * nothing.
     */
    private Bundle() {
        items = Collections.emptyList();
    }

    /**
     * Always the empty set, because the parser skips unknown fields instead of keeping them. The
     * Builder also ignores unknown fields passed to it.
     */
    @Override
    public final UnknownFieldSet  getUnknownFields() {
        return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Bit 0 of mutable_bitField0_ records that a private ArrayList has been created for items
     * during this parse.
     */
    private Bundle(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // Local to this parse, so a failed parse leaves no ownership state in the message.
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop normally.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // The default label sits before case 18, but Java matches case labels
                    // regardless of where they appear.
                    default: {
                        // skipField returns false on an end-group tag, which ends this message.
                        if (!input.skipField(tag)) {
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
                                input.readMessage(Item.parser(),
                                        extensionRegistry) );
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the items read so far, so callers can recover the partial message.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are wrapped so parsing throws only InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Freezes the list even when parsing fails, so a partial message attached to the
            // exception is immutable too.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                items = Collections.unmodifiableList(items);
            }
            makeExtensionsImmutable();
        }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return Protos.bundleDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return Protos.bundleFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Bundle.class, Builder.class);
    }

    /**
     * Never null in a message: it is the shared empty list, or a list that was frozen or adopted
     * unchanged.
     */
    private List<Item> items;

    public  List<Item> getItemsList() {
        // Returns the message's own list, not a copy.
        return items;
    }

    public  int getItemsCount() {
        return items.size();
    }

    public Item getItems(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getItemsCount() - 1.
        return items.get(index);
    }

    /**
     * There are no required fields, so this is always true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Nothing can make a Bundle uninitialized, so 0 is never stored.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        for (int i = 0; i < items.size(); i++) {
            // Each item is written as field 2 in list order; an empty list writes nothing.
            output.writeMessage(2, items.get(i));
        }
    }

    /**
     * The size is cached in memoizedSize, with -1 meaning "not computed". For no items the size is 0.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < items.size(); i++) {
            // Each item costs its tag, its length prefix and its body. For example, an item whose
            // body is 0 bytes costs 2: one byte for tag 18 and one for length 0.
            size += CodedOutputStream
                    .computeMessageSize(2, items.get(i));
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Bundle)) {
            return super.equals(obj);
        }
        Bundle other = (Bundle) obj;

        boolean result = true;
        // Only items are compared, element by element, so order matters; unknown fields are not
        // compared.
        result = result && getItemsList()
                .equals(other.getItemsList());
        return result;
    }

    /**
     * The hash is cached in memoizedHashCode, and 0 is recomputed on every call. An empty list contributes
     * nothing beyond the descriptor and the unknown fields.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (getItemsCount() > 0) {
            // Mixes in field number 2 so that an empty list and a missing field hash the same.
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getItemsList().hashCode();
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
     * Bit 0 of bitField0_ means items is a private mutable ArrayList. When it is clear, items may
     * be shared with a message and must be copied before any write.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            BundleOrBuilder {
        private int bitField0_;

        private RepeatedFieldBuilderV3<
                Item, Item.Builder, ItemOrBuilder> itemsBuilder;

        /**
         * Starts as the shared empty list with bit 0 clear, so the first write allocates a private
         * list.
         */
        private List<Item> items =
                Collections.emptyList();

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Protos.bundleFieldAccessorTable
                    .ensureFieldAccessorsInitialized(Bundle.class, Builder.class);
        }

        // Construct using com.google.envelope.proto.Bundle.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // When set, the field builder is created up front and items is never used directly.
            if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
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
        private RepeatedFieldBuilderV3<
                Item, Item.Builder, ItemOrBuilder>
        getItemsFieldBuilder() {
            if (itemsBuilder == null) {
                itemsBuilder = new RepeatedFieldBuilderV3<
                        Item, Item.Builder, ItemOrBuilder>(
                        items,
                        ((bitField0_ & 0x00000001) == 0x00000001),
                        getParentForChildren(),
                        isClean());
                // From here on every accessor goes through itemsBuilder; items is not read again
                // until a merge replaces the field builder.
                items = null;
            }
            return itemsBuilder;
        }

        public List<Item> getItemsList() {
            if (itemsBuilder == null) {
                // Returns a read-only view, not a copy, so later adds through this builder show up
                // in it.
                return Collections.unmodifiableList(items);
            } else {
                return itemsBuilder.getMessageList();
            }
        }

        public int getItemsCount() {
            if (itemsBuilder == null) {
                return items.size();
            } else {
                return itemsBuilder.getCount();
            }
        }

        public Item getItems(int index) {
            if (itemsBuilder == null) {
                return items.get(index);
            } else {
                return itemsBuilder.getMessage(index);
            }
        }

        public Builder setItems(int index, Item value) {
            if (itemsBuilder == null) {
                // Null is rejected before the list is copied or changed.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureItemsIsMutable();
                items.set(index, value);
                onChanged();
            } else {
                itemsBuilder.setMessage(index, value);
            }
            return this;
        }

        public Builder addItems(Item value) {
            if (itemsBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureItemsIsMutable();
                items.add(value);
                onChanged();
            } else {
                itemsBuilder.addMessage(value);
            }
            return this;
        }

        public Builder clearItems() {
            if (itemsBuilder == null) {
                // Goes back to the shared empty list and clears bit 0, so the next add allocates
                // again.
                items = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
            } else {
                itemsBuilder.clear();
            }
            return this;
        }

        public Item.Builder getItemsBuilder(int index) {
            // Moves the builder into field-builder mode for the rest of its life, unless a merge
            // replaces an empty field builder.
            return getItemsFieldBuilder().getBuilder(index);
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return Protos.bundleDescriptor;
        }

        public Bundle defaultInstanceOfBuilder() {
            return Bundle.getDefaultInstance();
        }

        public Bundle build() {
            Bundle result = buildPartial();
            // Never throws, because isInitialized is always true.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Freezes the owned list and clears bit 0. The message and the builder then share it, and
         * the next write in the builder copies it.
         */
        public Bundle buildPartial() {
            Bundle result = new Bundle(this);
            int from_bitField0_ = bitField0_;
            if (itemsBuilder == null) {
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    // Freezing rather than copying lets the message and the builder share one
                    // list; bit 0 is cleared so the next write copies it.
                    items = Collections.unmodifiableList(items);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.items = items;
            } else {
                result.items = itemsBuilder.build();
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
         * Unknown fields passed in are dropped and the builder is returned unchanged.
         */
        public final Builder setUnknownFieldSet(
                final UnknownFieldSet unknownFields) {
            return this;
        }

        /**
         * Unknown fields passed in are dropped and the builder is returned unchanged.
         */
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return this;
        }


        public Builder mergeFromMessage(Message other) {
            if (other instanceof Bundle) {
                // A Bundle takes the direct path; any other message goes through the generic
                // merge.
                return mergeFromBundle((Bundle)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * When the builder has no items, it adopts other's immutable list without copying.
         * Otherwise the incoming items are appended after the existing ones.
         */
        public Builder mergeFromBundle(Bundle other) {
            // An identity check: the default instance has no items, so merging it would change
            // nothing.
            if (other == Bundle.getDefaultInstance()) return this;
            if (itemsBuilder == null) {
                if (!other.items.isEmpty()) {
                    if (items.isEmpty()) {
                        // Adopts other's list without copying; clearing bit 0 makes the next write
                        // copy it instead of changing other.
                        items = other.items;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureItemsIsMutable();
                        // Existing items come first. For example, 2 existing items merged with 3
                        // incoming gives 5, in that order.
                        items.addAll(other.items);
                    }
                    onChanged();
                }
            } else {
                if (!other.items.isEmpty()) {
                    // When the field builder is empty, it is discarded and other's list is adopted
                    // directly. It is recreated only if alwaysUseFieldBuilders is set.
                    if (itemsBuilder.isEmpty()) {
                        itemsBuilder.dispose();
                        itemsBuilder = null;
                        items = other.items;
                        bitField0_ = (bitField0_ & ~0x00000001);
                        itemsBuilder =
                                Bundle.alwaysUseFieldBuilders ?
                                        getItemsFieldBuilder() : null;
                    } else {
                        itemsBuilder.addAllMessages(other.items);
                    }
                }
            }
            // Called even when other held no items.
            this.onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Partial results are merged before the parse error is rethrown.
         */
        public Builder mergeFromStream(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Bundle parsedMessage = null;
            try {
                parsedMessage = (Bundle) PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (Bundle) e.getUnfinishedMessage();
                // Rethrows the underlying IOException when the parse error wraps one.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    // Runs on failure too, so items parsed before the error are kept in this
                    // builder.
                    mergeFromBundle(parsedMessage);
                }
            }
            return this;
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
        public Bundle getDefaultInstanceForType() {
            return defaultInstanceOfBuilder();
        }

    }

    public static Builder newBuilder() {
        // The default instance's toBuilder returns a fresh empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public Builder newBuilderInstance() {
        return newBuilder();
    }

    /**
     * Non-default instances are copied into a new builder through mergeFromBundle.
     */
    public Builder toBuilder() {
        // The default instance has nothing to copy.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFromBundle(this);
    }

    private static final Bundle DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new Bundle();
    }

    public static Bundle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<Bundle>
            PARSER = new AbstractParser<Bundle>() {
        @Override
        public Bundle parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Every call parses into a new Bundle; unknown fields are skipped.
            return new Bundle(input, extensionRegistry);
        }
    };

    @Override
    public Parser<Bundle> getParserForType() {
        return PARSER;
    }

    public Bundle defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilderInstance();
    }

    @Override
    public Bundle getDefaultInstanceForType() {
        return defaultInstance();
    }
}

package com.google.envelope.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import org.junit.Test;

public class EnvelopeTest {

    @Test
    public void envelopeWithHeaderAndBodyIsWrittenAndParsedBackEqual() throws Exception {
        Envelope sent = Envelope.newBuilder()
                .setHeader(Header.newBuilder().build())
                .setBody(Body.getDefaultInstance())
                .build();
        byte[] wire = sent.toByteArray();

        // The message is parsed through the type's own parser, so the test relies on no generated
        // static parse method.
        Envelope back = Envelope.getDefaultInstance().getParserForType().parseFrom(wire);

        assertTrue(back.hasHeader());
        assertTrue(back.hasBody());
        assertEquals(sent, back);
        assertEquals(sent.hashCode(), back.hashCode());
        // An envelope with the header alone is not equal, so equality takes the body into account
        // as well.
        assertFalse(back.equals(Envelope.newBuilder().setHeader(Header.getDefaultInstance()).build()));
        // Empty submessages still print, because they are set.
        assertEquals("header {\n}\nbody {\n}\n", back.toString());
        // Both fields count as present even though each one is empty.
        assertEquals(2, back.getAllFields().size());
    }

    @Test
    public void bundleWithItemsIsWrittenAndParsedBackEqual() throws Exception {
        ByteString.Output items = ByteString.newOutput();
        CodedOutputStream out = CodedOutputStream.newInstance(items);
        // Two records under field number 2, which is the repeated items field. Merging appends
        // each record and does not replace the earlier one.
        out.writeMessage(2, Item.newBuilder().build());
        out.writeMessage(2, Item.getDefaultInstance());
        out.flush();
        Bundle sent = Bundle.newBuilder().mergeFrom(items.toByteString()).build();

        Bundle back = Bundle.getDefaultInstance().getParserForType().parseFrom(sent.toByteArray());

        assertEquals(2, back.getItemsCount());
        assertEquals(sent, back);
        // Equal bytes show that writing again keeps both empty items.
        assertEquals(sent.toByteString(), back.toByteString());
        assertEquals("items {\n}\nitems {\n}\n", back.toString());
        // getAllFields returns a repeated field as a List.
        assertEquals(2, ((java.util.List<?>) back.getAllFields().get(Bundle.getDescriptor().findFieldByName("items"))).size());
    }
}

/*
 * Checks that TJSONProtocol writes binary values of 4, 5 and 6 bytes as quoted strings equal to
 * fixed expected text, and reads each back to the same bytes.
 */
package org.apache.thrift.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;

public class TBase64UtilsTest {

    @Test
    public void jsonProtocolWritesAndReadsBinaryThroughTheProjectsCodec() throws Exception {
        // A code source ending in /classes/ is a class folder, not a jar, so the checks below run
        // against the TBase64Utils compiled in this project.
        assertTrue(TBase64Utils.class.getProtectionDomain().getCodeSource().getLocation().getPath().endsWith("/classes/"));
        byte[] bytes = { (byte) 0xFB, (byte) 0xFF, (byte) 0xBF, 0x4D, 0x61, (byte) 0xFE };
        // 4, 5 and 6 bytes leave 1, 2 and 3 bytes in the last group of three.
        String[] wire = { "\"+/+/TQ\"", "\"+/+/TWE\"", "\"+/+/TWH+\"" };
        for (int length = 4; length <= 6; length++) {
            byte[] value = Arrays.copyOf(bytes, length);
            // A new buffer and protocol for each length keep each output to a single value.
            TMemoryBuffer buffer = new TMemoryBuffer(16);
            TJSONProtocol protocol = new TJSONProtocol(buffer);

            protocol.writeBinary(ByteBuffer.wrap(value));
            assertEquals(wire[length - 4], buffer.toString(StandardCharsets.US_ASCII));

            ByteBuffer read = protocol.readBinary();
            byte[] back = new byte[read.remaining()];
            read.get(back);
            assertArrayEquals(value, back);
        }
    }
}

package device.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.mmm.healthcare.scope.LicenseVerifier;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The packet framing both ends of the Littmann link rest on: header, length, sequence, checksum, footer. */
public class PacketFramingTest {

    private PacketEncoder encoder;
    private PacketParser parser;

    @Before
    public void behindTheLicenceCheck() {
        LoggerFactory.licenseStream = new ByteArrayInputStream(new byte[0]);
        LoggerFactory.licenseChecker = new LicenseVerifier() {
            @Override
            public boolean verify(InputStream license) {
                return true;
            }
        };
        encoder = new PacketEncoder(new StethoscopeConnection(null));
        parser = new PacketParser(new SequenceCounter());
    }

    @After
    public void restoreLicenceCheck() {
        LoggerFactory.licenseStream = null;
        LoggerFactory.licenseChecker = new LicenseVerifier();
    }

    private static Packet packet(int code) {
        return new Packet() {
            @Override
            public short getCommandCode() {
                return (short) code;
            }

            @Override
            public short[] buildPayload(StethoscopeConnection session) {
                return new short[] { 0x12, 0x34, 0xAB, 0xCD };
            }

            @Override
            public ArrayList<Class<? extends PacketHandler>> getResponseTypes() {
                return new ArrayList<>();
            }
        };
    }

    /** Feeds the bytes to the parser as the receive thread does and extracts one packet. */
    private short[] receive(byte[] wire) {
        for (short value : BitArray.toShorts(wire)) parser.buffer.add(value);
        return parser.extractPacket();
    }

    @Test
    public void anEncodedPacketParsesBackAndACorruptedOneIsDropped() {
        parser.buffer.add((short) 0x01); // line noise before the header is skipped
        byte[] wire = encoder.encode(packet(139));
        assertArrayEquals(BitArray.toShorts(wire), receive(wire));

        byte[] corrupted = encoder.encode(packet(139));
        corrupted[9] ^= 0x01;
        assertNull(receive(corrupted));
        assertNotNull(receive(encoder.encode(packet(139))));
    }

    @Test
    public void sequenceWrapsAndOnlyOutOfOrderAudioIsDropped() {
        encoder.sequence.sendSequence = 255;
        assertNotNull(receive(encoder.encode(packet(139))));
        assertNotNull(receive(encoder.encode(packet(139)))); // 255 wraps to 0 on both ends

        encoder.sequence.sendSequence = 5;
        assertNull(receive(encoder.encode(packet(139))));
        assertNotNull(receive(encoder.encode(packet(139)))); // resynchronised on the skipped number

        encoder.sequence.sendSequence = 9;
        assertNotNull(receive(encoder.encode(packet(129)))); // other packets are kept out of order
    }
}

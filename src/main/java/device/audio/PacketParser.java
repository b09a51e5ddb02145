/*
 * Extracts at most one framed packet per call from the public buffer, which callers append bytes
 * to, and checks it against the sequence counter held in its PacketContext. extractPacket drops
 * bytes ahead of the first header, waits until the buffer holds the length given by the control
 * word, then removes that many bytes and validates header, footer, sequence number and checksum in
 * turn. It returns the packet only when every check passes; otherwise it returns null, and a
 * rejected packet's bytes are already gone from the buffer.
 */
package device.audio;

import java.util.ArrayList;

/** 
 * This is a parser class for extraction packages from a array of
 * singel bytes. 
 * 
 */
public final class PacketParser
{
	public ArrayList<Short> buffer = new ArrayList<Short>();
	public PacketContext handler;

	public final short[] extractPacket()
	{
		boolean valid = false;
		ArrayList<Short> buffer = this.buffer;
		short[] headers = PacketConstants.headerBytes;

		// Linear search
		int sync = -1;
		// The scan stops while four bytes remain, so index + 3 stays in range; a buffer shorter
		// than the header yields a negative bound and no match.
		int to = buffer.size() - headers.length;
		for (int index = 0; index <= to; index++)
		{
			if (buffer.get(index) == headers[0])
			{
				if (buffer.get(index + 1) == headers[1])
				{
					if (buffer.get(index + 2) == headers[2])
					{
						if (buffer.get(index + 3) == headers[3])
						{
							sync = index;
							break;
						}
					}
				}
			}
		}

		if (sync == -1)
		{
			// With no header found, the buffer is kept whole so a header split across reads can
			// complete later.
			return null;
		}		
		else if (sync > 0)
		{
			// Drop the bytes in front of the header.
			for (int c = 0; c < sync; c++)
				this.buffer.remove(0);
		}
		
		short[] result = null;
		// wait until the buffer holds at least the smallest packet
		if (this.buffer.size() >= 16)
		{
			// The payload length is read from the control word at index 6 and 7.
			short[] temp = new short[] {(short)(0x07 & this.buffer.get(6)), this.buffer.get(7)};
			// Length is 8 leading bytes plus 4 trailing ones (checksum and footer) plus twice the
			// word read from the masked control bytes, so a word of 2 gives 8 + 4 + 4 = 16.
			int length = 8 + 4 + (BitArray.readWord(temp, 0) * 2);
			if (this.buffer.size() >= length)
			{
				short[] packet = new short[length];

				// Copy the packet out of the buffer.
				for (int index = 0; index < length; index++)
					packet[index] = this.buffer.remove(0);				
				
				PacketContext handler = this.handler;

				boolean lengthValid;
				// A word of zero gives exactly 12 and is rejected here, its bytes already removed
				// from the buffer.
				if (length > 12)
				{
					lengthValid = true;
				}
				else
				{
					handler.log.warn("Packet was not valid because it did not have the enought bytes.");
					lengthValid = false;
				}

				if (lengthValid)
				{
					boolean headerValid;
					if (headers[0] == packet[0] && headers[1] == packet[1] && headers[2] == packet[2] && headers[3] == packet[3])
					{
						headerValid = true;
					}
					else
					{
						handler.log.warn("Packet was not valid because it did not have the header bytes <0x80, 0x55, 0x7f, 0xaa>.");
						headerValid = false;
					}

					if (headerValid)
					{
						short[] footers = PacketConstants.footerBytes;
						boolean footerValid;
						if (footers[0] == packet[length - 2] && footers[1] == packet[length - 1])
						{
							footerValid = true;
						}
						else
						{
							handler.log.warn("Packet was not valid because it did not have the header bytes <0x00, 0x00>.");
							footerValid = false;
						}

						if (footerValid)
						{
							short commandCode = packet[4];
							short sequence = packet[5];

							// the first packet sets the expected sequence number
							if (handler.resetSequence)
							{
								handler.counter.expectedSequence = sequence;
								handler.resetSequence = false;
							}

							SequenceCounter counter = handler.counter;
							short expected = counter.expectedSequence;
							boolean sequenceValid;
							if (expected == sequence)
							{
								// Wraps at 255, so the number after 255 is 0.
								counter.expectedSequence = expected == 255 ? (short)0 : (short)(expected + 1);
								sequenceValid = true;
							}
							else
							{
								handler.log.warn("Received Sequence Number: " + (int)sequence + " - Expected Sequence Number: "
										+ (int)handler.counter.expectedSequence);
								handler.log.warn("Packet was not valid because the expect sequence number did not match.");
								SequenceCounter resync = handler.counter;
								resync.expectedSequence = sequence;
								// On a mismatch the counter resyncs to one past the received
								// number, so the next in-order packet passes; receiving 7 while
								// expecting 5 makes 8 expected.
								resync.expectedSequence = sequence == 255 ? (short)0 : (short)(sequence + 1);
								// only command code 139 is rejected on a sequence mismatch
								sequenceValid = commandCode != 139;
							}

							if (sequenceValid)
							{
								// The checksum covers everything but its own two bytes and the
								// two-byte footer; for a 16-byte packet, bytes 0 to 11 are checked
								// against bytes 12 and 13.
								int checkedLength = length - 4;
								short[] checked = new short[checkedLength];
								System.arraycopy(packet, 0, checked, 0, checkedLength);
								short[] computed = handler.checksum.computeChecksum(checked);
								short[] received = {packet[checkedLength], packet[checkedLength + 1]};
								if (computed[0] == received[0] && computed[1] == received[1])
								{
									valid = true;
								}
								else
								{
									handler.log.warn("Packet was not valid because the checksum did not match.");
								}
							}
						}
					}
				}

				if (valid)
					result = packet;
			}
		}

		return result;
	}

	public PacketParser(SequenceCounter context)
	{
		// The counter is shared with the caller; ReceiveThread passes the connection's settings.
		handler = new PacketContext(context);
	}
}

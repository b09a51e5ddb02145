/*
 * Decodes a text response for command code 0x8f into display lines on the connection, building
 * connection.lines on the first response and rewriting their text on later ones.
 */
package device.audio;

public class TextResponseHandler implements PacketHandler
{
	public final short getType()
	{
		return (short)0x8f;
	}

	@Override
	public final void handle(StethoscopeConnection connection, short[] data)
	{
		char[] chars = new char[6];
		short[] special = new short[2];

		char c;
		short s1, s2;
		int index, 
			offset = 0,
			line = 0,
			lineIndex = 0;

		boolean highlight;
		// Each group of 8 values holds 6 characters followed by 2 control values.
		// The lines are created on the first response and updated afterwards.
		boolean construct = connection.lines.size() == 0; 

		for (index = 0; index < data.length; index++)
		{
			if (offset < 6)
			{
				c = (char)data[index];
				chars[offset] = c;
				offset++;
			}
			else
			{
				special[line] = data[index];
				line++;
			}

			if ((index + 1) % 8 == 0 && index != 0)
			{
				s1 = special[0];
				s2 = special[1];
				highlight = (s1 == 0x1e && s2 == 0x20) || (s1 == 0x1e && s2 == 0x1f);

				if (construct)
				{
					// A trailing group with fewer than 8 values never yields or updates a line.
					connection.lines.add(new DisplayLine(connection, String.copyValueOf(chars), lineIndex, highlight));
				}
				else
				{
					connection.lines.get(lineIndex).text = String.copyValueOf(chars);
				}

				lineIndex++;
				line = 0;
				offset = 0;
			}
		}
	}
}

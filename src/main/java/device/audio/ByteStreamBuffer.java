package device.audio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

    // A stream that is used to communicate audio with the stethoscope.
    // This class and associated sub-classes make up the buffer used for transferring audio to the stethoscope .
    public final class ByteStreamBuffer {
        // The internal array of bytes that represents the Bytestreambuffer's data
        public byte[] data;
        //Current read position within the buffer
        public int readPos;
        //Current write position within this buffer
        public int writePos;
        // Read position beyond which the buffer gets compacted
        public int capacity = 524288;
        /** The reader from which all incoming data is read from the buffer. */
        public BufferReader reader;

        /** The writer from which all outgoing data is written to the buffer. */
        public BufferWriter writer;

        /** Object used for making operations byte stream buffer threadsafe. */
        public Object lock = new Object();

        public ByteStreamBuffer() {
            //Reset position variables
            this.readPos = 0;
            this.writePos = 0;

            //Create the data array, initially 1 MiB
            this.data = new byte[1 << 20];

            //Reader/Writer for buffer
            this.reader = new BufferReader();
            this.writer = new BufferWriter();
        }

        // Removes all elements from the buffer
        public final void clear() {
            synchronized (this.lock) {
                // Setting the positions to 0 also reopens a reader or writer closed by setting its
                // position to -1.
                this.data = new byte[this.data.length];
                this.readPos = 0;
                this.writePos = 0;
            }
        }

        /**
         * Doubles the array length, compacts the unread bytes to the front, then copies writePos
         * bytes into the larger array.
         */
        public static void grow(ByteStreamBuffer byteStreamBuffer) {
            //Create a temp array at twice the current size
            byte[] newData = new byte[byteStreamBuffer.data.length << 1];
            byteStreamBuffer.capacity = byteStreamBuffer.data.length;

            //Compact the buffer by pass read positions that have already been read
            byteStreamBuffer.compact();

            //Copy data from original buffer into the new buffer.
            System.arraycopy(byteStreamBuffer.data, 0,newData,0,byteStreamBuffer.writePos);

            //Reference the new buffer.
            byteStreamBuffer.data = newData;
        }

        /**
         * Shifts the unread bytes to index 0 and keeps the array length. For example, readPos
         * 600000 and writePos 600100 become 0 and 100.
         */
        public final void compact() {
            //Create a new array
            byte[] newData = new byte[this.data.length];
            //Number of bytes that have already been read.
            int size = this.readPos;

            //Copy all bytes between readpos and writepos bytes into the new array
            System.arraycopy(this.data,this.readPos,newData,0,(this.writePos - size));

            //Subtract bytes read from write/read position
            this.readPos -= size;
            this.writePos -= size;

            this.data = newData;
        }

        // Reader over the data held in the buffer.
        public final class BufferReader extends java.io.InputStream {
            public ByteStreamBuffer owner;

            /**
             * A closed reader is marked by readPos -1, so the reader and the buffer share one
             * closed state.
             */
            public final boolean isClosed() {return this.owner.readPos == -1;}

            public BufferReader() {
                super();
                this.owner = ByteStreamBuffer.this;
            }

            // Read a single byte of data from the stream.
            // The next byte from the stream or -1 if at end of stream.
            public final int read() throws java.io.IOException {
                int b = -1;
                synchronized (this.owner.lock) {
                    if (this.isClosed())
                        throw new java.io.IOException("The stream is closed");

                    // Returns -1 when empty instead of blocking.
                    if (this.owner.writePos >= this.owner.readPos + 1) {
                        //Byte value to be read.
                        b = this.owner.data[this.owner.readPos] & 0xFF;

                        //Increment its read position.
                        this.owner.readPos++;
                    }

                    if (this.owner.readPos > this.owner.capacity) {
                        this.owner.compact();
                    }
                }

                return b;
            }

            // Reads a sequence of bytes from the current stream and advances the position within the stream by the
            // number of bytes read.
            // The buffer to read data into.
            // The total number of bytes read.
            public final int read(byte[] buffer) throws java.io.IOException {
                int result = -1;
                synchronized (this.owner.lock) {
                    result = this.read(buffer,0,buffer.length);
                }
                return result;
            }


            // Reads exactly count bytes from the current stream and advances the position within the stream by the
            // number of bytes read; returns -1 if fewer bytes are available.
            // The buffer to read data into.
            // The offset in buffer.
            // The number of bytes to read.
            // The total number of bytes read.
            public final int read(byte[] buffer, int offset, int count) throws IOException {
                int bytesRead = -1;
                synchronized (this.owner.lock) {
                    // Make sure steam is open.
                    if (this.isClosed())
                        throw new IOException("The stream is closed.");

                    // Return -1 if end of stream has been reached.
                    if (this.owner.writePos == this.owner.readPos)
                        return -1;

                    // All or nothing: fewer than count bytes returns -1 and consumes nothing.
                    if (this.owner.writePos >= this.owner.readPos + count) {
                        System.arraycopy(this.owner.data, this.owner.readPos, buffer, offset, count);

                        this.owner.readPos += count;

                        if (this.owner.readPos > this.owner.capacity)
                            this.owner.compact();

                        bytesRead = count;
                    }
                }

                return bytesRead;
            }

            // Gets the number of bytes left open to be read in the buffer.
            // The number of bytes left to be read.
            public final int available() throws IOException {
                int available = 0;
                synchronized (this.owner.lock) {
                    if (this.isClosed())
                        throw new IOException("The stream is closed");
                    // Unread bytes are those between readPos and writePos.
                    available = this.owner.writePos - this.owner.readPos;
                }
                return available;
            }

            // Closes the reader and the associated system resources.
            public final void close() {
                synchronized (this.owner.lock) {
                    // Closing sets readPos to -1, so later reads, skips and available calls throw
                    // IOException.
                    this.owner.readPos = -1;
                }
            }

            // Advances the current position within a stream by a specified number of bytes.
            // The number of bytes to skip forward.
            // The int of bytes skipped.
            public final long skip(long n) throws IOException {
                long skipped = n;
                synchronized (this.owner.lock) {
                    if (this.isClosed())
                        throw new IOException("The stream is closed");

                    // Skipping past the end moves to writePos and returns the number of bytes
                    // actually skipped.
                    if (n < this.owner.writePos - this.owner.readPos)
                        this.owner.readPos += n;
                    else {
                        skipped = this.owner.writePos - this.owner.readPos;
                        this.owner.readPos = this.owner.writePos;
                    }
                }
                return skipped;
            }


            // Not implemented.
            public final void reset() {throw new UnsupportedOperationException();}

            // Not implemented.
            public final void mark(int readLimit) { throw new UnsupportedOperationException();}

            // Not implemented.
            //Returns true if the mark/reset methods are supported.
            public final boolean markSupported() {return false;}
        }


        // Writer into the buffer.
        public final class BufferWriter extends OutputStream {
            public ByteStreamBuffer owner;

            public final boolean isClosed() {
                // A closed writer is marked by writePos -1.
                return this.owner.writePos == -1;
            }

            public BufferWriter() {
                super();
                this.owner = ByteStreamBuffer.this;
            }

            // Does nothing except check to ensure the stream is open.
            public final void flush() throws java.io.IOException {
                if (this.isClosed())
                    throw new java.io.IOException("The stream is closed.");
            }



            // Closes the stream to free up its system resources.
            public final void close() {
                synchronized (this.owner.lock) {
                    this.owner.writePos = -1;
                }
            }

            // Writes outgoing bytes to the current stream and advances advances the stream position by one byte.
            public final void write(int value) throws java.io.IOException {
                synchronized (this.owner.lock) {
                    if (isClosed())
                        throw new IOException("The stream is closed.");

                    // Grows while one free slot remains, so writePos always stays below the array
                    // length.
                    if (this.owner.writePos + 1 >= this.owner.data.length)
                        ByteStreamBuffer.grow(this.owner);

                    this.owner.data[this.owner.writePos] = (byte)value;

                    this.owner.writePos++;
                }
            }


            // Implementation of java.io.Outputstream's write method.
            // Buffer containing outgoing byte stream data.
            public final void write(byte[] buffer) throws java.io.IOException {
                synchronized (this.owner.lock) {
                    this.write(buffer,0,buffer.length);
                }
            }


            // Writes a sequence of bytes to the current stream and advances the current position within the stream by the number of bytes written.
            // The buffer to write data from.
            // The zero-based byte offset in buffer at which to begin copying bytes to the current stream.
            // The number of bytes to be written to the current stream.
            public final void write(byte[] buffer, int offset, int count) throws java.io.IOException {
                synchronized (this.owner.lock) {
                    if (isClosed())
                        throw new IOException("The stream is closed");

                    //Grow the buffer to the appropriate size.
                    while (this.owner.writePos + count >= this.owner.data.length)
                        ByteStreamBuffer.grow(this.owner);

                    // Copies the bytes unshifted, like write(int).
                    System.arraycopy(buffer,offset,this.owner.data,this.owner.writePos,count);
                    this.owner.writePos += count;
                }
            }
        }
    }

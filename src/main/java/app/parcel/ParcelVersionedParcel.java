/*
 * Reads and writes versioned-parcelable data on an Android Parcel, framing each field as an 8-byte
 * header (size, then id) followed by that field's data. When writing, setOutputField opens a
 * header with a placeholder size, the typed write calls append data, and closeField patches the
 * size once the next field begins. When reading, readField hops from header to header by adding
 * each size to position, which leaves the parcel just past the matching header for the typed read
 * calls. Nested objects get a child from createSubParcel that is bounded by the current field and
 * shares the parent's caches.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import app.util.AppUtils;

import java.lang.reflect.Method;

public class ParcelVersionedParcel extends VersionedParcel {
    /**
     * Id from the last header readField consumed; -1 until one has been read.
     */
    public int currentFieldId = -1;
    /**
     * Field now being written, set by setOutputField; -1 means none is open, so closeField does
     * nothing.
     */
    public int currentKey = -1;
    /**
     * Read limit; readField reads no header at or beyond it, which keeps a child parcel inside its
     * field.
     */
    public final int endPosition;
    /**
     * Read cursor at the next unread header, kept apart from the parcel's own data position.
     */
    public int position = 0;
    /**
     * Grows by two spaces per nesting level in createSubParcel and is otherwise only passed on.
     */
    public final String prefix;
    /**
     * Maps each written field id to the parcel position of its header, so closeField can seek back
     * and patch the size.
     */
    public final SparseIntArray offsets;
    public final Parcel parcel;
    public final int startPosition;

    /**
     * Covers everything from the current data position to the end of the data, with fresh caches
     * and an empty prefix.
     */
    public ParcelVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new androidx.collection.ArrayMap<String, Method>(), new androidx.collection.ArrayMap<String, Method>(), new androidx.collection.ArrayMap<String, Class>());
    }

    // Walks the field headers (size, id) forward until the requested field id is reached
    @Override // androidx.versionedparcelable.VersionedParcel
    public boolean readField(int fieldId) {
        int fieldSize;
        while (true) {
            int currentPosition = this.position;
            if (currentPosition >= this.endPosition) {
                return this.currentFieldId == fieldId;
            }
            int current = this.currentFieldId;
            if (current == fieldId) {
                return true;
            }
            // Ids are compared as decimal strings, so the search gives up once the last header
            // read sorts after the request, e.g. current 5 against requested 3.
            if (String.valueOf(current).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            // Seek to the next header explicitly, because reads of earlier field data may have
            // left the parcel anywhere.
            this.parcel.setDataPosition(this.position);
            // The size includes the 8-byte header, because closeField() measures it from the header start.
            // Adding it to position therefore lands on the next header.
            fieldSize = this.parcel.readInt();
            this.currentFieldId = this.parcel.readInt();
            this.position += fieldSize;
        }
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public void setOutputField(int fieldId) {
        // Closing first patches the previous field's size before a new header starts; with no
        // field open this does nothing.
        closeField();
        this.currentKey = fieldId;
        this.offsets.put(fieldId, this.parcel.dataPosition());
        // Zero is a placeholder for the size. closeField() overwrites it once the field's data has been
        // written.
        this.parcel.writeInt(0);
        this.parcel.writeInt(fieldId);
    }

    // Writes the size of the field being written back into its header
    @Override // androidx.versionedparcelable.VersionedParcel
    public void closeField() {
        int key = this.currentKey;
        if (key >= 0) {
            // Needs the offset that setOutputField() recorded for this key. The size is measured from the
            // header start, so it includes the header itself.
            int fieldStart = this.offsets.get(key);
            int dataPosition = this.parcel.dataPosition();
            // Seek back to the placeholder, write the size, then return so later writes continue
            // after the field; a header at 100 whose data ends at 140 stores 40.
            this.parcel.setDataPosition(fieldStart);
            this.parcel.writeInt(dataPosition - fieldStart);
            this.parcel.setDataPosition(dataPosition);
        }
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public VersionedParcel createSubParcel() {
        Parcel parcel = this.parcel;
        int end = this.position;
        // Position still at startPosition means no header has been read, as when writing, so the
        // child runs to this parcel's end; otherwise it stops at the next header, e.g. 140.
        if (end == this.startPosition) {
            end = this.endPosition;
        }
        // The superclass caches are handed down in constructor order, so every nested parcel
        // shares one set.
        return new ParcelVersionedParcel(parcel, parcel.dataPosition(), end, AppUtils.concat(new StringBuilder(), this.prefix, "  "), this.mReadCache, this.mWriteCache, this.mParcelizerCache);
    }

    /**
     * The three maps go to the VersionedParcel superclass as its caches; reading starts at
     * startPosition.
     */
    public ParcelVersionedParcel(Parcel parcel, int startPosition, int endPosition, String prefix, androidx.collection.ArrayMap<String, Method> firstMethodCache, androidx.collection.ArrayMap<String, Method> secondMethodCache, androidx.collection.ArrayMap<String, Class> classCache) {
        super(firstMethodCache, secondMethodCache, classCache);
        this.offsets = new SparseIntArray();
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.position = startPosition;
        this.prefix = prefix;
    }

    @Override
    public void writeByteArray(byte[] b) {
        // Length prefix then the bytes; -1 stands for null, and readByteArray returns null for any
        // negative length.
        if (b != null) {
            this.parcel.writeInt(b.length);
            this.parcel.writeByteArray(b);
        } else {
            this.parcel.writeInt(-1);
        }
    }

    @Override
    public void writeByteArray(byte[] b, int offset, int len) {
        if (b != null) {
            // Writes len rather than b.length, because readByteArray sizes its buffer from this
            // prefix.
            this.parcel.writeInt(len);
            this.parcel.writeByteArray(b, offset, len);
        } else {
            this.parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence charSequence) {
        // Must be read back with readCharSequence, which uses the matching TextUtils creator.
        android.text.TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public void writeInt(int val) {
        this.parcel.writeInt(val);
    }

    @Override
    public void writeLong(long val) {
        this.parcel.writeLong(val);
    }

    @Override
    public void writeFloat(float val) {
        this.parcel.writeFloat(val);
    }

    @Override
    public void writeDouble(double val) {
        this.parcel.writeDouble(val);
    }

    @Override
    public void writeString(String val) {
        this.parcel.writeString(val);
    }

    @Override
    public void writeStrongBinder(android.os.IBinder val) {
        this.parcel.writeStrongBinder(val);
    }

    @Override
    public void writeParcelable(android.os.Parcelable p) {
        this.parcel.writeParcelable(p, 0);
    }

    @Override
    public void writeBoolean(boolean val) {
        // Stored as an int; readBoolean treats any nonzero value as true.
        this.parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public void writeStrongInterface(android.os.IInterface val) {
        this.parcel.writeStrongInterface(val);
    }

    @Override
    public void writeBundle(android.os.Bundle val) {
        this.parcel.writeBundle(val);
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public long readLong() {
        return this.parcel.readLong();
    }

    @Override
    public float readFloat() {
        return this.parcel.readFloat();
    }

    @Override
    public double readDouble() {
        return this.parcel.readDouble();
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }

    @Override
    public android.os.IBinder readStrongBinder() {
        return this.parcel.readStrongBinder();
    }

    @Override
    public byte[] readByteArray() {
        // This is the prefix writeByteArray wrote, used to size the buffer.
        int len = this.parcel.readInt();
        if (len < 0) {
            return null;
        }
        byte[] bytes = new byte[len];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence readCharSequence() {
        return android.text.TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.os.Parcelable> T readParcelable() {
        // This class's loader is used to load the Parcelable's class; readBundle does the same.
        return (T) this.parcel.readParcelable(getClass().getClassLoader());
    }

    @Override
    public android.os.Bundle readBundle() {
        return this.parcel.readBundle(getClass().getClassLoader());
    }

    @Override
    public boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }
}

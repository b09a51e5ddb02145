package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import app.util.AppUtils;

import java.lang.reflect.Method;

/**
 * Reads and writes fields in a Parcel as a list of headers, each a size int and a field id int,
 * followed by the field's data. Reads stop at endPosition.
 */
public class ParcelVersionedParcel extends VersionedParcel {
    public int currentFieldId = -1;
    public int currentKey = -1;
    public final int endPosition;
    public int position = 0;
    public final String prefix;
    public final SparseIntArray offsets;
    public final Parcel parcel;
    public final int startPosition;

    public ParcelVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new c.f.a<String, Method>(), new c.f.a<String, Method>(), new c.f.a<String, Class>());
    }

    // Walks the field headers (size, id) forward until the requested field id is reached
    @Override // androidx.versionedparcelable.VersionedParcel
    public boolean h(int fieldId) {
        int fieldSize;
        while (true) {
            int currentPosition = this.position;
            if (currentPosition >= this.endPosition) {
                return this.currentFieldId == fieldId;
            }
            // The search only moves forward, so asking for a field id that lies behind the current
            // one can never reach it.
            int current = this.currentFieldId;
            if (current == fieldId) {
                return true;
            }
            // Ids are compared as decimal strings, not as numbers, so 10 sorts before 9. The scan
            // gives up once the current id sorts after the requested one.
            if (String.valueOf(current).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            this.parcel.setDataPosition(this.position);
            // The size includes the 8-byte header, because a() measures it from the header start.
            // Adding it to position therefore lands on the next header.
            fieldSize = this.parcel.readInt();
            this.currentFieldId = this.parcel.readInt();
            this.position += fieldSize;
        }
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public void l(int fieldId) {
        // Closes the previous field first, so its size is written before the new header moves the
        // data position.
        a();
        this.currentKey = fieldId;
        this.offsets.put(fieldId, this.parcel.dataPosition());
        // Zero is a placeholder for the size. a() overwrites it once the field's data has been
        // written.
        this.parcel.writeInt(0);
        this.parcel.writeInt(fieldId);
    }

    // Writes the size of the field being written back into its header
    @Override // androidx.versionedparcelable.VersionedParcel
    public void a() {
        int key = this.currentKey;
        if (key >= 0) {
            // Needs the offset that l() recorded for this key. The size is measured from the
            // header start, so it includes the header itself.
            int fieldStart = this.offsets.get(key);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(fieldStart);
            this.parcel.writeInt(dataPosition - fieldStart);
            // Restores the write position so the next data is appended after this field rather
            // than after the patched header.
            this.parcel.setDataPosition(dataPosition);
        }
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public VersionedParcel b() {
        Parcel parcel = this.parcel;
        int end = this.position;
        // A child made before any header has been read takes the whole range up to endPosition.
        // Otherwise it is bounded by the end of the current field.
        if (end == this.startPosition) {
            end = this.endPosition;
        }
        // Each nesting level adds two spaces to the prefix. The three caches are shared with the
        // child instead of being copied.
        return new ParcelVersionedParcel(parcel, parcel.dataPosition(), end, AppUtils.appendTwoStrings(new StringBuilder(), this.prefix, "  "), this.a_5, this.b, this.c);
    }

    public ParcelVersionedParcel(Parcel parcel, int startPosition, int endPosition, String prefix, c.f.a<String, Method> firstMethodCache, c.f.a<String, Method> secondMethodCache, c.f.a<String, Class> classCache) {
        super(firstMethodCache, secondMethodCache, classCache);
        this.offsets = new SparseIntArray();
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.position = startPosition;
        this.prefix = prefix;
    }
}

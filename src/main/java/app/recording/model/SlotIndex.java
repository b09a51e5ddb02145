/*
 * Immutable holder for one integer index, set once in the constructor.
 */
package app.recording.model;

public class SlotIndex {
    public final int index;

    public SlotIndex(int a_index) {
        index = a_index;
    }
}

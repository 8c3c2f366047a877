/*
 * Exposes the slice [start, end) of a shared int[] as a List of Integer without copying. set
 * writes into that array, so every view and holder of it sees the change, and subList returns
 * another view over the same array. Indexes given to get, set and subList are relative to start,
 * while contains, indexOf and lastIndexOf scan absolute positions.
 */
package app.util.intarray;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * 在已有的int[]数组上增加接口
 */
public final class IntArrayView extends AbstractList implements RandomAccess, Serializable {
    /**
     * Inclusive lower bound into array; end is exclusive, so size() is end - start.
     */
    public final int start;
    public final int[] array;
    public final int end;

    public IntArrayView(int start, int end, int[] array) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    public boolean contains(Object target) {
        if (target instanceof Integer) {
            int value = (Integer) target;
            for (int i = this.start; i < this.end; ++i) {
                if (this.array[i] == value) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof IntArrayView) {
            IntArrayView view = (IntArrayView)object;
            int size = this.size();
            if (view.size() != size) {
                return false;
            } else {
                for(int i = 0; i < size; ++i) {
                    // Each side is offset by its own start: the view [1, 3) of {5, 6, 7} equals
                    // the view [0, 2) of {6, 7}.
                    if (this.array[this.start + i] != ((IntArrayView)object).array[((IntArrayView)object).start + i]) {
                        return false;
                    }
                }

                return true;
            }
        } else {
            return super.equals(object);
        }
    }

    public Object get(int index) {
        // The index is checked against the view size, not the array length.
        Preconditions.checkElementIndex(index, this.size());
        return this.array[this.start + index];
    }

    public int hashCode() {
        int hash = 1;

        // Matches List.hashCode over the boxed values, since Integer's hash is its value, so it
        // agrees with equal lists of Integer.
        for(int i = this.start; i < this.end; ++i) {
            hash = hash * 31 + this.array[i];
        }

        return hash;
    }

    public int indexOf(Object target) {
        if (target instanceof Integer) {
            int value = (Integer) target;
            for (int i = this.start; i < this.end; ++i) {
                if (this.array[i] == value) {
                    // Converts the array position to a view index: with start 2, a match at array
                    // index 4 returns 2.
                    return i - this.start;
                }
            }
        }

        return -1;
    }

    public boolean isEmpty() {
        return false;
    }

    public int lastIndexOf(Object target) {
        if (target instanceof Integer) {
            int value = (Integer) target;
            for (int i = this.end - 1; i >= this.start; --i) {
                if (this.array[i] == value) {
                    return i - this.start;
                }
            }
        }

        return -1;
    }

    public Object set(int index, Object element) {
        // A non-Integer element fails this cast before the index is checked; a null element passes
        // it and throws only when unboxed on the store, leaving the array unchanged.
        Integer newValue = (Integer) element;
        Preconditions.checkElementIndex(index, this.size());
        int previous = this.array[this.start + index];
        this.array[this.start + index] = newValue;
        return previous;
    }

    public int size() {
        return this.end - this.start;
    }

    public List subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, this.size());
        // Equal bounds give the immutable Collections.emptyList(). Otherwise the bounds are
        // shifted by start, so subList(1, 3) on a view starting at 2 covers array indexes [3, 5).
        return (List)(fromIndex == toIndex ? Collections.emptyList() : new IntArrayView(fromIndex + this.start, toIndex + this.start, this.array));
    }

    public String toString() {
        StringBuilder s = new StringBuilder(this.size() * 5);
        s.append('[').append(this.array[this.start]);

        for(int i = this.start + 1; i < this.end; ++i) {
            s.append(", ").append(this.array[i]);
        }

        return s.append(']').toString();
    }
}

/*
 * Wraps an int[] with value-based equals, hashCode and toString. size is fixed from the array
 * length at construction. The array is kept as given rather than copied, so writes to the caller's
 * array show through.
 */
package app.util.intarray;

import com.google.common.base.Preconditions;

import java.io.Serializable;

public final class ImmutableIntArray implements Serializable {
    public final int[] values;
    public final int size;
    /**
     * Index of the first element, used by toString.
     */
    public static final int ZERO = 0;

    static {
        new ImmutableIntArray(new int[0]);
    }

    public ImmutableIntArray(int[] values) {
        this.values = values;
        this.size = values.length;
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof ImmutableIntArray)) {
            return false;
        } else {
            ImmutableIntArray other = (ImmutableIntArray) object;
            // Arrays of different sizes are unequal before any element is read; otherwise elements
            // are compared in order, and the first mismatch returns false.
            if (this.size != other.size) {
                return false;
            } else {
                for (int i = 0; i < this.size; ++i) {
                    Preconditions.checkElementIndex(i, this.size);
                    int value = this.values[i];
                    Preconditions.checkElementIndex(i, other.size);
                    if (value != other.values[i]) {
                        return false;
                    }
                }

                return true;
            }
        }
    }

    public int hashCode() {
        int hash = 1;

        for (int i = 0; i < this.size; ++i) {
            // Same formula as Arrays.hashCode(int[]): for [1, 2], 1*31+1 = 32, then 32*31+2 = 994;
            // an empty array hashes to 1.
            hash = hash * 31 + this.values[i];
        }

        return hash;
    }

    public String toString() {
        if (this.size == 0) {
            return "[]";
        } else {
            // Five chars per element is only an initial capacity; for [3, 4] the result is "[3,
            // 4]".
            StringBuilder builder = new StringBuilder(this.size * 5);
            builder.append('[').append(this.values[ZERO]);

            for (int i = 1; i < this.size; ++i) {
                builder.append(", ").append(this.values[i]);
            }

            return builder.append(']').toString();
        }
    }
}

/*
 * Wraps a primitive array together with an integer type code that decides how getIntAt and
 * getLongAt cast and widen each element. Instances are ordered by their offset field alone.
 */
package app.exception.value;

import java.io.Serializable;

public class TypedValue implements Comparable, Serializable {

    public TypedValue(int offset, int type, int k, Object array) {
        this.offset = offset;
        this.type = type;
        this.array = array;
    }


    /**
     * The type code must match the array's real class or the cast throws ClassCastException. Codes
     * with no case also throw it, and an index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getIntAt(int i) {

        switch (type) {
            default:
                throw new ClassCastException();
            case 1:
                // Masking reads the byte as unsigned, so a stored -1 comes back as 255 here, while
                // type 6 below keeps it as -1.
                return ((byte[]) array)[i] & 0xff;
            case 7:
                return ((byte[]) array)[i] & 0xff;
            case 9:
                return ((int[]) array)[i];
            case 6:
                return ((byte[]) array)[i];
            case 8:
                return ((short[]) array)[i];
            case 3:
                return ((char[]) array)[i] & '\uFFFF';
        }

    }



    public long getLongAt(int i) {

        switch (type) {
            default:
                throw new ClassCastException();
            case 1:
                return ((byte[]) array)[i] & 0xffL;
            case 7:
                return ((byte[]) array)[i] & 0xff;
            case 9:
                return ((int[]) array)[i];
            case 6:
                return ((byte[]) array)[i];
            case 8:
                return ((short[]) array)[i];
            case 3:
                return ((char[]) array)[i] & '\uFFFF';
            // Only getLongAt handles code 4, so reading a long[] value through getIntAt throws
            // ClassCastException.
            case 4:
                return ((long[])array)[i];

        }


    }
    public TypedValue() {
    }

    /**
     * Only offsets are compared; type and array are ignored, so two values with equal offsets
     * compare as 0.
     */
    public int compareTo(Object obj) {
        TypedValue attr = (TypedValue) obj;
        if (obj == null)
            throw new IllegalArgumentException();
        if (offset < attr.offset)
            return -1;
        if (offset > attr.offset)
            return 1;
        else
            return 0;
    }

    public int offset;
    public int type;
    public Object array;
}

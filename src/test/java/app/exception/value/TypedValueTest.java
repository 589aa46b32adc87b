/*
 * Checks TypedValue's typed reads, its rejections and its ordering. The tests assert only results,
 * so what each type number does is known here only from these cases.
 */
package app.exception.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.Arrays;

public class TypedValueTest {

    /**
     * Fixes the offset and the third constructor argument at 0, so only the type and the array
     * vary.
     */
    private static TypedValue value(int type, Object array) {
        return new TypedValue(0, type, 0, array);
    }

    @Test
    public void readsIntsAndLongsByType() {
        // One byte array read at index 1 shows the sign handling: types 1 and 7 give 0xFF as 255
        // and type 6 gives it as -1, for both int and long reads.
        byte[] bytes = {0, (byte) 0xFF};
        assertEquals(255, value(1, bytes).getIntAt(1));
        assertEquals(255, value(7, bytes).getIntAt(1));
        assertEquals(-1, value(6, bytes).getIntAt(1));
        assertEquals(65535, value(3, new char[]{'\uFFFF'}).getIntAt(0));
        assertEquals(-2, value(8, new short[]{-2}).getIntAt(0));
        assertEquals(-70000, value(9, new int[]{-70000}).getIntAt(0));

        assertEquals(255L, value(1, bytes).getLongAt(1));
        assertEquals(255L, value(7, bytes).getLongAt(1));
        assertEquals(-1L, value(6, bytes).getLongAt(1));
        assertEquals(65535L, value(3, new char[]{'\uFFFF'}).getLongAt(0));
        assertEquals(-2L, value(8, new short[]{-2}).getLongAt(0));
        assertEquals(-70000L, value(9, new int[]{-70000}).getLongAt(0));
        assertEquals(1L << 40, value(4, new long[]{1L << 40}).getLongAt(0));
    }

    @Test
    public void otherTypesAndMismatchedArraysThrow() {
        // Type 4 works only for longs: getIntAt throws here, while getLongAt above succeeds. A
        // type given the wrong kind of array, such as 9 with bytes, throws too.
        assertThrows(ClassCastException.class, () -> value(4, new long[]{1}).getIntAt(0));
        assertThrows(ClassCastException.class, () -> value(2, new int[]{1}).getIntAt(0));
        assertThrows(ClassCastException.class, () -> value(5, new int[]{1}).getLongAt(0));
        assertThrows(ClassCastException.class, () -> value(9, new byte[]{1}).getIntAt(0));
    }

    @Test
    public void ordersByOffsetOnly() {
        TypedValue[] values = {new TypedValue(30, 1, 0, null), new TypedValue(10, 9, 0, null), new TypedValue(20, 4, 0, null)};
        Arrays.sort(values);
        assertEquals(10, values[0].offset);
        assertEquals(20, values[1].offset);
        assertEquals(30, values[2].offset);
        // compareTo looks at the offset alone: type and array differ here, yet the result is 0.
        assertEquals(0, new TypedValue(5, 1, 0, new byte[0]).compareTo(new TypedValue(5, 9, 0, null)));
        // A null argument gives IllegalArgumentException, not NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> values[0].compareTo(null));
    }
}

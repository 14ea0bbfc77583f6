/*
 * Checks that VersionNumberComparator orders dotted versions part by part as numbers, so 1.10.0 is
 * above 1.9.9. Absent parts count as zero (2 equals 2.0.0), any version ranks above null, and
 * results are exactly -1, 0 or 1.
 */
package za.co.velnelin.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VersionNumberComparatorTest {

    @Test
    public void comparesMajorThenMinorThenPatchAsNumbers() {
        assertEquals(1, compare("1.10.0", "1.9.9"));
        assertEquals(-1, compare("1.9.9", "2.0.0"));
        assertEquals(-1, compare("2.0.0", "2.0.1"));
        assertEquals(1, compare("3.0.0", "2.5.7"));
        assertEquals(0, compare("2", "2.0.0"));
        assertEquals(1, compare("1.0.0", null));
    }

    private static int compare(String version, String other) {
        return new VersionNumberComparator(version).compareTo(new VersionNumberComparator(other));
    }
}

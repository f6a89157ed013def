/*
 * Unit tests of CommonUtils' lenient number parsing, its check for a value of one, its duration
 * formatting and its tag stripping.
 */
package com.quanotix.invest.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The parsing and formatting rules that the screens' amounts, flags and count-downs rest on. */
public class CommonUtilsTest {

    @Test
    public void parsesServerNumbersLeniently() {
        assertEquals(1234.5, CommonUtils.parseDoubleSafe("1,234.5"), 0);
        assertEquals(0, CommonUtils.parseDoubleSafe("12a"), 0);
        assertEquals(0, CommonUtils.parseDoubleSafe(null), 0);
        // The fraction is cut toward zero, so -2.7 gives -2.
        assertEquals(-2, CommonUtils.parseIntSafe("-2.7"));
        assertTrue(CommonUtils.isValueOne(" 1 "));
        assertFalse(CommonUtils.isValueOne("2"));
        assertFalse(CommonUtils.isValueOne(""));
    }

    @Test
    public void formatsDurationsAndStripsTags() {
        // 3000000 s is 34 days and 62400 s, that is 17 h 20 min, and 34 days show as 1 month and 4
        // days. Exactly 30 days stay as days, and 3661 s has no day part at all.
        assertEquals("1月4天 17时20分0秒", CommonUtils.formatDuration(3000000));
        assertEquals("30天 0时0分0秒", CommonUtils.formatDuration(30 * 86400));
        assertEquals("1时1分1秒", CommonUtils.formatDuration(3661));
        assertEquals("x &amp;", CommonUtils.stripHtmlTags("<b>x</b> &amp;"));
    }
}

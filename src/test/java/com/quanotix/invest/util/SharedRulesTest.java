/*
 * Pins the helpers to fixed inputs, one test per group, with no shared state.
 */
package com.quanotix.invest.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.digest.Md5Utils;
import app.numeric.NumberUtils;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** The empty-text, number and MD5 rules that the forms' checks and the signed requests rest on. */
public class SharedRulesTest {

    @Test
    public void emptyTextChecksDifferOnBlanksAndNull() {
        // AppHelper.isEmpty sees a single space as text, while CommonUtils.isEmptyString also
        // counts all-space text and " null " as empty but not a tab.
        assertTrue(AppHelper.isEmpty(null));
        assertTrue(AppHelper.isEmpty(""));
        assertFalse(AppHelper.isEmpty(" "));
        assertTrue(CommonUtils.isEmptyString("  "));
        assertTrue(CommonUtils.isEmptyString(" null "));
        assertFalse(CommonUtils.isEmptyString("\t"));
    }

    @Test
    public void numericCheckTakesHexExponentsAndSuffixes() {
        // Exponent, L suffix, hex and trailing-dot forms pass; a lone sign, a bare e and trailing
        // letters fail.
        assertTrue(NumberUtils.isNumeric("1.5e-3"));
        assertTrue(NumberUtils.isNumeric("5L"));
        assertTrue(NumberUtils.isNumeric("0x1F"));
        assertTrue(NumberUtils.isNumeric("1."));
        assertFalse(NumberUtils.isNumeric("-"));
        assertFalse(NumberUtils.isNumeric("1e"));
        assertFalse(NumberUtils.isNumeric("12a"));
    }

    @Test
    public void md5HexOfAKnownInput() {
        // Both MD5 helpers must give the same lower-case hex, from the String and from its UTF-8
        // bytes.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Signer.md5Sign("abc"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5String("abc".getBytes(StandardCharsets.UTF_8)));
    }
}

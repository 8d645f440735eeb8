/*
 * Robolectric tests of opStringUtil's text helpers: replacing and reading text between delimiters
 * after a name, bumping a number, splitting comma lists, the main method's printout, and looking
 * up assets.
 */
package com.jalvedor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class opStringUtilTest {

    @Test
    public void replaceAndReadBetweenDelimiters() {
        String text = "name{a} code{41} end";
        // The five-argument replace swaps what lies between { and } after "code"; the
        // four-argument one replaces everything after the opening delimiter.
        assertEquals("name{a} code{9} end", opStringUtil.replace(text, "code", "{", "}", "9"));
        assertEquals("name{a} code{X", opStringUtil.replace(text, "code", "{", "X"));
        assertEquals("41", opStringUtil.getStr(text, "code", "{", "}"));
        assertEquals("41", opStringUtil.getStr(text, "code"));
        // upVersioncode adds one to the number between the delimiters: 41 becomes 42.
        assertEquals("name{a} code{42} end", opStringUtil.upVersioncode(text, "code", "{", "}"));
    }

    @Test
    public void listsReadOnlyValuesFollowedByAComma() {
        // Only entries followed by a comma are kept, so the trailing 3 and c are dropped; string
        // entries lose leading spaces but keep trailing ones, as in "a ".
        assertArrayEquals(new int[]{1, 2}, opStringUtil.getInt("1, 2,3"));
        assertArrayEquals(new float[]{1.5f, 2f}, opStringUtil.getFloatArr(" 1.5,2 ,3"), 0);
        assertArrayEquals(new String[]{"a ", "b"}, opStringUtil.getStr("  a , b,c"));
    }

    @Test
    public void mainPrintsTheFourValues() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            opStringUtil.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Line separators are turned into \n so the expected text is the same on every platform.
        assertEquals("100\n200\n300\n150\n", printed.toString().replace(System.lineSeparator(), "\n"));
    }

    @Test
    public void assetsAreFoundAndLoaded() {
        Application app = RuntimeEnvironment.getApplication();
        // Spaces around the name are ignored, and a null folder still finds tiny.png.
        assertTrue(opStringUtil.isFileAssetsExists(app, " tiny.png ", null));
        assertFalse(opStringUtil.isFileAssetsExists(app, "none.png", ""));
        assertEquals(4, opImageUtil.getImageFromAssetsFile(app, "tiny.png").getWidth());
        assertEquals(null, opImageUtil.getImageFromAssetsFile(app, "none.png"));
    }
}

/*
 * Robolectric tests of opImageUtil, run in native graphics mode so that pixels are real. They
 * check scaled sizes and null inputs, digits drawn from a strip, a watermark, crops, and pieces
 * drawn from a grid. Each placement is shown by reading a chosen pixel's colour where a piece
 * should have landed.
 */
package com.jalvedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class opImageUtilTest {

    /**
     * Gives each digit 0 to 9 its own colour, with red 20*d, green 255-20*d and blue 100; digit 7,
     * for example, is rgb(140, 115, 100).
     */
    private static int digitColour(int digit) {
        return Color.rgb(20 * digit, 255 - 20 * digit, 100);
    }

    // A strip of ten 2x2 cells, digit d in digitColour(d).
    private static Bitmap strip() {
        // 20 by 2 pixels, where x/2 picks the digit: columns 0 and 1 hold digit 0, and columns 14
        // and 15 hold digit 7.
        Bitmap strip = Bitmap.createBitmap(20, 2, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 20; x++) {
            strip.setPixel(x, 0, digitColour(x / 2));
            strip.setPixel(x, 1, digitColour(x / 2));
        }
        return strip;
    }

    private static void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    @Test
    public void scalingGivesTheCommentedSizes() {
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        // imgMatix scales to an absolute size, 100x50 to 200x200; imgMatixBili scales by factors,
        // 0.5 and 2 giving 50x100 and a single 0.5 giving 50x25; imgMatixScale with 3 and 1 gives
        // 300x50.
        assertSize(200, 200, opImageUtil.imgMatix(bitmap, 200, 200));
        assertSize(50, 100, opImageUtil.imgMatixBili(bitmap, 0.5f, 2f));
        assertSize(50, 25, opImageUtil.imgMatixBili(bitmap, 0.5f));
        assertSize(300, 50, opImageUtil.imgMatixScale(bitmap, 3f, 1f));
        // A null bitmap gives null from the scalers and 0 for both width and height.
        assertNull(opImageUtil.imgMatix(null, 1, 1));
        assertNull(opImageUtil.imgMatixBili(null, 1));
        assertEquals(0, opImageUtil.getBitmapWidth(null) + opImageUtil.getBitmapHight(null));
    }

    @Test
    public void digitsAreCutFromTheStrip() {
        Bitmap target = Bitmap.createBitmap(20, 6, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        // drawNumber puts the last digit at x and the others leftwards; splitNum goes rightwards.
        opImageUtil.drawNumber(strip(), 407, canvas, 6, 0, opPosition.LEFT);
        // splitNum draws 58 going right from x 10, y 2: 5 lands in columns 10 and 11, and 8 in
        // columns 12 and 13.
        opImageUtil.splitNum(strip(), 58, 10, 2, canvas);
        // CENTER puts the middle of the number at x: 407 spans 10 to 16.
        opImageUtil.drawNumber(strip(), 407, canvas, 13, 4, opPosition.CENTER);
        // CENTER at x 13, y 4 puts 4 in columns 10 and 11, 0 in 12 and 13, and 7 in 14 and 15.
        assertEquals(digitColour(4), target.getPixel(10, 4));
        assertEquals(digitColour(0), target.getPixel(13, 5));
        assertEquals(digitColour(7), target.getPixel(15, 4));
        // LEFT at x 6, y 0 put 7 in columns 6 and 7, 0 in 4 and 5, and 4 in 2 and 3.
        assertEquals(digitColour(4), target.getPixel(2, 0));
        assertEquals(digitColour(0), target.getPixel(4, 1));
        assertEquals(digitColour(7), target.getPixel(7, 0));
        assertEquals(digitColour(5), target.getPixel(10, 2));
        assertEquals(digitColour(8), target.getPixel(13, 3));
    }

    @Test
    public void cropWatermarkAndPieces() {
        Bitmap src = Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565);
        src.eraseColor(Color.BLUE);
        Bitmap mark = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        mark.eraseColor(Color.RED);
        // The 2x2 red mark lands on the top-left of the 4x4 blue RGB_565 source, and the result is
        // ARGB_8888: red at (1,1) and blue at (2,2).
        Bitmap marked = opImageUtil.createBitmap(src, mark);
        assertEquals(Bitmap.Config.ARGB_8888, marked.getConfig());
        assertSize(4, 4, marked);
        assertEquals(Color.RED, marked.getPixel(1, 1));
        assertEquals(Color.BLUE, marked.getPixel(2, 2));
        assertNull(opImageUtil.createBitmap(null, mark));

        // A 2x2 crop from (1,1) starts on red; drawPartBitmap of the same area reads blue at
        // (1,1), which is (2,2) in marked.
        assertEquals(Color.RED, opImageUtil.createBitmap(marked, 1, 1, 2, 2).getPixel(0, 0));
        assertEquals(Color.BLUE, opImageUtil.drawPartBitmap(marked, 1, 1, 2, 2).getPixel(1, 1));
        assertNull(opImageUtil.createBitmap(null, 0, 0, 1, 1));

        // A 9x6 grid of 1-pixel cells: cell (column 1, row 2) lands at x - 1, y - 2.
        Bitmap grid = Bitmap.createBitmap(9, 6, Bitmap.Config.ARGB_8888);
        grid.setPixel(1, 2, Color.GREEN);
        Bitmap target = Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888);
        opImageUtil.drawBitPiece(grid, 0, new Canvas(target), 10, 10);
        assertEquals(Color.GREEN, target.getPixel(9, 8));
    }
}

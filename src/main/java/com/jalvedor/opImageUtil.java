package com.jalvedor;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;

public class opImageUtil {
	/**
	 * Stretches to exactly width x height. Each factor is target size over source size, so 100x50
	 * scaled to 200x200 gives 2.0 and 4.0. Returns null for a null bitmap.
	 */
	public static Bitmap imgMatix(Bitmap bitmap, float width, float height) {
		if (bitmap == null) {
			System.out.println("\ufffd\ufffd\u037c\u01ac\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			return null;
		}
		int wid = bitmap.getWidth();
		int hei = bitmap.getHeight();
		float scaleWidth = width / wid;
		float scaleHeight = height / hei;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);

		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, wid, hei, matrix,
				true);

		return resizeBmp;
	}

	// Draws the digits of number from right to left, cut from a strip of ten digit images.
	public static void drawNumber(Bitmap bmp, int number,Canvas canvas, float x, float y,
			opPosition po) {
		if (bmp == null) {
			System.out.println("\ufffd\ufffd\u037c\u01ac\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			return;
		}

		// The strip holds ten equal cells, 0 to 9. Integer division drops any remainder, so a
		// strip 305 pixels wide gives 30-pixel cells.
		int bw = bmp.getWidth() / 10;
		int bh = bmp.getHeight();
		int i = 0;
		Paint paint = new Paint();
		// CENTER moves every digit by the same amount, so the middle of the whole number is at x.
		float shift = (bw * String.valueOf(number).length()) / 2f - bw;

		// Each pass takes the lowest digit and draws it one cell further left than the one before.
		// The leading digit is drawn after the loop, so 0 still draws a single cell.
		while (number / 10 >= 1) {
			int digit = number % 10;
			if (po == opPosition.CENTER) {
				canvas.drawBitmap(Bitmap.createBitmap(bmp, digit * bw, 0, bw,
						bh), x - i * bw + shift, y, paint);
			} else {
				canvas.drawBitmap(
						Bitmap.createBitmap(bmp, digit * bw, 0, bw, bh), x - i
								* bw, y, paint);
			}
			number /= 10;

			i++;

		}

		// number now holds only the leading digit, 0 to 9.
		if (po == opPosition.CENTER) {
			canvas.drawBitmap(Bitmap.createBitmap(bmp, number * bw, 0, bw, bh),
					x - i * bw + shift, y, paint);
		} else {
			canvas.drawBitmap(Bitmap.createBitmap(bmp, number * bw, 0, bw, bh),
					x - i * bw, y, paint);
		}

	}
	public static void DrawBitmap(Bitmap bitmap, float x, float y, Canvas canvas,Paint paint) {
		if (bitmap!=null) {
			canvas.drawBitmap(bitmap, x, y, paint);
		}
	}
	/**
	 * Cuts the bitmap into a grid of 9 columns by 6 rows. Each cell is placed leftward and upward
	 * from (x, y), so cell (0,0) lands at x, y.
	 */
	public static void drawBitPiece(Bitmap bmp, int number, Canvas canvas, float x, float y) {
		if (bmp == null) {
			System.out.println("\ufffd\ufffd\u037c\u01ac\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			return;
		}

		int bmpw = bmp.getWidth() / 9;
		int bmph = bmp.getHeight() / 6;
		Paint paint = new Paint();
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 9; j++) {
				canvas.drawBitmap(Bitmap.createBitmap(bmp, j*bmpw, i*bmph,
						bmpw, bmph), x - j * bmpw, y - i * bmph, paint);
			}
		}
		
	}

	/**
	 * Uses the factors as given, so 0.5 halves that side.
	 */
	public static Bitmap imgMatixBili(Bitmap bitmap, float scaleWidth,
			float scaleHeight) {
		if (bitmap == null) {
			System.out.println("\ufffd\ufffd\u037c\u01ac\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			return null;
		}
		int wid = bitmap.getWidth();
		int hei = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);

		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, wid, hei, matrix,
				true);

		return resizeBmp;
	}
	/**
	 * Applies the same factor to both sides, which keeps the aspect ratio.
	 */
	public static Bitmap imgMatixBili(Bitmap bitmap, float scale) {
		if (bitmap == null) {
			System.out.println("\ufffd\ufffd\u037c\u01ac\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			return null;
		}
		int wid = bitmap.getWidth();
		int hei = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);

		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, wid, hei, matrix,
				true);

		return resizeBmp;
	}
    /**
     * Cuts a region out of the source bitmap.
     * @param source source bitmap
     * @param x left of the region
     * @param y top of the region
     * @param width width of the region
     * @param height height of the region
     * @return the region, or null if source is null
     */
    public static Bitmap createBitmap(Bitmap source,int x,int y,int width,int height){
    if(source!=null){
    	return Bitmap.createBitmap(source, x, y, width, height);
    }else {
		return null;
	}
    
    }
    /**
     * Returns 0 for null, so layout math can run before the image has loaded.
     */
    public static int getBitmapWidth(Bitmap bitmap) {
    	if(bitmap!=null){
    		return bitmap.getWidth();
    	}else {
			return 0;
		}
	}
    public static int getBitmapHight(Bitmap bitmap) {
    	if(bitmap!=null){
    		return bitmap.getHeight();
    	}else {
			return 0;
		}
	}
    /**
     * Scales the bitmap by the given factors.
     * @param bitmap
     * @param scaleWidth
     * @param scaleHeight
     * @return
     */
	public static Bitmap imgMatixScale(Bitmap bitmap, float scaleWidth,
			float scaleHeight) {
		
		// bitmap must not be null; this method does not check it.
		int wid = bitmap.getWidth();
		int hei = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);

		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, wid, hei, matrix,
				true);

		return resizeBmp;
	}
    /**
     * The result is always ARGB_8888 and the same size as src. The watermark is drawn over it at
     * the top-left corner, and any part outside src is clipped.
     */
    public static Bitmap createBitmap(Bitmap src, Bitmap watermark) {
        if (src == null) {
            return null;
        }
 
        int w = src.getWidth();
        int h = src.getHeight();
        // create the new blank bitmap
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newb);
        // draw src into
        cv.drawBitmap(src, 0, 0, null);
        // draw watermark into
        cv.drawBitmap(watermark,0, 0, null);
        cv.save();
        cv.restore();
        return newb;
    }
    /**
     * Returns a part of a bitmap.
     * @param bitmap
     * @param x
     * @param y
     * @param w
     * @param h
     * @return
     */
	public static Bitmap drawPartBitmap(Bitmap bitmap, int x, int y, int w,
			int h) {
		// The region must lie inside the bitmap, otherwise Bitmap.createBitmap throws
		// IllegalArgumentException.
		return Bitmap.createBitmap(bitmap, x, y, w, h);
	}

	/**
	 * Draws num left to right, each digit cut from a strip of ten digit images.
	 * @param bitmap
	 *            strip of digits 0-9
	 * @param num
	 *            number to draw
	 * @param x
	 *            left of the first digit
	 * @param y
	 *            top of the digits
	 * @param canvas
	 *            canvas to draw on
	 */
	public static void splitNum(Bitmap bitmap, int num, int x, int y,
			Canvas canvas) {
		int digit = 0;

		// A minus sign matches no digit, so nothing is drawn for it, but its slot still moves the
		// later digits right.
		String number = String.valueOf(num);
		for (int i = 0; i < number.length(); i++) {
			String index = number.substring(i, i + 1);

			for (int j = 0; j < 10; j++) {
				if (index.equals(String.valueOf(j))) {
					digit = j;

					Bitmap spBitmap = Bitmap.createBitmap(bitmap, bitmap
							.getWidth()
							* digit / 10, 0, bitmap.getWidth() / 10, bitmap
							.getHeight());

					// Digits are spaced by cell width, so they touch with no gap.
					canvas.drawBitmap(spBitmap, spBitmap.getWidth() * i + x, y,
							new Paint());
				}
			}

		}

	}
	 /**  
     * Recycles the bitmap.
     * @param m_bitmap  
     */  
    public static void OnReleaseImage(Bitmap m_bitmap)
    {
        if(m_bitmap != null)   
        {   
                // The bitmap cannot be drawn after this call.
                m_bitmap.recycle();   
        }   
    } 
    // Loads a bitmap from the assets folder.
    public static Bitmap getImageFromAssetsFile(Context context,String fileName)  
    {  
        // Stays null if the asset cannot be opened or cannot be decoded.
        Bitmap image = null;  
        AssetManager am = context.getResources().getAssets();  
        try   
        {  
            InputStream is = am.open(fileName);  
            image = BitmapFactory.decodeStream(is);   
            is.close();  
        }   
        catch (IOException e)   
        {  
            e.printStackTrace();  
        }   
  
        return image;  
    }  
}

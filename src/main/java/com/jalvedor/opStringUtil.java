/*
 * Pulls and rewrites pieces of text located by marker strings, parses comma-terminated lists into
 * int, float or String arrays, and checks for a file in the app's assets. The marker methods share
 * one walk: find bjStr, then the first bfStr at or after it, then the first afStr after that, and
 * read, replace or increment the text between. In main the two-argument getStr first takes out the
 * braces' contents, and the String-array getStr then splits them on commas.
 */
package com.jalvedor;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.util.Vector;

public class opStringUtil {

	/**
	 * Finds bjStr, then replaces the text between the next bfStr and the
	 * following afStr with replacement.
	 * */
	public static String replace(String totalStr, String bjStr, String bfStr,
			String afStr, String replacement) {

		// bjStr must occur in totalStr; if indexOf returns -1 the substring call below throws
		// StringIndexOutOfBoundsException.
		int bjIndex = totalStr.indexOf(bjStr);

		String beforeTotalStr = totalStr.substring(0, bjIndex);

		String afterTotalStr = totalStr.substring(bjIndex, totalStr.length());

		// The search starts at bjStr itself, so a bfStr contained in bjStr matches there rather
		// than after it.
		int bfIndex = afterTotalStr.indexOf(bfStr);

		String bfnStr = afterTotalStr.substring(0, bfStr.length() + bfIndex);

		String afbfstr = afterTotalStr.substring(bfStr.length() + bfIndex,
				afterTotalStr.length());

		int afIndex = afbfstr.indexOf(afStr);

		String rpc = afbfstr.substring(0, afIndex);

		// The text found between the delimiters is discarded and only its position matters.
		// Example: totalStr "a; versionCode 5;", bjStr "versionCode", bfStr " ", afStr ";",
		// replacement "7" gives "a; versionCode 7;".
		rpc = replacement;

		String afnstr = afbfstr.substring(afIndex,afbfstr.length());

		String str = beforeTotalStr + bfnStr + rpc + afnstr;

		return str;

	}

	/**
	 * Returns the text strictly between bfStr and afStr, without either delimiter; with the
	 * example given for the five-argument replace it returns "5".
	 */
	public static String getStr(String totalStr, String bjStr, String bfStr,
			String afStr) {

		int bjIndex = totalStr.indexOf(bjStr);

		String beforeTotalStr = totalStr.substring(0, bjIndex);

		String afterTotalStr = totalStr.substring(bjIndex, totalStr.length());

		int bfIndex = afterTotalStr.indexOf(bfStr);

		String bfnStr = afterTotalStr.substring(0, bfStr.length() + bfIndex);

		String afbfstr = afterTotalStr.substring(bfStr.length() + bfIndex,
				afterTotalStr.length());

		int afIndex = afbfstr.indexOf(afStr);

		String rpc = afbfstr.substring(0, afIndex);

		return rpc;

	}
	/** Same as getStr with "{" and "}" as delimiters. */
	public static String getStr(String totalStr, String bjStr) {
		String bfStr="{";
		String afStr="}";

		int bjIndex = totalStr.indexOf(bjStr);

		String beforeTotalStr = totalStr.substring(0, bjIndex);

		String afterTotalStr = totalStr.substring(bjIndex, totalStr.length());

		int bfIndex = afterTotalStr.indexOf(bfStr);

		String bfnStr = afterTotalStr.substring(0, bfStr.length() + bfIndex);

		String afbfstr = afterTotalStr.substring(bfStr.length() + bfIndex,
				afterTotalStr.length());

		int afIndex = afbfstr.indexOf(afStr);

		// For main's input "mai[] = { 100,200, 300, 150,};" with bjStr "mai", this is " 100,200,
		// 300, 150," up to the first "}".
		String rpc = afbfstr.substring(0, afIndex);

		return rpc;

	}
	/**
	 * Everything after bfStr is dropped and replacement takes its place.
	 */
	public static String replace(String totalStr, String bjStr, String bfStr,
			String replacement) {

		int bjIndex = totalStr.indexOf(bjStr);

		String beforeTotalStr = totalStr.substring(0, bjIndex);

		String afterTotalStr = totalStr.substring(bjIndex, totalStr.length());

		int bfIndex = afterTotalStr.indexOf(bfStr);

		String bfnStr = afterTotalStr.substring(0, bfStr.length() + bfIndex);

		System.out.println(replacement);

		// bfStr itself is kept; example: "key=old" with bjStr "key", bfStr "=" and replacement
		// "new" gives "key=new".
		String str = beforeTotalStr + bfnStr + replacement;

		return str;

	}

	/**
	 * Same walk as the five-argument replace, but the text between bfStr and afStr is parsed as an
	 * int and replaced by that value plus one, so "versionCode 5;" becomes "versionCode 6;". That
	 * text must be a plain integer with no spaces, or Integer.valueOf throws
	 * NumberFormatException.
	 */
	public static String upVersioncode(String totalStr, String bjStr,
			String bfStr, String afStr) {

		int bjIndex = totalStr.indexOf(bjStr);

		String beforeTotalStr = totalStr.substring(0, bjIndex);

		String afterTotalStr = totalStr.substring(bjIndex, totalStr.length());

		int bfIndex = afterTotalStr.indexOf(bfStr);

		String bfnStr = afterTotalStr.substring(0, bfStr.length() + bfIndex);

		String afbfstr = afterTotalStr.substring(bfStr.length() + bfIndex,
				afterTotalStr.length());

		int afIndex = afbfstr.indexOf(afStr);

		String rpc = afbfstr.substring(0, afIndex);

		int tmpcount = Integer.valueOf(rpc) + 1;

		rpc = tmpcount + "";

		String afnstr = afbfstr.substring(afIndex, afbfstr.length());

		String str = beforeTotalStr + bfnStr + rpc + afnstr;

		return str;

	}

	@SuppressWarnings("unchecked")
	public static int[] getInt(String str) {
		String tmp = str;
		Vector strc = new Vector();
		int comma = tmp.indexOf(",");

		// only values followed by a comma are read
		while (comma != -1) {
			// Leading spaces are stripped one per pass, but the loop bound shrinks with tmpnum, so
			// some may remain; the replace below removes them along with any inner and trailing
			// spaces.
			String tmpnum = tmp.substring(0, comma);
			for (int i = 0; i < tmpnum.length(); i++) {
				if(tmpnum.substring(0,1).equals(" ")){
					tmpnum=tmpnum.substring(1);
				}
			}
			// An empty or all-space segment, such as between two adjacent commas, becomes "" here
			// and makes Integer.valueOf throw NumberFormatException.
			int value=Integer.valueOf(tmpnum.replace(" ", ""));
			strc.add(value);

			// Drops the value and its comma; "1, 2," yields [1, 2], while "1, 2" yields only [1]
			// because the 2 has no comma after it.
			tmp = tmp.substring(tmp.indexOf(",") + 1);
			comma = tmp.indexOf(",");
		}

		// Input with no comma at all gives an empty array.
		int[] strnum = new int[strc.size()];

		for (int i = 0; i < strnum.length; i++) {
			strnum[i] = (Integer) strc.get(i);
		}
		return strnum;
	}
	@SuppressWarnings("unchecked")
	public static float[] getFloatArr(String str) {
		String tmp = str;
		Vector strc = new Vector();
		int comma = tmp.indexOf(",");

		while (comma != -1) {
			String tmpnum = tmp.substring(0, comma);
			for (int i = 0; i < tmpnum.length(); i++) {
				if(tmpnum.substring(0,1).equals(" ")){
					tmpnum=tmpnum.substring(1);
				}
			}
			// Same parsing as getInt but with Float.valueOf; "1.5, 2," gives [1.5, 2.0], and an
			// empty segment throws NumberFormatException.
			float value=Float.valueOf(tmpnum.replace(" ", ""));
			strc.add(value);

			tmp = tmp.substring(tmp.indexOf(",") + 1);
			comma = tmp.indexOf(",");
		}

		float[] strnum = new float[strc.size()];

		for (int i = 0; i < strnum.length; i++) {
			strnum[i] = (Float) strc.get(i);
		}
		return strnum;
	}
	@SuppressWarnings("unchecked")
	public static String[] getStr(String str) {
		String tmp = str;
		Vector strc = new Vector();
		int comma = tmp.indexOf(",");

		while (comma != -1) {
			String tmpnum = tmp.substring(0, comma);
			// The bound n is fixed at the original length and each pass strips at most one leading
			// space, so every leading space goes and an all-space segment becomes an empty string;
			// unlike getInt, inner and trailing spaces are kept, so " a b ," gives "a b ".
			for (int i = 0, n = tmpnum.length(); i < n; i++) {
				if(tmpnum.substring(0,1).equals(" ")){
					tmpnum=tmpnum.substring(1);
				}
			}
			strc.add(tmpnum);

			tmp = tmp.substring(tmp.indexOf(",") + 1);
			comma = tmp.indexOf(",");
		}

		String[] strnum = new String[strc.size()];

		for (int i = 0; i < strnum.length; i++) {
			strnum[i] = (String) strc.get(i);
		}
		return strnum;
	}
	/**
     * Checks whether a file exists in the assets folder.
     * @param context
     * @param filename file name to look for
     * @param childFolder sub folder inside assets, may be null
     * @return
     */
    public static boolean isFileAssetsExists(Context context,String filename,String childFolder){
    	// Only entries directly inside the chosen folder are compared, by exact name against the
    	// trimmed filename, so a filename containing a folder path never matches; the folder goes
    	// in childFolder instead.
    	AssetManager assetManager=context.getAssets();
    	try {
    		// A null or empty childFolder means the root of assets.
    		if(childFolder==null||childFolder.equals("")){
    			String[] names= assetManager.list("");
    			for(int i=0;i< names.length;i++){
        			if(names[i].equals(filename.trim())){
        				System.out.println(filename+"\ufffd\ufffd\ufffd\ufffd");
        				return true;
        			}
        		}
    		}else{
    			String[] names = assetManager.list(childFolder);
    			for(int i=0;i< names.length;i++){
        			if(names[i].equals(filename.trim())){
        				System.out.println(filename+"\ufffd\ufffd\ufffd\ufffd");
        				return true;
        			}
        		}
    		}
    		
    	} catch (IOException e) {
    		// A folder that cannot be listed counts as not found.
    		e.printStackTrace();
    		System.out.println(filename+"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			return false;
		}
    	System.out.println(filename+"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		return false;
    	
    }
	public static void main(String args[]) {
		// Prints 100, 200, 300 and 150 on separate lines: the braces' contents come out first, and
		// the trailing comma before "}" is what lets 150 be read.
		String content = "mai[] = { 100,200, 300, 150,};";
		String bjStr = "mai";
		
		String contenta=getStr(content, bjStr);
		
		
		String[] arrstr=getStr(contenta);
		for (int i = 0; i <arrstr .length; i++) {
			System.out.println(arrstr[i]);
		}

	}

}

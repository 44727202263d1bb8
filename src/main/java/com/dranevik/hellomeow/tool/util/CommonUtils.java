/*
 * Static string, number and money helpers: format checks for phone, email, postal-code and name
 * text, random codes, two-decimal rounding and formatting, phone masking, URL-encoding of
 * parameter values, an MD5 signature over a parameter map through Md5Util, and soft-keyboard
 * toggling. The only shared state is one SecureRandom, used by randomCode.
 */
package com.dranevik.hellomeow.tool.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {	
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * Requires exactly 11 digits: a 1, a digit from 3 to 9, then nine more digits, so an 11-digit
	 * number starting 13 matches while one starting 12 does not. A null phone throws.
	 */
	public static boolean isMobilePhone(String phone) {
		Pattern p = Pattern
				.compile("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");
		Matcher m = p.matcher(phone);
		return m.find();
	}
	
	
	public static boolean isEmail(String str) {
		if(str == null || "".equals(str)) return false;
		Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        Matcher m = p.matcher(str);
		return m.matches();
	}
	
	public static boolean isPostalCode(String str){
	      Pattern p1 = Pattern.compile("^[1-9][0-9]{5}$"); 
	      Matcher m = p1.matcher(str);
	      return m.matches();
	}
	
	
	public static boolean isBlank(String str) {
		return (str == null || str.trim().length()==0);
	}

	/**
	 * len must be at least 2, because the whole code is redrawn until it holds two or more digits.
	 * The letter set leaves out l and o.
	 */
	public static String randomCode(boolean digitOnly,int len){
		String allChar = digitOnly ? "1234567890"
				: "1234567890abcdefghijkmnpqrstuvwxyz";
		int base = allChar.length();
		
		String code = "";
		while (true) {
			code = "";
		int digitCount=0;
		for (int i = 0; i < len; i++) {
			int j = RANDOM.nextInt(base);
			char tmp = allChar.charAt(j);
			if(tmp>='0'&&tmp<='9'){
				digitCount++;
			}
			
			code += allChar.charAt(j);
		}
		if(digitCount>=2){
			break;
		}
		}		
		return code;
	}
	
	public static double roundToCents(double number){
	    DecimalFormat df=new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
	    return Double.valueOf(df.format(number));
	}
	
	/**
	 * Pads or truncates, never rounds, to two fraction digits: "5" gives "5.00", "5.1" gives
	 * "5.10", "5.129" gives "5.12". The -1 limit keeps the empty part, so "5." gives "5.00". Null
	 * fails inside the try and comes back as null.
	 */
	public static String ensureTwoDecimals(String str){
	    try{	    	
		    if(str.indexOf(".")==-1){
		    	return str+".00";
		    }
		    else{
		    	String[] s=str.split("\\.", -1);
		        if(s[1].length()>2)
		    	return s[0]+"."+s[1].substring(0,2);
		        else if (s[1].length()==2)
		    	return s[0]+"."+s[1];
		        else if(s[1].length()<2){
		        	return s[0]+"."+(s[1]+"00").substring(0,2);
		        }
		    }
	    }catch(Exception e){  		    	
	    }
		return str;
	}
	
	/**
	 * UP rounds away from zero, so 1.231 becomes 1.24 and -1.231 becomes -1.24.
	 */
	public static double roundUpCents(double d){
		BigDecimal bigDecimal=BigDecimal.valueOf(d);
		BigDecimal bigDecimalReturn=bigDecimal.setScale(2, RoundingMode.UP);
		return bigDecimalReturn.doubleValue();
	}

	public static String formatNumberUp(double d){
		NumberFormat nf = NumberFormat.getNumberInstance();
		nf.setMaximumFractionDigits(2);
		nf.setRoundingMode(RoundingMode.UP); 
		String result = nf.format(d); 
		return result;
	}

	/**
	 * A lone "." splits to an empty array and null fails as well; in both cases the catch returns
	 * the input unchanged.
	 */
	public static String integerPart(String str){
	    try{	    	
		    if(str.indexOf(".")!=-1){
		    	return str.split("\\.")[0];
		    }
	    }catch(Exception e){  		    	
	    }
		return str;
	}
	
	/**
	 * XORs each default-charset byte with the low 8 bits of key; xorDecode repeats the same steps,
	 * since applying the same XOR twice restores the bytes.
	 */
	public static String xorEncode(int key,String source) {
		byte[] bytes = source.getBytes();
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) (bytes[i] ^ key);
		}
		return new String(bytes);
	}
	
	public static String xorDecode(int key,String source) {		
		byte[] bytes = source.getBytes();		
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) (bytes[i] ^ key);
		}		
		return new String(bytes);
	}	
	
    /**
     * Keeps three leading and four trailing characters, so "abcdefghijk" becomes "abc****hijk".
     */
    public static String maskPhone(String phoneString){ 
    	if(TextUtils.isEmpty(phoneString) || phoneString.length() < 4)
    		return phoneString; 
    	return phoneString.substring(0,3)+"****"+phoneString.substring(phoneString.length()-4, phoneString.length());
    } 
	
	/**
	 * Replaces values in place and returns the same map; put on an existing TreeMap key does not
	 * change its structure, so the iterator stays valid. A value that fails to encode, such as
	 * null, keeps its old value.
	 */
	public static TreeMap<String, String> urlEncodeValues(TreeMap<String, String> treeMap) {
		Iterator<Entry<String, String>> it = treeMap.entrySet().iterator();
		while (it.hasNext()) {
			Entry<String, String> entry = it.next();
			AppLogger.logError(entry.getKey());
			try {
				treeMap.put(entry.getKey(), URLEncoder.encode(entry.getValue(), "UTF-8"));
			} catch (Exception e) {
			}
		}
		return treeMap;
	}

	/**
	 * toString gives "{a=1, b=2}"; cutting the braces, turning commas into & and dropping spaces
	 * gives "a=1&b=2", in the map's iteration order, and that text is hashed. Spaces and commas
	 * inside keys or values are altered too.
	 */
	public static String buildQueryString(Map<String, String> paramMap) {
		String sign = "";
		String queryString = "";
		if (paramMap.keySet().size()==0) {
			return Md5Util.md5Hex(queryString);
		}
		queryString = paramMap.toString();
		queryString = queryString.substring(1).substring(0, queryString.length() - 2).replace(",", "&").replace(" ", "");
		sign = Md5Util.md5Hex(queryString);
		return sign;

	}
	public static boolean isAlphaOrChinese(String str){
		   String regex="^[a-zA-Z\\u4e00-\\u9fa5]+$";
		   Pattern pattern =Pattern.compile(regex);
		   return Pattern.matches(regex, str);
	}
	    
	public static double positiveGapCents(double a,double b){
		if(a<b) return CommonUtils.roundToCents(b-a);
		return 0;
	}

	public static void toggleKeyboard(Context context){
	    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);		
	}
	
	/**
	 * Parses the text before the first dot without rounding, so "12.9" gives 12; null, ".5" or
	 * anything outside int range gives 0.
	 */
	public static int parseIntPrefix(String str){
		int result=0;
		try {
			if(str.contains(".")){
				result= Integer.parseInt(str.substring(0, str.indexOf(".")));	
			}else
			{
				result= Integer.parseInt(str);
			}						
		} catch (Exception e) {
			
		}
		return result;
		
	}
	
	/**
	 * Below 10000 the plain double text gets one suffix, e.g. 9500.0; otherwise the amount in
	 * units of 10000 gets the other suffix, with zero decimals dropped: 25000 gives 2.5, 30000
	 * gives 3, 12345 gives 1.23.
	 */
	public static String formatWanYuan(double currency){
		if(currency<10000) return currency+"元";
		DecimalFormat df=new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
		String result=df.format(currency/10000);
		String [] parts=result.split("\\.");
		if("00".equals(parts[1])){
			return parts[0]+"万";
		}else if('0'==parts[1].charAt(1)){
			return parts[0]+"."+parts[1].charAt(0)+"万";
		}else{
			return result+"万";
		}
	}
	
	public static double smallerOf(double a,double b){
		if(a<b) return a;
		return b;
	}
}

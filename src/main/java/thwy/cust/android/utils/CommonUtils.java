/*
 * Small string, list and app-info helpers. isBlank is the shared emptiness test, which
 * stripSeparator also uses. getAppId returns what getAppPackageName reads from App's package
 * manager.
 */
package thwy.cust.android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.ErrorLogger;
import thwy.cust.android.app.App;

public class CommonUtils {
	public static <D> boolean isListEmpty(List<D> list)
	{
		// isEmptyList below performs the same check.
		return (null == list) || list.isEmpty();
	}

	public static String stripSeparator(String src, String separator) {
		if (isBlank(src)) {
			return "";
		}
		if (!src.contains(separator)) {
			return src;
		}
		String retStr = src;
		// Removes at most one separator from each end: with "/", "/a/b/" gives "a/b", "//a" gives
		// "/a", and "/" alone gives an empty string.
		if (src.indexOf(separator) == 0) {
			retStr = retStr.substring(separator.length(), retStr.length());
		}
		if (retStr.lastIndexOf(separator) != -1
				&& retStr.lastIndexOf(separator) == retStr.length() - separator.length()) {
			retStr = retStr.substring(0, retStr.length() - separator.length());
		}
		return retStr;
	}

	public static boolean isBlank(String str) {
		// After trimming, empty text and the literal strings "null" and "[]" all count as blank.
		if (str == null || "".equals(str.trim()) || str.trim().length() <= 0
				|| "null".equals(str.trim())||str.trim().equals("[]")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 检查字符串中是否包含中文
	 */
	public static boolean containsChinese(String str){
		// The range covers the basic CJK ideograph block; a null str throws NullPointerException
		// from matcher.
		Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]");
		Matcher matcher = pattern.matcher(str);
		if(matcher.find())
			return true;
		else
			return false;
	}

	/**
	 * Null or of length 0 (unlike isBlank, whitespace and "null" count as text).
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * The app's id sent to the server as AppID: the application's package name.
	 */
	public static String getAppId() {
		return getAppPackageName();
	}

	public static <D> boolean isEmptyList(List<D> list)
	{
		return (null == list) || list.isEmpty();
	}

	/**
	 * 判断当前应用程序是否是debug状态
	 */
	public static boolean isDebuggable(Context context)
	{
		try {
			ApplicationInfo info = context.getApplicationInfo();
			// Reads the FLAG_DEBUGGABLE bit of the context's application flags; any exception
			// yields false.
			return ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 获取app包名
	 */
	public synchronized static String getAppPackageName(){
		String packageName = null;
		try {
			// Any failure is logged and null is returned; the method locks on the CommonUtils
			// class.
			packageName = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0).packageName;
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return packageName;
	}

	/**
	 * 设置字符串颜色
	 */
	public static SpannableStringBuilder colorText(String string, int color,int colorStart,int colorEnd){
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
		// color is a resource id resolved through ContextCompat. The span runs from colorStart
		// inclusive to colorEnd exclusive, so colorText("Total: 5", id, 7, 8) colors only "5".
		spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getApplication(),color)),
				colorStart,colorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableStringBuilder;
	}
}

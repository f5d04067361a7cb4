/*
 * Stand-in for the cc.zuv library's StringUtils, which no registry serves: only what this app calls.
 */
package cc.zuv.lang;

public class StringUtils {

	public static boolean NotEmpty(String str) {
		return null != str && !str.isEmpty();
	}
}

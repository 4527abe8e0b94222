/*
 * Holds small string helpers: a polynomial hash and emptiness checks that accept null.
 */
package unnamed;

import java.util.regex.Pattern;

public class StringUtils {
    public final static Pattern whitespacePattern = Pattern.compile("([\t\r\n])+");
    public static int javaHashCode(String text) {
        int h = 0;
        if (text.length() > 0) {
            char val[] = text.toCharArray();

            for (int i = 0; i < val.length; i++) {
                // Uses the same 31-based polynomial as String.hashCode and wraps on int overflow;
                // for example, "ab" gives 31*97+98 = 3105.
                h = 31 * h + val[i];
            }
            return h;
        }
        return 0;
    }
    public static boolean isEmpty(String text) {
        if(text == null || text.length() <= 0) return true;
        return false;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }
}

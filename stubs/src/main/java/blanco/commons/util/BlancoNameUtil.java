/*
 * Replacement, written for this project, of the class of the same name in the maker's
 * blanco.commons library: only the members that the plug-in calls.
 */
package blanco.commons.util;

/**
 * ファイル名に関するユーティリティ。
 */
public class BlancoNameUtil {
    /** ファイル名に利用できない文字。 */
    private static final String INVALID_CHARS = "\\/:*?\"<>|";

    /**
     * 拡張子を取り除いたファイル名を返します。"Order.xsd" は "Order" になります。
     */
    public static String trimFileExtension(final String fileName) {
        if (fileName == null) {
            return null;
        }
        final int index = fileName.lastIndexOf('.');
        return index < 0 ? fileName : fileName.substring(0, index);
    }

    /**
     * ファイル名として利用できるかどうか。空の名前と invalidFileNameChar() の文字を含む名前は不可。
     */
    public static boolean isValidFileName(final String fileName) {
        if (fileName == null || fileName.trim().length() == 0) {
            return false;
        }
        for (int index = 0; index < fileName.length(); index++) {
            if (INVALID_CHARS.indexOf(fileName.charAt(index)) >= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * ファイル名に利用できない文字を、利用者に示す形で返します。
     */
    public static String invalidFileNameChar() {
        return "\\ / : * ? \" < > |";
    }
}

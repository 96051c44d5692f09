/*
 * Replacement, written for this project, of the class of the same name in the maker's
 * blanco.commons library: only the members that the plug-in calls.
 */
package blanco.commons.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * ファイルに関するユーティリティ。
 */
public class BlancoFileUtil {
    /**
     * ファイルをコピーします。コピー先のフォルダがなければ作成し、既存のファイルは上書きします。
     */
    public static void copy(final File fileFrom, final File fileTo) throws IOException {
        if (fileTo.getParentFile() != null) {
            fileTo.getParentFile().mkdirs();
        }
        Files.copy(fileFrom.toPath(), fileTo.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}

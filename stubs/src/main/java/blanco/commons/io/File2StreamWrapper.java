/*
 * Replacement, written for this project, of the class of the same name in the maker's
 * blanco.commons library: only the members that the plug-in calls.
 */
package blanco.commons.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 入力ファイルと出力ファイルをストリームとして開き、process に渡して、最後に閉じます。
 */
public abstract class File2StreamWrapper {
    private final File fFileIn;

    private final File fFileOut;

    /**
     * @param fileIn 入力ファイル。null ならば入力ストリームは null。
     * @param fileOut 出力ファイル。null ならば出力ストリームは null。
     */
    public File2StreamWrapper(final File fileIn, final File fileOut) {
        fFileIn = fileIn;
        fFileOut = fileOut;
    }

    /**
     * ストリームに対する処理。
     */
    protected abstract void process(InputStream inStream, OutputStream outStream)
            throws Exception;

    /**
     * ファイルを開いて process を呼び出します。失敗した場合もストリームは閉じられます。
     */
    public void run() throws Exception {
        final InputStream inStream = fFileIn == null ? null : new BufferedInputStream(
                new FileInputStream(fFileIn));
        try {
            final OutputStream outStream = fFileOut == null ? null : new BufferedOutputStream(
                    new FileOutputStream(fFileOut));
            try {
                process(inStream, outStream);
            } finally {
                if (outStream != null) {
                    outStream.close();
                }
            }
        } finally {
            if (inStream != null) {
                inStream.close();
            }
        }
    }
}

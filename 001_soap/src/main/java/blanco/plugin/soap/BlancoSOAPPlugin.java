/*
 * Holds the single plugin instance in a static field that the constructor sets, and gives other
 * code error logging and the install folder through it. Both static helpers go through
 * getDefault(), so they depend on the constructor having run first.
 */
package blanco.plugin.soap;

import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * blancoSOAP プラグインのアクティベータ。
 */
public class BlancoSOAPPlugin extends AbstractUIPlugin {
    /** プラグインID。 */
    public static final String PLUGIN_ID = "blanco.plugin.soap";

    /** 共有インスタンス。 */
    private static BlancoSOAPPlugin plugin;

    /**
     * コンストラクタ。ホストがプラグインの開始時に呼び出します。
     */
    public BlancoSOAPPlugin() {
        plugin = this;
    }

    /**
     * 共有インスタンスを返します。
     */
    public static BlancoSOAPPlugin getDefault() {
        return plugin;
    }

    /**
     * 例外をプラグインのログに記録します。
     */
    public static void log(final Throwable argThrowable) {
        // String.valueOf turns a null exception message into the text "null", so the status always
        // gets a message.
        getDefault().getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.OK,
                String.valueOf(argThrowable.getMessage()), argThrowable));
    }

    /**
     * プラグインのインストールフォルダ (plugin.xml のあるフォルダ) の URL を返します。
     */
    public static URL getPluginRoot() {
        return getDefault().getInstallURL();
    }
}

/*
 * Loads settings from the resource bundle with base name BlancoSOAPPlugin, using one of three
 * constructors that differ only in whether a locale and a class loader are supplied. A failed
 * lookup is printed to standard output and leaves the bundle null instead of throwing. The getter
 * then reads one key, falling back to an empty string when the bundle or the key is absent.
 */
package blanco.plugin.soap.resourcebundle;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * getterが記述してあるDecoratorクラス。
 */
public class BlancoSOAPPluginResourceBundle {

    /**
     * プロパティを保持しておくためのリソースバンドル
     */
    private ResourceBundle fResourceBundle;

    /**
     * デフォルトのロケール、呼び出し元のクラスローダを使用して設定を取り込みます。
     */
    public BlancoSOAPPluginResourceBundle() {
        try {
            this.fResourceBundle = ResourceBundle.getBundle("BlancoSOAPPlugin");
        } catch (MissingResourceException e) {
            // The field stays null here, which the getter checks before any lookup.
            System.out.println("基底名[BlancoSOAPPlugin]、デフォルトのロケール、呼び出し側のクラスローダを使用して、リソースバンドルの取得を試みましたが失敗しました。定義書の設定値を利用して処理続行します。:" + e.toString());
        }
    }

    /**
     * 指定されたロケールと呼び出し元のクラスローダを使用して設定を取り込みます。
     */
    public BlancoSOAPPluginResourceBundle(Locale locale) {
        try {
            this.fResourceBundle = ResourceBundle.getBundle("BlancoSOAPPlugin", locale);
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSOAPPlugin]、ロケール[" + locale.toString() + "]、呼び出し側のクラスローダを使用して、リソースバンドルの取得を試みましたが失敗しました。定義書の設定値を利用して処理続行します。:" + e.toString());
        }
    }

    /**
     * 指定されたロケールと指定されたクラスローダを使用して設定を取り込みます。
     */
    public BlancoSOAPPluginResourceBundle(Locale locale, ClassLoader loader) {
        try {
            this.fResourceBundle = ResourceBundle.getBundle("BlancoSOAPPlugin", locale, loader);
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSOAPPlugin]、ロケール[" + locale.toString() + "]、指定のクラスローダを使用して、リソースバンドルの取得を試みましたが失敗しました。定義書の設定値を利用して処理続行します。:" + e.toString());
        }
    }

    /**
     * プロパティキーに対応する値を返します。
     */
    public String getExternalOption01ClassName() {
    
        // An empty string is what callers receive when nothing could be read.
        String result = "";
        
        try {
        
            // Guards the case where the constructor's bundle lookup failed.
            if (this.fResourceBundle != null) {
        
                result = this.fResourceBundle.getString("EXTERNAL_OPTION_01.CLASS_NAME");
        
            }
        
        } catch (MissingResourceException e) {
            // A bundle that lacks this key also yields the empty default rather than an exception.
            System.out.println("基底名[BlancoSOAPPlugin]、キー[EXTERNAL_OPTION_01.CLASS_NAME]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }
        return result;
    
    }

}

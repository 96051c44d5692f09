/*
 * Supplies the default text fragments for the DB connection and WS client members by reading
 * string values from the BlancoSoapDotNetWsdl2Cs resource bundle, with a built-in fallback for
 * each key. One of the constructors tries to load the bundle and keeps it in fResourceBundle,
 * which stays null if loading fails. Each getter starts from its own fallback string and replaces
 * it with the bundle value for one fixed key when the bundle exists and defines that key. Missing
 * bundles and missing keys are reported on standard output and never stop processing, so callers
 * always get a non-null string back.
 */
package blanco.soap.dotnet.wsdl2cs.resourcebundle;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Bundle Class BlancoSoapDotNetWsdl2Cs
 */
public class BlancoSoapDotNetWsdl2CsResourceBundle {
    /** リソースバンドル. */
    private ResourceBundle fResourceBundle;

    /**
     * コンストラクタ.
     */
    public BlancoSoapDotNetWsdl2CsResourceBundle() {
        // Only MissingResourceException is caught, so the object is still created when no bundle
        // is found; fResourceBundle then stays null and every getter returns its built-in
        // fallback.
        try {
            // The base name has no package prefix, so the bundle is searched at the root of the
            // class path, using the default locale and the caller's class loader, falling back
            // through the locale candidates to the base bundle.
            this.fResourceBundle = ResourceBundle.getBundle("BlancoSoapDotNetWsdl2Cs");
        } catch (MissingResourceException e) {
            // The Japanese message names the base name, the default locale and the caller's class
            // loader, and says processing continues with the definition-document values; it goes
            // to standard output, not to a logger.
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、デフォルトのロケール、呼び出し側のクラスローダを使用して、リソースバンドルの取得を試みましたが失敗しました。定義書の設定値を利用して処理続行します。:" + e.toString());
        }
    }

    /**
     * コンストラクタ.
     */
    public BlancoSoapDotNetWsdl2CsResourceBundle(Locale locale) {
        // A null locale makes getBundle throw NullPointerException, which this catch does not
        // handle, so it escapes the constructor.
        try {
            // Same lookup as the no-argument constructor but with the given locale tried first;
            // for ja_JP the candidates ja_JP and ja are searched, then the default locale's
            // candidates, then the base bundle.
            this.fResourceBundle = ResourceBundle.getBundle("BlancoSoapDotNetWsdl2Cs", locale);
        } catch (MissingResourceException e) {
            // locale.toString() cannot fail here, because a null locale would already have thrown
            // from getBundle before reaching this catch.
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、ロケール[" + locale.toString() + "]、呼び出し側のクラスローダを使用して、リソースバンドルの取得を試みましたが失敗しました。定義書の設定値を利用して処理続行します。:" + e.toString());
        }
    }

    /**
     * コンストラクタ.
     */
    public BlancoSoapDotNetWsdl2CsResourceBundle(Locale locale, ClassLoader classLoader) {
        // A null locale or class loader makes getBundle throw NullPointerException, which is not
        // caught here.
        try {
            // Resolves the bundle through the supplied class loader instead of the caller's, so
            // resources visible only to that loader can be found.
            this.fResourceBundle = ResourceBundle.getBundle("BlancoSoapDotNetWsdl2Cs", locale, classLoader);
        } catch (MissingResourceException e) {
            // The message differs from the other constructors only in saying the supplied class
            // loader was used.
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、ロケール[" + locale.toString() + "]、指定のクラスローダを使用して、リソースバンドルの取得を試みましたが失敗しました。定義書の設定値を利用して処理続行します。:" + e.toString());
        }
    }

    /**
     * DBコネクションメンバ.Usingコマンドのデフォルト値です。
     */
    public String getDbConnUsing01() {
        // Fallback returned unchanged when no bundle was loaded or the bundle lacks
        // DB.CONN.USING.01; a bundle value replaces it whole, with no merging.
        String result = "System.Data.SqlClient.SqlConnection";

        try {
            // This null check covers the case where the constructor's lookup failed; without it
            // getString would throw NullPointerException.
            if (this.fResourceBundle != null) {
                // getString also consults the parent bundles in the locale chain, so a key defined
                // only in the base properties file is still found for a more specific locale.
                result = this.fResourceBundle.getString("DB.CONN.USING.01");
            }
        } catch (MissingResourceException e) {
            // A missing key is reported and swallowed, leaving result at its fallback; other
            // exceptions from getString, such as ClassCastException for a non-string value, are
            // not caught.
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[DB.CONN.USING.01]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * DBコネクションメンバ.Usingコマンドのデフォルト値です。
     */
    public String getDbConnUsing02() {
        // The fallback is empty, so a caller cannot tell a missing key from one deliberately set
        // to an empty value.
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                result = this.fResourceBundle.getString("DB.CONN.USING.02");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[DB.CONN.USING.02]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        // With a bundle containing DB.CONN.USING.02=System.Data this returns System.Data; with no
        // bundle it returns the empty fallback.
        return result;
    }

    /**
     * DBコネクションメンバ.Usingコマンドのデフォルト値です。
     */
    public String getDbConnUsing03() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                // Only the key differs from the neighbouring getters; a copy of this method for a
                // new key must change the key both here and in the log message.
                result = this.fResourceBundle.getString("DB.CONN.USING.03");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[DB.CONN.USING.03]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * DBコネクションメンバ.Usingコマンドのデフォルト値です。
     */
    public String getDbConnUsing04() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                // The value is returned exactly as getString gives it; this method does no
                // trimming or checking of its own.
                result = this.fResourceBundle.getString("DB.CONN.USING.04");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[DB.CONN.USING.04]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * DBコネクションメンバ.Usingコマンドのデフォルト値です。
     */
    public String getDbConnUsing05() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                result = this.fResourceBundle.getString("DB.CONN.USING.05");
            }
        } catch (MissingResourceException e) {
            // The message names this getter's key so the missing entry can be located in the
            // properties file.
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[DB.CONN.USING.05]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * DBコネクションメンバ.Connectコマンドのデフォルト値です。
     */
    public String getDbConnConnect01() {
        // The fallback is a complete C# statement that creates a connection from a fixed
        // connection string; a bundle value replaces the whole statement as one string.
        String result = "conn = new System.Data.SqlClient.SqlConnection(\"server=db-host.example;database=sample;UID=sa;PWD=<password>\");";

        try {
            if (this.fResourceBundle != null) {
                result = this.fResourceBundle.getString("DB.CONN.CONNECT.01");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[DB.CONN.CONNECT.01]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * DBコネクションメンバ.Connectコマンドのデフォルト値です。
     */
    public String getDbConnConnect02() {
        // The fallback opens the conn variable declared by the CONNECT.01 fallback; if CONNECT.01
        // is overridden with another variable name, this fallback no longer refers to it.
        String result = "conn.Open();";

        try {
            if (this.fResourceBundle != null) {
                result = this.fResourceBundle.getString("DB.CONN.CONNECT.02");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[DB.CONN.CONNECT.02]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * DBコネクションメンバ.Connectコマンドのデフォルト値です。
     */
    public String getDbConnConnect03() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                // The lookup runs on every call and nothing is cached in this class, though
                // ResourceBundle.getBundle itself caches loaded bundles.
                result = this.fResourceBundle.getString("DB.CONN.CONNECT.03");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[DB.CONN.CONNECT.03]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * DBコネクションメンバ.Connectコマンドのデフォルト値です。
     */
    public String getDbConnConnect04() {
        // Of the connect keys, only 01 and 02 have non-empty fallbacks, so 03 through 05
        // contribute nothing unless the bundle defines them.
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                result = this.fResourceBundle.getString("DB.CONN.CONNECT.04");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[DB.CONN.CONNECT.04]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * DBコネクションメンバ.Connectコマンドのデフォルト値です。
     */
    public String getDbConnConnect05() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                result = this.fResourceBundle.getString("DB.CONN.CONNECT.05");
            }
        } catch (MissingResourceException e) {
            // Output goes to System.out for each missing key on each call, so repeated calls print
            // the same message again.
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[DB.CONN.CONNECT.05]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * DBコネクションメンバ.Closeコマンドのデフォルト値です。
     */
    public String getDbConnClose01() {
        // The fallback closes the same conn variable that the connect fallbacks create and open.
        String result = "conn.Close();";

        try {
            if (this.fResourceBundle != null) {
                result = this.fResourceBundle.getString("DB.CONN.CLOSE.01");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[DB.CONN.CLOSE.01]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * DBコネクションメンバ.Closeコマンドのデフォルト値です。
     */
    public String getDbConnClose02() {
        // The fallback disposes conn; together with the CLOSE.01 fallback it forms the default
        // two-statement close sequence.
        String result = "conn.Dispose();";

        try {
            if (this.fResourceBundle != null) {
                result = this.fResourceBundle.getString("DB.CONN.CLOSE.02");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[DB.CONN.CLOSE.02]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * DBコネクションメンバ.Closeコマンドのデフォルト値です。
     */
    public String getDbConnClose03() {
        // Empty fallback, like the remaining close keys 03 through 05.
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                result = this.fResourceBundle.getString("DB.CONN.CLOSE.03");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[DB.CONN.CLOSE.03]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * DBコネクションメンバ.Closeコマンドのデフォルト値です。
     */
    public String getDbConnClose04() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                // Key spelling must match the properties entry exactly, since getString matches
                // keys case-sensitively.
                result = this.fResourceBundle.getString("DB.CONN.CLOSE.04");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[DB.CONN.CLOSE.04]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * DBコネクションメンバ.Closeコマンドのデフォルト値です。
     */
    public String getDbConnClose05() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                result = this.fResourceBundle.getString("DB.CONN.CLOSE.05");
            }
        } catch (MissingResourceException e) {
            // Reached only when a bundle was loaded but has no DB.CONN.CLOSE.05 entry; with no
            // bundle at all nothing is printed.
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[DB.CONN.CLOSE.05]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアントフィールド.url(IPアドレス)のデフォルト値です。
     */
    public String getWsClientUrlIp() {
        // Empty fallback; unlike the DB connection defaults, no built-in host value is supplied,
        // so it comes only from the bundle.
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                result = this.fResourceBundle.getString("WS.CLIENT.URL.IP");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.URL.IP]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアントフィールド.url(サブディレクトリ)のデフォルト値です。
     */
    public String getWsClientUrlSubdir() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                // Looked up independently of WS.CLIENT.URL.IP; this method does not combine the
                // two values.
                result = this.fResourceBundle.getString("WS.CLIENT.URL.SUBDIR");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.URL.SUBDIR]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.Usingコマンドのデフォルト値です。
     */
    public String getWsClientUsing01() {
        // The WS client using keys all fall back to empty strings, so every value in this group
        // comes from the bundle.
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                result = this.fResourceBundle.getString("WS.CLIENT.USING.01");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.USING.01]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.Usingコマンドのデフォルト値です。
     */
    public String getWsClientUsing02() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                // If the bundle defines the key with an empty value, the empty string is returned
                // and no message is printed.
                result = this.fResourceBundle.getString("WS.CLIENT.USING.02");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.USING.02]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.Usingコマンドのデフォルト値です。
     */
    public String getWsClientUsing03() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                result = this.fResourceBundle.getString("WS.CLIENT.USING.03");
            }
        } catch (MissingResourceException e) {
            // The catch is per call, so a missing key here does not affect lookups of the other
            // keys.
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.USING.03]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.Usingコマンドのデフォルト値です。
     */
    public String getWsClientUsing04() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                // With no bundle this returns the empty fallback without reaching getString.
                result = this.fResourceBundle.getString("WS.CLIENT.USING.04");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.USING.04]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.Usingコマンドのデフォルト値です。
     */
    public String getWsClientUsing05() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                result = this.fResourceBundle.getString("WS.CLIENT.USING.05");
            }
        } catch (MissingResourceException e) {
            // The printed text includes e.toString(), which carries the exception's message about
            // the missing key.
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.USING.05]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.宣言初期化コマンドのデフォルト値です。
     */
    public String getWsClientBegin01() {
        // The begin keys 01 through 20 all fall back to empty strings, so each one is filled only
        // from the bundle.
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                result = this.fResourceBundle.getString("WS.CLIENT.BEGIN.01");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.BEGIN.01]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.宣言初期化コマンドのデフォルト値です。
     */
    public String getWsClientBegin02() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                // Example: with WS.CLIENT.BEGIN.02=foo in the bundle the result is foo; if the key
                // is absent the empty fallback is returned after the message is printed.
                result = this.fResourceBundle.getString("WS.CLIENT.BEGIN.02");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.BEGIN.02]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.宣言初期化コマンドのデフォルト値です。
     */
    public String getWsClientBegin03() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                result = this.fResourceBundle.getString("WS.CLIENT.BEGIN.03");
            }
        } catch (MissingResourceException e) {
            // Only MissingResourceException is handled; a lookup that fails any other way
            // propagates to the caller.
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.BEGIN.03]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.宣言初期化コマンドのデフォルト値です。
     */
    public String getWsClientBegin04() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                // getString falls back to the parent bundles, so a locale-specific file may leave
                // this key to the base file.
                result = this.fResourceBundle.getString("WS.CLIENT.BEGIN.04");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.BEGIN.04]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.宣言初期化コマンドのデフォルト値です。
     */
    public String getWsClientBegin05() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                // A null bundle skips this lookup silently, with no message, because the
                // constructor already reported the failure.
                result = this.fResourceBundle.getString("WS.CLIENT.BEGIN.05");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.BEGIN.05]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.宣言初期化コマンドのデフォルト値です。
     */
    public String getWsClientBegin06() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                // Result is never null: it is either the fallback or the string from getString.
                result = this.fResourceBundle.getString("WS.CLIENT.BEGIN.06");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.BEGIN.06]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.宣言初期化コマンドのデフォルト値です。
     */
    public String getWsClientBegin07() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                // Same pattern as the other begin getters; only the key and the message text
                // change.
                result = this.fResourceBundle.getString("WS.CLIENT.BEGIN.07");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.BEGIN.07]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.宣言初期化コマンドのデフォルト値です。
     */
    public String getWsClientBegin08() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                // A value defined in a more specific locale bundle takes precedence over one in
                // the base bundle.
                result = this.fResourceBundle.getString("WS.CLIENT.BEGIN.08");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.BEGIN.08]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.宣言初期化コマンドのデフォルト値です。
     */
    public String getWsClientBegin09() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                // Because the bundle is read on each call, the value follows the bundle chosen
                // when this object was constructed.
                result = this.fResourceBundle.getString("WS.CLIENT.BEGIN.09");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.BEGIN.09]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.宣言初期化コマンドのデフォルト値です。
     */
    public String getWsClientBegin10() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                // Keys with two-digit suffixes keep the same zero-padded form, so key 10 is
                // written 10, not 010.
                result = this.fResourceBundle.getString("WS.CLIENT.BEGIN.10");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.BEGIN.10]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.宣言初期化コマンドのデフォルト値です。
     */
    public String getWsClientBegin11() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                // The empty fallback makes this key optional in the properties file.
                result = this.fResourceBundle.getString("WS.CLIENT.BEGIN.11");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.BEGIN.11]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.宣言初期化コマンドのデフォルト値です。
     */
    public String getWsClientBegin12() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                result = this.fResourceBundle.getString("WS.CLIENT.BEGIN.12");
            }
        } catch (MissingResourceException e) {
            // Swallowing the exception keeps generation going even when this entry is missing.
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.BEGIN.12]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.宣言初期化コマンドのデフォルト値です。
     */
    public String getWsClientBegin13() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                // This getter does no substitution or formatting; placeholders in the value, if
                // any, are returned as written.
                result = this.fResourceBundle.getString("WS.CLIENT.BEGIN.13");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.BEGIN.13]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.宣言初期化コマンドのデフォルト値です。
     */
    public String getWsClientBegin14() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                // A missing bundle and a missing key both end with the same empty fallback.
                result = this.fResourceBundle.getString("WS.CLIENT.BEGIN.14");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.BEGIN.14]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.宣言初期化コマンドのデフォルト値です。
     */
    public String getWsClientBegin15() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                // Any text stored under the key is returned as-is, including leading characters
                // kept by the properties format.
                result = this.fResourceBundle.getString("WS.CLIENT.BEGIN.15");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.BEGIN.15]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.宣言初期化コマンドのデフォルト値です。
     */
    public String getWsClientBegin16() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                result = this.fResourceBundle.getString("WS.CLIENT.BEGIN.16");
            }
        } catch (MissingResourceException e) {
            // The message is printed each time this getter meets a missing key.
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.BEGIN.16]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.宣言初期化コマンドのデフォルト値です。
     */
    public String getWsClientBegin17() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                // Lookup uses only the bundle chosen in the constructor; the locale cannot change
                // afterwards.
                result = this.fResourceBundle.getString("WS.CLIENT.BEGIN.17");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.BEGIN.17]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.宣言初期化コマンドのデフォルト値です。
     */
    public String getWsClientBegin18() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                // The numbered begin keys are read independently; a gap in the file only yields an
                // empty string for that number.
                result = this.fResourceBundle.getString("WS.CLIENT.BEGIN.18");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.BEGIN.18]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.宣言初期化コマンドのデフォルト値です。
     */
    public String getWsClientBegin19() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                // Same null guard as every other getter, needed because the field may remain null.
                result = this.fResourceBundle.getString("WS.CLIENT.BEGIN.19");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.BEGIN.19]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.宣言初期化コマンドのデフォルト値です。
     */
    public String getWsClientBegin20() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                // The last begin key; values are returned as stored, with no ordering or joining
                // applied here.
                result = this.fResourceBundle.getString("WS.CLIENT.BEGIN.20");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.BEGIN.20]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.Exceptionのデフォルト値です。
     */
    public String getWsClientException01() {
        // The exception keys fall back to empty strings, so they take effect only when the bundle
        // defines them.
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                result = this.fResourceBundle.getString("WS.CLIENT.EXCEPTION.01");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.EXCEPTION.01]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }

    /**
     * WSクライアント.Exceptionのデフォルト値です。
     */
    public String getWsClientException02() {
        String result = "";

        try {
            if (this.fResourceBundle != null) {
                // With no bundle, or with the key absent, the empty fallback is returned, the
                // latter after a message on standard output.
                result = this.fResourceBundle.getString("WS.CLIENT.EXCEPTION.02");
            }
        } catch (MissingResourceException e) {
            System.out.println("基底名[BlancoSoapDotNetWsdl2Cs]、キー[WS.CLIENT.EXCEPTION.02]の定義が取得できませんでした。定義書の値を利用して処理続行します。:" + e.toString());
        }

        return result;
    }
}

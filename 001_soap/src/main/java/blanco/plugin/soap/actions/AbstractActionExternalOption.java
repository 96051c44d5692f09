package blanco.plugin.soap.actions;

import blanco.plugin.soap.resourcebundle.BlancoSOAPPluginResourceBundle;

import java.io.File;
import java.io.IOException;

import javax.xml.transform.TransformerException;

/**
 * オプションを制御する機能の抽象クラス。
 * 
 */
public abstract class AbstractActionExternalOption {

	/**
	 * 外部オプションを使用するかどうか。
	 * 
	 * @return true: 外部オプションを使用する。 false: 外部オプションを使用しない。
	 */
	public static boolean isUseExternalOption() {
		// An empty or whitespace-only class name in the resource bundle disables the external
		// option; any other value enables it.
		if (bundle.getExternalOption01ClassName().trim().length() == 0) {
			return false;
		}
		return true;
	}

	/**
	 * blancoSOAPエクスポートリソースバンドル。
	 */
	private static final BlancoSOAPPluginResourceBundle bundle = new BlancoSOAPPluginResourceBundle();

	/**
	 * オプション機能クラスのインスタンスを返す。
	 * 
	 * @return AbstractActionExternalOptionクラス。
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	public static final AbstractActionExternalOption newInstance()
			throws InstantiationException, IllegalAccessException {
		final String className = bundle.getExternalOption01ClassName();

		try {
			// The named class must be a subclass with a public no-argument constructor. A missing
			// class becomes an IllegalArgumentException naming it, while instantiation and access
			// failures propagate as declared.
			return (AbstractActionExternalOption) Class.forName(className)
					.newInstance();
		} catch (ClassNotFoundException ex) {
			throw new IllegalArgumentException(
					"拡張ポイントにおける外部オプションプログラム・クラス[" + className
							+ "]のロードに失敗しました。");
		}
	}

	/**
	 * ファイルを処理すること、および外部要素のファイルを生成します。
	 * 
	 * @param targetFile
	 *            参照するファイル。
	 * @param externalOptionFile
	 *            生成する外部オプションファイル。
	 * @param defDir
	 *            出力先のディレクトリ。
	 * @throws IOException
	 * @throws TransformerException
	 */
	public abstract void processFile(final File targetFile,
			final File externalOptionFile, final File defDir)
			throws IOException, TransformerException;

	/**
	 * 開始処理。
	 */
	public abstract void open();

	/**
	 * 外部要素ファイルの終了処理。
	 * 
	 * @param defDir
	 *            出力先のディレクトリ。
	 * @throws Exception
	 */
	public abstract void close(final File defDir) throws Exception;
}

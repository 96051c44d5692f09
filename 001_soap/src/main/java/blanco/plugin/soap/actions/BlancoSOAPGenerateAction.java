/*
 * Converts the .xls definition sheets in a project's meta folder into WSDL and XSD files, running
 * every step under the Eclipse busy cursor with a progress monitor. It first empties and rebuilds
 * the work folder tmp/soap/wsdl/tmp and turns each workbook into an intermediate XML file there.
 * It then feeds each of those XML files to a new XSD converter and to one shared WSDL builder, and
 * writes the WSDL files once the loop ends. Next it checks each .xsd in the output folder and
 * builds listing files in tmp/doclisting from the same intermediate XML. Any failure inside the
 * run ends up as a warning dialog on the given shell.
 */
package blanco.plugin.soap.actions;

import blanco.commons.io.File2StreamWrapper;
import blanco.commons.util.BlancoNameUtil;
import blanco.doclisting.BlancoDocListingXml2CombinedXmlTelegram;
import blanco.doclisting.BlancoDocListingXml2CombinedXmlTelegramProcess;
import blanco.plugin.soap.BlancoSOAPPlugin;
import blanco.plugin.soap.editors.BlancoSOAPPluginUtil;
import blanco.wsdl.BlancoWsdlMeta2Xml;
import blanco.wsdl.BlancoWsdlXml2Wsdl;
import blanco.wsdl.BlancoWsdlXml2Xsd;
import blanco.xsd.BlancoXsdXsdValidator;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * BlancoSOAPGenerateAction は blancoSOAPのエージェント。
 * 
 */
public class BlancoSOAPGenerateAction {
	/**
	 * When true, the run sleeps 1000 ms between stages and 10 ms per file so the progress text can
	 * be watched. As false, all of these sleeps are skipped.
	 */
	private static final boolean IS_DEBUG_SLOW = false;

	/**
	 * コンストラクタ。
	 * 
	 */
	public BlancoSOAPGenerateAction() {

	}

	/**
	 * blancoSOAPによる処理を行います。
	 * 
	 * @param argSelectedIFile
	 * @param argShell
	 * @param argProgressMonitor
	 * @param argMetaDir
	 * @param argBlancoWsdlDir
	 * @param argIsGenerateXsdElementDeclaration
	 * @throws InvocationTargetException
	 * @throws InterruptedException
	 */
	public static final void processBlancoSOAP(
			final IFile argSelectedIFile,
			Shell argShell,
			final IProgressMonitor argProgressMonitor,
			final String argMetaDir,
			final String argBlancoWsdlDir,
			final boolean argIsGenerateXsdElementDeclaration)
			throws InvocationTargetException, InterruptedException {
		// This check comes before the busy cursor starts, so a missing meta folder only shows a
		// warning and leaves the tmp folders untouched.
		if (argSelectedIFile.getProject().getFolder(argMetaDir).exists() == false) {
			MessageDialog.openWarning(argShell, "ソースコード生成",
					"メタディレクトリ (" + argMetaDir
					+ ") が存在しません。処理を中断します。");
			return;
		}
		
		try {
			// busyCursorWhile runs the runnable below. An InvocationTargetException thrown inside
			// it reaches the catch blocks at the end of this method.
			PlatformUI.getWorkbench().getProgressService().busyCursorWhile(
					new IRunnableWithProgress() {
						public void run(IProgressMonitor argMonitor)
								throws InvocationTargetException,
								InterruptedException {

							// Every Exception or Error thrown in this block is wrapped in an
							// InvocationTargetException, and the finally block always calls done
							// on the monitor.
							try {
								// Please override this magic number to one 
								// base on actual times.
								argMonitor.beginTask("blancoSOAPソースコード生成", 10);

								// A cancel returns normally with no dialog, and any files already
								// written stay in place.
								if (argMonitor.isCanceled())
									return;
								
								// まず、ディレクトリtmp/soap/*の調整を行う。
								argMonitor.subTask("ディレクトリ: テンポラリフォルダの調整");

								// tmp/soap/wsdl フォルダの削除と生成
								// tmp/soap/wsdl/tmp フォルダの生成
								BlancoSOAPPluginUtil.deleteFolder(
										argSelectedIFile,
										argProgressMonitor,
										"tmp/soap/wsdl");
								// The delete and recreate leave tmp/soap/wsdl empty. The WSDL
								// stage reads every .xml in the tmp subfolder, so XML left over
								// from an earlier run would otherwise be processed again.
								BlancoSOAPPluginUtil.createFolder(
										argSelectedIFile, argProgressMonitor,
										"tmp/soap/wsdl");
								BlancoSOAPPluginUtil.createFolder(
										argSelectedIFile, argProgressMonitor,
										"tmp/soap/wsdl/tmp");
								
								// blanco-wsdl フォルダの生成 
								BlancoSOAPPluginUtil.createFolder(
										argSelectedIFile, argProgressMonitor,
										argBlancoWsdlDir);
								
								// blanco-wsdl フォルダの取得 
								final IFolder folderBlancoWsdl = BlancoSOAPPluginUtil
										.findFolder(argSelectedIFile,
												argProgressMonitor,
												argBlancoWsdlDir);
								// Refreshing makes the workspace match the disk, because later
								// steps list folder members that were written through
								// java.io.File.
								folderBlancoWsdl.refreshLocal(IResource.DEPTH_INFINITE,
										argProgressMonitor);

								// tmp/soap/wsdl フォルダの取得
								BlancoSOAPPluginUtil
								.findFolder(argSelectedIFile,
										argProgressMonitor,
										"tmp/soap/wsdl");

								// tmp/soap/wsdl/tmp フォルダの取得
								final IFolder folderDirSoapWsdlTmp = BlancoSOAPPluginUtil
										.findFolder(argSelectedIFile,
												argProgressMonitor,
												"tmp/soap/wsdl/tmp");
								folderDirSoapWsdlTmp.refreshLocal(IResource.DEPTH_INFINITE,
										argProgressMonitor);

								// tmp/doclisting フォルダの取得（存在を期待）
								final IFolder folderDirDoclisting = BlancoSOAPPluginUtil
										.findFolder(argSelectedIFile,
												argProgressMonitor,
												"tmp/doclisting");
								folderDirDoclisting.refreshLocal(IResource.DEPTH_INFINITE,
										argProgressMonitor);

								if (IS_DEBUG_SLOW)
									Thread.sleep(1000);
								if (argMonitor.isCanceled())
									return;

								// 電文処理定義書・電文定義書を処理する。
								argMonitor.subTask("電文処理定義書・電文定義書 (*.xls)を処理します");
								argMonitor.worked(1);

								final IFolder folderDirMetaDir = BlancoSOAPPluginUtil
										.findFolder(argSelectedIFile,
												argProgressMonitor,
												argMetaDir);
								folderDirMetaDir
										.refreshLocal(IResource.DEPTH_INFINITE,
												argProgressMonitor);
								// members() returns only the direct children, and the loop below
								// skips folders.
								final IResource[] resourcesMetaFiles = folderDirMetaDir
										.members();

								for (int index = 0; index < resourcesMetaFiles.length; index++) {
									if (IS_DEBUG_SLOW)
										Thread.sleep(10);
									if (argMonitor.isCanceled())
										return;
									if (resourcesMetaFiles[index] instanceof IFile == false) {
										continue;
									}

									// The work file keeps the full name and adds .xml, so Foo.xls
									// becomes Foo.xls.xml. Its extension is then "xml", which is
									// what the second stage filters on.
									final IFile fileLookMetaFile = (IFile) resourcesMetaFiles[index];
									// 拡張子がxlsのものだけを処理。
									if ("xls".equals(fileLookMetaFile
											.getFileExtension()) == false) {
										continue;
									}

									// tmpに作業ファイルを生成。
									final IFile fileTargetXml = folderDirSoapWsdlTmp
											.getFile(fileLookMetaFile
													.getName() + ".xml");

									// The counter counts every member, skipped ones included, so
									// with five members and the xls as the third it shows (3/5).
									argMonitor.subTask("メタファイル処理: "
											+ "ファイル["
											+ fileLookMetaFile.getName()
											+ "]を処理します (" + (index + 1) + "/"
											+ resourcesMetaFiles.length + ")");

									// The workbook stream is opened here and closed in the finally
									// block. The wrapper is given null as its input, so the
									// conversion reads this captured stream and ignores the
									// wrapper's own input parameter.
									final InputStream inStream = fileLookMetaFile
											.getContents();
									try {
										new File2StreamWrapper(
												null,
												fileTargetXml.getLocation()
														.toFile()) {

											protected void process(
													final InputStream
															inStreamIgnore,
													final OutputStream
															outStream)
													throws Exception {
												// 以下、blancoSOAPの処理を実行する。
												new BlancoWsdlMeta2Xml()
														.process(inStream,
																outStream);
												outStream.flush();
											}
										}.run();
									} catch (IllegalArgumentException ex) {
										// Only IllegalArgumentException is rewrapped with the file
										// name. Other exceptions reach the outer catch without it.
										throw new IllegalArgumentException(
												"ファイル["
														+ fileLookMetaFile.getName()
														+ "]の処理中にエラーが発生しました。処理を中断します。\n\n"
														+ ex.toString());
									} finally {
										inStream.close();
									}
								}

								if (IS_DEBUG_SLOW)
									Thread.sleep(1000);
								if (argMonitor.isCanceled())
									return;

								argMonitor.subTask("WSDL/XSD作成");
								argMonitor.worked(1);

								final File fileBlancoWsdl = folderBlancoWsdl
										.getLocation().toFile();
								// XML-WSDL-XSDモードでの処理。 tmpフォルダの中に大量のXMLファイルが存在。
								// この中の１つ１つのファイルを読み込み、xsdとwsdlを生成する。
								final BlancoWsdlXml2Wsdl xml2wsdl = new BlancoWsdlXml2Wsdl();

								// ディレクトリを参照するが、その前にきちんとリフレッシュする。
								folderDirSoapWsdlTmp.refreshLocal(
										IResource.DEPTH_INFINITE,
										argProgressMonitor);
								// The xml2wsdl instance is created once, before this listing, and
								// collects what parse reads from every file. Its generate call
								// after the loop writes the WSDL output, while the XSD converter
								// is new for each file.
								final IResource[] resourcesXmlWsdlFiles = folderDirSoapWsdlTmp
										.members();
								for (int index = 0; index < resourcesXmlWsdlFiles.length; index++) {
									if (IS_DEBUG_SLOW)
										Thread.sleep(10);
									if (argMonitor.isCanceled())
										return;

									if (resourcesXmlWsdlFiles[index] instanceof IFile == false) {
										continue;
									}

									final IFile fileLookMetaWorkXml = (IFile) resourcesXmlWsdlFiles[index];

									// 拡張子がxmlのものだけを処理。
									if ("xml".equals(fileLookMetaWorkXml
											.getFileExtension()) == false) {
										continue;
									}

									argMonitor.subTask("WSDL/XSD作成: "
											+ "ファイル["
											+ fileLookMetaWorkXml.getName()
											+ "]を処理します (" + (index + 1) + "/"
											+ resourcesXmlWsdlFiles.length + ")");

									try {
										// XMLからXSDに変換。
										final BlancoWsdlXml2Xsd xml2xsd = new BlancoWsdlXml2Xsd();
										// The flag is only ever set to true here. When it is
										// false, the converter keeps its own default.
										if (argIsGenerateXsdElementDeclaration) {
											xml2xsd
													.setGenerateXsdElementDeclaration(true);
										}
										final File fileSourceWsdlXml = fileLookMetaWorkXml
												.getLocation().toFile();
										// Both calls write into the blanco-wsdl folder: the XSD is
										// written at once, and the WSDL part is collected for the
										// later generate call.
										xml2xsd.process(
												fileSourceWsdlXml, 
												fileBlancoWsdl);
										xml2wsdl.parse(
												fileSourceWsdlXml, 
												fileBlancoWsdl);
									} catch (IllegalArgumentException ex) {
										throw new IllegalArgumentException(
												"ファイル["
														+ fileLookMetaWorkXml
																.getName()
														+ "]の処理中にエラーが発生しました。処理を中断します。\n\n"
														+ ex.toString());
									}
								}

								// XMLファイルの処理をすべて終えたうえで、WSDLのファイル生成を行う。
								xml2wsdl.generate(fileBlancoWsdl);
								// This refresh is needed so that members() below also lists the
								// .xsd files just written.
								folderBlancoWsdl.refreshLocal(
										IResource.DEPTH_INFINITE,
										argProgressMonitor);

								// wsdl用のフォルダに存在するxsdをチェックする。
								final IResource[] resourcesXmlXsdFiles = folderBlancoWsdl
										.members();
								// The blanco-wsdl folder is never deleted during a run, so this
								// loop checks every .xsd in it, including files from earlier runs.
								for (int index = 0; index < resourcesXmlXsdFiles.length; index++) {
									if (IS_DEBUG_SLOW)
										Thread.sleep(10);
									if (argMonitor.isCanceled())
										return;

									if (resourcesXmlXsdFiles[index] instanceof IFile == false) {
										continue;
									}

									final IFile fileLookMetaWorkXsd = (IFile) resourcesXmlXsdFiles[index];

									// 拡張子がxsdのものだけを処理。
									if ("xsd".equals(fileLookMetaWorkXsd
											.getFileExtension()) == false) {
										continue;
									}

									argMonitor.subTask("XSDチェック: "
											+ "ファイル["
											+ fileLookMetaWorkXsd.getName()
											+ "]を処理します (" + (index + 1) + "/"
											+ resourcesXmlXsdFiles.length + ")");

									// XSDを明示的にチェックする。
									try {
										// The name is held in a final local so the anonymous class
										// below can capture it.
										final String fileNameFinal = BlancoNameUtil
												.trimFileExtension(fileLookMetaWorkXsd
														.getName());
										// This wrapper is the reverse of the earlier one: it gets
										// an input file and a null output, because the validator
										// only reads.
										new File2StreamWrapper(fileLookMetaWorkXsd
												.getLocation().toFile(), null) {

											protected void process(
													final InputStream inStream,
													final OutputStream outStreamIgnore)
													throws Exception {
												// XSDファイルの内容をチェックする。
												new BlancoXsdXsdValidator()
														.process(
																inStream,
																fileNameFinal);
											}
										}.run();
									} catch (IllegalArgumentException ex) {
										throw new IllegalArgumentException(
												"ファイル["
														+ fileLookMetaWorkXsd
																.getName()
														+ "]の処理中にエラーが発生しました。処理を中断します。\n\n"
														+ ex.toString());
									}
								}

								if (IS_DEBUG_SLOW)
									Thread.sleep(1000);
								if (argMonitor.isCanceled())
									return;

								// doclistingによって定義書の一覧を生成。
								{
									// The listing reads the intermediate XML in tmp/soap/wsdl/tmp,
									// not the generated WSDL. Both processors use the same input
									// and output folders, one after the other.
									final File fileDoclistingInput = folderDirSoapWsdlTmp
											.getLocation().toFile();
									final File fileDoclistingOutput = folderDirDoclisting
											.getLocation().toFile();

									argMonitor.subTask("一覧更新: "
											+ "電文処理定義書・電文定義書"
											+ "の一覧のための中間ファイルを更新。");
									new BlancoDocListingXml2CombinedXmlTelegramProcess()
											.process(fileDoclistingInput,
													fileDoclistingOutput);
									new BlancoDocListingXml2CombinedXmlTelegram()
											.process(fileDoclistingInput,
													fileDoclistingOutput);
								}
								
								if (IS_DEBUG_SLOW)
									Thread.sleep(1000);
								if (argMonitor.isCanceled())
									return;
								

								// すべてのコード生成が終わったら、フォルダの状態を更新しておく。
								argMonitor.subTask("フォルダ更新: "
										+ "WSDLメタファイル・フォルダを更新");
								argMonitor.worked(1);
								// The final refresh lets the workspace show the files generated in
								// this run.
								folderBlancoWsdl.refreshLocal(
										IResource.DEPTH_INFINITE,
										argProgressMonitor);

							} catch (Exception e) {
								// The message is e.toString(), and the original exception travels
								// on as the cause that the outer handler shows.
								e.printStackTrace();
								throw new InvocationTargetException(e, e.toString());

							} catch (Error error) {
								error.printStackTrace();
								throw new InvocationTargetException(error, error.toString());

							} finally {
								// done is called on every path, including a cancel return and a
								// thrown exception.
								argMonitor.done();
							}
						}
					});
		} catch (InvocationTargetException e) {
			// The dialog shows the wrapped cause, which the runnable always sets when it wraps an
			// exception.
			BlancoSOAPPlugin.log(e);
			MessageDialog.openWarning(argShell, "ソースコード生成",
					"例外が発生しました。処理を中断します。\n" + e.getCause().toString());
			e.printStackTrace();
		} catch (InterruptedException e) {
			MessageDialog.openWarning(argShell, "ソースコード生成",
					"割り込み中断例外が発生しました。処理を中断します。\n" + e.toString());
			e.printStackTrace();
		} catch (Exception e) {
			// This catches runtime exceptions thrown by the workbench or the progress service
			// themselves, outside the runnable's wrapping.
			MessageDialog.openWarning(argShell, "ソースコード生成",
					"予期せぬ例外が発生しました。処理を中断します。\n" + e.toString());
			e.printStackTrace();
		}
	}
}

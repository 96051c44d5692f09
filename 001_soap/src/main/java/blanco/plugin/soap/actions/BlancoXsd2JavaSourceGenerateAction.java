/*
 * Generates code artifacts from every .xsd file in a project's meta directory, running inside an
 * Eclipse busy-cursor progress dialog. process first checks that the meta directory exists. The
 * anonymous runnable then prepares the blanco, blanco/main, blanco/test and tmp/soap/xsd folders.
 * For each XSD it runs validation, value-object, Castor mapping, template XML and Castor test
 * steps, then turns each .blancovalueobject file in the temporary folder into Java classes under
 * blanco. With the external option enabled, Castor and XSD copies go to blanco/main and WSDL files
 * are passed to processExternalProgram. Failures end as warning dialogs shown by process.
 */
package blanco.plugin.soap.actions;

import blanco.commons.io.File2StreamWrapper;
import blanco.commons.util.BlancoFileUtil;
import blanco.commons.util.BlancoNameUtil;
import blanco.plugin.soap.BlancoSOAPPlugin;
import blanco.plugin.soap.editors.BlancoSOAPPluginUtil;
import blanco.plugin.soap.resourcebundle.BlancoSOAPPluginResourceBundle;
import blanco.valueobject.BlancoValueObjectXml2JavaClass;
import blanco.xsd.BlancoXsdXsd2Castor;
import blanco.xsd.BlancoXsdXsd2CastorTest;
import blanco.xsd.BlancoXsdXsd2TemplateXml;
import blanco.xsd.BlancoXsdXsd2ValueObject;
import blanco.xsd.BlancoXsdXsdValidator;
import blanco.xsd.parser.ComplexTypeStructure;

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
 * XSD に違反しないことを保証した XSD に関するソースコードを自動生成します。
 *
 * XSD from Java で使用する IValueObject クラスを生成
 * XSD from Java で使用する Castor マッピングファイルを生成
 * XSD from Java で使用する Castor テスト用コード(Java)をテストディレクトリに出力
 *
 */
public class BlancoXsd2JavaSourceGenerateAction {
    private static final BlancoSOAPPluginResourceBundle bundle = new BlancoSOAPPluginResourceBundle();
    private static final boolean IS_DEBUG_SLOW = false;

    /**
     * 中核処理クラス。
     *
     * 進捗ダイアログを表示しつつ処理を実行するビジー画面を出力します。
     *
     * @param selectedFile 選択したファイル。
     * @param shell 親Dialog。
     * @param workbenchMonitor IProgressMonitor
     */
    public static final void process(final IFile selectedFile,
            final Shell shell, final IProgressMonitor workbenchMonitor,
            final String metaDir) throws InvocationTargetException,
            InterruptedException {
        // Checked before any progress UI appears, so a missing meta directory produces only a
        // warning dialog and nothing is created; getFolder resolves metaDir relative to the
        // project root.
        if (selectedFile.getProject().getFolder(metaDir).exists() == false) {
            // /$dir/meta または、/$dir/meta/soap/xsd が存在しなければ処理を中断。
            MessageDialog.openWarning(shell, "ソースコード生成", "メタディレクトリ ("
                    + metaDir + ") が存在しません。処理を中断します。");
            return;
        }

        // The catches below turn every exception from the runnable into a warning dialog, so
        // callers do not receive these exceptions despite the throws clause.
        try {
        // フォルダ生成などの詳細処理を実行するウィンドウを表示
        PlatformUI.getWorkbench().getProgressService()
                .busyCursorWhile(new IRunnableWithProgress() {
                    // The runnable gets its own progress monitor, separate from workbenchMonitor,
                    // and the folder and refresh calls below are given workbenchMonitor. Returning
                    // early on cancellation leaves all files written so far in place and shows no
                    // dialog.
                    public void run(IProgressMonitor monitor)
                            throws InvocationTargetException {
                        try {
                            // まず、タスクの数を設定します。(数はだいたいで良い)
                            monitor.beginTask("blancoXsdソースコード生成", 10);
                            if (monitor.isCanceled()) {
                                return;
                            }

                            monitor.subTask("フォルダ作成: blancoフォルダ");
                            IFolder folderDirBlanco = selectedFile.getProject().getFolder("blanco");
                            // Refreshed before exists() so that a blanco folder present on disk
                            // but unknown to the workspace is recognized and create() is not
                            // called on a folder that already exists.
                            folderDirBlanco.refreshLocal(IResource.DEPTH_INFINITE, workbenchMonitor);
                            if (folderDirBlanco.exists() == false) {
                                // force=true and local=true create the folder in the file system
                                // as well, even if the workspace is out of sync with it.
                                folderDirBlanco.create(true, true, workbenchMonitor);
                            }

                            monitor.subTask("フォルダ作成: blanco/mainフォルダ");
                            // blanco/main receives the Castor mapping and XSD copies when the
                            // external option is enabled.
                            IFolder folderDirBlancoMain = folderDirBlanco.getFolder("main");
                            if (folderDirBlancoMain.exists() == false) {
                                folderDirBlancoMain.create(true, true, workbenchMonitor);
                            }

                            monitor.subTask("フォルダ作成: blanco/testフォルダ");
                            IFolder folderDirBlancoTest = folderDirBlanco.getFolder("test");
                            if (folderDirBlancoTest.exists() == false) {
                                folderDirBlancoTest.create(true, true, workbenchMonitor);
                            }

                            monitor.subTask("ディレクトリ: テンポラリフォルダの調整");
                            // tmp/soap/xsd is deleted and created again before findFolder looks it
                            // up. The second loop below converts every .blancovalueobject file in
                            // this folder, so anything left in it would be processed too.
                            BlancoSOAPPluginUtil.deleteFolder(selectedFile, workbenchMonitor, "tmp/soap/xsd");
                            BlancoSOAPPluginUtil.createFolder(selectedFile, workbenchMonitor, "tmp/soap/xsd");
                            IFolder folderDirSoapXsd = BlancoSOAPPluginUtil.findFolder(selectedFile, workbenchMonitor, "tmp/soap/xsd");
                            // Refreshed so the workspace model matches the recreated folder before
                            // its location is used as an output root.
                            folderDirSoapXsd.refreshLocal(IResource.DEPTH_INFINITE, workbenchMonitor);

                            // members() lists only direct children, so XSD files in subfolders of
                            // the meta directory are not visited.
                            IFolder folderDirMetaDir = BlancoSOAPPluginUtil.findFolder(selectedFile, workbenchMonitor, metaDir);
                            folderDirMetaDir.refreshLocal(IResource.DEPTH_INFINITE, workbenchMonitor);
                            // ディレクトリ以下のすべてのファイルの配列を得る。
                            final IResource[] resourcesMetaFiles = folderDirMetaDir.members();

                            // The counter shown in the sub-task covers all members, not only XSD
                            // files. With five members and the XSD at index 2, the text reads
                            // (3/5).
                            for (int index = 0; index < resourcesMetaFiles.length; index++) {
                                if (monitor.isCanceled()) {
                                    return;
                                }

                                if (resourcesMetaFiles[index] instanceof IFile == false) {
                                    // IFile 以外のファイルの場合
                                    continue;
                                }

                                final IFile fileLookMetaFile = (IFile) resourcesMetaFiles[index];
                                // The extension comparison is case-sensitive, so Sample.XSD is
                                // skipped. A file without an extension returns null, fails the
                                // equals and is skipped as well.
                                if (false == "xsd".equals(fileLookMetaFile.getFileExtension())) {
                                    // 対象のファイル拡張子が異なっているとき
                                    continue;
                                }

                                monitor.subTask("Javaソースコード作成: ファイル["
                                        + fileLookMetaFile.getName() + "]を処理します ("
                                        + (index+1) + "/"
                                        + resourcesMetaFiles.length + ")");

                                ////////////////////////////////////////////////////////////////////////////
                                // ここより各処理段階を実際に実行していく
                                ////////////////////////////////////////////////////////////////////////////

                                // ファイル名から拡張子を落としファイル名単独のみを取得します。
                                final String fileSourceXsdWithoutExt = BlancoNameUtil.trimFileExtension(fileLookMetaFile.getName()); // 読み込み元 XML/XSD
                                // A null base name aborts the whole run, because the outer catch
                                // wraps this exception into InvocationTargetException.
                                if (fileSourceXsdWithoutExt == null) {
                                    // ここまでに異常なファイルの場合引っかかるはずだが。
                                    throw new IllegalArgumentException(
                                            "処理の過程で加工後のファイル名がnullになってしまいました。" +
                                            "加工前のファイル名[" + fileSourceXsdWithoutExt + "]");
                                }

                                /////////////////////////////////////////////////////
                                // ValueObject 生成
                                /////////////////////////////////////////////////////
                                try {
                                    // ※途中で選択した SOAP用IF名と異なるファイルがないかチェックしたほうが良い。
                                    // よりわかりやすいエラーをユーザー側に提示するために事前にバリデーションを実施。
                                    // XSD のバリデーションの失敗時にはエラーが出力される。
                                    new File2StreamWrapper(fileLookMetaFile.getLocation().toFile(), null) {
                                        // The wrapper is built with the source file and no output
                                        // file, and the validator reads only the input stream it
                                        // supplies, along with the base name.
                                        @Override
                                        protected void process(InputStream inStream, OutputStream outStream) throws Exception {
                                            new BlancoXsdXsdValidator().process(inStream, fileSourceXsdWithoutExt);
                                        }
                                    }.run();


                                    // Its output root is the temporary folder, which is the same
                                    // folder the second loop scans for .blancovalueobject files.
                                    new BlancoXsdXsd2ValueObject().process(
                                            fileLookMetaFile.getLocation().toFile(), // 読み込み元 XSD
                                            folderDirSoapXsd.getLocation().toFile() // Javaソース ルート
                                    );
                                } catch (IllegalArgumentException ex) {
                                    // Only IllegalArgumentException is rewrapped with the file
                                    // name, and it ends the whole run, so later XSD files are not
                                    // processed. Other exception types reach the outer catch
                                    // unchanged.
                                    BlancoSOAPPlugin.log(ex);
                                    throw new IllegalArgumentException(
                                            "ファイル[" + fileLookMetaFile.getName() + "]のValueObject処理中にエラーが発生しました。処理を中断します。\n\n"
                                            + ex.toString()
                                    );
                                }

                                /////////////////////////////////////////////////////
                                // Castor ファイル生成
                                /////////////////////////////////////////////////////
                                final ComplexTypeStructure[] result = new ComplexTypeStructure[1];
                                // result is a one-element array because the anonymous wrapper
                                // below cannot assign to a local variable. It carries the
                                // structure returned by the Castor step out to the external-option
                                // copy.
                                try {
                                    // Example: for Sample.xsd the mapping is written to
                                    // tmp/soap/xsd/Sample.castorxml, named after the base name
                                    // without its extension.
                                    final File fileCastorTarget = new File(folderDirSoapXsd.getLocation().toFile().getAbsolutePath() + "/" + fileSourceXsdWithoutExt + ".castorxml"); // 書き込み先

                                    // The XSD is read from the workspace stream, because the
                                    // wrapper gets no input file. The finally block closes this
                                    // stream even when the Castor step throws.
                                    final InputStream inStream = fileLookMetaFile.getContents();
                                    try {
                                        new File2StreamWrapper(null, fileCastorTarget) {
                                            @Override
                                            protected void process(InputStream inStreamIgnore, OutputStream outStream) throws Exception {
                                                // The returned structure is kept in result[0] and is
                                                // read below only when the external option is
                                                // enabled.
                                                result[0] = new BlancoXsdXsd2Castor().process(
                                                        inStream, // 読み込み元 XML/XSD InputStream
                                                        fileSourceXsdWithoutExt, // ファイル名
                                                        outStream); // 書き込み先 OutputStream
                                            }
                                        }.run();
                                    } finally {
                                        inStream.close();
                                    }

                                    // Example: a Java type a.b.Sample becomes the path
                                    // blanco/main/a/b/Sample, and the mapping and the source XSD
                                    // are copied there as Sample.xml and Sample.xsd side by side.
                                    if (AbstractActionExternalOption.isUseExternalOption()) {
                                        final String targetFilenameWithoutExt = folderDirBlancoMain.getLocation().toFile().getAbsolutePath() + "/" +
                                                result[0].getTypeOfJava().replace('.', '/');
                                        BlancoFileUtil.copy(fileCastorTarget, new File(targetFilenameWithoutExt + ".xml"));
                                        BlancoFileUtil.copy(fileLookMetaFile.getLocation().toFile(), new File(targetFilenameWithoutExt + ".xsd"));
                                    }
                                } catch (IllegalArgumentException ex) {
                                    BlancoSOAPPlugin.log(ex);
                                    throw new IllegalArgumentException(
                                            "ファイル[" + fileLookMetaFile.getName() + "]のCastor処理中にエラーが発生しました。処理を中断します。\n\n"
                                            + ex.toString()
                                    );
                                }


                                /////////////////////////////////////////////////////
                                // xsd2templatexml ファイル生成
                                /////////////////////////////////////////////////////
                                try {
                                    // This path must match the one the Castor test step rebuilds
                                    // below, because that step reads the file written here.
                                    String targetTemplatexml = folderDirSoapXsd.getLocation().toFile().getAbsolutePath() +
                                            "/" + fileSourceXsdWithoutExt + ".templatexml";
                                    new BlancoXsdXsd2TemplateXml().process(
                                            fileSourceXsdWithoutExt,
                                            fileSourceXsdWithoutExt,
                                            fileLookMetaFile.getLocation().toFile(), // 読み込み元 XSD
                                            new File(targetTemplatexml)
                                    );
                                } catch (IllegalArgumentException ex) {
                                    BlancoSOAPPlugin.log(ex);
                                    throw new IllegalArgumentException(
                                            "ファイル[" + fileLookMetaFile.getName() + "]の処理中にエラーが発生しました。処理を中断します。\n\n"
                                            + ex.toString()
                                    );
                                }

                                /////////////////////////////////////////////////////
                                // xsd2castorTest(templatexmlファイルより生成) ファイル生成
                                /////////////////////////////////////////////////////
                                try {
                                    // Must run after the template step, because it reads the
                                    // .templatexml written there. Its output root is the blanco
                                    // folder itself, not blanco/test.
                                    new BlancoXsdXsd2CastorTest().process(
                                            new File(folderDirSoapXsd.getLocation().toFile().getAbsolutePath() + "/" + fileSourceXsdWithoutExt + ".templatexml"),
                                            fileLookMetaFile.getLocation().toFile(),
                                            folderDirBlanco.getLocation().toFile().getAbsolutePath() // Castorテスト実装用出力フォルダ。
                                    );
                                } catch (IllegalArgumentException ex) {
                                    BlancoSOAPPlugin.log(ex);
                                    throw new IllegalArgumentException(
                                            "ファイル[" + fileLookMetaFile.getName() + "]の処理中にエラーが発生しました。処理を中断します。\n\n"
                                            + ex.toString()
                                    );
                                }

                            }

                            monitor.subTask("Javaソースコード作成");
                            // Reported once after the XSD loop finishes; this is the first of the
                            // two progress units.
                            monitor.worked(1);

                            ////////////////////////////////////////////////////
                            // BlancoValueObjectファイルからの生成
                            ////////////////////////////////////////////////////
                            folderDirSoapXsd.refreshLocal(IResource.DEPTH_INFINITE, workbenchMonitor);
                            // The steps above write through java.io files, and members() lists
                            // those files only after the refresh on the previous line.
                            final IResource[] resourcesValueObject = folderDirSoapXsd.members();

                            // As in the first loop, the shown counter counts every member of the
                            // temporary folder, including the .castorxml and .templatexml files.
                            for (int index = 0; index < resourcesValueObject.length; index++) {
                                if (monitor.isCanceled()) {
                                    return;
                                }

                                if (resourcesValueObject[index] instanceof IFile == false) {
                                    // IFile 以外のファイルの場合
                                    continue;
                                }

                                final IFile fileLookValueObjectMeta = (IFile) resourcesValueObject[index];
                                // Matched case-sensitively like .xsd above; other files in the
                                // temporary folder, such as .castorxml and .templatexml, are
                                // skipped.
                                if (false == "blancovalueobject".equals(fileLookValueObjectMeta.getFileExtension())) {
                                    // 対象のファイル拡張子が異なっているとき
                                    continue;
                                }

                                monitor.subTask("Javaソースコード作成: ファイル["
                                        + fileLookValueObjectMeta.getName()
                                        + "]を処理します (" + (index+1) + "/"
                                        + resourcesValueObject.length + ")");

                                ////////////////////////////////////////////////////
                                // BlancoValueObjectファイルの元となる XML は XSD を元にして生成されている。
                                // これをもとに Classファイルを生成する
                                ////////////////////////////////////////////////////
                                try {
                                    // Generates Java classes into the blanco folder from each
                                    // value-object definition. An IllegalArgumentException here
                                    // also stops all remaining files.
                                    new BlancoValueObjectXml2JavaClass().process(
                                            fileLookValueObjectMeta.getLocation().toFile(), // meta
                                            folderDirBlanco.getLocation().toFile() // targetDir
                                    );
                                } catch (IllegalArgumentException ex) {
                                    BlancoSOAPPlugin.log(ex);
                                    throw new IllegalArgumentException(
                                            "ファイル[" + fileLookValueObjectMeta.getName() + "]の処理中にエラーが発生しました。処理を中断します。\n\n"
                                            + ex.toString()
                                    );
                                }
                            }

                            // Runs after both loops and receives the member array listed for the
                            // first loop, so WSDL files are taken from the meta directory as it
                            // was listed then.
                            if (AbstractActionExternalOption.isUseExternalOption()) {
                                // Eclipse ファイルの外部ツールとしての設定。
                                processExternalProgram(monitor, resourcesMetaFiles);
                            }

                            ////////////////////////////////////////////////////
                            // ここより終了処理
                            ////////////////////////////////////////////////////
                            monitor.subTask("フォルダ更新: blancoフォルダを更新");
                            monitor.worked(1);
                            // Refreshed so the generated sources under blanco appear in the
                            // workspace. A cancel detected right after this skips the final
                            // refresh of the temporary folder.
                            folderDirBlanco.refreshLocal(IResource.DEPTH_INFINITE, workbenchMonitor);
                            if (monitor.isCanceled()) {
                                return;
                            }

                            folderDirSoapXsd.refreshLocal(IResource.DEPTH_INFINITE, workbenchMonitor);

                        } catch (Exception ex) {
                            // The wrapped exception is passed as the cause, so the outer catch can
                            // show getCause() and name the original exception.
                            ex.printStackTrace();
                            throw new InvocationTargetException(ex, ex.toString());
                        } catch (Error err) {
                            // Errors are wrapped as well, so they also end as a warning dialog.
                            err.printStackTrace();
                            throw new InvocationTargetException(err, err.toString());
                        } finally {
                            // done() runs on every path, including the early returns on
                            // cancellation.
                            monitor.done();
                        }
                    }

                    /**
                     * WSDL ファイルに対する外部ツールの処理。
                     *
                     * @param monitor
                     * @param resourcesMeta
                     * @throws Exception
                     */
                    private void processExternalProgram(
                            final IProgressMonitor monitor,
                            final IResource[] resourcesMeta) throws Exception {
                        // This is the same project-level blanco folder that run prepares.
                        final IFolder folderTargetDirectoryBlanco = selectedFile.getProject().getFolder("blanco");
                        if (selectedFile.getProject().getFolder(metaDir).exists() == false) {
                            folderTargetDirectoryBlanco.create(true, true, workbenchMonitor);
                        }
                        // Output root for the option's file processing, and the same location is
                        // later passed to close.
                        final File blancoTargetDirectory = folderTargetDirectoryBlanco.getLocation().toFile();
                        // The project's tmp folder, not tmp/soap/xsd, is passed as the temporary
                        // directory argument to processFile.
                        final File tempDirectory = selectedFile.getProject().getFolder("tmp").getLocation().toFile();

                        // The option is opened once before the loop, and close is called once
                        // after it, also when the run is cancelled or a file fails.
                        final AbstractActionExternalOption actionExternalOption = AbstractActionExternalOption.newInstance();
                        actionExternalOption.open();

                        try {
                        // Only .wsdl files are passed to the option; the XSD files in the same
                        // array were already handled by the first loop.
                        for (int index = 0; index < resourcesMeta.length; index++) {
                            if (monitor.isCanceled()) {
                                // Returning here still runs close in the finally block.
                                return;
                            }

                            if (resourcesMeta[index] instanceof IFile == false) {
                                // IFile 以外のファイルの場合
                                continue;
                            }

                            final IFile fileLook = (IFile) resourcesMeta[index];
                            if (false == "wsdl".equals(fileLook.getFileExtension())) {
                                // 対象のファイル拡張子が異なっているとき
                                continue;
                            }

                            monitor.subTask("Javaソースコード作成: ファイル["
                                    + fileLook.getName() + "]を処理します ("
                                    + (index+1) + "/"
                                    + resourcesMeta.length + ")");

                            try {
                                // Each WSDL file uses the same opened option instance. An
                                // IllegalArgumentException is logged, rewrapped with the file name
                                // and ends the loop, and close still runs afterwards.
                                actionExternalOption.processFile(
                                        fileLook.getLocation().toFile(),
                                        tempDirectory,
                                        blancoTargetDirectory);
                            } catch (IllegalArgumentException ex) {
                                BlancoSOAPPlugin.log(ex);
                                throw new IllegalArgumentException(
                                        "ファイル[" + fileLook.getName() + "]の処理中にエラーが発生しました。処理を中断します。\n\n"
                                        + ex.toString()
                                );
                            }
                        }
                        } finally {
                            actionExternalOption.close(folderTargetDirectoryBlanco.getLocation().toFile());
                        }
                    }

                });
        } catch (InvocationTargetException ex) {
            // The runnable always sets the cause when it wraps an exception, so the dialog names
            // the original exception rather than the wrapper.
            BlancoSOAPPlugin.log(ex);
            MessageDialog.openWarning(shell, "ソースコード生成",
                    "例外が発生しました。処理を中断します。\n"
                            + ex.getCause().toString());
            ex.printStackTrace();
        } catch (InterruptedException ex) {
            // Thrown by busyCursorWhile rather than by the runnable, whose run method declares
            // only InvocationTargetException and simply returns when cancelled.
            MessageDialog.openWarning(shell, "ソースコード生成",
                    "割り込み中断例外が発生しました。処理を中断します。\n" + ex.toString());
            ex.printStackTrace();
        } catch (Exception ex) {
            // Catches remaining runtime exceptions from obtaining or calling the progress service,
            // and reports them the same way.
            MessageDialog.openWarning(shell, "ソースコード生成",
                    "予期せぬ例外が発生しました。処理を中断します。\n" + ex.toString());
            ex.printStackTrace();
        }
    }
}

/*
 * Generates C#.NET sources into the project's blanco.cs folder from each .wsdl file found directly
 * in a given project folder, under a busy cursor with progress text. process first checks that the
 * WSDL folder exists, then creates and locates blanco.cs and refreshes and scans the WSDL folder.
 * For each WSDL it may run the SDK's wsdl.exe to write the proxy class, then lets
 * BlancoSoapDotNetWsdl2Cs write the client class beside it. Any failure inside the runnable
 * travels out as an InvocationTargetException and ends in a warning dialog on the given shell, and
 * the first failing WSDL stops the rest.
 */
package blanco.plugin.soap.actions;

import blanco.plugin.soap.BlancoSOAPPlugin;
import blanco.plugin.soap.editors.BlancoSOAPPluginUtil;
import blanco.soap.dotnet.wsdl2cs.BlancoSoapDotNetWsdl2Cs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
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
 * WSDL から C#.NET のソースコードを blanco.cs フォルダに自動生成します。
 *
 * wsdl.exe を起動する場合は .NET Framework SDK の wsdl.exe でプロキシクラスを生成し、
 * そのうえで WS クライアントクラスを生成します。
 */
public class BlancoXsd2CsSourceGenerateAction {
    /** C#.NET ソースコードの出力先フォルダ。 */
    private static final String BLANCO_CS_DIR = "blanco.cs";

    /**
     * 中核処理クラス。進捗ダイアログを表示しつつ処理を実行します。
     *
     * @param selectedFile 選択したファイル。
     * @param shell 親Dialog。
     * @param workbenchMonitor IProgressMonitor
     * @param blancoWsdlDir WSDL のあるフォルダ (プロジェクトからの相対パス)。
     * @param isRunWsdlExe wsdl.exe を起動するかどうか。
     * @param dotNetSdkDir .NET Framework SDK のフォルダ。
     */
    public static final void process(final IFile selectedFile, final Shell shell,
            final IProgressMonitor workbenchMonitor, final String blancoWsdlDir,
            final boolean isRunWsdlExe, final String dotNetSdkDir)
            throws InvocationTargetException, InterruptedException {
        // This check runs before the busy cursor, so a missing folder ends with a warning and
        // nothing is created; the folder name is relative to the project of the selected file.
        if (selectedFile.getProject().getFolder(blancoWsdlDir).exists() == false) {
            MessageDialog.openWarning(shell, "ソースコード生成", "メタディレクトリ ("
                    + blancoWsdlDir + ") が存在しません。処理を中断します。");
            return;
        }

        try {
            // busyCursorWhile returns only when run has finished. Whatever run throws arrives here
            // as InvocationTargetException or InterruptedException and is reported by the catches
            // at the end.
            PlatformUI.getWorkbench().getProgressService()
                    .busyCursorWhile(new IRunnableWithProgress() {
                        public void run(IProgressMonitor monitor)
                                throws InvocationTargetException {
                            try {
                                monitor.beginTask("blancoSOAP C#.NETソースコード生成", 10);
                                if (monitor.isCanceled()) {
                                    return;
                                }

                                monitor.subTask("フォルダ作成: " + BLANCO_CS_DIR + "フォルダ");
                                // createFolder builds every missing level of the path, so
                                // findFolder afterwards yields a folder that exists and has a file
                                // system location for the generators to write into.
                                BlancoSOAPPluginUtil.createFolder(selectedFile, workbenchMonitor,
                                        BLANCO_CS_DIR);
                                final File dirBlancoCs = BlancoSOAPPluginUtil.findFolder(
                                        selectedFile, workbenchMonitor, BLANCO_CS_DIR)
                                        .getLocation().toFile();

                                final IFolder folderBlancoWsdl = BlancoSOAPPluginUtil.findFolder(
                                        selectedFile, workbenchMonitor, blancoWsdlDir);
                                // Refreshing first lets members() see WSDL files that were written
                                // outside the workspace, for example by the WSDL generation step.
                                folderBlancoWsdl.refreshLocal(IResource.DEPTH_INFINITE,
                                        workbenchMonitor);
                                final IResource[] resources = folderBlancoWsdl.members();
                                // Only the direct members are scanned; subfolders are skipped, not
                                // descended into.
                                for (int index = 0; index < resources.length; index++) {
                                    if (monitor.isCanceled()) {
                                        return;
                                    }
                                    if (resources[index] instanceof IFile == false) {
                                        continue;
                                    }
                                    final IFile fileWsdl = (IFile) resources[index];
                                    // Files with no extension or another extension fall through
                                    // here, including an upper-case WSDL, since the comparison is
                                    // exact and getFileExtension gives null when there is no
                                    // extension.
                                    if (false == "wsdl".equals(fileWsdl.getFileExtension())) {
                                        continue;
                                    }

                                    // The count runs over all members, not just WSDL files: with
                                    // a.xsd and b.wsdl in the folder, b.wsdl shows as (2/2).
                                    monitor.subTask("C#.NETソースコード作成: ファイル["
                                            + fileWsdl.getName() + "]を処理します ("
                                            + (index + 1) + "/" + resources.length + ")");
                                    try {
                                        final File file = fileWsdl.getLocation().toFile();
                                        if (isRunWsdlExe) {
                                            // wsdl.exe runs first because the client class the
                                            // generator writes calls the proxy class named after
                                            // the service, which wsdl.exe writes into the same
                                            // folder.
                                            runWsdlExe(file, dirBlancoCs);
                                        }
                                        new BlancoSoapDotNetWsdl2Cs().process(file, dirBlancoCs);
                                    } catch (IllegalArgumentException ex) {
                                        BlancoSOAPPlugin.log(ex);
                                        throw new IllegalArgumentException(
                                                "ファイル[" + fileWsdl.getName() + "]の処理中にエラーが発生しました。処理を中断します。\n\n"
                                                + ex.toString());
                                    }
                                }

                                monitor.subTask("フォルダ更新: " + BLANCO_CS_DIR + "フォルダを更新");
                                monitor.worked(1);
                                // Refreshing blanco.cs makes the files written through java.io
                                // visible in the workspace.
                                BlancoSOAPPluginUtil.refreshFolder(selectedFile, workbenchMonitor,
                                        BLANCO_CS_DIR);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                // Wrapping with the exception as cause lets the outer handler show
                                // ex.getCause() in the warning.
                                throw new InvocationTargetException(ex, ex.toString());
                            } catch (Error err) {
                                err.printStackTrace();
                                throw new InvocationTargetException(err, err.toString());
                            } finally {
                                // done runs on every path, including cancellation and failure.
                                monitor.done();
                            }
                        }

                        /**
                         * SDK の bin/wsdl.exe で WSDL からプロキシクラス (WSDL名.cs) を生成します。
                         */
                        private void runWsdlExe(final File fileWsdl, final File dirBlancoCs)
                                throws Exception {
                            // The proxy goes to blanco.cs with the .wsdl suffix replaced by .cs,
                            // so SampleService.wsdl becomes blanco.cs/SampleService.cs. The
                            // arguments are /nologo, /out:PATH and the WSDL path, in that order.
                            final Process process = new ProcessBuilder(
                                    new File(dotNetSdkDir, "bin/wsdl.exe").getAbsolutePath(),
                                    "/nologo", "/out:" + new File(dirBlancoCs, fileWsdl.getName()
                                            .replaceAll("\\.wsdl$", ".cs")).getAbsolutePath(),
                                    fileWsdl.getAbsolutePath()).redirectErrorStream(true).start();
                            final ByteArrayOutputStream output = new ByteArrayOutputStream();
                            // Standard error is merged into standard output, and the stream is
                            // read to its end before waitFor, so the tool cannot stall on a full
                            // pipe; the collected text goes into the failure message.
                            try (InputStream inStream = process.getInputStream()) {
                                inStream.transferTo(output);
                            }
                            // Any non-zero exit, for example 3, becomes an
                            // IllegalArgumentException, which the catch in run turns into a
                            // message naming the WSDL file.
                            if (process.waitFor() != 0) {
                                throw new IllegalArgumentException("wsdl.exe の実行に失敗しました ("
                                        + process.exitValue() + "): " + output.toString());
                            }
                        }
                    });
        } catch (InvocationTargetException ex) {
            BlancoSOAPPlugin.log(ex);
            MessageDialog.openWarning(shell, "ソースコード生成",
                    "例外が発生しました。処理を中断します。\n" + ex.getCause().toString());
            ex.printStackTrace();
        } catch (InterruptedException ex) {
            MessageDialog.openWarning(shell, "ソースコード生成",
                    "割り込み中断例外が発生しました。処理を中断します。\n" + ex.toString());
            ex.printStackTrace();
        } catch (Exception ex) {
            MessageDialog.openWarning(shell, "ソースコード生成",
                    "予期せぬ例外が発生しました。処理を中断します。\n" + ex.toString());
            ex.printStackTrace();
        }
    }
}

/*
 * Provides the form view of a blancoSOAP settings editor, which keeps its values as XML in an
 * underlying text editor and runs the plugin's generation actions from buttons. createPartControl
 * builds every widget into one two-column grid, fills them through loadFromTextEditor, and then
 * registers the editable ones for focus-lost handling. loadFromTextEditorInternal and
 * saveToTextEditorInternal map the same five widgets to and from attributes of a
 * blanco/target/blancosoap element. The button handlers read the same widget fields: one copies a
 * spreadsheet template into the meta folder, and the others generate WSDL/XSD, then Java or C#
 * source, and refresh the affected project folders. checkInputField is the shared guard each
 * generate handler calls first.
 */
package blanco.plugin.soap.editors;

import blanco.commons.util.BlancoNameUtil;
import blanco.commons.util.BlancoXmlUtil;
import blanco.plugin.soap.BlancoSOAPPlugin;
import blanco.plugin.soap.actions.BlancoSOAPGenerateAction;
import blanco.plugin.soap.actions.BlancoXsd2CsSourceGenerateAction;
import blanco.plugin.soap.actions.BlancoXsd2JavaSourceGenerateAction;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;

import javax.xml.transform.dom.DOMResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.texteditor.AbstractTextEditor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * blanco Framework ソース自動生成プラグイン for Eclipse のWSDL生成定義条件ファイルエディタクラスです。
 */
public class BlancoSOAPEditor extends AbstractBlancoSOAPEditor {

    /**
     * Root composite passed to createPartControl; every widget and dialog hangs off it, so it is
     * null until that method runs, and checkInputField depends on it.
     */
    Composite top = null;

    /*
     * 生成定義で出力を行う場合に利用するファイル名です。
     */
    public static final String TARGET_FILENAME = "blancosoap.blancofw";

    /**
     * 電文処理定義書・電文定義書を表す名称です。
     */
    public static final String BLANCO_META_FILE_TELEGRAM = "電文処理定義書・電文定義書";
    
    //
    // メインのGUIコンポーネント群です。
    //
    private Label labelBlancoSOAPTitle = null;

    /**
     * Caption for the setting ID row; the ID itself is fixed and never written out by
     * saveToTextEditorInternal.
     */
    private Label labelBlancoSOAPSettingId = null;

    /**
     * Holds the constant "blancoSOAP" and is read-only, so it takes no part in loading, saving or
     * focus-lost registration.
     */
    private Text textBlancoSOAPSettingId = null;

    /**
     * Project-relative folder for the spreadsheet meta files; it is the only field checkInputField
     * requires, and it is saved as the metawsdldir attribute.
     */
    Combo comboMetaWsdlDir = null;

    /**
     * Starts the template copy that creates a new meta spreadsheet in the folder named by
     * comboMetaWsdlDir.
     */
    private Button buttonCreateMetaWsdlFile = null;

    /**
     * Kept as a field so its own handler can disable it while generation runs and enable it again
     * in finally.
     */
    Button buttonExecuteWsdl = null;

    /**
     * Its state is saved as generatexsdelementdeclaration and passed as the last argument of
     * processBlancoSOAP.
     */
    Button checkBoxGenerateXsdElementDeclaration = null;

    /**
     * Project-relative WSDL/XSD folder: the output folder of the WSDL step and the input folder of
     * the Java and C# steps, both of which abort when it does not exist.
     */
    Combo comboBlancoWsdlDir = null;

    /**
     * Runs the Java generation step over the folder in comboBlancoWsdlDir.
     */
    Button buttonExecuteXsd2JavaSource = null;

    /**
     * Controls both the enabled state of comboDotNetSdkDir and the flag passed to the C#
     * generation action.
     */
    Button checkBoxGenerateDotNetWsdlExe = null;

    /**
     * SDK directory handed to the C# action; disabled unless the check box beside it is selected.
     */
    Combo comboDotNetSdkDir = null;

    Button buttonExecuteXsd2CsSource = null;

    /**
     * With numColumns = 2, cells fill in creation order, left then right, so empty labels act as
     * spacers that push the next widget into the right column. For example, the first spacer takes
     * the left cell and the title the right one; adding or removing a single widget shifts every
     * later row by one cell. Widgets must all exist before loadFromTextEditor runs at the end,
     * since loading writes into them.
     */
    public void createPartControl(Composite argParent) {
        this.top = argParent;
        this.top.setSize(new Point(1000, 400));
        GridLayout layout = new GridLayout();
        // Left cells hold captions or spacers, right cells hold inputs, buttons and groups.
        layout.numColumns = 2;
        this.top.setLayout(layout);

        // BlancoSOAP設定IDタイトル行
        new Label(this.top, SWT.NONE).setText("");
        this.labelBlancoSOAPTitle = new Label(this.top, SWT.NONE);
        this.labelBlancoSOAPTitle.setText("BlancoSOAP設定ファイル エディタ");

        // BlancoSOAP設定ID行
        new Label(this.top, SWT.NONE).setText("");
        // Together with the spacer above, this fills a whole row to leave a blank line; the
        // caption and text that follow share the next row.
        new Label(this.top, SWT.NONE).setText("");
        this.labelBlancoSOAPSettingId = new Label(this.top, SWT.NONE);
        this.labelBlancoSOAPSettingId.setText("設定ID");
        this.textBlancoSOAPSettingId = new Text(this.top, SWT.BORDER);
        // Default shown when the stored settings do not supply one.
        this.textBlancoSOAPSettingId.setText("blancoSOAP");
        this.textBlancoSOAPSettingId.setEditable(false);

        // メタディレクトリ設定行
        new Label(this.top, SWT.NONE).setText("");
        // With the preceding spacer this makes a blank row; the third spacer then places the
        // section caption in the right-hand cell.
        new Label(this.top, SWT.NONE).setText("");
        new Label(this.top, SWT.NONE).setText("");
        new Label(this.top, SWT.NONE).setText("電文処理定義・電文定義セクション");
        Label labelMetaWsdlDir = new Label(this.top, SWT.NONE);
        labelMetaWsdlDir.setText("メタディレクトリ");
        // A default SWT combo is editable, so the user may type a path other than the single
        // preset entry.
        this.comboMetaWsdlDir = new Combo(this.top, SWT.NONE);
        this.comboMetaWsdlDir.add("meta/soap/wsdl");
        this.comboMetaWsdlDir.select(0);

        // 新規メタファイル作成行
        new Label(this.top, SWT.NONE).setText("");
        this.buttonCreateMetaWsdlFile = new Button(this.top, SWT.NONE);
        this.buttonCreateMetaWsdlFile.setText("電文処理定義書・電文定義書 新規作成");
        // Order of steps: save the form, reject an empty folder name, make sure the folder exists,
        // ask for a file name, then copy the template under that name.
        this.buttonCreateMetaWsdlFile.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent arg0) {
                // 現状の内容をテキストファイルに保存して反映
                saveToTextEditor();
                // The save just above writes the current widget values into the text document
                // before any dialog opens; an empty folder name stops here because every later
                // path is built from it.
                if (comboMetaWsdlDir.getText().length() == 0) {
                    MessageDialog.openWarning(top.getShell(),
                            "電文処理定義書・電文定義書 新規作成",
                            "メタディレクトリ名を指定してください。\n"
                                    + "※メタディレクトリ名の一般的な設定値は 'meta/soap/wsdl' です。");
                    return;
                }

                // 現在選択しているエディタ ファイル が属すプロジェクトを取得&判別する。
                IFileEditorInput input = (IFileEditorInput) getEditorInput();

                // プロジェクトの 指定されたフォルダの存在確認。
                // それがない場合には新規作成する(複数階層作成可能)。
                try {
                    {
                        // Only the exists() result of the lookup is used; when false, createFolder
                        // builds the path, which may span several folder levels, and the user is
                        // told this happens only on first use.
                        IFolder folderCheck = BlancoSOAPPluginUtil.findFolder(input
                                .getFile(), getProgressMonitor(),
                                comboMetaWsdlDir.getText());
                        if (folderCheck.exists() == false) {
                            // 指定されたフォルダがないので、新規作成する。
                            BlancoSOAPPluginUtil.createFolder(
                                    input.getFile(), getProgressMonitor(),
                                    comboMetaWsdlDir.getText());
                            MessageDialog
                                    .openInformation(
                                            top.getShell(),
                                            "メタディレクトリの作成",
                                            "メタディレクトリ ["
                                                    + comboMetaWsdlDir.getText()
                                                    + "] を新規に作成しました。\n"
                                                    + "※初回にのみ必要な動作です。");
                        }
                    }

                    // 指定されたメタデータフォルダが存在しない場合は、
                    // 新規に作成する。
                    //まだ、ファイルを格納しない場合もフォルダは作成する。
                    {
                        // Looks the folder up again and creates it if it is still absent, so the
                        // folder exists even when no file ends up being stored.
                        IFolder folderMetaWsdl = BlancoSOAPPluginUtil.findFolder(input
                                .getFile(), getProgressMonitor(),
                                comboMetaWsdlDir.getText());
                        if (folderMetaWsdl.exists() == false) {
                            BlancoSOAPPluginUtil.createFolder(input
                                    .getFile(), getProgressMonitor(),
                                    comboMetaWsdlDir.getText());
                        }
                    }

                } catch (CoreException e) {
                    // Any workspace failure while finding or creating the folder ends the handler
                    // before the file name dialog is shown.
                    MessageDialog.openWarning(top.getShell(),
                            "電文処理定義書・電文定義書 新規作成", "メタディレクトリ作成に失敗しました。処理中断します。:"
                                    + e.toString());
                    e.printStackTrace();
                    return;
                }

                try {
                    // Its path is later joined with the template's location under the plugin root
                    // to open the template as a local file.
                    URL urlPlugin = BlancoSOAPPlugin.getPluginRoot();
                    // 電文処理定義書・電文定義書テンプレートファイルを
                    // メタデータフォルダにコピーする。コピー時にファイル名を変更できるようにする。
                    // 選択したEclipseのプロジェクトのメタデータフォルダに新しいファイルを作成する。
                    InputDialog inputDialog = new InputDialog(top.getShell(),
                            "電文処理定義書・電文定義書 新規作成",
                            "電文処理定義書・電文定義書(メタファイル)をメタディレクトリ["
                                    + comboMetaWsdlDir.getText()
                                    + "]に作成します。電文処理定義書・電文定義書"
                                    + "の新規ファイル名を入力してください。",
                            "blancoWsdlMeta.xls",
                            new IInputValidator() {
                                // Returning null marks the name as valid; any other string is
                                // shown as the error and JFace keeps OK disabled. Checks run in
                                // order: .xls suffix, allowed characters, then no existing file of
                                // that name in the meta folder. For example, "blancoWsdlMeta.xlsx"
                                // fails the first check, and the default "blancoWsdlMeta.xls"
                                // fails the last one once that file exists.
                                public String isValid(String newText) {
                                    if (newText.endsWith(".xls") == false) {
                                        return "ファイル名は .xlsで終了するように指定してください。";
                                    }
                                    if (BlancoNameUtil.isValidFileName(newText)) {
                                        IFile newFileMeta = input
                                                .getFile().getProject()
                                                .getFolder(
                                                        comboMetaWsdlDir
                                                                .getText())
                                                .getFile(newText);
                                        if (newFileMeta.exists()) {
                                            // ファイルがすでに存在する場合はエラーとする
                                            return "指定のファイルは既に存在しています。別のファイル名を指定してください。";
                                        }
                                        return null;
                                    }
                                    return "ファイル名には "
                                            + BlancoNameUtil
                                                    .invalidFileNameChar()
                                            + " は利用しないでください。";
                                }
                            });
                    // InputDialog.open() returns Window.CANCEL when the user cancels
                    // or closes the dialog. Any other result continues and creates the file.
                    if (inputDialog.open() == Window.CANCEL) {
                        // ユーザーがキャンセルを実行した場合。
                        inputDialog.close();
                        return;
                    }

                    // Only reached after OK, so the name has passed the validator on its most
                    // recent run.
                    String newMetaFilename = inputDialog.getValue();
                    inputDialog.close();

                    // コピー元のファイル(電文処理定義書・電文定義書テンプレート)を開く
                    String urlFile = urlPlugin.getPath()
                        + "/meta/soap/wsdl/template/blancoWsdlTemplate.xls";
                    // A missing or unreadable template raises an IOException here, which the
                    // second catch reports as a copy failure.
                    InputStream in = new FileInputStream(urlFile);
                    // プロジェクトの指定されたフォルダに対して、指定されたファイル名で
                    // 電文処理定義書・電文定義書ファイル 新規ファイル作成をする。
                    IFile newFileMeta = input.getFile().getProject()
                            .getFolder(comboMetaWsdlDir.getText()).getFile(
                                    newMetaFilename);
                    // finally closes the template stream whether create succeeds or throws.
                    try {
                        // force = true lets creation proceed even if the workspace is out of sync
                        // with the file system; a file that already exists still makes create
                        // throw a CoreException.
                        newFileMeta.create(in, true, getProgressMonitor());
                    } finally {
                        in.close();
                    }
                    MessageDialog.openInformation(
                            top.getShell(),
                            "電文処理定義書・電文定義書 新規作成",
                            "電文処理定義書・電文定義書(メタファイル "
                                    + "["
                                    + newMetaFilename
                                    + "]"
                                    + " を"
                                    + "メタディレクトリ["
                                    + comboMetaWsdlDir.getText()
                                    + "]"
                                    + "に新規作成しました。\nこのファイルを編集して、"
                                    + "電文処理定義・電文定義"
                                    + " 関連情報を設定してください。");
                } catch (CoreException e) {
                    // Workspace errors, such as create failing, are reported separately from file
                    // read errors below.
                    MessageDialog.openWarning(top.getShell(), "メタファイル",
                            "メタファイルの作成に失敗しました。:" + e.toString());
                    e.printStackTrace();
                    return;
                } catch (IOException e) {
                    // Covers failures to open, read or close the template file.
                    MessageDialog.openWarning(top.getShell(), "メタファイル",
                            "メタファイルのコピーに失敗しました。:" + e.toString());
                    e.printStackTrace();
                    return;
                }
            }
        });

        // アクション行
        new Label(this.top, SWT.NONE).setText("");
        this.buttonExecuteWsdl = new Button(this.top, SWT.NONE);
        this.buttonExecuteWsdl
                .setText("電文定義書・電文処理定義書からWSDLおよびXSDを生成");
        this.buttonExecuteWsdl.addSelectionListener(new SelectionAdapter() {
            // The first check returns before the try block, so the button is never disabled on
            // that path; every return inside the try passes through finally, which enables the
            // button again.
            public void widgetSelected(SelectionEvent e) {
                // 最低限の入力チェック
                if (checkInputField() == false) {
                    return;
                }
                try {
                    buttonExecuteWsdl.setEnabled(false);
                    if (checkInputField() == false) {
                        return;
                    }

                    // 現在選択しているエディタ ファイル が属すプロジェクトを取得&判別する。
                    IFileEditorInput input = (IFileEditorInput) getEditorInput();

                    // まず、メタデータディレクトリが存在することを、処理実行前に確認する。
                    {
                        // Resolved directly against the project root; a missing folder stops
                        // generation with a warning instead of creating it.
                        IFolder folderMetaWsdl = input.getFile().getProject()
                                .getFolder(comboMetaWsdlDir.getText());
                        if (folderMetaWsdl.exists() == false) {
                            MessageDialog.openWarning(top.getShell(),
                                    "ソースコード生成", "メタディレクトリ ("
                                            + comboMetaWsdlDir.getText()
                                            + ") が存在しません。処理を中断します。");
                            return;
                        }
                    }

                    // メタデータフォルダからデータを取得して、WSDLデータを生成していく。
                    BlancoSOAPGenerateAction.processBlancoSOAP(input.getFile(),
                            top.getShell(), getProgressMonitor(),
                            comboMetaWsdlDir.getText(),
                            comboBlancoWsdlDir.getText(),
                            checkBoxGenerateXsdElementDeclaration
                                    .getSelection());
                    // 生成結果を反映するため、ワークスペースのフォルダを更新する。
                    BlancoSOAPPluginUtil.refreshFolder(input.getFile(), getProgressMonitor(), "blanco");
                    // After the fixed "blanco" folder refreshed above, the WSDL output folder,
                    // "tmp" and the meta folder are refreshed in turn so the workspace shows what
                    // the generation step wrote.
                    BlancoSOAPPluginUtil.refreshFolder(input.getFile(), getProgressMonitor(),
                            comboBlancoWsdlDir.getText());
                    BlancoSOAPPluginUtil.refreshFolder(input.getFile(), getProgressMonitor(), "tmp");
                    BlancoSOAPPluginUtil.refreshFolder(input.getFile(), getProgressMonitor(),
                            comboMetaWsdlDir.getText());
                } catch (Exception e1) {
                    // 回復不能な例外として、スタックトレースをダイアログに表示する。
                    e1.printStackTrace();
                    // The full stack trace is captured as text so the error dialog can show it
                    // along with the exception summary; it is also printed to standard error.
                    StringWriter stringWriter = new StringWriter();
                    e1.printStackTrace(new PrintWriter(stringWriter));
                    stringWriter.flush();
                    MessageDialog.openError(top.getShell(), "ソースコード生成",
                            "回復不能なエラーが発生.:" + e1.toString() + ": "
                                    + stringWriter.toString());
                } finally {
                    // Runs on normal completion, early return and exception alike.
                    buttonExecuteWsdl.setEnabled(true);
                }
            }
        });

        {
            new Label(this.top, SWT.NONE).setText("");
            // The group fills one right-hand cell and, through FillLayout, gives its whole area to
            // the single check box.
            Group groupXsd = new Group(this.top, SWT.NONE);
            groupXsd.setLayout(new FillLayout());
            groupXsd.setText("XSD (XML Schema) 生成オプション");
            this.checkBoxGenerateXsdElementDeclaration = new Button(groupXsd,
                    SWT.CHECK);
            this.checkBoxGenerateXsdElementDeclaration.setText("要素宣言を生成");
            // Unchecked by default; loadFromTextEditorInternal overrides this when the stored
            // attribute is present.
            this.checkBoxGenerateXsdElementDeclaration.setSelection(false);
        }

        // WSDL処理出力フォルダ実行行
        new Label(this.top, SWT.NONE).setText("");
        new Label(this.top, SWT.NONE).setText("");
        new Label(this.top, SWT.NONE).setText("");
        new Label(this.top, SWT.NONE).setText("WSDL/XSDセクション");
        new Label(this.top, SWT.NONE).setText("メタディレクトリ");
        this.comboBlancoWsdlDir = new Combo(this.top, SWT.NONE);
        // Default WSDL/XSD folder name, relative to the project root.
        this.comboBlancoWsdlDir.add("blanco.wsdl");
        this.comboBlancoWsdlDir.select(0);

        new Label(this.top, SWT.NONE).setText("");
        new Label(this.top, SWT.NONE).setText("");
        new Label(this.top, SWT.NONE).setText("");
        new Label(this.top, SWT.NONE).setText("ソースコード生成セクション (Java版)");
        // WSDLからのJava生成行
        new Label(this.top, SWT.NONE).setText("");
        this.buttonExecuteXsd2JavaSource = new Button(this.top, SWT.NONE);
        this.buttonExecuteXsd2JavaSource
                .setText("WSDL/XSDからJavaソースコードを生成");
        this.buttonExecuteXsd2JavaSource
                .addSelectionListener(new SelectionAdapter() {
                    // Same guard as the WSDL handler, so an empty meta folder name blocks this
                    // step too, although only the WSDL folder is passed to the Java action.
                    public void widgetSelected(SelectionEvent e) {
                        // 最低限の入力チェック
                        if (checkInputField() == false) {
                            return;
                        }
                        try {
                            buttonExecuteXsd2JavaSource.setEnabled(false);
                            if (checkInputField() == false) {
                                return;
                            }

                            // 現在選択しているエディタが属すプロジェクトを処理する。
                            IFileEditorInput input = (IFileEditorInput) getEditorInput();

                            // WSDLメタデータディレクトリがない場合は、
                            // 警告を表示して処理を中断する。
                            {
                                // Missing input folder ends the step with a warning; nothing is
                                // generated or refreshed.
                                IFolder folderBlancoWsdl = input.getFile()
                                        .getProject().getFolder(
                                                comboBlancoWsdlDir.getText());
                                if (folderBlancoWsdl.exists() == false) {
                                    MessageDialog.openWarning(top.getShell(),
                                            "ソースコード生成", "WSDLメタディレクトリ ("
                                                    + comboBlancoWsdlDir
                                                            .getText()
                                                    + ") が存在しません。処理を中断します。");
                                    return;
                                }
                            }

                            // その後、メタデータフォルダからデータを取得して生成していく。
                            BlancoXsd2JavaSourceGenerateAction.process(
                                    input.getFile(), top.getShell(),
                                    getProgressMonitor(),
                                    comboBlancoWsdlDir.getText());

                            // 生成結果を反映するため、ワークスペースのフォルダを更新する。
                            BlancoSOAPPluginUtil.refreshFolder(input.getFile(), getProgressMonitor(), "blanco");
                            // Refreshes "tmp" and the WSDL folder after the "blanco" folder
                            // refreshed above.
                            BlancoSOAPPluginUtil.refreshFolder(input.getFile(), getProgressMonitor(), "tmp");
                            BlancoSOAPPluginUtil.refreshFolder(input.getFile(), getProgressMonitor(),
                                    comboBlancoWsdlDir.getText());
                        } catch (Exception e1) {
                            // 回復不能な例外として、スタックトレースをダイアログに表示する。
                            e1.printStackTrace();
                            StringWriter stringWriter = new StringWriter();
                            e1.printStackTrace(new PrintWriter(stringWriter));
                            stringWriter.flush();
                            MessageDialog.openError(top.getShell(),
                                    "ソースコード生成",
                                    "回復不能なエラーが発生.:"
                                            + e1.toString()
                                            + ": "
                                            + stringWriter.toString());
                        } finally {
                            // Re-enables the button on every path out of the try block.
                            buttonExecuteXsd2JavaSource.setEnabled(true);
                        }
                    }
                });

        new Label(this.top, SWT.NONE).setText("");
        new Label(this.top, SWT.NONE).setText("");
        new Label(this.top, SWT.NONE).setText("");
        new Label(this.top, SWT.NONE).setText("ソースコード生成セクション (C#.NET版)");

        {
            new Label(this.top, SWT.NONE).setText("");
            // Like the XSD option group, this occupies one right-hand cell and holds only the
            // check box.
            Group groupDotNet = new Group(this.top, SWT.NONE);
            groupDotNet.setLayout(new FillLayout());
            groupDotNet.setText(".NET Framework SDK 実行オプション");
            this.checkBoxGenerateDotNetWsdlExe = new Button(groupDotNet,
                    SWT.CHECK);
            this.checkBoxGenerateDotNetWsdlExe.setText("wsdl.exeを起動");
            this.checkBoxGenerateDotNetWsdlExe.setSelection(false);
            // Both callbacks copy the check box state to the SDK combo, so the combo's enabled
            // state always follows the box.
            this.checkBoxGenerateDotNetWsdlExe
                    .addSelectionListener(new SelectionListener() {
                        public void widgetSelected(SelectionEvent arg0) {
                            comboDotNetSdkDir
                                    .setEnabled(checkBoxGenerateDotNetWsdlExe
                                            .getSelection());
                        }

                        public void widgetDefaultSelected(SelectionEvent arg0) {
                            comboDotNetSdkDir
                                    .setEnabled(checkBoxGenerateDotNetWsdlExe
                                            .getSelection());
                        }
                    });
            // Left-column caption for the SDK combo in the next cell.
            new Label(this.top, SWT.NONE).setText("SDK ディレクトリ");
            this.comboDotNetSdkDir = new Combo(this.top, SWT.NONE);
            this.comboDotNetSdkDir
                    .add("C:\\Program Files\\Microsoft.NET\\SDK\\v1.1");
            this.comboDotNetSdkDir.select(0);
            // Starts disabled to match the unchecked box; loadFromTextEditorInternal syncs both
            // when the stored flag is present.
            this.comboDotNetSdkDir.setEnabled(false);
        }

        // WSDLからのC#.NET生成行
        new Label(this.top, SWT.NONE).setText("");
        this.buttonExecuteXsd2CsSource = new Button(this.top, SWT.NONE);
        this.buttonExecuteXsd2CsSource
                .setText("WSDL/XSDからC#.NETソースコードを生成");
        this.buttonExecuteXsd2CsSource
                .addSelectionListener(new SelectionAdapter() {
                    // Same flow as the Java handler, but it also passes the wsdl.exe flag and SDK
                    // directory, and refreshes "blanco.cs" instead of "blanco".
                    public void widgetSelected(SelectionEvent e) {
                        // 最低限の入力チェック
                        if (checkInputField() == false) {
                            return;
                        }
                        try {
                            buttonExecuteXsd2CsSource.setEnabled(false);
                            if (checkInputField() == false) {
                                return;
                            }

                            // 現在選択しているエディタが属すプロジェクトを処理する。
                            IFileEditorInput input = (IFileEditorInput) getEditorInput();

                            // WSDLメタデータディレクトリがない場合は、
                            // 警告を表示して処理を中断する。
                            {
                                // The C# step reads from the WSDL folder as well, so it also needs
                                // that folder to exist.
                                IFolder folderBlancoWsdl = input.getFile()
                                        .getProject().getFolder(
                                                comboBlancoWsdlDir.getText());
                                if (folderBlancoWsdl.exists() == false) {
                                    MessageDialog.openWarning(top.getShell(),
                                            "ソースコード生成", "WSDLメタディレクトリ ("
                                                    + comboBlancoWsdlDir
                                                            .getText()
                                                    + ") が存在しません。処理を中断します。");
                                    return;
                                }
                            }

                            // その後、メタデータフォルダからデータを取得して生成していく。
                            BlancoXsd2CsSourceGenerateAction.process(input
                                    .getFile(), top.getShell(),
                                    getProgressMonitor(), comboBlancoWsdlDir
                                            .getText(),
                                    checkBoxGenerateDotNetWsdlExe
                                            .getSelection(), comboDotNetSdkDir
                                            .getText());

                            // 生成結果を反映するため、ワークスペースのフォルダを更新する。
                            BlancoSOAPPluginUtil.refreshFolder(input.getFile(), getProgressMonitor(), "blanco.cs");
                            // Refreshes "tmp" and the WSDL folder after the "blanco.cs" folder
                            // refreshed above.
                            BlancoSOAPPluginUtil.refreshFolder(input.getFile(), getProgressMonitor(), "tmp");
                            BlancoSOAPPluginUtil.refreshFolder(input.getFile(), getProgressMonitor(),
                                    comboBlancoWsdlDir.getText());
                        } catch (Exception e1) {
                            // 回復不能な例外として、スタックトレースをダイアログに表示する。
                            e1.printStackTrace();
                            StringWriter stringWriter = new StringWriter();
                            e1.printStackTrace(new PrintWriter(stringWriter));
                            stringWriter.flush();
                            MessageDialog.openError(top.getShell(),
                                    "ソースコード生成",
                                    "回復不能なエラーが発生.:"
                                            + e1.toString()
                                            + ": "
                                            + stringWriter.toString());
                        } finally {
                            // Re-enables the button on every path out of the try block.
                            buttonExecuteXsd2CsSource.setEnabled(true);
                        }
                    }
                });

        // 注釈文
        new Label(this.top, SWT.NONE).setText("");
        // Tells the user that the settings are stored as plain text in the file named by
        // TARGET_FILENAME.
        new Label(this.top, SWT.NONE).setText(
                "※各々の設定値は "
                        + TARGET_FILENAME
                        + "ファイルに平文で格納されます。");
        new Label(this.top, SWT.NONE).setText("");
        new Label(this.top, SWT.NONE).setText(
                "※メタディレクトリは通常変更せずに利用します。");

        // 入力された値をテキストエディタから読み込む。
        loadFromTextEditor();

        // FocusLost のイベントハンドリング設定を各コンポーネントに対して設定する。
        setFocusLostHandler(this.comboMetaWsdlDir);
        // Loading runs only after all widgets exist, because it writes into them. The five widgets
        // registered here are exactly the ones saveToTextEditorInternal writes, and the read-only
        // setting ID text is left out.
        setFocusLostHandler(this.checkBoxGenerateXsdElementDeclaration);
        setFocusLostHandler(this.comboBlancoWsdlDir);
        setFocusLostHandler(this.checkBoxGenerateDotNetWsdlExe);
        setFocusLostHandler(this.comboDotNetSdkDir);
    }

    /**
     * Copies stored settings into the widgets. Anything other than a Document, or a document
     * without blanco/target/blancosoap, leaves the defaults set by createPartControl. For example,
     * <blancosoap generatedotnetwsdlexe="true"/> checks the wsdl.exe box and enables the SDK
     * combo.
     */
    protected void loadFromTextEditorInternal(DOMResult argResult) {
        Node rootNode = argResult.getNode();
        if (rootNode instanceof Document) {
            Document rootDocument = (Document) rootNode;
            // The same element path that saveToTextEditorInternal builds, so a saved document
            // loads back into the same widgets.
            Element elementBlancoSoap = BlancoXmlUtil.getElement(rootDocument,
                    "blanco/target/blancosoap");
            if (elementBlancoSoap == null) {
                return;
            }

            if (elementBlancoSoap.getAttribute("metawsdldir") != null) {
                this.comboMetaWsdlDir.setText(elementBlancoSoap.getAttribute("metawsdldir"));
            }

            if (elementBlancoSoap.getAttribute("blancowsdldir") != null) {
                this.comboBlancoWsdlDir.setText(elementBlancoSoap.getAttribute("blancowsdldir"));
            }

            if (elementBlancoSoap.getAttribute("dotnetsdkdir") != null) {
                this.comboDotNetSdkDir.setText(elementBlancoSoap.getAttribute("dotnetsdkdir"));
            }

            if (elementBlancoSoap.getAttribute("generatexsdelementdeclaration") != null) {
                // Only the exact string "true" selects the box; any other value, such as "TRUE",
                // clears it.
                this.checkBoxGenerateXsdElementDeclaration.setSelection(elementBlancoSoap
                        .getAttribute("generatexsdelementdeclaration").equals("true"));
            }

            if (elementBlancoSoap.getAttribute("generatedotnetwsdlexe") != null) {
                this.checkBoxGenerateDotNetWsdlExe.setSelection(elementBlancoSoap.getAttribute(
                        "generatedotnetwsdlexe").equals("true"));
                // Keeps the SDK combo's enabled state matched to the loaded flag, since
                // setSelection does not fire the check box listener.
                this.comboDotNetSdkDir.setEnabled(this.checkBoxGenerateDotNetWsdlExe.getSelection());
            }
        }
    }

    /**
     * Builds a new document blanco > target > blancosoap holding the five settings as attributes,
     * which mirrors the path loadFromTextEditorInternal reads.
     */
    protected Document saveToTextEditorInternal() {
        Document document = BlancoXmlUtil.newDocument();
        Element elementBlanco = document.createElement("blanco");
        document.appendChild(elementBlanco);
        Element target = document.createElement("target");
        elementBlanco.appendChild(target);
        Element blancosoap = document.createElement("blancosoap");
        target.appendChild(blancosoap);
        // Combo texts are written as they are, including empty strings.
        blancosoap.setAttribute("metawsdldir", this.comboMetaWsdlDir.getText());
        blancosoap.setAttribute("blancowsdldir", this.comboBlancoWsdlDir.getText());
        blancosoap.setAttribute("dotnetsdkdir", this.comboDotNetSdkDir.getText());
        // Booleans are written as "true" or "false", which matches the exact "true" comparison
        // used when loading.
        blancosoap.setAttribute("generatexsdelementdeclaration",
                this.checkBoxGenerateXsdElementDeclaration.getSelection() == true ? "true"
                        : "false");
        blancosoap.setAttribute("generatedotnetwsdlexe",
                this.checkBoxGenerateDotNetWsdlExe.getSelection() == true ? "true" : "false");
        return document;
    }

    /**
     * 必須入力項目に対して、正常に入力されているかチェックを実施する。
     * 
     * @return 必須入力項目チェックにエラーがある場合は
     *         エラーダイアログを表示後にfalse、正常の場合はtrue。
     */
    final boolean checkInputField() {
        // Only comboMetaWsdlDir is required. When it is empty it turns yellow and a warning opens;
        // otherwise its background goes back to the info colour. For example, clearing the field
        // and clicking a generate button highlights it, and the next click after refilling it
        // clears the highlight and returns true.
        boolean isError = false;
        // 必須条件のチェック。
        if (this.comboMetaWsdlDir.getText().length() == 0) {
            // エラーにするものとする
            this.comboMetaWsdlDir.setBackground(this.top.getDisplay()
                    .getSystemColor(SWT.COLOR_YELLOW));
            isError = true;
        }
        else {
            this.comboMetaWsdlDir.setBackground(this.top.getDisplay()
                    .getSystemColor(SWT.COLOR_INFO_BACKGROUND));
        }

        if (isError) {
            MessageDialog.openWarning(this.top.getShell(), "必須項目への入力が足りません",
                    "必須項目への入力が足りません。\nハイライト表示されている必須項目に値を入力してください");
        }

        // Inverted so callers get true when every required field is filled.
        return !isError;
    }

}

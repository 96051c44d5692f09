/*
 * Drives the plugin's editor end to end in a temporary project. Each test opens the editor on a
 * fresh shell and presses buttons by their label while a timer answers the dialogs they open. It
 * then checks the files written under the project and the dialog texts collected. Meta
 * spreadsheets are made from the template workbook with a few cells changed, and the WSDL/XSD step
 * feeds the Java and C# steps. Some tests run external processes: the Java compiler, a second JVM
 * for the generated tests, and a shell script named wsdl.exe. Those tests need a JDK and a system
 * that can execute shell scripts.
 */
package blanco.plugin.soap.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.ToolProvider;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.internal.EditorLauncher;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Opens the editor as the host does and presses its buttons, answering its dialogs.
 */
public class BlancoSOAPEditorTest {
    /**
     * The path is relative to the working directory, so the tests must run from the module folder
     * that holds meta/soap/wsdl/template.
     */
    static final File TEMPLATE = new File("meta/soap/wsdl/template/blancoWsdlTemplate.xls");

    /**
     * A new temporary folder is made for each test; the project, the SDK folder and the compiled
     * classes all live under it and are removed afterwards.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Shell shell;

    private BlancoSOAPEditor editor;

    private File project;

    /** The messages of the dialogs that opened, in order. */
    private final List<String> dialogs = new ArrayList<String>();

    /** What to type into the next dialog that has a text field. */
    private String input;

    @Before
    public void openEditor() throws Exception {
        project = temp.newFolder("project");
        shell = new Shell(Display.getDefault());
        // The editor is opened on the project folder with this shell as its parent, and the tests
        // read and set its widget fields directly.
        editor = (BlancoSOAPEditor) EditorLauncher.open(new File("."), project, shell);
    }

    @After
    public void closeEditor() {
        // Disposing the shell also disposes its child shells, such as dialogs left open.
        shell.dispose();
    }

    /** Presses the editor's button with the text, answering each dialog with its default button. */
    private void press(final String text) {
        // The flag is held in an array so the anonymous timer sees the change made after the press
        // returns.
        final boolean[] pressing = { true };
        final Display display = shell.getDisplay();
        // The timer fires only while events are dispatched. A modal dialog dispatches events in
        // its own loop while the button's handler waits, so the timer can answer the dialogs that
        // block that handler.
        display.timerExec(50, new Runnable() {
            public void run() {
                // Once the press has returned, the timer stops rescheduling itself.
                if (pressing[0] == false) {
                    return;
                }
                for (Shell dialog : display.getShells()) {
                    // Any visible shell other than the editor's that has a default button counts
                    // as a dialog. Its label texts are recorded, then its default button is
                    // pressed, as if Enter were hit.
                    if (dialog != shell && dialog.isVisible() && dialog.getDefaultButton() != null) {
                        final StringBuilder message = new StringBuilder();
                        answer(dialog, message);
                        dialogs.add(message.toString());
                        dialog.getDefaultButton().notifyListeners(SWT.Selection, new Event());
                    }
                }
                // Runs again every 50 ms until the flag is cleared.
                display.timerExec(50, this);
            }
        });
        try {
            // The selection is delivered synchronously, so this returns only after the handler,
            // and every dialog it opened, has finished.
            find(shell, text).notifyListeners(SWT.Selection, new Event());
        } finally {
            pressing[0] = false;
        }
    }

    /**
     * Walks the control tree depth first, appending label texts with no separator and filling each
     * text field with input when input is set, so one dialog yields one string.
     */
    private void answer(final Control control, final StringBuilder message) {
        if (control instanceof Label) {
            message.append(((Label) control).getText());
        } else if (control instanceof Text && input != null) {
            ((Text) control).setText(input);
        } else if (control instanceof Composite) {
            for (Control child : ((Composite) control).getChildren()) {
                answer(child, message);
            }
        }
    }

    /**
     * Depth-first search for the first Button whose text matches exactly; returns null when none
     * does.
     */
    private static Button find(final Composite parent, final String text) {
        for (Control child : parent.getChildren()) {
            if (child instanceof Button && text.equals(((Button) child).getText())) {
                return (Button) child;
            }
            final Button found = child instanceof Composite ? find((Composite) child, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void assertDialog(final String expected) {
        // Looks for a substring of all recorded dialog texts joined in list form, and prints the
        // whole list on failure.
        assertTrue(dialogs.toString(), dialogs.toString().contains(expected));
    }

    /**
     * Copies the template as meta/soap/wsdl/NAME with the 電文処理ID in B1 and 電文ID in A2 set, and
     * a date field added to SampleRequest.
     */
    private void writeMeta(final String name, final String processId, final String telegramId)
            throws Exception {
        // The template is read fresh each time and saved under the given name, overwriting any
        // earlier file of that name.
        final File dir = new File(project, "meta/soap/wsdl");
        dir.mkdirs();
        try (HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(TEMPLATE));
                OutputStream out = new FileOutputStream(new File(dir, name))) {
            // Row 0 cell 1 is B1, and row 1 cell 0 is A2.
            workbook.getSheet("電文処理定義書").getRow(0).getCell(1).setCellValue(processId);
            workbook.getSheet("電文定義書").getRow(1).getCell(0).setCellValue(telegramId);
            // Row index 5 is the sheet's sixth row. Its columns A to E get the telegram, an empty
            // cell, the field name, the type date and the label.
            final Row row = workbook.getSheet("電文定義書").createRow(5);
            final String[] cells = { "SampleRequest", "", "orderDate", "date", "注文日" };
            for (int column = 0; column < cells.length; column++) {
                row.createCell(column).setCellValue(cells[column]);
            }
            workbook.write(out);
        }
    }

    private void generateWsdl() throws Exception {
        // These are two process definitions that share the request telegram SampleRequest; the
        // WSDL test expects both operations in the one SampleService.wsdl.
        writeMeta("first.xls", "SampleProcess", "SampleRequest");
        writeMeta("second.xls", "SecondProcess", "SampleRequest");
        press("電文定義書・電文処理定義書からWSDLおよびXSDを生成");
    }

    private String read(final String path) throws Exception {
        return new String(Files.readAllBytes(new File(project, path).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void settingsAreLoadedFromTheFileAndSavedBack() throws Exception {
        // The shell opened by the @Before method is discarded, so the editor can be reopened after
        // the settings file exists.
        shell.dispose();
        Files.write(new File(project, "blancosoap.blancofw").toPath(), ("<blanco><target><blancosoap"
                + " metawsdldir=\"meta/x\" blancowsdldir=\"out.wsdl\" dotnetsdkdir=\"/sdk\""
                + " generatexsdelementdeclaration=\"true\" generatedotnetwsdlexe=\"false\"/>"
                + "</target></blanco>").getBytes(StandardCharsets.UTF_8));
        shell = new Shell(Display.getDefault());
        editor = (BlancoSOAPEditor) EditorLauncher.open(new File("."), project, shell);
        assertEquals("meta/x", editor.comboMetaWsdlDir.getText());
        assertEquals("out.wsdl", editor.comboBlancoWsdlDir.getText());
        assertTrue(editor.checkBoxGenerateXsdElementDeclaration.getSelection());

        // The FocusOut event reaches the focus listener that saves the form into the text. The
        // file is read after the shell closes, and it must hold the new SDK folder with the other
        // loaded values kept.
        editor.comboDotNetSdkDir.setText("/opt/sdk");
        editor.comboDotNetSdkDir.notifyListeners(SWT.FocusOut, new Event());
        shell.close();
        final String saved = read("blancosoap.blancofw");
        assertTrue(saved, saved.contains("dotnetsdkdir=\"/opt/sdk\"") && saved.contains("metawsdldir=\"meta/x\"")
                && saved.contains("generatexsdelementdeclaration=\"true\""));
    }

    @Test
    public void newMetaFileIsCopiedFromTheTemplate() throws Exception {
        // This is typed into the text field of the dialog the button opens.
        input = "Order.xls";
        press("電文処理定義書・電文定義書 新規作成");
        assertDialog("[meta/soap/wsdl] を新規に作成しました");
        assertDialog("[Order.xls]");
        // The new file must be byte for byte the same as the template.
        assertTrue(Arrays.equals(Files.readAllBytes(TEMPLATE.toPath()),
                Files.readAllBytes(new File(project, "meta/soap/wsdl/Order.xls").toPath())));
    }

    @Test
    public void wsdlAndXsdAreGeneratedFromTheMetaFiles() throws Exception {
        generateWsdl();
        // Success shows no dialog, so any recorded dialog fails the test and is printed.
        assertEquals(dialogs.toString(), 0, dialogs.size());
        final String wsdl = read("blanco.wsdl/SampleService.wsdl");
        assertTrue(wsdl, wsdl.contains("<wsdl:operation name=\"SampleProcess\">")
                && wsdl.contains("<wsdl:operation name=\"SecondProcess\">")
                && wsdl.contains("schemaLocation=\"SampleRequest.xsd\""));
        assertTrue(new File(project, "blanco.wsdl/SampleResponse.xsd").exists());
        // The process listing must name the second meta file as a source.
        assertTrue(read("tmp/doclisting/telegramprocesslist.xml").contains("source=\"second.xls\""));
        assertTrue(read("tmp/doclisting/telegramlist.xml").contains("name=\"customerId\""));
    }

    @Test
    public void javaSourceIsGeneratedFromTheXsd() throws Exception {
        generateWsdl();
        // The list is static and would otherwise still hold calls from earlier tests.
        RecordingExternalOption.CALLS.clear();
        press("WSDL/XSDからJavaソースコードを生成");
        assertEquals(dialogs.toString(), 0, dialogs.size());
        final File main = new File(project, "blanco/main/blanco/sample");
        final File test = new File(project, "blanco/test/blanco/sample");
        final File classes = temp.newFolder();
        final String classPath = System.getProperty("java.class.path");
        // Compiles the generated value objects and Castor tests against the test class path; 0
        // means every file compiled.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d",
                classes.getPath(), "-cp", classPath, new File(main, "SampleRequest.java").getPath(),
                new File(main, "SampleResponse.java").getPath(),
                new File(test, "SampleRequestCastorTest.java").getPath(),
                new File(test, "SampleResponseCastorTest.java").getPath()));
        // The generated Castor tests pass, run from the project folder.
        final Process run = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                classes + File.pathSeparator + classPath, "org.junit.runner.JUnitCore",
                "blanco.sample.SampleRequestCastorTest", "blanco.sample.SampleResponseCastorTest")
                .directory(project).redirectErrorStream(true).start();
        final String output = new String(run.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(output, 0, run.waitFor());
        // These checks cover the intermediate Castor mapping, the sample XML and the generated
        // test, which must all carry 1 as the quantity value.
        assertTrue(read("tmp/soap/xsd/SampleRequest.castorxml").contains("<field name=\"quantity\" type=\"integer\">"));
        assertTrue(read("tmp/soap/xsd/SampleRequest.templatexml").contains("<quantity>1</quantity>"));
        assertTrue(read("blanco/test/blanco/sample/SampleRequestCastorTest.java").contains("assertEquals(\"1\""));
        // The external option: the mapping and XSD copied beside the value object, the WSDL handed on.
        assertTrue(new File(main, "SampleRequest.xml").exists() && new File(main, "SampleRequest.xsd").exists());
        // The option must be opened once, given the WSDL with the output folder blanco, and then
        // closed, in that order.
        assertEquals(Arrays.asList("open", "processFile SampleService.wsdl blanco", "close blanco"),
                RecordingExternalOption.CALLS);
    }

    @Test
    public void csSourceIsGeneratedWithWsdlExe() throws Exception {
        generateWsdl();
        final File wsdlExe = new File(temp.newFolder("sdk", "bin"), "wsdl.exe");
        // The script writes a line holding its third argument, the WSDL path, into the file named
        // after /out:, so SampleService.cs names the WSDL it came from.
        Files.write(wsdlExe.toPath(), ("#!/bin/sh\nfor a; do case $a in /out:*) echo \"// proxy of $3\" > \"${a#/out:}\";;"
                + " esac; done\n").getBytes(StandardCharsets.UTF_8));
        wsdlExe.setExecutable(true);
        // The check box and the SDK folder are set on the widgets directly, without focus events.
        editor.checkBoxGenerateDotNetWsdlExe.setSelection(true);
        editor.comboDotNetSdkDir.setText(new File(temp.getRoot(), "sdk").getPath());
        press("WSDL/XSDからC#.NETソースコードを生成");
        assertEquals(dialogs.toString(), 0, dialogs.size());
        assertTrue(read("blanco.cs/SampleService.cs").contains("SampleService.wsdl"));
        final String client = read("blanco.cs/SampleServiceClient.cs");
        // The client must contain a method for the operation from the second meta file and the
        // connection-opening line.
        assertTrue(client, client.contains("public SampleResponse SecondProcess(SampleRequest parameters)")
                && client.contains("conn.Open();"));

        // A failing run stops, naming the file.
        Files.write(wsdlExe.toPath(), "#!/bin/sh\nexit 3\n".getBytes(StandardCharsets.UTF_8));
        dialogs.clear();
        press("WSDL/XSDからC#.NETソースコードを生成");
        assertDialog("ファイル[SampleService.wsdl]");
    }

    @Test
    public void missingMetaDirectoryIsWarnedAbout() throws Exception {
        // An empty meta folder field must be refused before anything runs.
        editor.comboMetaWsdlDir.setText("");
        press("電文定義書・電文処理定義書からWSDLおよびXSDを生成");
        assertDialog("必須項目への入力が足りません");

        editor.comboMetaWsdlDir.setText("meta/soap/wsdl");
        dialogs.clear();
        press("電文定義書・電文処理定義書からWSDLおよびXSDを生成");
        assertDialog("メタディレクトリ (meta/soap/wsdl) が存在しません");
        // A meta folder that does not exist must stop the run before the output folder blanco.wsdl
        // is made.
        assertTrue(new File(project, "blanco.wsdl").exists() == false);
    }

    @Test
    public void metaFileWithAnErrorIsNamedInTheWarning() throws Exception {
        // An empty telegram ID in A2 must give a warning that names the file and the second row.
        writeMeta("broken.xls", "SampleProcess", "");
        press("電文定義書・電文処理定義書からWSDLおよびXSDを生成");
        assertDialog("ファイル[broken.xls]");
        assertDialog("2行目の電文ID");
    }

    @Test
    public void invalidXsdIsNamedInTheWarning() throws Exception {
        new File(project, "blanco.wsdl").mkdirs();
        // An xsd:element with no name attribute, which the Java step must report by file name.
        Files.write(new File(project, "blanco.wsdl/Bad.xsd").toPath(),
                "<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><xsd:element/></xsd:schema>"
                        .getBytes(StandardCharsets.UTF_8));
        press("WSDL/XSDからJavaソースコードを生成");
        assertDialog("ファイル[Bad.xsd]のValueObject処理中にエラーが発生しました");
    }
}

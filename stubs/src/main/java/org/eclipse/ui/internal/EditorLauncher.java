/*
 * Plain stand-in for the Eclipse IDE (the host program): the start. It does Eclipse's part and no
 * more: reads the plug-in's META-INF/MANIFEST.MF and plugin.xml, starts the activator, and opens
 * the editor registered for *.blancofw on <project folder>/blancosoap.blancofw in a window.
 */
package org.eclipse.ui.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.jar.Manifest;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.internal.resources.LocalResource;
import org.eclipse.core.resources.IFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.texteditor.AbstractTextEditor;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EditorLauncher {
    /** The file that the editor opens in the project folder. */
    static final String FILE_NAME = "blancosoap.blancofw";

    /**
     * Starts the plug-in at pluginRoot and opens its *.blancofw editor in the shell on
     * projectDir/blancosoap.blancofw, making the folder and an empty file when missing. Closing
     * the shell saves the file.
     */
    public static AbstractTextEditor open(final File pluginRoot, final File projectDir,
            final Shell shell) throws Exception {
        final Manifest manifest;
        try (InputStream inStream = new FileInputStream(new File(pluginRoot,
                "META-INF/MANIFEST.MF"))) {
            manifest = new Manifest(inStream);
        }
        final String activator = manifest.getMainAttributes().getValue("Bundle-Activator")
                .trim();
        // Only the activator's no-argument constructor runs; Eclipse would also call the bundle
        // activator's start method, and nothing here does.
        final AbstractUIPlugin plugin = (AbstractUIPlugin) Class.forName(activator)
                .getDeclaredConstructor().newInstance();
        plugin.setInstallURL(pluginRoot.getAbsoluteFile().toURI().toURL());

        final NodeList editors = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
                new File(pluginRoot, "plugin.xml")).getElementsByTagName("editor");
        String editorClass = null;
        for (int index = 0; index < editors.getLength(); index++) {
            final Element editor = (Element) editors.item(index);
            // The list is padded with commas and stripped of spaces, so "xml, blancofw" matches
            // while "blancofwx" does not; when several editors match, the last one in plugin.xml
            // wins.
            if (("," + editor.getAttribute("extensions") + ",").replace(" ", "").contains(
                    ",blancofw,")) {
                editorClass = editor.getAttribute("class");
                shell.setText(editor.getAttribute("name") + " - " + FILE_NAME);
            }
        }
        if (editorClass == null) {
            throw new IllegalArgumentException("plugin.xml registers no editor for *.blancofw.");
        }

        projectDir.mkdirs();
        final IFile file = LocalResource.project(projectDir).getFile(FILE_NAME);
        new File(projectDir, FILE_NAME).createNewFile();
        final AbstractTextEditor editor = (AbstractTextEditor) Class.forName(editorClass)
                .getDeclaredConstructor().newInstance();
        editor.init(() -> file);
        editor.createPartControl(shell);
        shell.addListener(SWT.Close, event -> {
            // The field being edited loses the focus, then the file is saved.
            final Control focus = shell.getDisplay().getFocusControl();
            if (focus != null) {
                focus.notifyListeners(SWT.FocusOut, new Event());
            }
            try {
                editor.doSave(null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        return editor;
    }

    /**
     * Arguments: the plug-in's folder, the project folder.
     */
    public static void main(final String[] args) throws Exception {
        final Display display = new Display();
        final Shell shell = new Shell(display);
        open(new File(args[0]), new File(args[1]), shell);
        shell.pack();
        shell.open();
        while (shell.isDisposed() == false) {
            if (display.readAndDispatch() == false) {
                display.sleep();
            }
        }
        display.dispose();
    }
}

/*
 * Plain stand-in for the Eclipse IDE (the host program), not the real API: only the members that
 * the plug-in and the stand-in launcher call.
 */
package org.eclipse.ui.texteditor;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IFileEditorInput;

/**
 * A text editor: holds the text of the opened file and saves it back.
 */
public abstract class AbstractTextEditor {
    private IFileEditorInput fInput;

    private String fText = "";

    /**
     * Opens the file of the input: reads its text (UTF-8).
     */
    public void init(final IFileEditorInput input) throws IOException {
        fInput = input;
        fText = new String(Files.readAllBytes(file().toPath()), StandardCharsets.UTF_8);
    }

    public abstract void createPartControl(Composite parent);

    public IFileEditorInput getEditorInput() {
        return fInput;
    }

    protected IProgressMonitor getProgressMonitor() {
        return new NullProgressMonitor();
    }

    /** The editor's text. */
    public String getDocumentText() {
        return fText;
    }

    /** Replaces the editor's text; doSave writes it to the file. */
    public void setDocumentText(final String text) {
        fText = text;
    }

    /**
     * Saves the editor's text to the file.
     */
    public void doSave(final IProgressMonitor monitor) throws IOException {
        // The monitor is ignored and the text is always written as UTF-8, whereas Eclipse saves
        // through the document provider in the file's own encoding.
        Files.write(file().toPath(), fText.getBytes(StandardCharsets.UTF_8));
    }

    private File file() {
        return fInput.getFile().getLocation().toFile();
    }
}

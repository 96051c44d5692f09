/*
 * Plain stand-in for the Eclipse IDE (the host program), not the real API: only the members that
 * the plug-in and the stand-in launcher call.
 */
package org.eclipse.ui;

import org.eclipse.core.resources.IFile;

/**
 * The input of an editor opened on a file.
 */
public interface IFileEditorInput {
    IFile getFile();
}

/*
 * Plain stand-in for the Eclipse IDE (the host program), not the real workspace API: only the
 * members that the plug-in calls, backed by the real file system.
 */
package org.eclipse.core.resources;

import java.io.InputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IFile extends IResource {
    /** Opens the file for reading. */
    InputStream getContents() throws CoreException;

    /** Creates the file with the given contents; fails when it exists or its folder does not. */
    void create(InputStream source, boolean force, IProgressMonitor monitor) throws CoreException;
}

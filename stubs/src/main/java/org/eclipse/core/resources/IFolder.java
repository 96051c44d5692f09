/*
 * Plain stand-in for the Eclipse IDE (the host program), not the real workspace API: only the
 * members that the plug-in calls, backed by the real file system.
 */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IFolder extends IResource {
    IFolder getFolder(String path);

    IFile getFile(String path);

    /** The files and folders directly inside, in name order. */
    IResource[] members() throws CoreException;

    /** Creates the folder; fails when it exists or its parent does not. */
    void create(boolean force, boolean local, IProgressMonitor monitor) throws CoreException;

    /** Deletes the folder with all it holds. */
    void delete(boolean force, IProgressMonitor monitor) throws CoreException;
}

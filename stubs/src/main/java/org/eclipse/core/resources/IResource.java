/*
 * Plain stand-in for the Eclipse IDE (the host program), not the real workspace API: only the
 * members that the plug-in calls, backed by the real file system.
 */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A file, folder or project of the workspace: a path in the file system.
 */
public interface IResource {
    int DEPTH_INFINITE = 2;

    boolean exists();

    String getName();

    /** The part of the name after the last dot, or null when there is none. */
    String getFileExtension();

    IPath getLocation();

    IProject getProject();

    /** The file system is the workspace, so there is nothing to refresh. */
    void refreshLocal(int depth, IProgressMonitor monitor) throws CoreException;
}

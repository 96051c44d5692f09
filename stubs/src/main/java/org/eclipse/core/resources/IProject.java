/*
 * Plain stand-in for the Eclipse IDE (the host program), not the real workspace API: only the
 * members that the plug-in calls, backed by the real file system.
 */
package org.eclipse.core.resources;

/**
 * A project: a folder of the file system.
 */
public interface IProject extends IResource {
    IFolder getFolder(String path);

    IFile getFile(String path);
}

/*
 * Resolves folders by a project-relative path through the project of any file in it, and creates,
 * deletes or refreshes them. findFolder gives only a handle, which the other methods check or act
 * on; CoreExceptions pass to the caller.
 */
package blanco.plugin.soap.editors;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * プロジェクト内のフォルダを扱うユーティリティ。パスはプロジェクトからの相対パスです。
 */
public class BlancoSOAPPluginUtil {
    /**
     * フォルダを返します。存在しないフォルダも返します。
     *
     * @param argFileInProject プロジェクト内のファイル。
     */
    public static IFolder findFolder(final IFile argFileInProject,
            final IProgressMonitor argMonitor, final String argPath) throws CoreException {
        // The monitor is not used, and the handle is returned whether or not the folder exists.
        return argFileInProject.getProject().getFolder(argPath);
    }

    /**
     * フォルダを、存在しない階層をすべて含めて作成します。
     */
    public static void createFolder(final IFile argFileInProject,
            final IProgressMonitor argMonitor, final String argPath) throws CoreException {
        String path = "";
        // For "a/b/c" this creates "a", then "a/b", then "a/b/c", parents first, skipping levels
        // that already exist.
        for (String name : argPath.split("/")) {
            path += (path.length() == 0 ? "" : "/") + name;
            final IFolder folder = findFolder(argFileInProject, argMonitor, path);
            if (folder.exists() == false) {
                // force and local are both true. A CoreException at one level stops the loop and
                // leaves the earlier levels in place.
                folder.create(true, true, argMonitor);
            }
        }
    }

    /**
     * フォルダを中身とともに削除します。存在しないフォルダは何もしません。
     */
    public static void deleteFolder(final IFile argFileInProject,
            final IProgressMonitor argMonitor, final String argPath) throws CoreException {
        final IFolder folder = findFolder(argFileInProject, argMonitor, argPath);
        if (folder.exists()) {
            folder.delete(true, argMonitor);
        }
    }

    /**
     * フォルダの状態をワークスペースに反映します。
     */
    public static void refreshFolder(final IFile argFileInProject,
            final IProgressMonitor argMonitor, final String argPath) throws CoreException {
        // DEPTH_INFINITE picks up changes anywhere below the folder, not only its direct members.
        findFolder(argFileInProject, argMonitor, argPath).refreshLocal(IResource.DEPTH_INFINITE,
                argMonitor);
    }
}

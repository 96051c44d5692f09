/*
 * Plain stand-in for the Eclipse IDE (the host program): the workspace resources, backed by the
 * real file system.
 */
package org.eclipse.core.internal.resources;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Stream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * A resource at a path below a project folder.
 */
public abstract class LocalResource implements IResource {
    final Project fProject;

    final File fFile;

    LocalResource(final Project project, final File file) {
        fProject = project == null ? (Project) this : project;
        fFile = file;
    }

    /**
     * The project of the given folder.
     */
    public static IProject project(final File folder) {
        return new Project(folder.getAbsoluteFile());
    }

    /**
     * Checks the disk in this stub, unlike Eclipse, which answers from the workspace tree and so
     * does not see a file made outside the workspace until it is refreshed.
     */
    public boolean exists() {
        return fFile.exists();
    }

    public String getName() {
        return fFile.getName();
    }

    public String getFileExtension() {
        final int index = getName().lastIndexOf('.');
        return index < 0 ? null : getName().substring(index + 1);
    }

    public IPath getLocation() {
        return Path.fromOSString(fFile.getAbsolutePath());
    }

    public IProject getProject() {
        return fProject;
    }

    /**
     * Does nothing in this stub, unlike Eclipse, which brings the workspace tree in line with the
     * file system to the given depth.
     */
    public void refreshLocal(final int depth, final IProgressMonitor monitor) {
    }

    static CoreException fail(final String message, final Exception cause) {
        return new CoreException(new Status(IStatus.ERROR, "org.eclipse.core.resources", message,
                cause));
    }

    static class LocalFile extends LocalResource implements IFile {
        LocalFile(final Project project, final File file) {
            super(project, file);
        }

        public InputStream getContents() throws CoreException {
            try {
                return Files.newInputStream(fFile.toPath());
            } catch (IOException ex) {
                throw fail("Resource " + fFile + " cannot be read.", ex);
            }
        }

        public void create(final InputStream source, final boolean force,
                final IProgressMonitor monitor) throws CoreException {
            try {
                // The force flag is ignored in this stub, and the copy fails whenever the file is
                // already on disk, unlike Eclipse, where force overwrites a file that exists only
                // on disk.
                Files.copy(source, fFile.toPath());
            } catch (IOException ex) {
                throw fail("Resource " + fFile + " cannot be created.", ex);
            }
        }
    }

    static class Folder extends LocalResource implements IFolder {
        Folder(final Project project, final File file) {
            super(project, file);
        }

        public IFolder getFolder(final String path) {
            return new Folder(fProject, new File(fFile, path));
        }

        public IFile getFile(final String path) {
            return new LocalFile(fProject, new File(fFile, path));
        }

        public IResource[] members() throws CoreException {
            final File[] files = fFile.listFiles();
            if (files == null) {
                throw fail("Resource " + fFile + " does not exist.", null);
            }
            Arrays.sort(files);
            final IResource[] result = new IResource[files.length];
            for (int index = 0; index < files.length; index++) {
                result[index] = files[index].isDirectory() ? getFolder(files[index].getName())
                        : getFile(files[index].getName());
            }
            return result;
        }

        public void create(final boolean force, final boolean local,
                final IProgressMonitor monitor) throws CoreException {
            try {
                Files.createDirectory(fFile.toPath());
            } catch (IOException ex) {
                throw fail("Resource " + fFile + " cannot be created.", ex);
            }
        }

        public void delete(final boolean force, final IProgressMonitor monitor)
                throws CoreException {
            try (Stream<java.nio.file.Path> walk = Files.walk(fFile.toPath())) {
                for (java.nio.file.Path path : (Iterable<java.nio.file.Path>) walk.sorted(
                        Comparator.reverseOrder())::iterator) {
                    Files.delete(path);
                }
            } catch (IOException ex) {
                throw fail("Resource " + fFile + " cannot be deleted.", ex);
            }
        }
    }

    static class Project extends Folder implements IProject {
        Project(final File file) {
            super(null, file);
        }
    }
}

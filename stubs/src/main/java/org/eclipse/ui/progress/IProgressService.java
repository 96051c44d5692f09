/*
 * Plain stand-in for the Eclipse IDE (the host program), not the real API: only the members that
 * the plug-in and the stand-in launcher call.
 */
package org.eclipse.ui.progress;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.operation.IRunnableWithProgress;

public interface IProgressService {
    /**
     * Runs the runnable on the calling thread with a progress monitor, passing on what it throws.
     */
    void busyCursorWhile(IRunnableWithProgress runnable) throws InvocationTargetException,
            InterruptedException;
}

/*
 * Plain stand-in for the Eclipse IDE (the host program), not the real API: only the members that
 * the plug-in and the stand-in launcher call.
 */
package org.eclipse.ui;

import org.eclipse.core.runtime.NullProgressMonitor;

public final class PlatformUI {
    /**
     * Runs each runnable at once on the calling thread, while Eclipse runs it off the UI thread
     * behind a busy cursor.
     */
    private static final IWorkbench WORKBENCH = () -> runnable -> runnable
            .run(new NullProgressMonitor());

    private PlatformUI() {
    }

    public static IWorkbench getWorkbench() {
        return WORKBENCH;
    }
}

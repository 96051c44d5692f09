/*
 * Plain stand-in for the Eclipse IDE (the host program), not the real API: only the members that
 * the plug-in and the stand-in launcher call.
 */
package org.eclipse.ui;

import org.eclipse.ui.progress.IProgressService;

public interface IWorkbench {
    IProgressService getProgressService();
}

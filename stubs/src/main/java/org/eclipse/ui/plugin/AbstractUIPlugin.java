/*
 * Plain stand-in for the Eclipse IDE (the host program), not the real API: only the members that
 * the plug-in and the stand-in launcher call.
 */
package org.eclipse.ui.plugin;

import java.net.URL;

import org.eclipse.core.runtime.IStatus;

/**
 * The base class of a plug-in's activator.
 */
public abstract class AbstractUIPlugin {
    /**
     * The log of a plug-in.
     */
    public interface ILog {
        void log(IStatus status);
    }

    private URL fInstallURL;

    /**
     * The plug-in's log: standard error.
     */
    public ILog getLog() {
        // Eclipse writes a plug-in's log to the workspace's .log file rather than to standard
        // error.
        return status -> {
            System.err.println(status);
            if (status.getException() != null) {
                status.getException().printStackTrace();
            }
        };
    }

    /**
     * The plug-in's install folder, the one holding plugin.xml.
     */
    public URL getInstallURL() {
        return fInstallURL;
    }

    /**
     * Called by the launcher when it starts the plug-in.
     */
    public void setInstallURL(final URL installURL) {
        fInstallURL = installURL;
    }
}

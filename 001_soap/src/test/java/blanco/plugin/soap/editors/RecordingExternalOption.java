/*
 * Records each call that the Java source generation makes on its external option as a short string
 * in a static list. Only file and folder names are kept, so a test can compare both the order and
 * the arguments.
 */
package blanco.plugin.soap.editors;

import blanco.plugin.soap.actions.AbstractActionExternalOption;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The tests' external option: records the calls that the Java source generation makes.
 */
public class RecordingExternalOption extends AbstractActionExternalOption {
    static final List<String> CALLS = new ArrayList<String>();

    public void processFile(final File targetFile, final File externalOptionFile, final File defDir) {
        CALLS.add("processFile " + targetFile.getName() + " " + defDir.getName());
    }

    public void open() {
        CALLS.add("open");
    }

    public void close(final File defDir) {
        CALLS.add("close " + defDir.getName());
    }
}

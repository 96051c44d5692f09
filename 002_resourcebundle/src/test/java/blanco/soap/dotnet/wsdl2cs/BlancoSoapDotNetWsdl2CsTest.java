/*
 * Runs the WSDL-to-C# generator on the sample WSDL into a temporary folder and checks fragments of
 * the generated client source, then checks that a WSDL with no service element is refused with a
 * message naming both the file and wsdl:service.
 */
package blanco.soap.dotnet.wsdl2cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BlancoSoapDotNetWsdl2CsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void wsdlGivesClientWithOperationsAndSettingsLines() throws Exception {
        new BlancoSoapDotNetWsdl2Cs().process(new File("src/test/resources/SampleService.wsdl"),
                temp.getRoot());
        final List<String> lines = Files.readAllLines(new File(temp.getRoot(),
                "SampleServiceClient.cs").toPath(), StandardCharsets.UTF_8);
        // readAllLines drops the line terminators, so rejoining with "\n" lets the multi-line
        // fragments below be matched whatever separator the generator wrote.
        final String source = String.join("\n", lines);
        assertTrue(source, source.contains("using System.Collections;\n"
                + "using OleDbConnection = System.Data.OleDb.OleDbConnection;\n"));
        assertTrue(source, source.contains("public SampleResponse SampleProcess(SampleRequest parameters)"));
        // The fragment fixes the order of the generated statements: open the connection, create
        // the service, set Url, Timeout and PreAuthenticate, then call the operation with the
        // method's argument.
        assertTrue(source, source.contains("            conn = new OleDbConnection(\"Provider=test\");\n"
                + "            conn.Open();\n"
                + "            SampleService service = new SampleService();\n"
                + "            service.Url = \"http://localhost/sample/SampleService\";\n"
                + "            service.Timeout = 10000;\n"
                + "            service.PreAuthenticate = true;\n"
                + "            return service.SampleProcess(parameters);\n"));
        // The generated catch block writes the message and rethrows with a bare throw, which keeps
        // the original exception.
        assertTrue(source, source.contains("            Console.WriteLine(ex.Message);\n            throw;"));
        // CLOSE.02 is empty in the tests' settings, so only one close line stands.
        assertTrue(source, source.contains("        {\n            conn.Close();\n        }\n"));
        // Counts the whitespace-only lines in the whole file and requires exactly two of them.
        assertEquals(source, 0, lines.stream().filter(line -> line.trim().isEmpty()).count() - 2);
    }

    @Test
    public void wsdlWithoutServiceIsRefused() throws Exception {
        final File wsdl = temp.newFile("NoService.wsdl");
        // The document declares only a portType, so the generator has no wsdl:service to derive
        // the client from.
        Files.write(wsdl.toPath(), ("<wsdl:definitions xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\">"
                + "<wsdl:portType name=\"P\"/></wsdl:definitions>").getBytes(StandardCharsets.UTF_8));
        try {
            new BlancoSoapDotNetWsdl2Cs().process(wsdl, temp.getRoot());
            // Reached only if process returns normally instead of throwing.
            fail();
        } catch (IllegalArgumentException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().contains("NoService.wsdl")
                    && ex.getMessage().contains("wsdl:service"));
        }
    }
}

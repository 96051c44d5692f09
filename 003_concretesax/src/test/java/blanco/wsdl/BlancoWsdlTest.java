/*
 * Runs the template meta file and a second generated workbook through BlancoWsdlMeta2Xml,
 * BlancoWsdlXml2Xsd and BlancoWsdlXml2Wsdl.parse, in that order per file, sharing one
 * BlancoWsdlXml2Wsdl whose generate runs once at the end. It then compiles each XSD, counts global
 * elements in the XSDs and in the WSDL's types schema, and checks the WSDL structure, both with
 * and without XSD element declarations. A last test checks that a field row without a telegram ID
 * is refused.
 */
package blanco.wsdl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.validation.SchemaFactory;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * テンプレートのメタファイルから XML, XSD, WSDL までを processBlancoSOAP と同じ順に通します。
 */
public class BlancoWsdlTest {
    /**
     * Relative to the working directory, so the tests need to run from the module directory.
     */
    static final File TEMPLATE = new File("../001_soap/meta/soap/wsdl/template/blancoWsdlTemplate.xls");

    static final String XSD = "http://www.w3.org/2001/XMLSchema";

    static final String WSDL = "http://schemas.xmlsoap.org/wsdl/";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** 電文処理定義書の B1〜B8 と電文定義書の行からメタファイルを作ります。 */
    static void writeMeta(final File file, final String[] process, final String[][] telegrams)
            throws Exception {
        final HSSFWorkbook workbook = new HSSFWorkbook();
        final Sheet sheetProcess = workbook.createSheet("電文処理定義書");
        // Fills column B from row 0, so process[0] is B1; the empty description becomes an empty
        // text cell, which is allowed.
        for (int index = 0; index < process.length; index++) {
            sheetProcess.createRow(index).createCell(1).setCellValue(process[index]);
        }
        final Sheet sheetTelegram = workbook.createSheet("電文定義書");
        // Row 0 is the heading that BlancoWsdlMeta2Xml skips; telegram rows start at row 1.
        sheetTelegram.createRow(0).createCell(0).setCellValue("電文ID");
        for (int index = 0; index < telegrams.length; index++) {
            final Row row = sheetTelegram.createRow(index + 1);
            for (int column = 0; column < telegrams[index].length; column++) {
                row.createCell(column).setCellValue(telegrams[index][column]);
            }
        }
        try (OutputStream outStream = new FileOutputStream(file)) {
            workbook.write(outStream);
        }
        workbook.close();
    }

    /**
     * Uses service SampleService and output SampleResponse, so its operation joins the template's
     * in the same WSDL; its namespace must equal the template's, or generateService throws.
     */
    static final String[] SECOND_PROCESS = { "SecondProcess", "SampleService", "blanco.sample",
            "http://blanco.sample/soap", "http://localhost:8080/sample/services/SampleService",
            "SecondRequest", "SampleResponse", "" };

    /**
     * The SampleResponse row has an empty description, which leaves the description unset for this
     * file; because second.xls is processed after the template, its SampleResponse.xsd replaces
     * the template's.
     */
    static final String[][] SECOND_TELEGRAMS = {
            { "SecondRequest", "二つ目の入力電文", "orderDate", "dateTime", "注文日時" },
            { "SampleResponse", "", "accepted", "boolean", "受付結果" } };

    private File toXml(final File meta, final File dir) throws Exception {
        final File xml = new File(dir, meta.getName() + ".xml");
        try (InputStream in = new FileInputStream(meta); OutputStream out = new FileOutputStream(xml)) {
            new BlancoWsdlMeta2Xml().process(in, out);
        }
        return xml;
    }

    private File generate(final boolean elementDeclaration) throws Exception {
        final File tmp = temp.newFolder();
        final File outDir = temp.newFolder();
        final File second = new File(tmp, "second.xls");
        writeMeta(second, SECOND_PROCESS, SECOND_TELEGRAMS);
        final BlancoWsdlXml2Wsdl xml2wsdl = new BlancoWsdlXml2Wsdl();
        // Each XSD is written before parse so that parse can see any element declarations in it.
        for (File meta : new File[] { TEMPLATE, second }) {
            final File xml = toXml(meta, tmp);
            final BlancoWsdlXml2Xsd xml2xsd = new BlancoWsdlXml2Xsd();
            if (elementDeclaration) {
                xml2xsd.setGenerateXsdElementDeclaration(true);
            }
            xml2xsd.process(xml, outDir);
            xml2wsdl.parse(xml, outDir);
        }
        xml2wsdl.generate(outDir);

        final SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
        for (String id : new String[] { "SampleRequest", "SampleResponse", "SecondRequest" }) {
            final File xsd = new File(outDir, id + ".xsd");
            // newSchema throws if the XSD does not compile.
            schemaFactory.newSchema(xsd);
            assertEquals(elementDeclaration ? 1 : 0, globalElements(parse(xsd).getDocumentElement()));
        }
        return new File(outDir, "SampleService.wsdl");
    }

    private static Document parse(final File file) throws Exception {
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(file);
    }

    private static int globalElements(final Element schema) {
        int count = 0;
        for (Node node = schema.getFirstChild(); node != null; node = node.getNextSibling()) {
            // Counts only direct children of the schema whose local name is element; getLocalName
            // works because parse is namespace-aware.
            count += "element".equals(node.getLocalName()) ? 1 : 0;
        }
        return count;
    }

    /** Checks the WSDL and returns the schema of its types. */
    private Element checkWsdl(final File wsdl) throws Exception {
        final Document document = parse(wsdl);
        final Element portType = (Element) document.getElementsByTagNameNS(WSDL, "portType").item(0);
        // Two operations, in parse order: the template's first, then SecondProcess.
        assertEquals(2, portType.getElementsByTagNameNS(WSDL, "operation").getLength());
        assertEquals("SecondProcess", ((Element) portType.getElementsByTagNameNS(WSDL, "operation")
                .item(1)).getAttribute("name"));
        // Three messages and three includes, one per distinct telegram ID, because SampleResponse
        // is shared by both operations.
        assertEquals(3, document.getElementsByTagNameNS(WSDL, "message").getLength());
        assertEquals(3, document.getElementsByTagNameNS(XSD, "include").getLength());
        assertEquals("http://localhost:8080/sample/services/SampleService",
                ((Element) document.getElementsByTagNameNS("http://schemas.xmlsoap.org/wsdl/soap/",
                        "address").item(0)).getAttribute("location"));
        // types のスキーマは XSD を取り込んだうえで、要素を二重に宣言せずにコンパイルできること。
        final Element schema = (Element) document.getElementsByTagNameNS(XSD, "schema").item(0);
        // The system ID is the WSDL's URI so the relative xsd:include names resolve next to it;
        // compilation fails if an element is declared both here and in an included XSD.
        SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(
                new DOMSource(schema, wsdl.toURI().toString()));
        return schema;
    }

    @Test
    public void templateAndSecondMetaGiveValidXsdAndWsdl() throws Exception {
        // Without declarations in the XSDs, the WSDL schema must declare all three elements
        // itself.
        assertEquals(3, globalElements(checkWsdl(generate(false))));
    }

    @Test
    public void elementDeclarationLeavesNoElementDeclaredTwice() throws Exception {
        // With declarations in all three XSDs, the WSDL schema must declare none.
        assertEquals(0, globalElements(checkWsdl(generate(true))));
    }

    @Test
    public void emptyTelegramIdIsRefused() throws Exception {
        final File meta = temp.newFile("broken.xls");
        // The row has a field name but no ID; it is sheet row index 1, reported as 2行目.
        writeMeta(meta, SECOND_PROCESS, new String[][] { { "", "", "orderDate", "dateTime", "" } });
        try {
            toXml(meta, temp.getRoot());
            fail();
        } catch (IllegalArgumentException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().contains("2行目の電文ID"));
        }
    }
}

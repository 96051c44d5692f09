/*
 * Builds one WSDL per service in two phases. parse is called once per intermediate XML and
 * accumulates that file's process element under its service name; it also records which telegram
 * IDs already have a top-level element in the XSD in outDir. generate then writes service.wsdl for
 * each collected service from that shared state. The XSDs must already be in outDir when parse
 * runs (BlancoWsdlXml2Xsd.process first); otherwise their declarations are not seen and the WSDL
 * declares the elements itself.
 */
package blanco.wsdl;

import blanco.wsdl.concretesax.BlancoWsdlXml2WsdlOutputSerializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * 中間XMLの電文処理をサービスごとに集め、サービス名.wsdl を生成します。
 *
 * 電文の型は BlancoWsdlXml2Xsd が同じ出力先に書いた XSD を xsd:include で取り込みます。
 */
public class BlancoWsdlXml2Wsdl {
    /** サービス名ごとの電文処理 (中間XMLの process 要素)。 */
    private final Map<String, List<Element>> fServices = new LinkedHashMap<String, List<Element>>();

    /** XSD 側ですでにグローバル要素が宣言されている電文ID。 */
    private final Set<String> fDeclaredElements = new LinkedHashSet<String>();

    /**
     * 中間XMLひとつ分の電文処理を収集します。
     *
     * @param fileXml BlancoWsdlMeta2Xml が生成した中間XML。
     * @param outDir XSD と WSDL の出力先ディレクトリ。
     * @throws Exception 読み込みに失敗した場合。
     */
    public void parse(final File fileXml, final File outDir) throws Exception {
        // Reads only the first process element; BlancoWsdlMeta2Xml always writes exactly one, and
        // an XML without one makes the [0] index throw.
        final Element root = BlancoWsdlXmlUtil.parse(fileXml).getDocumentElement();
        final Element process = BlancoWsdlXmlUtil.children(root, "process")[0];
        // Services keep first-seen order and operations keep parse-call order, which becomes the
        // operation order in the portType and binding.
        List<Element> operations = fServices.get(process.getAttribute("service"));
        if (operations == null) {
            operations = new ArrayList<Element>();
            fServices.put(process.getAttribute("service"), operations);
        }
        operations.add(process);

        for (String id : new String[] { process.getAttribute("input"),
                process.getAttribute("output") }) {
            final File fileXsd = new File(outDir, id + ".xsd");
            // A telegram without an XSD in outDir is left unrecorded, so the WSDL will declare its
            // element.
            if (fileXsd.exists() == false) {
                continue;
            }
            // 要素宣言が XSD にあれば、WSDL 側では宣言しない。
            final Element schema = BlancoWsdlXmlUtil.parse(fileXsd).getDocumentElement();
            // children searches all descendants by the literal name xsd:element, so it also finds
            // the field elements inside the complexType; the parent check keeps only top-level
            // declarations named after the telegram.
            for (Element element : BlancoWsdlXmlUtil.children(schema, "xsd:element")) {
                if (element.getParentNode() == schema && id.equals(element.getAttribute("name"))) {
                    // The set is keyed by ID only and is shared across all services generated by
                    // this instance.
                    fDeclaredElements.add(id);
                }
            }
        }
    }

    /**
     * 収集した電文処理からサービスごとに WSDL ファイルを書き出します。
     *
     * @param outDir 出力先ディレクトリ。
     * @throws Exception 出力に失敗した場合。
     */
    public void generate(final File outDir) throws Exception {
        for (Map.Entry<String, List<Element>> entry : fServices.entrySet()) {
            // Each service name gives one file in outDir, replacing any file of the same name.
            final OutputStream outStream = new FileOutputStream(new File(outDir, entry.getKey()
                    + ".wsdl"));
            try {
                generateService(entry.getKey(), entry.getValue(), outStream);
            } finally {
                // The stream is closed even when generateService throws (for example on a
                // namespace mismatch), so a partly written file can remain.
                outStream.close();
            }
        }
    }

    private void generateService(final String service, final List<Element> operations,
            final OutputStream outStream) throws Exception {
        // The namespace, package and address all come from the first operation; the other
        // operations are checked only for the same namespace.
        final Element first = operations.get(0);
        final String namespace = first.getAttribute("namespace");
        // The set removes IDs shared between operations: SampleRequest→SampleResponse plus
        // SecondRequest→SampleResponse gives three IDs, hence three includes and three messages.
        final Set<String> telegrams = new LinkedHashSet<String>();
        for (Element operation : operations) {
            if (namespace.equals(operation.getAttribute("namespace")) == false) {
                throw new IllegalArgumentException("サービス[" + service + "]の電文処理["
                        + operation.getAttribute("id") + "]の名前空間["
                        + operation.getAttribute("namespace") + "]が電文処理["
                        + first.getAttribute("id") + "]の名前空間[" + namespace + "]と異なります。");
            }
            telegrams.add(operation.getAttribute("input"));
            telegrams.add(operation.getAttribute("output"));
        }

        final BlancoWsdlXml2WsdlOutputSerializer out = new BlancoWsdlXml2WsdlOutputSerializer(
                outStream);
        out.startDocument();
        out.startElementWsdlDefinitions(namespace, "http://schemas.xmlsoap.org/wsdl/",
                BlancoWsdlXml2Xsd.XSD, "http://schemas.xmlsoap.org/wsdl/http/",
                "http://schemas.xmlsoap.org/wsdl/soap/", "http://schemas.xmlsoap.org/wsdl/mime/",
                namespace, BlancoWsdlXml2Xsd.JXB, namespace);

        out.startElementWsdlTypes();
        out.startElementXsdSchema(namespace);
        out.startElementXsdAnnotation();
        out.startElementXsdAppinfo();
        out.startElementJxbSchemaBindings();
        out.startElementJxbPackage(first.getAttribute("package"));
        out.endElementJxbPackage();
        out.endElementJxbSchemaBindings();
        out.endElementXsdAppinfo();
        out.endElementXsdAnnotation();
        for (String id : telegrams) {
            // Included by bare file name, so the WSDL only resolves its types when it sits in the
            // same directory as the XSDs.
            out.startElementXsdInclude(id + ".xsd");
            out.endElementXsdInclude();
        }
        for (String id : telegrams) {
            // Declares the element here only when no XSD did, so each ID has exactly one global
            // element across the types schema and its includes; the element's type is the
            // complexType of the same name.
            if (fDeclaredElements.contains(id) == false) {
                out.startElementXsdElement(id, "tns:" + id);
                out.endElementXsdElement();
            }
        }
        out.endElementXsdSchema();
        out.endElementWsdlTypes();

        for (String id : telegrams) {
            // Each message takes the telegram ID as its name, which the portType input and output
            // below reference as tns:ID.
            out.startElementWsdlMessage(id);
            out.startElementWsdlPart("body", "tns:" + id);
            out.endElementWsdlPart();
            out.endElementWsdlMessage();
        }

        out.startElementWsdlPortType(service + "PortType");
        for (Element operation : operations) {
            out.startElementWsdlOperation(operation.getAttribute("id"));
            out.startElementWsdlInput("tns:" + operation.getAttribute("input"));
            out.endElementWsdlInput();
            out.startElementWsdlOutput("tns:" + operation.getAttribute("output"));
            out.endElementWsdlOutput();
            out.endElementWsdlOperation();
        }
        out.endElementWsdlPortType();

        out.startElementWsdlBinding(service + "SoapBinding", "tns:" + service + "PortType");
        out.startElementSoapBinding("document", "http://schemas.xmlsoap.org/soap/http");
        out.endElementSoapBinding();
        for (Element operation : operations) {
            out.startElementWsdlOperation(operation.getAttribute("id"));
            out.startElementSoapOperation();
            out.endElementSoapOperation();
            // Inside the binding, input and output are written with null where the portType passed
            // a message name.
            out.startElementWsdlInput(null);
            out.startElementSoapBody("literal");
            out.endElementSoapBody();
            out.endElementWsdlInput();
            out.startElementWsdlOutput(null);
            out.startElementSoapBody("literal");
            out.endElementSoapBody();
            out.endElementWsdlOutput();
            out.endElementWsdlOperation();
        }
        out.endElementWsdlBinding();

        out.startElementWsdlService(service);
        out.startElementWsdlPort(service + "Port", "tns:" + service + "SoapBinding");
        // The service address is taken from the first operation only.
        out.startElementSoapAddress(first.getAttribute("address"));
        out.endElementSoapAddress();
        out.endElementWsdlPort();
        out.endElementWsdlService();

        out.endElementWsdlDefinitions();
        out.endDocument();
    }
}

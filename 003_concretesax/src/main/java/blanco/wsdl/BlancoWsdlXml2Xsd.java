/*
 * Writes one standalone XML Schema file per telegram of the intermediate XML, named ID.xsd in
 * outDir. Each schema targets the process namespace, carries the process package as a JAXB schema
 * binding, and defines a complexType named after the telegram with one sequence element per field.
 * When enabled, it also declares a global element of that name, which BlancoWsdlXml2Wsdl.parse
 * then detects so the WSDL does not declare it again.
 */
package blanco.wsdl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 中間XMLから、電文ごとに XSD (電文ID.xsd) を生成します。
 */
public class BlancoWsdlXml2Xsd {
    /**
     * Package-private so BlancoWsdlXml2Wsdl can reuse these namespaces in the WSDL definitions.
     */
    static final String XSD = "http://www.w3.org/2001/XMLSchema";

    static final String JXB = "http://java.sun.com/xml/ns/jaxb";

    /**
     * Namespace declarations set with setAttributeNS must use this namespace URI.
     */
    private static final String XMLNS = "http://www.w3.org/2000/xmlns/";

    /** 電文の型に加えて、同名のグローバル要素を宣言するかどうか。 */
    private boolean fIsGenerateXsdElementDeclaration = false;

    /**
     * 要素宣言を生成するかどうかを設定します。
     *
     * @param argIsGenerate true: complexType と同名の要素も宣言する。
     */
    public void setGenerateXsdElementDeclaration(final boolean argIsGenerate) {
        // Defaults to false, in which case the element declaration is left to the WSDL's types
        // schema.
        fIsGenerateXsdElementDeclaration = argIsGenerate;
    }

    /**
     * 中間XMLの各電文を XSD ファイルとして出力先に書き出します。
     *
     * @param fileXml BlancoWsdlMeta2Xml が生成した中間XML。
     * @param outDir 出力先ディレクトリ。
     * @throws Exception 入出力に失敗した場合。
     */
    public void process(final File fileXml, final File outDir) throws Exception {
        final Element root = BlancoWsdlXmlUtil.parse(fileXml).getDocumentElement();
        final Element process = BlancoWsdlXmlUtil.children(root, "process")[0];
        final String namespace = process.getAttribute("namespace");

        for (Element telegram : BlancoWsdlXmlUtil.children(root, "telegram")) {
            final String id = telegram.getAttribute("id");
            final Document document = BlancoWsdlXmlUtil.newDocument();
            // Each telegram gets its own document so that every file is a complete schema.
            final Element schema = document.createElementNS(XSD, "xsd:schema");
            schema.setAttributeNS(XMLNS, "xmlns:xsd", XSD);
            schema.setAttributeNS(XMLNS, "xmlns:jxb", JXB);
            // tns only appears inside attribute values ("tns:" + id), so it is declared explicitly
            // rather than through element names.
            schema.setAttributeNS(XMLNS, "xmlns:tns", namespace);
            schema.setAttribute("targetNamespace", namespace);
            // qualified puts the local field elements in the target namespace as well.
            schema.setAttribute("elementFormDefault", "qualified");
            document.appendChild(schema);

            // Java のパッケージは JAXB のスキーマバインディングとして指定する。
            final Element appinfo = append(append(schema, "xsd:annotation"), "xsd:appinfo");
            final Element bindings = document.createElementNS(JXB, "jxb:schemaBindings");
            appinfo.appendChild(bindings);
            final Element jxbPackage = document.createElementNS(JXB, "jxb:package");
            jxbPackage.setAttribute("name", process.getAttribute("package"));
            bindings.appendChild(jxbPackage);

            final Element complexType = append(schema, "xsd:complexType");
            complexType.setAttribute("name", id);
            documentation(complexType, telegram.getAttribute("description"));
            final Element sequence = append(complexType, "xsd:sequence");
            for (Element field : BlancoWsdlXmlUtil.children(telegram, "field")) {
                final Element element = append(sequence, "xsd:element");
                element.setAttribute("name", field.getAttribute("name"));
                // The sheet's type is prefixed with xsd:, so it must be a built-in XML Schema type
                // name; for example dateTime becomes xsd:dateTime.
                element.setAttribute("type", "xsd:" + field.getAttribute("type"));
                documentation(element, field.getAttribute("description"));
            }

            if (fIsGenerateXsdElementDeclaration) {
                final Element element = append(schema, "xsd:element");
                // Sharing the complexType's name is allowed because elements and types are
                // separate symbol spaces in XML Schema.
                element.setAttribute("name", id);
                element.setAttribute("type", "tns:" + id);
            }

            // A telegram ID that appears in several meta files is written to the same file, so the
            // last call wins.
            final OutputStream outStream = new FileOutputStream(new File(outDir, id + ".xsd"));
            try {
                BlancoWsdlXmlUtil.write(document, outStream);
            } finally {
                outStream.close();
            }
        }
    }

    private static Element append(final Element parent, final String qualifiedName) {
        // Every element built here is in the XML Schema namespace; the qualified name supplies the
        // xsd prefix.
        final Element child = parent.getOwnerDocument().createElementNS(XSD, qualifiedName);
        parent.appendChild(child);
        return child;
    }

    private static void documentation(final Element parent, final String text) {
        // An empty description adds no annotation at all.
        if (text.length() > 0) {
            append(append(parent, "xsd:annotation"), "xsd:documentation").setTextContent(text);
        }
    }
}

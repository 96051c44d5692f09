/*
 * Static helpers that the blanco.wsdl classes share for reading and writing the intermediate XML
 * and the XSDs. They cover namespace-aware parsing and document creation, indented UTF-8
 * serialization, and lookup of descendants by tag name.
 */
package blanco.wsdl;

import java.io.File;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * blanco.wsdl の各クラスが中間XMLおよびXSDの読み書きに使う共通処理。
 */
final class BlancoWsdlXmlUtil {
    private BlancoWsdlXmlUtil() {
    }

    /**
     * XMLファイルを名前空間を意識して読み込みます。
     */
    static Document parse(final File file) throws Exception {
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness lets getLocalName and getNamespaceURI work on parsed nodes, matching
        // the createElementNS calls that build output documents.
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(file);
    }

    /**
     * 空のDocumentを生成します。
     */
    static Document newDocument() throws Exception {
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().newDocument();
    }

    /**
     * 整形された UTF-8 のXMLとして書き出します。
     */
    static void write(final Document document, final OutputStream outStream) throws Exception {
        final Transformer transformer = TransformerFactory.newInstance().newTransformer();
        // Output is indented, and the encoding is declared and written as UTF-8 whatever the
        // platform default.
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        transformer.transform(new DOMSource(document), new StreamResult(outStream));
    }

    /**
     * 親要素の配下にある指定名の要素を文書順に返します。
     */
    static Element[] children(final Element parent, final String name) {
        // getElementsByTagName matches the qualified name, prefix included, and returns every
        // descendant in document order, not just direct children; callers that need top-level
        // nodes compare getParentNode themselves.
        final NodeList list = parent.getElementsByTagName(name);
        final Element[] result = new Element[list.getLength()];
        for (int index = 0; index < result.length; index++) {
            result[index] = (Element) list.item(index);
        }
        return result;
    }
}

/*
 * Replacement, written for this project, of the class of the same name in the maker's
 * blanco.commons library: only the members that the plug-in calls.
 */
package blanco.commons.util;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DOM に関するユーティリティ。
 */
public class BlancoXmlUtil {
    /**
     * 空の Document を生成します。
     */
    public static Document newDocument() {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * ルート要素から "blanco/target/blancosoap" のようなスラッシュ区切りのパスで要素を探します。
     *
     * @return 見つかった要素。見つからなければ null。
     */
    public static Element getElement(final Document document, final String path) {
        final String[] names = path.split("/");
        Element element = document.getDocumentElement();
        if (element == null || names[0].equals(element.getNodeName()) == false) {
            return null;
        }
        for (int index = 1; index < names.length && element != null; index++) {
            Element found = null;
            for (Node node = element.getFirstChild(); node != null && found == null; node = node
                    .getNextSibling()) {
                if (node instanceof Element && names[index].equals(node.getNodeName())) {
                    found = (Element) node;
                }
            }
            element = found;
        }
        return element;
    }
}

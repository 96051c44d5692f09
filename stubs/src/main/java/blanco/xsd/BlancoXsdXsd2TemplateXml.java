/*
 * Replacement, written for this project, of the class of the same name in the maker's blanco.xsd
 * library: only the members that the plug-in calls.
 */
package blanco.xsd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * XSD の complexType から、各項目に型に合った値を入れたサンプルの XML インスタンスを生成します。
 */
public class BlancoXsdXsd2TemplateXml {
    /**
     * @param elementName ルート要素の名前。
     * @param typeName ルート要素の型 (complexType の名前)。
     * @param fileXsd 読み込み元 XSD。
     * @param fileOut 出力先。
     */
    public void process(final String elementName, final String typeName, final File fileXsd,
            final File fileOut) throws Exception {
        final XsdComplexType type = XsdComplexType.find(XsdComplexType.read(fileXsd), typeName);
        final Document document = XsdComplexType.newDocument();
        final Element root = document.createElementNS(type.fNamespace, elementName);
        document.appendChild(root);
        for (String[] field : type.fFields) {
            final Element element = document.createElementNS(type.fNamespace, field[0]);
            final String sample = XsdComplexType.map(field[1], 3);
            element.setTextContent(sample == null ? field[0] : sample);
            root.appendChild(element);
        }
        try (OutputStream outStream = new FileOutputStream(fileOut)) {
            XsdComplexType.write(document, outStream);
        }
    }
}

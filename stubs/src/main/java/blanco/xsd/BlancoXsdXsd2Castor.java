/*
 * Replacement, written for this project, of the class of the same name in the maker's blanco.xsd
 * library: only the members that the plug-in calls.
 */
package blanco.xsd;

import blanco.xsd.parser.ComplexTypeStructure;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * XSD の complexType から Castor XML のマッピングファイルを生成します。
 */
public class BlancoXsdXsd2Castor {
    /**
     * @param inStream XSD の入力。
     * @param name XSD の名前 (拡張子なし)。同名の complexType があればそれを構造として返す。
     * @param outStream マッピングファイルの出力先。
     * @return マッピングした complexType の構造。
     */
    public ComplexTypeStructure process(final InputStream inStream, final String name,
            final OutputStream outStream) throws Exception {
        final List<XsdComplexType> types = XsdComplexType.read(inStream, name);
        final XsdComplexType result = XsdComplexType.find(types, name);

        final Document document = XsdComplexType.newDocument();
        final Element mapping = document.createElement("mapping");
        document.appendChild(mapping);
        for (XsdComplexType type : types) {
            final Element element = document.createElement("class");
            element.setAttribute("name", type.getTypeOfJava());
            mapping.appendChild(element);
            final Element mapTo = document.createElement("map-to");
            mapTo.setAttribute("xml", type.fName);
            mapTo.setAttribute("ns-uri", type.fNamespace);
            element.appendChild(mapTo);
            for (String[] field : type.fFields) {
                final Element elementField = document.createElement("field");
                elementField.setAttribute("name", field[0]);
                elementField.setAttribute("type", XsdComplexType.map(field[1], 2));
                element.appendChild(elementField);
                final Element bind = document.createElement("bind-xml");
                bind.setAttribute("name", field[0]);
                bind.setAttribute("node", "element");
                elementField.appendChild(bind);
            }
        }
        XsdComplexType.write(document, outStream);
        return new ComplexTypeStructure(result.getTypeOfJava());
    }
}

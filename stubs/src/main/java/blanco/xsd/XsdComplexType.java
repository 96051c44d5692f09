/*
 * Part of the replacement, written for this project, of the maker's blanco.xsd library: reads the
 * named complexTypes of an XSD for the replacement classes of that package.
 */
package blanco.xsd;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * XSD のグローバルな名前付き complexType ひとつ分: Java パッケージ、名前、説明、項目。
 */
final class XsdComplexType {
    static final String XSD = "http://www.w3.org/2001/XMLSchema";

    /** XSD の型, Java の型, Castor の型, サンプル値。表にない型は string と同じ扱い。 */
    private static final String[][] TYPES = { { "string", "String", "string", null },
            { "int", "int", "integer", "1" }, { "long", "long", "long", "1" },
            { "short", "short", "short", "1" }, { "boolean", "boolean", "boolean", "true" },
            { "double", "double", "double", "1.5" }, { "float", "float", "float", "1.5" },
            { "decimal", "java.math.BigDecimal", "big-decimal", "1.5" },
            { "integer", "java.math.BigInteger", "big-integer", "1" },
            { "date", "java.sql.Date", "java.sql.Date", "2000-01-01" },
            { "dateTime", "java.util.Date", "date", "2000-01-01T00:00:00" } };

    String fPackage;

    String fNamespace;

    String fName;

    String fDescription;

    /** 項目ごとに { 名前, XSD の型 (接頭辞なし), 説明 }。 */
    final List<String[]> fFields = new ArrayList<String[]>();

    /**
     * XSD を読み込み、名前付き complexType を返します。
     *
     * @param name エラーメッセージに使う名前。
     */
    static List<XsdComplexType> read(final InputStream inStream, final String name)
            throws Exception {
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        final Element schema = factory.newDocumentBuilder().parse(inStream).getDocumentElement();
        final Element jxbPackage = (Element) schema.getElementsByTagNameNS(
                "http://java.sun.com/xml/ns/jaxb", "package").item(0);
        if (jxbPackage == null) {
            throw new IllegalArgumentException("XSD[" + name + "]に jxb:package の指定がありません。");
        }
        final List<XsdComplexType> result = new ArrayList<XsdComplexType>();
        for (Element complexType : children(schema, "complexType")) {
            final XsdComplexType type = new XsdComplexType();
            type.fPackage = jxbPackage.getAttribute("name");
            type.fNamespace = schema.getAttribute("targetNamespace");
            type.fName = complexType.getAttribute("name");
            type.fDescription = documentation(complexType);
            for (Element sequence : children(complexType, "sequence")) {
                for (Element element : children(sequence, "element")) {
                    final String xsdType = element.getAttribute("type");
                    type.fFields.add(new String[] { element.getAttribute("name"),
                            xsdType.substring(xsdType.indexOf(':') + 1), documentation(element) });
                }
            }
            result.add(type);
        }
        return result;
    }

    static List<XsdComplexType> read(final File fileXsd) throws Exception {
        try (InputStream inStream = new FileInputStream(fileXsd)) {
            return read(inStream, fileXsd.getName());
        }
    }

    /**
     * XSD から指定名の complexType を、なければ最初の complexType を返します。
     */
    static XsdComplexType find(final List<XsdComplexType> types, final String name) {
        if (types.isEmpty()) {
            throw new IllegalArgumentException("XSD[" + name + "]に名前付きの complexType がありません。");
        }
        for (XsdComplexType type : types) {
            if (type.fName.equals(name)) {
                return type;
            }
        }
        return types.get(0);
    }

    static String capitalize(final String name) {
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    String getTypeOfJava() {
        return fPackage + "." + fName;
    }

    /**
     * XSD の型に対応する値を返します。column は 1: Java の型, 2: Castor の型, 3: サンプル値。
     */
    static String map(final String xsdType, final int column) {
        for (String[] row : TYPES) {
            if (row[0].equals(xsdType)) {
                return row[column];
            }
        }
        return TYPES[0][column];
    }

    private static List<Element> children(final Element parent, final String localName) {
        final List<Element> result = new ArrayList<Element>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && XSD.equals(node.getNamespaceURI())
                    && localName.equals(node.getLocalName())) {
                result.add((Element) node);
            }
        }
        return result;
    }

    private static String documentation(final Element parent) {
        for (Element annotation : children(parent, "annotation")) {
            for (Element documentation : children(annotation, "documentation")) {
                return documentation.getTextContent().trim();
            }
        }
        return "";
    }

    /**
     * 整形された UTF-8 の XML として書き出します。
     */
    static void write(final Document document, final OutputStream outStream) throws Exception {
        final Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(new DOMSource(document), new StreamResult(outStream));
    }

    static Document newDocument() throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    }
}

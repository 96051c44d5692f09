/*
 * Replacement, written for this project, of the class of the same name in the maker's
 * blanco.doclisting library: only the members that the plug-in calls.
 */
package blanco.doclisting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilder;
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
 * 中間XML (BlancoWsdlMeta2Xml の出力) のすべての電文を、項目とともに一覧 telegramlist.xml にまとめます。
 */
public class BlancoDocListingXml2CombinedXmlTelegram {
    /**
     * @param inDir 中間XMLのフォルダ。
     * @param outDir 出力先フォルダ。なければ作成する。
     */
    public void process(final File inDir, final File outDir) throws Exception {
        combine(inDir, outDir, "telegram", "telegramlist");
    }

    /**
     * inDir の *.xml から指定名の要素を集め、メタファイル名 (source 属性) を付けて outDir/listName.xml
     * に書き出します。
     */
    static void combine(final File inDir, final File outDir, final String elementName,
            final String listName) throws Exception {
        final DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        final Document document = builder.newDocument();
        final Element list = document.createElement(listName);
        document.appendChild(list);

        final File[] files = inDir.listFiles((dir, name) -> name.endsWith(".xml"));
        Arrays.sort(files);
        for (File file : files) {
            final NodeList elements = builder.parse(file).getElementsByTagName(elementName);
            for (int index = 0; index < elements.getLength(); index++) {
                final Element element = (Element) document.importNode(elements.item(index), true);
                element.setAttribute("source", file.getName().replaceAll("\\.xml$", ""));
                list.appendChild(element);
            }
        }

        outDir.mkdirs();
        final Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        try (OutputStream outStream = new FileOutputStream(new File(outDir, listName + ".xml"))) {
            transformer.transform(new DOMSource(document), new StreamResult(outStream));
        }
    }
}

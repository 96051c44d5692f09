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
 * XSD の名前付き complexType ごとに、ValueObject のメタファイル (型名.blancovalueobject) を生成します。
 */
public class BlancoXsdXsd2ValueObject {
    /**
     * @param fileXsd 読み込み元 XSD。
     * @param outDir 出力先ディレクトリ。
     */
    public void process(final File fileXsd, final File outDir) throws Exception {
        for (XsdComplexType type : XsdComplexType.read(fileXsd)) {
            final Document document = XsdComplexType.newDocument();
            final Element root = document.createElement("blancovalueobject");
            root.setAttribute("package", type.fPackage);
            root.setAttribute("name", type.fName);
            root.setAttribute("description", type.fDescription);
            document.appendChild(root);
            for (String[] field : type.fFields) {
                final Element element = document.createElement("field");
                element.setAttribute("name", field[0]);
                element.setAttribute("type", XsdComplexType.map(field[1], 1));
                element.setAttribute("description", field[2]);
                root.appendChild(element);
            }
            try (OutputStream outStream = new FileOutputStream(new File(outDir, type.fName
                    + ".blancovalueobject"))) {
                XsdComplexType.write(document, outStream);
            }
        }
    }
}

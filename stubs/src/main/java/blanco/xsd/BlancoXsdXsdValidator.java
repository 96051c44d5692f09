/*
 * Replacement, written for this project, of the class of the same name in the maker's blanco.xsd
 * library: only the members that the plug-in calls.
 */
package blanco.xsd;

import java.io.InputStream;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

/**
 * XSD がスキーマとして正しいことを確認します。
 */
public class BlancoXsdXsdValidator {
    /**
     * @param inStream XSD の入力。
     * @param name XSD の名前 (エラーメッセージに使う)。
     * @throws IllegalArgumentException XSD が正しくない場合。
     */
    public void process(final InputStream inStream, final String name) {
        try {
            SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(
                    new StreamSource(inStream));
        } catch (SAXException ex) {
            throw new IllegalArgumentException("XSD[" + name + "]が正しくありません: "
                    + ex.getMessage());
        }
    }
}

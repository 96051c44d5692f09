/*
 * Base for editors that keep a settings XML text and a form in step. Subclasses turn a parsed DOM
 * into field values and turn the fields back into a Document. This class does the parsing, the
 * indented serializing and the save on focus loss. loadFromTextEditor fills the form from the
 * text, and saveToTextEditor writes the text from the form.
 */
package blanco.plugin.soap.editors;

import blanco.plugin.soap.BlancoSOAPPlugin;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.texteditor.AbstractTextEditor;
import org.w3c.dom.Document;

/**
 * 設定ファイル (XML) のテキストと画面の入力項目をやりとりするエディタの基底クラス。
 */
public abstract class AbstractBlancoSOAPEditor extends AbstractTextEditor {
    /**
     * テキストを解析した結果を画面に反映します。
     */
    protected abstract void loadFromTextEditorInternal(DOMResult argResult);

    /**
     * 画面の入力内容を Document として返します。
     */
    protected abstract Document saveToTextEditorInternal();

    /**
     * エディタのテキストを XML として読み込み、画面に反映します。空のテキストでは初期値のままです。
     */
    protected void loadFromTextEditor() {
        final String text = getDocumentText();
        // Whitespace-only text counts as empty, leaving the fields at their initial values.
        if (text.trim().length() == 0) {
            return;
        }
        try {
            final DOMResult result = new DOMResult();
            // An identity transform parses the text into the DOMResult; malformed XML is logged
            // and the form keeps its current values.
            TransformerFactory.newInstance().newTransformer().transform(
                    new StreamSource(new StringReader(text)), result);
            loadFromTextEditorInternal(result);
        } catch (TransformerException ex) {
            BlancoSOAPPlugin.log(ex);
        }
    }

    /**
     * 画面の入力内容を XML のテキストとしてエディタに書き戻します。
     */
    protected void saveToTextEditor() {
        try {
            final Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // INDENT yes makes the written XML line-broken rather than a single line.
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            final StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(saveToTextEditorInternal()), new StreamResult(
                    writer));
            setDocumentText(writer.toString());
        } catch (TransformerException ex) {
            BlancoSOAPPlugin.log(ex);
        }
    }

    /**
     * 入力項目がフォーカスを失ったときに、入力内容をエディタに書き戻すようにします。
     */
    protected void setFocusLostHandler(final Control argControl) {
        argControl.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent argEvent) {
                // Every focus loss rewrites the text, whether or not the field changed.
                saveToTextEditor();
            }
        });
    }
}

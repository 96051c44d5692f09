/*
 * Converts the .xls meta file into the intermediate XML, a blancowsdl root with one process
 * element followed by one telegram element per distinct telegram ID, each holding its field
 * elements. The process sheet is read row by row into attributes, then the telegram sheet rows are
 * grouped by ID, and finally the input and output IDs are checked against the collected telegrams.
 * Every content error is raised as IllegalArgumentException with a 1-based cell or row position.
 * Nothing is written to the stream unless all checks pass, and the workbook is closed in every
 * case.
 */
package blanco.wsdl;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 電文処理定義書・電文定義書 (.xls) を中間XMLに変換します。
 *
 * シート「電文処理定義書」は B1〜B8 に電文処理ID, サービス名, パッケージ, 名前空間,
 * アドレス, 入力電文ID, 出力電文ID, 説明 を持ちます。シート「電文定義書」は 1 行目が見出しで、
 * 2 行目以降の各行が A:電文ID, B:電文説明, C:項目名, D:型, E:項目説明 です。
 */
public class BlancoWsdlMeta2Xml {
    /** シート「電文処理定義書」の B 列の各行に対応する属性名。 */
    private static final String[] PROCESS_ATTRIBUTES = { "id", "service", "package",
            "namespace", "address", "input", "output", "description" };

    /** 各属性の項目名 (エラーメッセージ用)。 */
    private static final String[] PROCESS_LABELS = { "電文処理ID", "サービス名", "パッケージ",
            "名前空間", "アドレス", "入力電文ID", "出力電文ID", "説明" };

    /**
     * DataFormatter renders each cell as its displayed text, so numeric or date cells come back as
     * text rather than raw values; the single instance is reused by cell.
     */
    private final DataFormatter fFormatter = new DataFormatter();

    /**
     * メタファイルを読み込み、中間XMLを書き出します。
     *
     * @param inStream メタファイル (.xls) の入力。
     * @param outStream 中間XMLの出力先。
     * @throws Exception 入出力に失敗した場合。メタファイルの内容の誤りは IllegalArgumentException。
     */
    public void process(final InputStream inStream, final OutputStream outStream)
            throws Exception {
        final HSSFWorkbook workbook = new HSSFWorkbook(inStream);
        try {
            final Document document = BlancoWsdlXmlUtil.newDocument();
            final Element root = document.createElement("blancowsdl");
            document.appendChild(root);

            final Sheet sheetProcess = getSheet(workbook, "電文処理定義書");
            final Element process = document.createElement("process");
            // Row index equals attribute index, so row 0 is cell B1 and the error message reports
            // index + 1.
            for (int index = 0; index < PROCESS_ATTRIBUTES.length; index++) {
                final String value = cell(sheetProcess.getRow(index), 1);
                // 説明以外は必須項目。
                if (value.length() == 0 && index != PROCESS_ATTRIBUTES.length - 1) {
                    throw new IllegalArgumentException("シート[電文処理定義書]のセル[B" + (index + 1)
                            + "]の" + PROCESS_LABELS[index] + "が指定されていません。");
                }
                process.setAttribute(PROCESS_ATTRIBUTES[index], value);
            }
            root.appendChild(process);

            final Sheet sheetTelegram = getSheet(workbook, "電文定義書");
            final Map<String, Element> telegrams = new LinkedHashMap<String, Element>();
            // Starts at 1 to skip the heading row; getLastRowNum is the zero-based index of the
            // last row, hence the inclusive bound, and index + 1 is the 1-based row shown in
            // messages (index 1 gives "2行目").
            for (int index = 1; index <= sheetTelegram.getLastRowNum(); index++) {
                final Row row = sheetTelegram.getRow(index);
                final String id = cell(row, 0);
                final String name = cell(row, 2);
                // Rows missing from the sheet also land here, because cell returns "" for a null
                // row.
                if ((id + cell(row, 1) + name + cell(row, 3) + cell(row, 4)).length() == 0) {
                    // 空行は読み飛ばす。
                    continue;
                }
                if (id.length() == 0) {
                    throw new IllegalArgumentException("シート[電文定義書]の" + (index + 1)
                            + "行目の電文IDが指定されていません。");
                }
                // The LinkedHashMap merges rows with the same ID even when they are not adjacent,
                // and keeps telegrams in the order their IDs first appear.
                Element telegram = telegrams.get(id);
                if (telegram == null) {
                    telegram = document.createElement("telegram");
                    telegram.setAttribute("id", id);
                    telegram.setAttribute("description", "");
                    telegrams.put(id, telegram);
                    root.appendChild(telegram);
                }
                // A later non-empty description replaces an earlier one; an empty one never clears
                // it.
                if (cell(row, 1).length() > 0) {
                    telegram.setAttribute("description", cell(row, 1));
                }
                // A row with an ID but no field name only creates or describes the telegram, so a
                // telegram may end up with no fields.
                if (name.length() == 0) {
                    continue;
                }
                if (cell(row, 3).length() == 0) {
                    throw new IllegalArgumentException("シート[電文定義書]の" + (index + 1)
                            + "行目の項目[" + name + "]の型が指定されていません。");
                }
                final Element field = document.createElement("field");
                field.setAttribute("name", name);
                field.setAttribute("type", cell(row, 3));
                field.setAttribute("description", cell(row, 4));
                telegram.appendChild(field);
            }

            // 入力・出力電文は電文定義書に定義されていなければならない。
            for (String attribute : new String[] { "input", "output" }) {
                final String id = process.getAttribute(attribute);
                if (telegrams.containsKey(id) == false) {
                    throw new IllegalArgumentException("電文処理[" + process.getAttribute("id")
                            + "]の" + ("input".equals(attribute) ? "入力" : "出力") + "電文[" + id
                            + "]がシート[電文定義書]に定義されていません。");
                }
            }

            // Reached only after every check above, so invalid meta leaves the output stream
            // untouched.
            BlancoWsdlXmlUtil.write(document, outStream);
        } finally {
            workbook.close();
        }
    }

    /**
     * Looks the sheet up by exact name and turns a missing sheet into IllegalArgumentException
     * instead of returning null.
     */
    private static Sheet getSheet(final HSSFWorkbook workbook, final String name) {
        final Sheet sheet = workbook.getSheet(name);
        if (sheet == null) {
            throw new IllegalArgumentException("シート[" + name + "]がメタファイルに存在しません。");
        }
        return sheet;
    }

    /**
     * Returns "" for a missing row or cell and trims the text, so a whitespace-only cell counts as
     * empty in every check above.
     */
    private String cell(final Row row, final int column) {
        if (row == null || row.getCell(column) == null) {
            return "";
        }
        return fFormatter.formatCellValue(row.getCell(column)).trim();
    }
}

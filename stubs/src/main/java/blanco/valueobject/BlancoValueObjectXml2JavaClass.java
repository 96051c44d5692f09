/*
 * Replacement, written for this project, of the class of the same name in the maker's
 * blanco.valueobject library: only the members that the plug-in calls.
 */
package blanco.valueobject;

import java.io.File;
import java.io.PrintWriter;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * ValueObject のメタファイル (.blancovalueobject) から、private フィールドと getter / setter を持つ
 * Java クラスを blancoDir/main/パッケージ/ に生成します。
 */
public class BlancoValueObjectXml2JavaClass {
    /**
     * @param fileMeta メタファイル。
     * @param blancoDir 出力先の blanco フォルダ。
     */
    public void process(final File fileMeta, final File blancoDir) throws Exception {
        final Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
                fileMeta).getDocumentElement();
        final String packageName = root.getAttribute("package");
        final String className = root.getAttribute("name");
        final File dir = new File(blancoDir, "main/" + packageName.replace('.', '/'));
        dir.mkdirs();

        try (PrintWriter out = new PrintWriter(new File(dir, className + ".java"), "UTF-8")) {
            out.println("package " + packageName + ";");
            out.println();
            out.println("/**");
            out.println(" * " + root.getAttribute("description"));
            out.println(" */");
            out.println("public class " + className + " {");
            final NodeList fields = root.getElementsByTagName("field");
            for (int index = 0; index < fields.getLength(); index++) {
                final Element field = (Element) fields.item(index);
                out.println("    /**");
                out.println("     * " + field.getAttribute("description"));
                out.println("     */");
                out.println("    private " + field.getAttribute("type") + " f"
                        + capitalize(field.getAttribute("name")) + ";");
                out.println();
            }
            for (int index = 0; index < fields.getLength(); index++) {
                final Element field = (Element) fields.item(index);
                final String type = field.getAttribute("type");
                final String name = capitalize(field.getAttribute("name"));
                out.println("    /**");
                out.println("     * " + field.getAttribute("description") + " を設定します。");
                out.println("     */");
                out.println("    public void set" + name + "(final " + type + " arg" + name + ") {");
                out.println("        f" + name + " = arg" + name + ";");
                out.println("    }");
                out.println();
                out.println("    /**");
                out.println("     * " + field.getAttribute("description") + " を取得します。");
                out.println("     */");
                out.println("    public " + type + " get" + name + "() {");
                out.println("        return f" + name + ";");
                out.println("    }");
                out.println();
            }
            out.println("}");
        }
    }

    private static String capitalize(final String name) {
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}

/*
 * Replacement, written for this project, of the class of the same name in the maker's blanco.xsd
 * library: only the members that the plug-in calls.
 */
package blanco.xsd;

import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Path;

/**
 * テンプレート XML を Castor でアンマーシャルし、ValueObject の各項目を確かめる JUnit テストを
 * blancoDir/test/パッケージ/型名CastorTest.java に生成します。
 *
 * 生成したテストはプロジェクトのフォルダを作業ディレクトリとして、テンプレート XML と同じフォルダの
 * マッピングファイル (型名.castorxml) を読みます。
 */
public class BlancoXsdXsd2CastorTest {
    /**
     * @param fileTemplateXml テンプレート XML (BlancoXsdXsd2TemplateXml の出力)。
     * @param fileXsd 読み込み元 XSD。
     * @param blancoDir 出力先の blanco フォルダ。
     */
    public void process(final File fileTemplateXml, final File fileXsd, final String blancoDir)
            throws Exception {
        final String xsdName = fileXsd.getName().replaceAll("\\.xsd$", "");
        final XsdComplexType type = XsdComplexType.find(XsdComplexType.read(fileXsd), xsdName);
        final Path project = new File(blancoDir).getAbsoluteFile().toPath().getParent();
        final File fileMapping = new File(fileTemplateXml.getParentFile(), xsdName + ".castorxml");
        final File dir = new File(blancoDir, "test/" + type.fPackage.replace('.', '/'));
        dir.mkdirs();
        final String className = type.fName + "CastorTest";

        try (PrintWriter out = new PrintWriter(new File(dir, className + ".java"), "UTF-8")) {
            out.println("package " + type.fPackage + ";");
            out.println();
            out.println("import java.io.File;");
            out.println("import java.io.FileReader;");
            out.println();
            out.println("import junit.framework.TestCase;");
            out.println();
            out.println("import org.exolab.castor.mapping.Mapping;");
            out.println("import org.exolab.castor.xml.Unmarshaller;");
            out.println();
            out.println("/**");
            out.println(" * " + type.fName + " のテンプレート XML を Castor でアンマーシャルするテストです。");
            out.println(" */");
            out.println("public class " + className + " extends TestCase {");
            out.println("    public void testUnmarshal() throws Exception {");
            out.println("        final Mapping mapping = new Mapping();");
            out.println("        mapping.loadMapping(new File(\"" + relative(project, fileMapping)
                    + "\").toURI().toURL());");
            out.println("        final FileReader reader = new FileReader(\""
                    + relative(project, fileTemplateXml) + "\");");
            out.println("        final " + type.fName + " valueObject = (" + type.fName
                    + ") new Unmarshaller(mapping).unmarshal(reader);");
            out.println("        reader.close();");
            for (String[] field : type.fFields) {
                final String sample = XsdComplexType.map(field[1], 3);
                final String getter = "valueObject.get" + XsdComplexType.capitalize(field[0]) + "()";
                if (XsdComplexType.map(field[1], 1).equals("java.util.Date")) {
                    out.println("        assertNotNull(" + getter + ");");
                } else {
                    out.println("        assertEquals(\"" + (sample == null ? field[0] : sample)
                            + "\", String.valueOf(" + getter + "));");
                }
            }
            out.println("    }");
            out.println("}");
        }
    }

    private static String relative(final Path project, final File file) {
        return project.relativize(file.getAbsoluteFile().toPath()).toString()
                .replace(File.separatorChar, '/');
    }
}

/*
 * Replacement, written for this project, of the class of the same name in the maker's blanco.xsd
 * library: only the members that the plug-in calls.
 */
package blanco.xsd.parser;

/**
 * Castor マッピングを生成した complexType の構造。
 */
public class ComplexTypeStructure {
    private final String fTypeOfJava;

    public ComplexTypeStructure(final String typeOfJava) {
        fTypeOfJava = typeOfJava;
    }

    /**
     * 対応する Java クラスの完全修飾名 (例: "foo.bar.Order") を返します。
     */
    public String getTypeOfJava() {
        return fTypeOfJava;
    }
}

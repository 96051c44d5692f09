/*
 * Writes one C# client class per WSDL. It parses the WSDL with namespaces, takes the first
 * wsdl:service and the first wsdl:portType, and emits NAMEClient.cs into the output folder with
 * one method per portType operation. Each method takes the input message's element type and
 * returns the output message's element type. It creates the proxy class named after the service,
 * optionally sets its Url, and calls the operation of the same name inside try/catch/finally. The
 * extra lines come from the resource bundle in fixed slots, while lines, url, partElement and
 * localName do the filtering, URL building and name resolution.
 */
package blanco.soap.dotnet.wsdl2cs;

import blanco.soap.dotnet.wsdl2cs.resourcebundle.BlancoSoapDotNetWsdl2CsResourceBundle;

import java.io.File;
import java.io.PrintWriter;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * WSDL から C#.NET の WS クライアントクラス (サービス名Client.cs) を生成します。
 *
 * クライアントは、.NET SDK の wsdl.exe が同じ WSDL から生成するプロキシクラス (サービス名) を通して
 * サービスを呼び出します。DB コネクション、URL、using、宣言初期化、例外処理の各行は
 * BlancoSoapDotNetWsdl2Cs.properties から読み込み、空の設定値は行を出力しません。
 */
public class BlancoSoapDotNetWsdl2Cs {
    /**
     * This is the namespace of the WSDL 1.1 elements; lookups use it, so any prefix in the file
     * matches.
     */
    private static final String WSDL = "http://schemas.xmlsoap.org/wsdl/";

    private final BlancoSoapDotNetWsdl2CsResourceBundle fBundle = new BlancoSoapDotNetWsdl2CsResourceBundle();

    /**
     * @param fileWsdl 読み込み元 WSDL。
     * @param outDir 出力先ディレクトリ。
     * @throws IllegalArgumentException WSDL にサービスまたはポートタイプがない場合。
     */
    public void process(final File fileWsdl, final File outDir) throws Exception {
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        // Parse errors and a missing file reach the caller unchanged.
        final Document document = factory.newDocumentBuilder().parse(fileWsdl);
        final Element service = first(document.getDocumentElement(), "service", fileWsdl);
        final Element portType = first(document.getDocumentElement(), "portType", fileWsdl);
        final String serviceName = service.getAttribute("name");
        // For a service named SampleService the class is SampleServiceClient in
        // SampleServiceClient.cs, and it calls the proxy class SampleService.
        final String className = serviceName + "Client";

        // An existing file of that name is overwritten.
        try (PrintWriter out = new PrintWriter(new File(outDir, className + ".cs"), "UTF-8")) {
            out.println("// " + fileWsdl.getName() + " (" + document.getDocumentElement()
                    .getAttribute("targetNamespace") + ") の WS クライアント。");
            out.println("using System;");
            lines(out, "", "using ", ";", fBundle.getWsClientUsing01(), fBundle.getWsClientUsing02(),
                    fBundle.getWsClientUsing03(), fBundle.getWsClientUsing04(),
                    fBundle.getWsClientUsing05());
            // DB コネクションのクラスは単純名で使えるように別名を付ける。
            for (String using : new String[] { fBundle.getDbConnUsing01(),
                    fBundle.getDbConnUsing02(), fBundle.getDbConnUsing03(),
                    fBundle.getDbConnUsing04(), fBundle.getDbConnUsing05() }) {
                // For a value a.b.Conn this prints using Conn = a.b.Conn; a value with no dot
                // aliases the whole string to itself.
                if (using.length() > 0) {
                    out.println("using " + using.substring(using.lastIndexOf('.') + 1) + " = "
                            + using + ";");
                }
            }
            out.println();
            out.println("public class " + className);
            out.println("{");
            out.println("    /// <summary>DB コネクション。</summary>");
            out.println("    private System.Data.IDbConnection conn = null;");

            // These are the operations under the first portType, in document order, so the methods
            // follow the order of the WSDL.
            final NodeList operations = portType.getElementsByTagNameNS(WSDL, "operation");
            for (int index = 0; index < operations.getLength(); index++) {
                final Element operation = (Element) operations.item(index);
                final String input = partElement(document, operation, "input");
                final String output = partElement(document, operation, "output");
                out.println();
                // For an operation Op whose messages point at tns:Req and tns:Res, this prints
                // public Res Op(Req parameters).
                out.println("    public " + output + " " + operation.getAttribute("name") + "("
                        + input + " parameters)");
                out.println("    {");
                out.println("        try");
                out.println("        {");
                lines(out, "            ", "", "", fBundle.getDbConnConnect01(),
                        fBundle.getDbConnConnect02(), fBundle.getDbConnConnect03(),
                        fBundle.getDbConnConnect04(), fBundle.getDbConnConnect05());
                out.println("            " + serviceName + " service = new " + serviceName + "();");
                // Without an IP setting, no Url line is written.
                if (fBundle.getWsClientUrlIp().length() > 0) {
                    out.println("            service.Url = \"" + url(service) + "\";");
                }
                lines(out, "            ", "", "", fBundle.getWsClientBegin01(),
                        fBundle.getWsClientBegin02(), fBundle.getWsClientBegin03(),
                        fBundle.getWsClientBegin04(), fBundle.getWsClientBegin05(),
                        fBundle.getWsClientBegin06(), fBundle.getWsClientBegin07(),
                        fBundle.getWsClientBegin08(), fBundle.getWsClientBegin09(),
                        fBundle.getWsClientBegin10(), fBundle.getWsClientBegin11(),
                        fBundle.getWsClientBegin12(), fBundle.getWsClientBegin13(),
                        fBundle.getWsClientBegin14(), fBundle.getWsClientBegin15(),
                        fBundle.getWsClientBegin16(), fBundle.getWsClientBegin17(),
                        fBundle.getWsClientBegin18(), fBundle.getWsClientBegin19(),
                        fBundle.getWsClientBegin20());
                // The proxy method has the same name as the WSDL operation and gets the parameter
                // object as it is.
                out.println("            return service." + operation.getAttribute("name")
                        + "(parameters);");
                out.println("        }");
                out.println("        catch (Exception ex)");
                out.println("        {");
                lines(out, "            ", "", "", fBundle.getWsClientException01(),
                        fBundle.getWsClientException02());
                // throw; rethrows the caught exception after the configured handling lines, so
                // callers still see the failure.
                out.println("            throw;");
                out.println("        }");
                out.println("        finally");
                out.println("        {");
                // The close lines sit in finally, so they run after success and failure alike.
                lines(out, "            ", "", "", fBundle.getDbConnClose01(),
                        fBundle.getDbConnClose02(), fBundle.getDbConnClose03(),
                        fBundle.getDbConnClose04(), fBundle.getDbConnClose05());
                out.println("        }");
                out.println("    }");
            }
            out.println("}");
        }
    }

    /**
     * 空でない設定値を 1 行ずつ出力します。
     */
    private static void lines(final PrintWriter out, final String indent, final String prefix,
            final String suffix, final String... values) {
        // Empty values print nothing, so unused slots in the properties leave no blank lines.
        // prefix and suffix wrap each value, giving for example using X; for a value X.
        for (String value : values) {
            if (value.length() > 0) {
                out.println(indent + prefix + value + suffix);
            }
        }
    }

    /**
     * http://IPアドレス/サブディレクトリ/ に WSDL のアドレスの最後の部分を付けた URL。
     */
    private String url(final Element service) {
        // Only the first soap:address in the service is used; without one, the location is empty.
        final Element address = (Element) service.getElementsByTagNameNS(
                "http://schemas.xmlsoap.org/wsdl/soap/", "address").item(0);
        final String location = address == null ? "" : address.getAttribute("location");
        final String subdir = fBundle.getWsClientUrlSubdir();
        return "http://" + fBundle.getWsClientUrlIp() + "/"
                + (subdir.length() > 0 ? subdir + "/" : "")
                + location.substring(location.lastIndexOf('/') + 1);
    }

    private static Element first(final Element root, final String name, final File fileWsdl) {
        // Takes the first match anywhere under the root. A missing element becomes an
        // IllegalArgumentException naming the file, which the C# action reports with the file
        // name.
        final Element element = (Element) root.getElementsByTagNameNS(WSDL, name).item(0);
        if (element == null) {
            throw new IllegalArgumentException("WSDL[" + fileWsdl.getName() + "]に wsdl:" + name
                    + " がありません。");
        }
        return element;
    }

    /**
     * 操作の input / output のメッセージが参照する要素名 (接頭辞なし)。
     */
    private static String partElement(final Document document, final Element operation,
            final String direction) {
        // Takes the first input or output child of the operation and the local name of the message
        // it refers to.
        final Element reference = (Element) operation.getElementsByTagNameNS(WSDL, direction)
                .item(0);
        final String message = localName(reference.getAttribute("message"));
        final NodeList messages = document.getElementsByTagNameNS(WSDL, "message");
        // Messages are matched by their name attribute. Only the first part of the matching
        // message is used, and the prefix of its element is dropped.
        for (int index = 0; index < messages.getLength(); index++) {
            final Element element = (Element) messages.item(index);
            if (message.equals(element.getAttribute("name"))) {
                final Element part = (Element) element.getElementsByTagNameNS(WSDL, "part").item(0);
                return localName(part.getAttribute("element"));
            }
        }
        // A reference to a message the document does not define ends generation with this
        // exception.
        throw new IllegalArgumentException("WSDL のメッセージ[" + message + "]がありません。");
    }

    private static String localName(final String qualifiedName) {
        // Returns everything after the first colon: tns:Req gives Req, and a name without a colon
        // is returned whole, since indexOf gives -1.
        return qualifiedName.substring(qualifiedName.indexOf(':') + 1);
    }
}

/*
 * Replacement, written for this project, of the class of the same name in the maker's
 * blanco.doclisting library: only the members that the plug-in calls.
 */
package blanco.doclisting;

import java.io.File;

/**
 * 中間XML (BlancoWsdlMeta2Xml の出力) のすべての電文処理を一覧 telegramprocesslist.xml にまとめます。
 */
public class BlancoDocListingXml2CombinedXmlTelegramProcess {
    /**
     * @param inDir 中間XMLのフォルダ。
     * @param outDir 出力先フォルダ。なければ作成する。
     */
    public void process(final File inDir, final File outDir) throws Exception {
        BlancoDocListingXml2CombinedXmlTelegram.combine(inDir, outDir, "process",
                "telegramprocesslist");
    }
}

/*
 * Prints the level name immediately followed by the text to standard output.
 */
package talterio.cekuj.net.debug;

public class DebugTool implements Debug {
    @Override
    public void DebugCall(String text, DebugLevel debugLevel) {
        System.out.println(debugLevel.name() + text);

    }
}

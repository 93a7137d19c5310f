/*
 * Contract for emitting a debug text tagged with a DebugLevel.
 */
package talterio.cekuj.net.debug;

public interface Debug {

    void DebugCall(String text, DebugLevel debugLevel);
}

/*
 * Severity tags passed with a text to Debug.DebugCall.
 */
package talterio.cekuj.net.debug;

public enum DebugLevel {
    DEBUG,
    INFO,
    WARNING
}

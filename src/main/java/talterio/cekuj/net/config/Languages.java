/*
 * Language codes accepted by Configurator.loadLang, each naming a lang file.
 */
package talterio.cekuj.net.config;

public enum Languages {
    cs_CZ,
    de_DE,
    en_US,
    pt_BR
}

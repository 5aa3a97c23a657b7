/*
 * Supplies the picture selector's SelectorConfig to code that needs it.
 */
package app.pictureselect;

public interface ConfigProvider {
    com.luck.picture.lib.config.SelectorConfig getConfig();
}

/*
 * Loads a font from the app's assets by a path relative to the module directory, so the run needs
 * that working directory. It checks the family, display and PostScript names read from the font's
 * name table.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NameTableReaderTest {

    @Test
    public void readsFamilyAndFullNameOfTheAppsFont() throws Exception {
        NameTableReader reader = new NameTableReader();
        reader.load("src/main/assets/msyh.ttf");
        assertEquals("DejaVu Sans Mono", reader.getName(NameTableReader.nameFamily));
        assertEquals("DejaVu Sans Mono", reader.getDisplayName());
        assertEquals("DejaVuSansMono", reader.getPostScriptName());
    }
}

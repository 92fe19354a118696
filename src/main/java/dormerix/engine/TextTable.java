package dormerix.engine;

import dormerix.system.Resources;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Texts by language and key, read from a UTF-8 resource whose lines are the language number, the
 * key and the text, separated by tabs.
 */
public final class TextTable {

    private Hashtable texts = new Hashtable();

    public TextTable(String path) {
        InputStream stream = Resources.open(path);
        if (stream == null) {
            Log.write(16, "Texts " + path + " missing");
            return;
        }
        try {
            InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
            StringBuffer line = new StringBuffer();
            int c;
            do {
                c = reader.read();
                if (c == '\n' || c == -1) {
                    String row = line.toString();
                    int split = row.indexOf('\t', row.indexOf('\t') + 1);
                    if (split > 0) {
                        this.texts.put(row.substring(0, split), row.substring(split + 1));
                    }
                    line.setLength(0);
                } else if (c != '\r') {
                    line.append((char)c);
                }
            } while (c != -1);
            reader.close();
        } catch (Exception ex) {
            Log.write(16, "Texts " + path + " loading error!!!");
        }
    }

    /**
     * Returns the key itself where the table has no text for it in that language.
     */
    public String getText(int language, String key) {
        String text = (String)this.texts.get(language + "\t" + key);
        return text == null ? key : text;
    }
}

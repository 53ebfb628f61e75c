/*
 * Parses an INI asset in the constructor into one map keyed "section/key", which get reads with
 * the same joining; a "[name]" line switches the current section.
 */
package cn.com.talvevo.android.ida.util.ini;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/** Reads an INI file from the assets: [section] lines, then key=value lines. */
public class InIReader {
    private final Map<String, String> values = new HashMap<String, String>();

    public InIReader(Resources res) {
        this(res, "SafeModelConfig.ini");
    }

    public InIReader(Resources res, String fileName) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(res.getAssets().open(fileName), "UTF-8"));
            // Keys that come before any header go under the empty section, and get("", key) finds
            // them.
            String section = "";
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = line.substring(1, line.length() - 1).trim();
                } else if (line.contains("=") && !line.startsWith(";") && !line.startsWith("#")) {
                    // The line is split at the first '=', so "a = b=c" gives key "a" with value
                    // "b=c"; a repeated key in one section keeps the later value.
                    int i = line.indexOf('=');
                    values.put(section + "/" + line.substring(0, i).trim(), line.substring(i + 1).trim());
                }
            }
            in.close();
        } catch (Exception e) {
            // a missing file reads as empty
        }
    }

    public String get(String section, String key) {
        return values.get(section + "/" + key);
    }
}

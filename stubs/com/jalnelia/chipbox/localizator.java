// Stand-in for the B4X Localizator class: translations read from a plain text file (one line per
// key: key, then one text per language, tab separated; the first line names the languages).
package com.jalnelia.chipbox;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.util.HashMap;
import java.util.Locale;

public class localizator extends B4AClass.ImplB4AClass {
    private final HashMap<String, HashMap<String, String>> texts = new HashMap<>();
    private String language = Locale.getDefault().getLanguage();

    public String _initialize(BA ba, String dir, String fileName) throws Exception {
        this.ba = ba;
        String[] lines = File.ReadString(dir, fileName).split("\r?\n");
        String[] languages = lines[0].split("\t");
        for (int i = 1; i < lines.length; i++) {
            String[] cols = lines[i].split("\t");
            for (int l = 1; l < cols.length && l < languages.length; l++) {
                texts.computeIfAbsent(languages[l], k -> new HashMap<>()).put(cols[0], cols[l].replace("\\n", "\n"));
            }
        }
        return "";
    }

    public String _forcelocale(String locale) {
        language = locale;
        return "";
    }

    /** The text of key in the current language, or the key itself when there is none. */
    public String _localize(String key) {
        HashMap<String, String> t = texts.get(language);
        String s = t == null ? null : t.get(key);
        return s != null ? s : key;
    }

    /** Like _localize, with {1}, {2} ... replaced by the items of params. */
    public String _localizeparams(String key, List params) {
        String s = _localize(key);
        for (int i = 0; i < params.getSize(); i++) s = s.replace("{" + (i + 1) + "}", String.valueOf(params.Get(i)));
        return s;
    }
}

// Stand-in for the B4X XUI Views utilities code module: the app uses none of its subs.
package com.jalnelia.chipbox;

public class xuiviewsutils {
    public static String _process_globals() {
        return "";
    }
}

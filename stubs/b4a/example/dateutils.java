// Stand-in for the B4X DateUtils code module: the app uses none of its subs.
package b4a.example;

public class dateutils {
    public static String _process_globals() {
        return "";
    }
}

// Stand-in for the B4A runtime's KeyCodes constants (Android's values).
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
}

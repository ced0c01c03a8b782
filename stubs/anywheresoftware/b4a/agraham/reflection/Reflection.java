// Stand-in for the Reflection library: calls a method by name on Target.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    public Object GetActivity(BA ba) {
        return ba.currentActivity();
    }

    public Object RunMethod(String method) throws Exception {
        return Target.getClass().getMethod(method).invoke(Target);
    }

    /** argType names a primitive as java.lang.int, java.lang.boolean ...; other names are String. */
    public Object RunMethod2(String method, String arg, String argType) throws Exception {
        Class<?> type;
        Object value;
        switch (argType) {
            case "java.lang.int": type = int.class; value = Integer.parseInt(arg); break;
            case "java.lang.boolean": type = boolean.class; value = Boolean.parseBoolean(arg); break;
            case "java.lang.float": type = float.class; value = Float.parseFloat(arg); break;
            default: type = String.class; value = arg;
        }
        Method m = Target.getClass().getMethod(method, type);
        return m.invoke(Target, value);
    }
}

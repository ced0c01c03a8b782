// Stand-in for the B4A runtime's B4AClass: the base of every B4X class instance.
package anywheresoftware.b4a;

public interface B4AClass {
    abstract class ImplB4AClass implements B4AClass {
        protected BA ba;

        /** The BA of the activity currently shown, or this class's own BA when there is none. */
        public BA getActivityBA() {
            BA activityBA = ba == null || ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
            return activityBA != null ? activityBA : ba;
        }

        public boolean IsInitialized() {
            return ba != null;
        }
    }
}

/*
 * Test class path only (never in the app): RxJava 1.1.6 reads android.os.Build$VERSION.SDK_INT through
 * the system class loader, where android-all's real class cannot initialise outside Robolectric's
 * sandbox. The build compiles this file into the test classes and keeps only Build$VERSION; the
 * sandbox still loads the real Build from android-all.
 */
package android.os;

public class Build {
    public static class VERSION {
        public static final int SDK_INT = 35;
    }
}

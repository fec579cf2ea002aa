package cn.ixbetec.fastbook.account;

/**
 * Test-JVM system class loader (set with -Djava.system.class.loader in the surefire argLine).
 * RxJava 1.x (rx.internal.util.PlatformDependent) asks the SYSTEM class loader for
 * android.os.Build$VERSION; on the test class path that is the plain android-all class, whose
 * static init calls a native method outside Robolectric and fails with an Error that RxJava does not
 * catch, so every Rx scheduler/observeOn breaks. Hiding android.os.Build* from this loader only makes
 * RxJava see "not Android"; Robolectric's sandbox loads its own android.os.Build as before.
 */
public class RxSafeSystemClassLoader extends ClassLoader {
    static {
        registerAsParallelCapable();
    }

    public RxSafeSystemClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith("android.os.Build")) {
            throw new ClassNotFoundException(name);
        }
        return super.loadClass(name, resolve);
    }
}

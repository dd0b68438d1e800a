package android.support.v4.app;

/**
 * Stand-in for javac only: AndPermission 1.1.2 (served) has a with(android.support.v4.app.Fragment) overload, and javac
 * must see the type to resolve the with(Activity) calls. The app is androidx; nothing creates this class.
 */
public class Fragment {
}

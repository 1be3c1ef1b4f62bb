/* Stand-in for support-annotations' IdRes, which Maven Central does not serve: a marker only. */
package android.support.annotation;

public @interface IdRes {
}

/* Stand-in for support-annotations' LayoutRes, which Maven Central does not serve: a marker only. */
package android.support.annotation;

public @interface LayoutRes {
}

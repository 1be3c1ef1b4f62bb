/*
 * Stand-in for appcompat-v7's AppCompatActivity, which Maven Central does not serve:
 * it hands on to support-v4's FragmentActivity, and gives it the layouts' <fragment> tags,
 * which the platform would otherwise take as its own fragments.
 */
package android.support.v7.app;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;

public class AppCompatActivity extends FragmentActivity {

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return "fragment".equals(name) ? onCreateView(name, context, attrs) : super.onCreateView(parent, name, context, attrs);
    }
}

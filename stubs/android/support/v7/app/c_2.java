/*
 * Stand-in for the support library's AppCompatActivity (shrunk name), over the framework's
 * android.app.Activity and its window action bar.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.k;
import android.support.v7.widget.Toolbar;

public class c_2 extends Activity {
    /** The fragment manager */
    public k f() {
        return new k(getFragmentManager());
    }

    /** The action bar */
    public a g() {
        return new a(getActionBar());
    }

    /** Sets the toolbar as the action bar */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}

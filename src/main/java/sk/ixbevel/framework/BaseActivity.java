/*
 * Base activity with a single fragment container. onCreate inflates the subclass layout, binds
 * views, then calls init. A fragment is shown either as a fresh root, which clears the back stack,
 * or as a pushed entry that shows the up arrow. Back pops fragments while any are stacked; with an
 * empty stack, leaving takes a second press within two seconds.
 */
package sk.ixbevel.framework;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.ButterKnife;

import sk.brilazo.socialnapoistovna.R;
import sk.ixbevel.framework.dialogs.LoadingDialog;
import sk.ixbevel.framework.helpers.Helper;
import sk.ixbevel.framework.helpers.Log;

public abstract class BaseActivity extends AppCompatActivity {

    private boolean doubleClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Views are bound before init so that subclasses can use them there.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Empty hooks that subclasses override to show or hide the up arrow; refreshBackArrow and
     * changeToWithBack call them.
     */
    protected void hideArrow() {

    }

    protected void showArrow() {

    }

    private void refreshBackArrow() {
        FragmentManager fM = getSupportFragmentManager();
        if (fM.getBackStackEntryCount() > 0) {
            showArrow();
        } else {
            hideArrow();
        }
    }

    protected abstract @LayoutRes
    int getLayoutResId();

    protected abstract @IdRes
    int getFragmentContainerResId();

    public void changeTo(BaseFragment fragment) {
        FragmentManager fM = getSupportFragmentManager();
        // Pops every entry, so the new fragment becomes the root and back from it reaches the exit
        // check.
        fM.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction fT = fM.beginTransaction();
        fT.replace(getFragmentContainerResId(), fragment);
        fT.commit();
    }

    public void changeToWithBack(BaseFragment fragment, String addToBackStack) {
        FragmentManager fM = getSupportFragmentManager();
        FragmentTransaction fT = fM.beginTransaction().addToBackStack(addToBackStack);
        fT.replace(getFragmentContainerResId(), fragment);
        fT.commit();
        Log.log(this, "Change fragment to " + Helper.name(fragment) + " with tag '" + addToBackStack + "'");
        showArrow();
    }

    public void changeToWithBack(BaseFragment fragment, Object thisFragmentOrActivity) {
        // The tag joins Helper.name of the caller and of the target with an underscore.
        changeToWithBack(fragment, Helper.name(thisFragmentOrActivity) + "_" + Helper.name(fragment));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean superResult;
        // The action bar's home button behaves as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            superResult = true;
        } else {
            superResult = super.onOptionsItemSelected(item);
        }
        return superResult;
    }

    public void showLoading() {
        LoadingDialog.show(getSupportFragmentManager());
    }

    public void hideLoading() {
        LoadingDialog.hide(getSupportFragmentManager());
    }


    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (doubleClick) {
                super.onBackPressed();
                return;
            } else {
                // The first press only sets the flag, and the reset posted for 2000 ms later
                // clears it again.
                doubleClick = true;
                Toast.makeText(this, getString(R.string.please_click_back_again_to_exit), Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleClick = false;
                    }
                }, 2000);
            }
        } else {
            // Pops the top entry at once, so with one entry the count below is zero and the arrow
            // hides.
            super.onBackPressed();
        }
        refreshBackArrow();
    }

    protected abstract void init();

}

/*
 * Runs actions one after another. Each action receives the manager and must call nextAction to
 * start the next, either right away or later from a callback. Once the index passes the last
 * action, the finish listener, if set, is called. An action that never calls nextAction stalls the
 * chain, and each extra call advances the index once more.
 */
package sk.ixbevel.framework.actions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sk.ixbevel.framework.BaseActivity;
import sk.ixbevel.framework.BaseFragment;
import sk.ixbevel.framework.helpers.Async;
import sk.ixbevel.framework.helpers.Log;

public class ActionManager implements NextAction {

    private List<Action> actions = new ArrayList<>();
    // incremented before each action, so the first run() executes index 0
    private int actual = -1;
    private FinishListener listener;

    public ActionManager addAction(Action action) {
        // Actions added while the chain runs are still reached, because the size is read at every
        // step.
        actions.add(action);
        return this;
    }

    public ActionManager addActions(Action[] actions) {
        return addActions(Arrays.asList(actions));
    }

    public ActionManager addActions(List<Action> actions) {
        this.actions.addAll(actions);
        return this;
    }

    public ActionManager setFinishListener(FinishListener listener) {
        this.listener = listener;
        return this;
    }

    public ActionManager run() {
        nextAction();
        return this;
    }

    @Override
    public void nextAction() {
        actual++;
        // Empty chain: the first run moves actual to 0, which is not below size 0, so the listener
        // fires at once. Synchronous actions nest, since each execute calls back in here before
        // returning.
        if (actual < actions.size()) {
            actions.get(actual).execute(this);
        } else {
            if (listener != null) {
                listener.onFinish(this);
            }
        }
    }

    public void decrement() {
        // Retry: called inside the action at index 1, it sets actual to 0, so the next nextAction
        // runs index 1 again.
        actual--;
    }


    /**
     * Builds a three-step chain whose third step advances only from an Async success callback.
     */
    public static void example() {
        BaseActivity a = null;
        BaseFragment f1 = null;
        final BaseFragment f2 = null;
        new ActionManager()
                .addAction(new FragmentAction(a, f1))
                .addAction(new FragmentWithBackAction(a, f2))
                .addAction(new Action() {
                    @Override
                    public void execute(final NextAction manager) {
                        new Async<String>(new Async.AsyncListener<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String result) {
                                manager.nextAction();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onEnd() {

                            }
                        }) {
                            @Override
                            public String call() throws Throwable {
                                return "lol";
                            }
                        };
                    }
                })
                .setFinishListener(new FinishListener() {
                    @Override
                    public void onFinish(ActionManager manager) {
                        Log.log(this, "Finito");
                    }
                })
                .run();
    }

}

/*
 * Runs call() on an AsyncTask worker thread and hands its outcome to an optional AsyncListener on
 * the main thread. The listener gets onStart before the work, then onError if call() threw or
 * onSuccess otherwise, then onEnd in both cases. The value or the throwable crosses threads inside
 * a Result. run() only calls execute(), so each instance can be started once.
 */
package sk.ixbevel.framework.helpers;

import android.os.AsyncTask;

public abstract class Async<T> extends AsyncTask<Void, Void, Async.Result<T>> {

    protected AsyncListener<T> listener;

    protected static class Result<T> {

        protected T result;
        protected Throwable error;

        public T getResult() {
            return result;
        }

        public Throwable getError() {
            return error;
        }
    }

    public interface AsyncListener<T> {
        void onStart();

        void onSuccess(T result);

        void onError(Throwable error);

        void onEnd();
    }

    public Async(AsyncListener<T> listener) {
        this.listener = listener;
    }

    @Override
    protected Result<T> doInBackground(Void... voids) {
        Result<T> result = new Result<T>();

        // Catching Throwable, not just Exception, sends every failure of call(), Errors included,
        // to onError instead of ending the worker.
        try {
            result.result = call();
        } catch (Throwable t) {
            result.error = t;
        }

        return result;
    }

    @Override
    protected void onPreExecute() {
        Log.log(this, "onStart");
        if (listener != null)
            listener.onStart();
    }

    @Override
    protected void onPostExecute(Result<T> result) {
        if (listener != null) {
            if (result.error != null) {
                Log.err(this, "onError: " + result.error.getMessage());
                listener.onError(result.error);
            } else {
                Log.err(this, "onSuccess: " + String.valueOf(result.result));
                listener.onSuccess(result.result);
            }

            Log.err(this, "onEnd");
            listener.onEnd();
        }
    }

    public abstract T call() throws Throwable;

    public void run() {
        execute();
    }
}

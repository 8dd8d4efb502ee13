/*
 * Base for the walking tasks: an AsyncTask bound to a TaskHost that supplies and accepts JSON,
 * with an optional listener told when the task ends. Subclasses produce a string in
 * doInBackground. onPostExecute passes it to notifyListener, which subclasses extend before
 * calling up.
 */
package com.iab.omid.library.displayio.walking.task;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class WalkingTask extends AsyncTask {

    public final TaskHost host;
    private TaskListener listener;

    public WalkingTask(TaskHost host) {
        this.host = host;
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    /**
     * The result string is not forwarded; the listener only receives this task. If no listener is
     * set, completion goes unreported.
     */
    public void notifyListener(String result) {
        if (listener != null) {
            listener.onFinished(this);
        }
    }

    /**
     * Runs the task on the given executor instead of the default executor used by
     * AsyncTask.execute.
     */
    public void executeOn(ThreadPoolExecutor executor) {
        executeOnExecutor(executor);
    }

    @Override
    public void onPostExecute(Object result) {
        notifyListener((String)result);
    }

    public interface TaskHost {
        JSONObject getJson();
        void acceptJson(JSONObject jsonObject);
    }

    public interface TaskListener {
        void onFinished(WalkingTask task);
    }
}

/*
 * Publishes the payload only when it differs from the JSON the host currently returns. On the
 * background thread, validateAndSerialize compares the two, passes a changed payload to the host
 * and returns its text, or returns null when they are equal. On the UI thread, notifyListener
 * calls publishValidated on matching sessions only for a non-empty result, and it always notifies
 * the listener.
 */
package com.iab.omid.library.displayio.walking.task;

import android.text.TextUtils;

import com.iab.omid.library.displayio.adsession.AdSession;
import com.iab.omid.library.displayio.registry.SessionRegistry;
import com.iab.omid.library.displayio.util.JsonUtils;

import java.util.HashSet;

import org.json.JSONObject;

public class ValidatedPublishTask extends SessionJsonTask {

    public ValidatedPublishTask(WalkingTask.TaskHost node, HashSet<String> sessionIds, JSONObject payload, double expectedDuration) {
        super(node, sessionIds, payload, expectedDuration);
    }

    private void publishToSessions(String payload) {
        SessionRegistry sessionRegistry = SessionRegistry.getInstance();
        if (sessionRegistry != null) {
            for (AdSession session: sessionRegistry.getSessions()) {
                if (sessionIds.contains(session.getAdSessionId())) {
                    session.getAdSessionStatePublisher().publishValidated(payload, expectedDuration);
                }
            }
        }
    }

    /**
     * The payload is handed to host.acceptJson before returning, so if the host returns it from
     * getJson afterwards, a later task with an equal payload gets null and publishes nothing.
     */
    public String validateAndSerialize(Object... params) {
        if (!JsonUtils.jsonEquals(payload, host.getJson())) {
            host.acceptJson(payload);
            return payload.toString();
        }

        return null;
    }

    @Override
    public void notifyListener(String result) {
        // TextUtils.isEmpty also covers the null returned for an unchanged payload, so nothing is
        // published then. The superclass call below still runs, so the task is reported finished
        // either way.
        if (!TextUtils.isEmpty(result)) {
            publishToSessions(result);
        }

        super.notifyListener(result);
    }

    @Override
    public Object doInBackground(Object[] objects) {
        return validateAndSerialize(objects);
    }

    @Override
    public void onPostExecute(Object result) {
        notifyListener((String)result);
    }
}

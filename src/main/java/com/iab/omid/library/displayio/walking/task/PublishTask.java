/*
 * Serializes the shared JSON payload on a background thread. Back on the UI thread, it hands the
 * text to the state publisher of each registered session whose id was captured at construction,
 * then signals the task listener. Unlike ValidatedPublishTask, it publishes every time, even when
 * the payload matches what the host last held.
 */
package com.iab.omid.library.displayio.walking.task;

import com.iab.omid.library.displayio.adsession.AdSession;
import com.iab.omid.library.displayio.registry.SessionRegistry;

import java.util.HashSet;

import org.json.JSONObject;

public class PublishTask extends SessionJsonTask {

    public PublishTask(WalkingTask.TaskHost node, HashSet<String> sessionIds, JSONObject payload, double expectedDuration) {
        super(node, sessionIds, payload, expectedDuration);
    }

    /**
     * Walks every session in the registry and keeps only those whose id is in the copied set, so
     * sessions outside the set are skipped. A null registry means nothing is published.
     */
    private void publishToSessions(String payload) {
        SessionRegistry sessionRegistry = SessionRegistry.getInstance();
        if (sessionRegistry != null) {
            for (AdSession session: sessionRegistry.getSessions()) {
                if (sessionIds.contains(session.getAdSessionId())) {
                    session.getAdSessionStatePublisher().publish(payload, expectedDuration);
                }
            }
        }
    }

    /**
     * The params are ignored; the result is just the payload's JSON text.
     */
    public String serialize(Object... params) {
        return payload.toString();
    }

    @Override
    public void notifyListener(String result) {
        // Publishing comes before the superclass call, so sessions have the data before the
        // listener is told the task finished.
        publishToSessions(result);
        super.notifyListener(result);
    }

    @Override
    public Object doInBackground(Object[] objects) {
        return serialize(objects);
    }

    @Override
    public void onPostExecute(Object result) {
        notifyListener((String)result);
    }
}

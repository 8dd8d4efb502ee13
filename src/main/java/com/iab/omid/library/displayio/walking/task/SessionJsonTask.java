/*
 * Holds the state the JSON publishing tasks share: the payload, the target session ids, and the
 * expected duration passed to each publish call.
 */
package com.iab.omid.library.displayio.walking.task;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class SessionJsonTask extends WalkingTask {

    public final JSONObject payload;
    public final HashSet<String> sessionIds;
    public final double expectedDuration;

    public SessionJsonTask(TaskHost node, HashSet<String> sessionIds, JSONObject payload, double expectedDuration) {
        super(node);

        // Copying the set keeps later changes to the caller's set from changing which sessions
        // this task targets.
        this.sessionIds = new HashSet<String>(sessionIds);
        this.payload = payload;
        this.expectedDuration = expectedDuration;
    }
}

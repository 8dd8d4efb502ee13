/*
 * The set lives only in memory, so each process starts empty and logs a topic again the first time
 * it is subscribed.
 */
package app.schema.model.messaging.push

import app.game.Analytics

/**
 * Keeps the push topics this install is subscribed to. Firebase's topic service can't be reached
 * here, so a subscription is only recorded and logged.
 */
object TopicSubscriber {

    private val topics = mutableSetOf<String>()

    fun subscribeTopic(topic: String) {
        if (topics.add(topic)) {
            Analytics.logDebug("subscribe topic $topic", "karma_push")
        }
    }
}

/*
 * Working replacement for Jolyglot's Gson adapter (not served by Maven Central): the JSON
 * serializer type that RxCache is given. RxCache keeps nothing between calls, so nothing here
 * is called.
 */
package io.victoralbertos.jolyglot;

public class GsonSpeaker {
}

/*
 * Returns a new StringBuilder that already holds the given message, ready for further appends.
 */
package app.text;

public class TextBuilder {

	public static StringBuilder newBuilder(String message) {
		StringBuilder builder = new StringBuilder();
		builder.append(message);
		return builder;
	}
}

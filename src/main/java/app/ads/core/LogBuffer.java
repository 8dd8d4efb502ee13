/*
 * Buffers timestamped messages in memory until they are read and cleared. append2 brackets the
 * current time before each message and ends it with two line separators, leaving a blank line
 * between entries.
 */
package app.ads.core;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogBuffer {

    public StringBuffer buffer = new StringBuffer();
    public DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZZZZZ", Locale.getDefault());

    public LogBuffer()
    {

    }

    public void clear() {

        if (buffer.length() > 0) {
            // Skipping an empty buffer changes nothing, since the result is empty either way.
            buffer.setLength(0);
        }
    }

    public String getContents() {

        return buffer.toString();
    }

    public void append2(String message) {

        // The pattern adds milliseconds and a numeric zone offset for the default zone.
        String msg = "[" + dateFormat.format(new Date()) + "]";
        buffer.append(msg).append(" ");
        buffer.append(message).append(System.getProperty("line.separator")).append(System.getProperty("line.separator"));
    }
}

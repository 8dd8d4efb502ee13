/*
 * Static entry points that create Sink and Source objects over files, streams and sockets and wrap
 * them in buffered forms; each method except defaultFileSink passes its arguments unchanged to
 * FileStreamsImpl or BufferFactoryImpl, and the class holds no state.
 */
package streams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public final class StreamFactory {
    public static final Sink fileSink(File file) throws FileNotFoundException {
        return FileStreamsImpl.fileSink(file);
    }

    public static final Sink blackhole() {
        return BufferFactoryImpl.blackhole();
    }

    public static final BufferedSink bufferSink(Sink sink) {
        return BufferFactoryImpl.buffer(sink);
    }

    public static final BufferedSource bufferSource(Source source) {
        return BufferFactoryImpl.buffer(source);
    }

    public static final boolean isAndroidGetsocknameError(AssertionError error) {
        return FileStreamsImpl.isAndroidGetsocknameError(error);
    }

    public static final Sink fileSink(File file, boolean append) throws FileNotFoundException {
        return FileStreamsImpl.fileSink(file, append);
    }

    public static final Sink streamSink(OutputStream stream) {
        return FileStreamsImpl.streamSink(stream);
    }

    public static final Sink socketSink(Socket socket) throws IOException {
        return FileStreamsImpl.socketSink(socket);
    }

    /**
     * Follows the Kotlin default-argument calling shape: a set bit in mask tells the callee to use
     * the default for the matching parameter, and marker is passed through as given.
     */
    public static Sink fileSink$default(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
        return FileStreamsImpl.fileSink$default(file, append, mask, marker);
    }

    public static final Source fileSource(File file) throws FileNotFoundException {
        return FileStreamsImpl.fileSource(file);
    }

    public static final Source streamSource(InputStream stream) {
        return FileStreamsImpl.streamSource(stream);
    }

    public static final Source socketSource(Socket socket) throws IOException {
        return FileStreamsImpl.socketSource(socket);
    }

    // Uses the default for the append flag (mask bit 1 set).
    public static final Sink defaultFileSink(File file) throws FileNotFoundException {
        return fileSink$default(file, false, 1, null);
    }
}

package app.io.flush;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Callable that writes out a WriteBuffer's pending data
 * while holding the buffer's lock.
 */
public class FlushTask implements Callable {
    private final WriteBuffer buffer;

    public FlushTask(WriteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public Void call() throws IOException {
        synchronized (buffer) {
            // Nothing pending, nothing to do.
            if (WriteBuffer.getBuffer(buffer) == null) {
                return null;
            }
            WriteBuffer.writeBuffer(buffer);
            WriteBuffer.resetBuffer(buffer);

            // Once full, write out and rewind the position.
            if (WriteBuffer.isFull(buffer)) {
                WriteBuffer.writeOut(buffer);
                WriteBuffer.setPosition(buffer,0);
            }
            return null;
        }
    }
}

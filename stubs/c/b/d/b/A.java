// Stand-in for Gson's Streams.AppendableWriter (private in the library; minified name): a Writer over an Appendable.
package c.b.d.b;

import java.io.IOException;
import java.io.Writer;

public class A extends Writer {
    private final Appendable appendable;

    public A(Appendable appendable) {
        this.appendable = appendable;
    }

    @Override
    public void write(char[] chars, int offset, int length) throws IOException {
        appendable.append(new String(chars, offset, length));
    }

    @Override
    public void write(int c) throws IOException {
        appendable.append((char) c);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}

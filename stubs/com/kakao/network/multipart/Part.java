// Stand-in for the maker SDK's multipart Part: one named part of a multipart/form-data body.
package com.kakao.network.multipart;

import java.io.IOException;
import java.io.OutputStream;

public abstract class Part {
    public final String name;

    protected Part(String name) {
        this.name = name;
    }

    /** Writes the part's headers and content (without the boundary line). */
    public abstract void writeTo(OutputStream out) throws IOException;
}

// Stand-in for the maker SDK's FilePart: a file sent as one part of a multipart/form-data body.
package com.kakao.network.multipart;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FilePart extends Part {
    public final File file;

    public FilePart(String name, File file) {
        super(name);
        this.file = file;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        String head = "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        Files.copy(file.toPath(), out);
    }
}

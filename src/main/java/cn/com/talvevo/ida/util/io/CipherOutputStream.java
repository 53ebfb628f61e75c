package cn.com.talvevo.ida.util.io;

import java.io.ByteArrayOutputStream;

/** Collects a tagged message: the tag's UTF-8 bytes first, then what is written. */
public class CipherOutputStream extends ByteArrayOutputStream {
    public CipherOutputStream(String tag) {
        if (tag != null) {
            byte[] t = tag.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            write(t, 0, t.length);
        }
    }
}

package cn.com.talvevo.ida.util.io;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Reads a message written by CipherOutputStream: it must start with the tag, which is skipped. */
public class CipherInputStream extends ByteArrayInputStream {
    public CipherInputStream(byte[] data, String tag) throws IOException {
        super(data);
        byte[] t = tag == null ? new byte[0] : tag.getBytes(StandardCharsets.UTF_8);
        if (data.length < t.length || !Arrays.equals(Arrays.copyOf(data, t.length), t)) {
            throw new IOException("data does not carry the tag");
        }
        skip(t.length);
    }
}

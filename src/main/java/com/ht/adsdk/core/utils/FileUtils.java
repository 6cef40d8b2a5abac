/*
 * Streams an InputStream into a file in 8 KB chunks.
 */
package com.ht.adsdk.core.utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /**
     * Copies the whole stream to the file at path, replacing what was there, and closes both.
     */
    public static void copyFileTo(InputStream in, String path) throws IOException {
        // The try-with-resources closes the caller's stream as well as the file, even when a read
        // or write throws.
        try (InputStream input = in; OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int read;
            // A short read writes just the bytes read, so the last partial chunk is not padded.
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}

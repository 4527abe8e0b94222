/*
 * Reads and writes whole files as UTF-8 text.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileUtils {
    /** The file's text, or null where there is no file. */
    public static String read(String path) throws IOException {
        File file = new File(path);
        // isFile is false for a directory as well, so a directory path also gives null instead of
        // an exception.
        return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }

    public static void write(String path, String text) throws IOException {
        // Files.write with no options creates the file or truncates it first, and a missing parent
        // directory throws IOException.
        Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}

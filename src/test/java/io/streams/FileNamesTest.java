package io.streams;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

/** The name of a file without its extension. */
public class FileNamesTest {
    @Test
    public void aNameWithoutADotIsKeptWhole() {
        assertEquals("README", FileNames.getNameWithoutExtension(new File("/tmp/README")));
    }
}

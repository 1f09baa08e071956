/*
 * Checks RestoreDefault against the real files in the working directory's settings folder, and
 * StreamUtils against small in-memory streams.
 */
package com.pelnorio.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class RestoreDefaultTest {

    @Test
    void mainCopiesTheDefaultsOverTheSettings() throws Exception {
        Path settings = Path.of("settings/settings.conf");
        // The file gets other content first, so the byte comparison proves main replaced it;
        // afterwards the file is left equal to the defaults.
        Files.writeString(settings, "changed\n");
        RestoreDefault.main(new String[0]);
        assertArrayEquals(Files.readAllBytes(Path.of("settings/defset.conf")), Files.readAllBytes(settings));
    }

    @Test
    void streamEndRules() throws Exception {
        BufferedInputStream in = new BufferedInputStream(new ByteArrayInputStream("a\r\nb".getBytes()));
        assertEquals("a", StreamUtils.readLine(in));
        assertEquals('b', StreamUtils.readChar(in));
        assertTrue(StreamUtils.isAtEnd(in));
        assertEquals("", StreamUtils.readLine(in));
        assertEquals((char) -1, StreamUtils.readChar(in));
        in = new BufferedInputStream(new ByteArrayInputStream("x\ny\n".getBytes()));
        StreamUtils.readLine(in);
        assertEquals("y\n", StreamUtils.readText(in));
    }
}

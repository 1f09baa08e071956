/*
 * Byte-level readers for a BufferedInputStream. Each byte becomes one char, so multi-byte
 * characters arrive split. readLine gives "" both for an empty line and at the end of the stream;
 * isAtEnd peeks without consuming and tells the two apart.
 */
package com.pelnorio.utils;

import java.io.BufferedInputStream;
import java.io.IOException;

/**
 * Reading helpers for the settings and hand-history files.
 */
public class StreamUtils {

    /**
     * True when no byte is left to read (or the stream can't be read).
     */
    public static boolean isAtEnd(BufferedInputStream in) {
        try {
            // mark and reset put the peeked byte back, so the next read still returns it.
            in.mark(1);
            int c = in.read();
            in.reset();
            return c == -1;
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * Reads one character; (char)-1 at the end of the stream.
     */
    public static char readChar(BufferedInputStream in) {
        try {
            return (char) in.read();
        } catch (IOException e) {
            return (char) -1;
        }
    }

    /**
     * Reads up to the next line break, which is dropped (a '\r' before it too); "" at the end of
     * the stream, never null.
     */
    public static String readLine(BufferedInputStream in) throws IOException {
        StringBuffer line = new StringBuffer();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            line.append((char) c);
        }
        int len = line.length();
        // Removes one trailing '\r', so "abc\r\n" gives "abc"; a '\r' anywhere else in the line
        // stays.
        if (len > 0 && line.charAt(len - 1) == '\r') {
            line.setLength(len - 1);
        }
        return line.toString();
    }

    /**
     * Reads the rest of the stream.
     */
    public static String readText(BufferedInputStream in) throws IOException {
        StringBuffer text = new StringBuffer();
        int c;
        while ((c = in.read()) != -1) {
            text.append((char) c);
        }
        return text.toString();
    }
}

/*
 * Opens the font file read-only and walks its table directory to the name table's entry, then
 * reads every family (ID 1) and full-name (ID 4) record from that table into the two fields.
 * getFontName prefers the full name and falls back to the family name. Each parse call resets both
 * fields first, so one instance can be reused across files.
 */
package com.welvelin.android.ui.setting;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

/** Reads the font name (full, else family) from a TrueType/OpenType file's name table. */
public class TTFParser {
    public static Map<String, String> fontName2fontpath = new HashMap<>();
    public static Map<String, String> fontpath2fontname = new HashMap<>();
    private String familyName;
    private String fullName;

    public void parse(String filePath) throws IOException {
        // Resetting means a file with no usable records reports null rather than the previous
        // file's name.
        familyName = null;
        fullName = null;
        try (RandomAccessFile file = new RandomAccessFile(filePath, "r")) {
            // When the file starts with this tag, the 32-bit value at byte 12 is taken as the
            // offset of the first font's directory, and +4 skips its version field so numTables is
            // read next.
            if (file.readInt() == 0x74746366) {
                file.seek(12);
                file.seek((file.readInt() & 0xffffffffL) + 4);
            }
            int numTables = file.readUnsignedShort();
            // Skips the three 2-byte search fields that follow numTables.
            file.skipBytes(6);
            long start = file.getFilePointer();
            for (int i = 0; i < numTables; i++) {
                // Directory entries are 16 bytes (tag, checksum, offset, length), so entry 3
                // starts at start + 48.
                file.seek(start + i * 16L);
                if (file.readInt() == 0x6e616d65) {
                    file.skipBytes(4);
                    // The mask reads the 32-bit table offset as unsigned.
                    readNames(file, file.readInt() & 0xffffffffL);
                    return;
                }
            }
            // Reached only when no entry matches, including a directory with zero tables.
            throw new IOException("no name table in " + filePath);
        }
    }

    /** Later records win, so a Windows name in a local language replaces the English one. */
    private void readNames(RandomAccessFile file, long table) throws IOException {
        // Skips the 2-byte format field.
        file.seek(table + 2);
        int count = file.readUnsignedShort();
        // String offsets in the records are relative to this storage area, which is itself
        // relative to the table start.
        long strings = table + file.readUnsignedShort();
        for (int i = 0; i < count; i++) {
            // Records are 12 bytes after a 6-byte header, so record 2 starts at table + 30.
            file.seek(table + 6 + i * 12L);
            int platform = file.readUnsignedShort();
            int encoding = file.readUnsignedShort();
            file.skipBytes(2);
            int nameId = file.readUnsignedShort();
            int length = file.readUnsignedShort();
            int offset = file.readUnsignedShort();
            boolean mac = platform == 1 && encoding == 0;
            if ((nameId != 1 && nameId != 4) || !(mac || platform == 0 || platform == 3)) {
                continue;
            }
            byte[] bytes = new byte[length];
            file.seek(strings + offset);
            file.readFully(bytes);
            // Mac records are decoded one byte per character; Unicode and Windows records as
            // big-endian UTF-16.
            String name = new String(bytes, mac ? "ISO-8859-1" : "UTF-16BE");
            if (nameId == 1) {
                familyName = name;
            } else {
                fullName = name;
            }
        }
    }

    public String getFontName() {
        return fullName != null ? fullName : familyName;
    }
}

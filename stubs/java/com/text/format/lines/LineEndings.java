// Stand-in for the line-endings helper com.text.format.lines: turns CRLF and lone CR into LF.
package com.text.format.lines;

public final class LineEndings {

    private LineEndings() {
    }

    public static String normalize(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("\r\n", "\n").replace('\r', '\n');
    }
}

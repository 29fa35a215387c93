/*
 * Turns parallel token arrays into a JSONPath-style string that starts with $.
 */
package com.lorderen.trackbase.pathfmt;

public final class PathBuilder {
    // Token 类型常量
    public static final int TOKEN_ROOT = 1;
    public static final int TOKEN_INDEX = 2;
    public static final int TOKEN_NAME = 3;
    public static final int TOKEN_WILDCARD = 4;
    public static final int TOKEN_FILTER = 5;
    public static final int TOKEN_SLICE = 6;
    public static final int TOKEN_UNION = 7;
    public static final int TOKEN_RECURSIVE = 8;

    /**
     * 构建 JSONPath 字符串
     */
    public static String build(int count, int[] tokenTypes, String[] tokenKeys, int[] tokenIndices) {
        StringBuilder sb = new StringBuilder();
        sb.append('$');

        // tokenTypes must hold at least count entries, while the other arrays are read only at
        // positions whose type uses them. A count of 0 gives just "$".
        for (int i = 0; i < count; i++) {
            switch (tokenTypes[i]) {
                // ROOT and INDEX both print the index in brackets, and NAME, WILDCARD and FILTER
                // print a dot and the key. SLICE, UNION, RECURSIVE and unknown types print
                // nothing. For example, types {NAME, INDEX, SLICE}, keys {"a", null, null} and
                // indices {0, 2, 0} give "$.a[2]".
                case TOKEN_ROOT:
                case TOKEN_INDEX:
                    sb.append('[').append(tokenIndices[i]).append(']');
                    break;
                case TOKEN_NAME:
                case TOKEN_WILDCARD:
                case TOKEN_FILTER:
                    sb.append('.');
                    // A null key leaves a bare dot.
                    if (tokenKeys[i] != null) {
                        sb.append(tokenKeys[i]);
                    }
                    break;
                default:
                    break;
            }
        }

        return sb.toString();
    }
}

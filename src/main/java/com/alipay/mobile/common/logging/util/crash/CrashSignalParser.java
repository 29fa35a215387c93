package com.alipay.mobile.common.logging.util.crash;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Utility responsible for parsing the {@code signal ...} line in a native crash log.
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-mobilesdk-logging", Level = "lib", Product = ":android-phone-mobilesdk-logging")
public class CrashSignalParser {
    private CrashSignalParser() {

    }

    /**
     * A parsed result.
     */
    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-mobilesdk-logging", Level = "lib", Product = ":android-phone-mobilesdk-logging")
    public static class Result {

        /**
         * The signal number (e.g. 11).
         */
        public int signal = -1;

        /**
         * The signal description (e.g. SIGSEGV).
         */
        public String signalDesc;

        /**
         * The signal code (e.g. 2).
         */
        public int code = -1;

        /**
         * The signal code description (e.g. SEGV_MAPERR).
         */
        public String codeDesc;

        /**
         * The fault addr (e.g. 0x1234).
         */
        public String faultAddr;
    }

    /**
     * Skips spaces and tabs only; returns -1 for an empty or all-blank string.
     */
    private static int firstNonBlankIndex(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != ' ' && c != '\t') {
                return i;
            }
        }
        return -1;
    }

    /**
     * Check whether the given line matches a signal line.
     *
     * @param line a line in the crash log
     * @return {@code true} if the {@code line} should be parsed by the parser, {@code false} otherwise.
     */
    public static boolean isSignalLine(String line) {
        // True only when the line starts with "signal " after leading blanks and also contains
        // both a code separator and a fault addr separator, each preceded by either a comma or two
        // spaces.
        if (line == null) {
            return false;
        }
        int firstNonBlankIndex = firstNonBlankIndex(line);
        if (firstNonBlankIndex < 0) {
            return false;
        }
        if (!line.startsWith("signal ", firstNonBlankIndex)) {
            return false;
        }
        // accepted forms:
        // signal xx, code xx  (xxx), fault addr xxx
        // signal xx  (xxx), code xx  (xxx), fault addr xxx
        // signal xx  (xxx)  code xx  (xxx)  fault addr xxx

        // check ", code " or "  code "
        boolean codeMatched = line.indexOf(", code ") >= 0
                || line.indexOf("  code ") >= 0;
        // check ", fault addr " or "  fault addr "
        boolean faultAddrMatched = line.indexOf(", fault addr ") >= 0
                || line.indexOf("  fault addr ") >= 0;
        return codeMatched && faultAddrMatched;
    }

    /**
     * The first pattern wins wherever it occurs. The second is searched only when the first is
     * absent, and -1 means neither was found.
     */
    private static int indexOfEither(String text, String pattern1, String pattern2) {
        int idx = text.indexOf(pattern1);
        if (idx < 0) {
            idx = text.indexOf(pattern2);
        }
        return idx;
    }

    /**
     * Parse the signal.
     *
     * @param line a line in the crash log
     * @return a parsed result.
     */
    public static Result parse(String line) {
        // Absent or unparsable fields keep their defaults (-1 or null), so a null line yields an
        // untouched result.
        Result result = new Result();
        if (line == null) {
            return result;
        }
        String text = line;
        // signal xx, code xx  (xxx), fault addr xxx
        // signal xx  (xxx), code xx  (xxx), fault addr xxx
        // signal xx  (xxx)  code xx  (xxx)  fault addr xxx

        int startPattern = text.indexOf("signal ");
        int endPattern = indexOfEither(text, ", code ", "  code ");

        // E.g. "signal 11, code 1 ..." gives signalInfo "11" and signal 11.
        if (startPattern >= 0 && endPattern > startPattern) {
            startPattern += "signal ".length();
            String signalInfo = text.substring(startPattern, endPattern);
            String[] tokens = signalInfo.split(" ");
            try {
                // A non-numeric first token leaves signal at -1.
                result.signal = Integer.parseInt(tokens[0]);
            } catch (NumberFormatException e) {
                // ignore error
            }
            if (tokens.length >= 2) {
                result.signalDesc = tokens[1];
            }
        }

        // The first "code " in the line is taken, and it must come before the fault addr
        // separator.
        startPattern = text.indexOf("code ");
        endPattern = indexOfEither(text, ", fault addr ", "  fault addr ");

        if (startPattern >= 0 && endPattern > startPattern) {
            startPattern += "code ".length();
            String codeInfo = text.substring(startPattern, endPattern);
            String[] tokens = codeInfo.split(" ");
            try {
                result.code = Integer.parseInt(tokens[0]);
            } catch (NumberFormatException e) {
                // ignore error
            }
            if (tokens.length >= 2) {
                result.codeDesc = tokens[1];
            }
        }

        // Unlike the two fields above, this needs no end separator.
        startPattern = text.indexOf("fault addr ");

        if (startPattern >= 0) {
            startPattern += "fault addr ".length();
            // take everything after "fault addr "
            result.faultAddr = text.substring(startPattern);
        }
        return result;
    }
}

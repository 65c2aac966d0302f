/*
 * Parses a trimmed decimal string, e.g. " 12 " gives 12; null, "", "1.2" or an int overflow all
 * give 0.
 */
package com.evrovan.gamemall.utils;

public class VersionUtils {

    /**
     * Reads a version code such as "12"; an empty or unreadable one counts as 0.
     */
    public static int parseVersion(String version) {
        try {
            return Integer.parseInt(version.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}

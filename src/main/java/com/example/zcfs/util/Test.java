/*
 * Prints a colon-separated hex fingerprint with the colons removed and the letters in lower case.
 */
package com.example.zcfs.util;

public class Test {
    public static void main(String[] args) {
        String fingerprint = "9F:9A:B1:54:44:C9:68:2F:8C:46:7D:35:84:DC:AA:71";
        System.out.println(fingerprint.replace(":", "").toLowerCase());
    }
}

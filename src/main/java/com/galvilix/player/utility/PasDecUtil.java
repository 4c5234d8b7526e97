/*
 * Holds two public static string constants and nothing else.
 */
package com.galvilix.player.utility;

public class PasDecUtil {

    public static final String K_DEC = "YOUR_DECRYPTION_KEY";
    public static final String R_K_DEC = "dVBKOWttSGxKUUNFdnRobQ==";

}

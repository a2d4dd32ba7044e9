/*
 * Builds a string of the requested length, each character drawn independently and uniformly from
 * 62 letters and digits by one shared SecureRandom.
 */
package com.zalsatro.provider.common;

import java.security.SecureRandom;

public class PasswordGenerator {

    private static final String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A length of 0 returns an empty string; a negative one throws from the StringBuilder
     * constructor.
     */
    public static String generateRandomPassword(int length) {
        StringBuilder password = new StringBuilder(length);
        for (int i = 0; i < length; i++)
            password.append(CHARACTERS.charAt(RANDOM.nextInt(CHARACTERS.length())));
        return password.toString();
    }
}

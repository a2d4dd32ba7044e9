package com.zalsatro.provider.common;

import android.util.Patterns;

public class CommonValidation {

    /**
     * True when the text is missing or blank, that is, when the field fails.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isValidEmail(String email) {
        return !isBlank(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A phone number is 7 to 15 digits, without the country code.
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("[0-9]{7,15}");
    }
}

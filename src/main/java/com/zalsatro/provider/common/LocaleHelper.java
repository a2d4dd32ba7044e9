package com.zalsatro.provider.common;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The language the driver chose; every screen is created in it (BaseActivity.attachBaseContext).
 */
public class LocaleHelper {

    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    public static String getLanguage(Context context) {
        return context.getSharedPreferences("Locale", Context.MODE_PRIVATE)
                .getString(SELECTED_LANGUAGE, Locale.getDefault().getLanguage());
    }

    /**
     * Stores the language and gives a context whose resources are in it.
     */
    public static Context setLocale(Context context, String language) {
        context.getSharedPreferences("Locale", Context.MODE_PRIVATE).edit()
                .putString(SELECTED_LANGUAGE, language).apply();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}

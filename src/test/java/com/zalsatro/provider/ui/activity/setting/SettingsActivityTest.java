/*
 * Covers the settings screen and its language and navigation sub-screens, with preferences read
 * back through SharedHelper and LocaleHelper. open() builds any activity through its full setup.
 * opened() taps one settings row and reports which screen it started. The language test changes
 * the JVM default locale, so restoreLocale resets it to the value captured when the test instance
 * was made.
 */
package com.zalsatro.provider.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;
import com.zalsatro.provider.common.LocaleHelper;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.ui.activity.my_documents.MyDocumentsActivity;
import com.zalsatro.provider.ui.activity.payment.BankAndPaymentActivity;
import com.zalsatro.provider.ui.activity.splash.SplashActivity;
import com.zalsatro.provider.ui.activity.vehicles.VehiclesActivity;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsActivityTest extends AppTest {

    /**
     * Captured when the test instance is built, before the test runs, so restoreLocale can put it
     * back.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private <T extends android.app.Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(context(), screen)).setup().get();
    }

    private String opened(SettingsActivity activity, int row) {
        // Runs pending main-thread work before the click, so each row is judged on its own.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(row).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null means the row started no screen, as with the nocturnal mode and contract rows.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void eachRowOpensItsPageAndTheFloatingButtonIsKept() {
        SettingsActivity activity = open(SettingsActivity.class);
        assertEquals("English", activity.languageTextView.getText().toString());
        assertEquals(VehiclesActivity.class.getName(), opened(activity, R.id.vehicles_item));
        assertEquals(NavigationSettingsActivity.class.getName(), opened(activity, R.id.navigation_item));
        assertEquals(LanguageSettingsActivity.class.getName(), opened(activity, R.id.language_item));
        assertEquals(BankAndPaymentActivity.class.getName(), opened(activity, R.id.payment_item));
        assertEquals(MyDocumentsActivity.class.getName(), opened(activity, R.id.documents_item));
        assertNull(opened(activity, R.id.nocturnal_mode_item));
        assertNull(opened(activity, R.id.contract_item));

        activity.floatingButtonSwitch.performClick();
        // The switch's state is stored under FLOATING_BUTTON_ENABLED, and a new screen reads it
        // back as checked.
        assertTrue(SharedHelper.getBoolKey(context(), "FLOATING_BUTTON_ENABLED"));
        assertTrue(open(SettingsActivity.class).floatingButtonSwitch.isChecked());
    }

    @Test
    public void aChosenLanguageRestartsTheAppInIt() {
        LanguageSettingsActivity activity = open(LanguageSettingsActivity.class);
        assertTrue(activity.english.isChecked());
        // Tapping the language already chosen keeps it checked and does not restart.
        activity.english.performClick();
        assertTrue(activity.english.isChecked());
        assertFalse(activity.isFinishing());

        // Choosing Spanish stores es, finishes this screen and starts the splash screen.
        activity.spanish.performClick();
        assertFalse(activity.english.isChecked());
        assertEquals("es", LocaleHelper.getLanguage(context()));
        assertTrue(activity.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A screen opened afterwards shows its title, language name and row labels in Spanish.
        SettingsActivity settings = open(SettingsActivity.class);
        assertEquals("Ajustes", settings.getSupportActionBar().getTitle());
        assertEquals("Español", settings.languageTextView.getText().toString());
        assertEquals("Mis vehículos", ((TextView) ((android.view.ViewGroup) settings.findViewById(R.id.vehicles_item)).getChildAt(0)).getText().toString());
    }

    @Test
    public void wazeIsOfferedOnlyWhenInstalled() {
        // waze is stored as the default, but with no com.waze package the screen falls back to
        // google and disables the waze row.
        SharedHelper.putKey(context(), "navigation_default_app", "waze");
        NavigationSettingsActivity activity = open(NavigationSettingsActivity.class);
        assertFalse(activity.waze.isEnabled());
        assertTrue(activity.google.isChecked());
        assertEquals("Not installed", activity.wazeTextView.getText().toString());

        PackageInfo waze = new PackageInfo();
        waze.packageName = "com.waze";
        // Robolectric's package manager now reports com.waze as installed, so the reopened screen
        // shows the stored choice again.
        shadowOf(context().getPackageManager()).installPackage(waze);
        activity = open(NavigationSettingsActivity.class);
        assertTrue(activity.waze.isChecked());
        activity.google.performClick();
        assertEquals("google", SharedHelper.getKey(context(), "navigation_default_app"));
        assertFalse(activity.waze.isChecked());
        // A second tap on the checked google option leaves it checked and the stored value
        // unchanged.
        activity.google.performClick();
        assertTrue(activity.google.isChecked());
        assertEquals("google", SharedHelper.getKey(context(), "navigation_default_app"));
    }
}

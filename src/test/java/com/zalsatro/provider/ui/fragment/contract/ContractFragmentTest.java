/*
 * Hosts ContractFragment in a bare AppCompatActivity after putting the rider's name, document type
 * and number, mobile and a node token into SharedHelper. It then checks that the contract text is
 * built from those keys, that the show-contract button starts an activity whose data string
 * contains both the fragment's id and the token, and that the back arrow calls the callback given
 * to setOnBackClick.
 */
package com.zalsatro.provider.ui.fragment.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;
import com.zalsatro.provider.common.SharedHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ContractFragmentTest extends AppTest {

    @Test
    public void showsTheContractOfTheRiderAndOpensItsFullText() {
        SharedHelper.putKey(context(), "user_name", "Ana Gomez");
        SharedHelper.putKey(context(), "user_document_type", "CC");
        SharedHelper.putKey(context(), "user_document", "52123456");
        SharedHelper.putKey(context(), "user_mobile", "3001234567");
        SharedHelper.putKey(context(), "node_token", "token-1");
        // A one-element array lets the lambda set a flag the test can read, since a captured local
        // must be effectively final.
        boolean[] back = {false};
        ContractFragment fragment = new ContractFragment();
        // The id set here, 41, and the node_token value both end up in the data string of the
        // activity the show-contract button starts.
        fragment.setId(41);
        fragment.setOnBackClick(() -> back[0] = true);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        String text = ((TextView) fragment.getView().findViewById(R.id.contract_description)).getText().toString();
        assertTrue(text, text.contains("Ana Gomez, CC 52123456, mobile 3001234567"));

        fragment.getView().findViewById(R.id.show_contract).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://lease.example/contrato-arrendamiento/41/token-1", open.getDataString());

        // Drains queued main-thread tasks before the back arrow is clicked, so the click happens
        // after the contract has been opened.
        shadowOf(Looper.getMainLooper()).idle();
        fragment.getView().findViewById(R.id.back_arrow_image_view).performClick();
        assertTrue(back[0]);
    }
}

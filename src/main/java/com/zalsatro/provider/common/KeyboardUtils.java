/*
 * Keyboard helpers. Two one-off calls hide or toggle the soft input. A listener registry watches
 * layout passes on an activity's content view and reports when the keyboard shows or hides. Each
 * listener is stored with its layout callback and root view in two static maps keyed by the
 * listener. That lets it be unregistered on its own or with all the others, and the maps keep the
 * activity's views until then.
 */
package com.zalsatro.provider.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Closes and toggles the soft keyboard, and tells listeners when it shows or hides (the visible
 * part of the window shrinks by more than a sixth of the screen while it is up).
 */
public class KeyboardUtils {

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible, int keyboardHeight);
    }

    /**
     * Both maps share the same keys and are filled and emptied together.
     */
    private static final Map<SoftKeyboardToggleListener, ViewTreeObserver.OnGlobalLayoutListener> listeners = new HashMap<>();
    private static final Map<SoftKeyboardToggleListener, View> roots = new HashMap<>();

    public static void forceCloseKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void toggleKeyboardVisibility(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void addKeyboardToggleListener(Activity activity, SoftKeyboardToggleListener listener) {
        // Registering the same listener again first drops its old callback, so it is never
        // notified twice.
        removeKeyboardToggleListener(listener);
        final View root = activity.findViewById(android.R.id.content);
        // An array so the lambda can update the last reported state. It starts hidden, so nothing
        // is reported until the keyboard first appears.
        final boolean[] visible = {false};
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
            Rect rect = new Rect();
            root.getWindowVisibleDisplayFrame(rect);
            int screenHeight = root.getRootView().getHeight();
            // Height hidden below the visible frame, e.g. a 1920 px screen with the frame bottom
            // at 1100 gives 820. That exceeds 1920/6 = 320, so the keyboard counts as visible.
            int keyboardHeight = screenHeight - rect.bottom;
            boolean isVisible = keyboardHeight > screenHeight / 6;
            // Fires only when the state changes, not on every layout pass.
            if (isVisible != visible[0]) {
                visible[0] = isVisible;
                // The height is reported as 0 when the keyboard is hidden.
                listener.onToggleSoftKeyboard(isVisible, isVisible ? keyboardHeight : 0);
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        listeners.put(listener, layoutListener);
        roots.put(listener, root);
    }

    private static void removeKeyboardToggleListener(SoftKeyboardToggleListener listener) {
        View root = roots.remove(listener);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = listeners.remove(listener);
        if (root != null && layoutListener != null)
            root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    public static void removeAllKeyboardToggleListeners() {
        // Iterates over a copy because removeKeyboardToggleListener removes entries from the map
        // being walked.
        for (SoftKeyboardToggleListener listener : new HashMap<>(listeners).keySet())
            removeKeyboardToggleListener(listener);
    }
}

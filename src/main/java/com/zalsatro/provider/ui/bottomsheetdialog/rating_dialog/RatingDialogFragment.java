/*
 * Shows a trip rating screen where the user sets a star rating, ticks reason boxes and may type a
 * comment, then sends all of it to the server through the presenter. The star bar drives the
 * layout. Below five whole stars it shows one set of four boxes, at five it shows another set of
 * four, and a face image follows the whole-star count. Pressing rate collects the ticked boxes of
 * the set that matches the bar and packs them with the comment into a JSON string. It sends that
 * string with ids taken from BaseActivity.DATUM, and on success broadcasts an intent. setUserName
 * and setUserPicture must be called before initView, which reads both once.
 */
package com.zalsatro.provider.ui.bottomsheetdialog.rating_dialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalsatro.provider.MvpApplication;
import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.base.BaseFragment;
import com.zalsatro.provider.common.KeyboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class RatingDialogFragment extends BaseFragment implements RatingDialogIView {
    @BindView(R.id.options_container)
    View optionsContainer;
    @BindView(R.id.comment_button)
    Button commentButton;
    @BindView(R.id.keyboard_offset)
    LinearLayout keyboardOffset;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.user_name)
    TextView userNameTextView;
    @BindView(R.id.emoji_image_view)
    ImageView emojiImageView;
    @BindView(R.id.user_image_view)
    ImageView userImageView;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.reasons_primary_container)
    View primaryOptionsContainer;
    @BindView(R.id.reasons_secondary_container)
    View secondaryOptionsContainer;
    @BindView(R.id.overcrowding_check_box)
    CheckBox overcrowdingCheckBox;
    @BindView(R.id.garbage_check_box)
    CheckBox garbageCheckBox;
    @BindView(R.id.no_pay_check_box)
    CheckBox noPayCheckBox;
    @BindView(R.id.other_1_check_box)
    CheckBox other1CheckBox;
    @BindView(R.id.suggest_route_kindly_check_box)
    CheckBox suggestRouteKindlyCheckBox;
    @BindView(R.id.thankful_check_box)
    CheckBox thankfulCheckBox;
    @BindView(R.id.no_garbage_check_box)
    CheckBox noGarbageCheckBox;
    @BindView(R.id.other_check_box)
    CheckBox otherCheckBox;
    @BindView(R.id.comments_layout)
    View commentsLayout;
    @BindView(R.id.comments_edit_text)
    EditText commentsEditText;
    @BindView(R.id.rate_trip_button)
    Button rateTripButton;
    /**
     * Filled by the setters at the bottom and read only in initView, so calling a setter after the
     * view is built changes nothing on screen.
     */
    private String userName;
    private String userPicture;
    /**
     * Last rating applied by updateRatingViews, starting at 0. Each new rating is compared with it
     * to detect a move across the five-star boundary.
     */
    private float currentRating;

    /**
     * Created with the fragment and attached in initView. Its rate results come back through
     * onSuccess or onError.
     */
    RatingDialogPresenter<RatingDialogFragment> presenter = new RatingDialogPresenter<>();

    /**
     * Listener for the star bar, which also fires for setRating calls made in code. It chooses the
     * visible reason set, the face image and whether to clear every box, working on the whole-star
     * part of the rating.
     */
    private void updateRatingViews(RatingBar ratingBar, float ratingValue, boolean fromUser) {
        // Keeps at least one star. setRating runs this method again with 1 before the rest of this
        // call goes on with the original value.
        if (ratingValue < 1) {
            ratingBar.setRating(1);
        }
        userImageView.setVisibility(View.GONE);
        emojiImageView.setVisibility(View.VISIBLE);
        rateTripButton.setVisibility(View.VISIBLE);

        // The cast drops the fraction, so 4.5 stars still counts as below five and shows the first
        // set.
        if ((int) ratingValue < 5) {
            primaryOptionsContainer.setVisibility(View.VISIBLE);
            secondaryOptionsContainer.setVisibility(View.GONE);
        } else {
            primaryOptionsContainer.setVisibility(View.GONE);
            secondaryOptionsContainer.setVisibility(View.VISIBLE);
        }

        // Example: 3.5 shows face 3. A value outside 1 to 5 matches no case and leaves the current
        // image.
        switch ((int) ratingValue) {
            case 1:
                emojiImageView.setImageResource(R.drawable.rating_face_1);
                break;
            case 2:
                emojiImageView.setImageResource(R.drawable.rating_face_2);
                break;
            case 3:
                emojiImageView.setImageResource(R.drawable.rating_face_3);
                break;
            case 4:
                emojiImageView.setImageResource(R.drawable.rating_face_4);
                break;
            case 5:
                emojiImageView.setImageResource(R.drawable.rating_face_5);
                break;
        }
        // Clears all eight boxes only when the rating crosses five. For example, 5 to 3 or 2 to 5
        // clears them but 3 to 2 does not, so no ticked box stays behind in the set that was just
        // hidden. Unticking an other box this way also hides the comments through its listener.
        if ((currentRating == 5 && ratingValue < 5) || (currentRating < 5 && ratingValue == 5)) {
            overcrowdingCheckBox.setChecked(false);
            garbageCheckBox.setChecked(false);
            noPayCheckBox.setChecked(false);
            other1CheckBox.setChecked(false);
            suggestRouteKindlyCheckBox.setChecked(false);
            thankfulCheckBox.setChecked(false);
            noGarbageCheckBox.setChecked(false);
            otherCheckBox.setChecked(false);
        }
        currentRating = ratingValue;
    }

    /**
     * Ignores its arguments and rechecks both other boxes, one per set, so the comment field shows
     * while either is ticked.
     */
    private void toggleCommentsVisibility(CompoundButton compoundButton, boolean isChecked) {
        commentsLayout.setVisibility(other1CheckBox.isChecked() || otherCheckBox.isChecked() ? View.VISIBLE : View.GONE);
    }

    private void scrollToBottom() {
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

    private void hideKeyboard() {
        KeyboardUtils.forceCloseKeyboard(commentsEditText);
    }

    /**
     * Scrolls on both opening and closing of the keyboard, posted to run 100 ms later instead of
     * inside the toggle callback.
     */
    private void onKeyboardToggled(boolean isVisible, int keyboardHeight) {
        new Handler().postDelayed(this::scrollToBottom, 100);
    }

    private void setKeyboardListener() {
        KeyboardUtils.addKeyboardToggleListener(getActivity(), this::onKeyboardToggled);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rating;
    }

    @Override
    public View initView(View view) {
        setKeyboardListener();
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        MvpApplication.getNumberFormat();
        // Without trip data the bar gets no listener and the name and picture stay unset. The rate
        // button then also returns without sending anything.
        if (BaseActivity.DATUM != null) {
            ratingBar.setOnRatingBarChangeListener(this::updateRatingViews);
            // Concatenating with an empty string turns a null picture into the text "null". If
            // loading fails, the user drawable is shown.
            Glide.with(getActivity())
                    .load("" + userPicture)
                    .apply(RequestOptions
                            .placeholderOf(R.drawable.user)
                            .dontAnimate()
                            .error(R.drawable.user))
                    .into(userImageView);
            userNameTextView.setText(userName);
        }

        CompoundButton.OnCheckedChangeListener listener = this::toggleCommentsVisibility;
        other1CheckBox.setOnCheckedChangeListener(listener);
        otherCheckBox.setOnCheckedChangeListener(listener);

        // Starts at five stars. With the listener set and a different prior value, this runs
        // updateRatingViews, which clears every box because currentRating is still 0 and shows the
        // second set.
        ratingBar.setRating(5);

        return view;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        KeyboardUtils.removeAllKeyboardToggleListeners();
        KeyboardUtils.forceCloseKeyboard(commentsEditText);
        super.onDestroy();
    }

    @Override
    public void onError(Throwable throwable) {
        // Hides the spinner and shows the error's message, as the other screens do.
        super.onError(throwable);
    }

    @Override
    public void onSuccess(Object json) {
        hideLoading();
        // Sends a bare intent with the action "INTENT_FILTER", so any receiver registered for that
        // action hears of the success.
        Intent intent = new Intent("INTENT_FILTER");
        activity().sendBroadcast(intent);
        KeyboardUtils.forceCloseKeyboard(commentsEditText);
    }

    /**
     * One click handler for the three ids; the ButterKnife binding connects the views to it.
     */
    @OnClick({R.id.comment_button, R.id.close_options, R.id.rate_trip_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_options: {
                optionsContainer.setVisibility(View.GONE);
                commentButton.setVisibility(View.VISIBLE);
                new Handler().postDelayed(this::hideKeyboard, 300);
                break;
            }
            case R.id.comment_button: {
                optionsContainer.setVisibility(View.VISIBLE);
                commentButton.setVisibility(View.GONE);
                break;
            }
            case R.id.rate_trip_button: {
                // Every id sent below comes from DATUM, so nothing is sent without it.
                if (BaseActivity.DATUM == null) return;
                HashMap<String, Object> checkedCommentsMap = new HashMap<>();

                List<String> checkboxStrings = new ArrayList<>();

                // Reads the same set the bar currently shows: the first set below five stars,
                // otherwise the second. Boxes in the other set are ignored even if ticked.
                if (ratingBar.getRating() < 5) {
                    if (overcrowdingCheckBox.isChecked()) {
                        checkboxStrings.add(getString(R.string.trip_overcrowding));
                    }
                    if (garbageCheckBox.isChecked()) {
                        checkboxStrings.add(getString(R.string.garbage_in_vehicle));
                    }
                    if (noPayCheckBox.isChecked()) {
                        checkboxStrings.add(getString(R.string.no_pay_the_trip));
                    }
                    if (other1CheckBox.isChecked()) {
                        checkboxStrings.add(getString(R.string.Other));
                    }
                } else {

                    if (suggestRouteKindlyCheckBox.isChecked()) {
                        checkboxStrings.add(getString(R.string.suggest_route_kindly));
                    }
                    if (thankfulCheckBox.isChecked()) {
                        checkboxStrings.add(getString(R.string.was_thankful));
                    }
                    if (noGarbageCheckBox.isChecked()) {
                        checkboxStrings.add(getString(R.string.no_garbage_in_vehicle));
                    }
                    if (otherCheckBox.isChecked()) {
                        checkboxStrings.add(getString(R.string.Other));
                    }
                }
                // Example: three stars with garbage and other ticked and the comment " late "
                // gives other_comments "late" and a two-entry checkboxes list of those label
                // strings, which JSONObject writes as a JSON array.
                checkedCommentsMap.put("other_comments", commentsEditText.getText().toString().trim());
                checkedCommentsMap.put("checkboxes", checkboxStrings);
                JSONObject checkedCommentsJSON = new JSONObject(checkedCommentsMap);

                HashMap<String, Object> params = new HashMap<>();
                params.put("request_id", BaseActivity.DATUM.getId());
                params.put("user_id", BaseActivity.DATUM.getUser().getId());
                params.put("provider_id", BaseActivity.DATUM.getProviderId());
                params.put("provider_rating", ratingBar.getRating());
                // The reasons go as one JSON string inside the form, next to the raw float rating.
                params.put("provider_comment", checkedCommentsJSON.toString());
                // onSuccess hides this spinner again.
                showLoading();
                presenter.rate(params);
                break;
            }
        }
    }

    public void setUserName(String name) {
        this.userName = name;
    }

    public void setUserPicture(String picture) {
        this.userPicture = picture;
    }
}

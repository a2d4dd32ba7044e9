/*
 * Lets a user attach a photo of a document and pick its due date from year, month and day
 * spinners, then sends both to a presenter. Subclasses supply the description text, the
 * placeholder image, the request key for the image and the presenter. initView fills the spinners,
 * selects today and wires one shared listener, so each selection runs updateCalendar, which copies
 * the three spinners into date. The continue button either asks the activity for an image or
 * checks the date, encodes the image and calls presenter.save. The presenter answers through
 * onSuccessSave or onErrorSave. The saved flag then decides the button title and whether next is
 * shown.
 */
package com.zalsatro.provider.ui.fragment.documents.document_with_due_date;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalsatro.provider.R;
import com.zalsatro.provider.data.network.model.DocumentResponse;
import com.zalsatro.provider.ui.activity.documents.DocumentsActivityListener;
import com.zalsatro.provider.ui.activity.documents.ImageListener;
import com.zalsatro.provider.ui.dialog.SimpleAlertDialog;
import com.zalsatro.provider.ui.fragment.documents.DocumentPageFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DocumentWithDueDateFragment extends DocumentPageFragment implements DocumentWithDueDateFragmentIView, ImageListener {

    @BindView(R.id.description)
    protected TextView descriptionTextView;
    @BindView(R.id.photo_image_view)
    protected ImageView photoImageView;

    @BindView(R.id.year_spinner)
    protected Spinner yearSpinner;
    @BindView(R.id.month_spinner)
    protected Spinner monthSpinner;
    @BindView(R.id.day_spinner)
    protected Spinner daySpinner;
    @BindView(R.id.status_text_view)
    protected TextView statusTextView;
    /**
     * Chosen due date; initView fixes its time at 23:59:59, so a due date of today is still later
     * than the current time when checked in onContinueButtonClick.
     */
    private Calendar date = Calendar.getInstance();
    /**
     * Number of years offered: starting at year Y, the year spinner lists Y through Y+9.
     */
    private final int yearsInterval = 10;
    /**
     * Kept as fields because setDocument looks up positions in yearAdapter and updateCalendar
     * refills dayAdapter.
     */
    private ArrayAdapter<String> yearAdapter;
    private ArrayAdapter<String> dayAdapter;
    private DocumentWithDueDateFragmentIPresenter<DocumentWithDueDateFragmentIView> presenter;
    private File imageFile;
    private DocumentsActivityListener documentsActivityListener;
    private DocumentResponse document;
    /**
     * True after a successful save or once an existing document is loaded; makes the button read
     * "Actualizar foto" and shows the next button.
     */
    private boolean saved;
    /**
     * Shared by all three spinners: any selection rereads all three, not just the one that
     * changed.
     */
    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            updateCalendar();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Returns "1" up to the real length of the month, with month zero-based as in Calendar; for
     * example, February of a leap year gives 29 entries, so a day's position in the list is its
     * number minus one.
     */
    private List<String> getDays(int year, int month) {
        Calendar cal = new GregorianCalendar(year, month, 1);
        int monthMaxDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> days = new ArrayList<>();
        for (int i = 1; i <= monthMaxDays; i++) {
            days.add(String.valueOf(i));
        }
        return days;
    }

    protected abstract int getDescriptionResId();

    protected abstract int getPlaceholderResId();

    /**
     * Key under which the data-URI image is put in the request map sent by onContinueButtonClick.
     */
    protected abstract String getImageParamName();

    /**
     * Short month names in the configured locale; each name's position equals its Calendar month
     * index, which initView and setDocument rely on when they select a month by index.
     */
    private String[] getMonths() {
        DateFormatSymbols dfs = new DateFormatSymbols(getResources().getConfiguration().locale);
        return dfs.getShortMonths();
    }

    /**
     * Builds yearsInterval consecutive year strings; initialYear is a local copy, so the caller's
     * value is untouched.
     */
    private String[] getYears(int initialYear) {
        String[] years = new String[yearsInterval];
        for (int i = 0; i < yearsInterval; i++) {
            years[i] = String.valueOf(initialYear);
            initialYear++;
        }
        return years;
    }


    protected abstract <T extends DocumentWithDueDateFragmentIView> DocumentWithDueDateFragmentIPresenter<T> createPresenter();

    @Override
    public View initView(View view) {
        ButterKnife.bind(this, view);
        // Unchecked cast of the subclass presenter; attachView must run before any save is
        // requested.
        presenter = (DocumentWithDueDateFragmentIPresenter<DocumentWithDueDateFragmentIView>) createPresenter();
        presenter.attachView(this);
        // Setting the end of day lets the past-date check in onContinueButtonClick accept today.
        date.set(Calendar.HOUR_OF_DAY, 23);
        date.set(Calendar.MINUTE, 59);
        date.set(Calendar.SECOND, 59);
        // The year list starts at the current year, so earlier years can never be picked.
        yearAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, getYears(date.get(Calendar.YEAR)));
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(yearAdapter);
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, getMonths());
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSpinner.setAdapter(monthAdapter);
        dayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, getDays(date.get(Calendar.YEAR), date.get(Calendar.MONTH)));
        dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        daySpinner.setAdapter(dayAdapter);
        // Selects year, then month, then day, calling updateCalendar between steps so the day list
        // matches the chosen month before a day index is set. The listeners are attached only
        // afterwards.
        yearSpinner.setSelection(yearAdapter.getPosition(String.valueOf(date.get(Calendar.YEAR))));
        updateCalendar();
        monthSpinner.setSelection(date.get(Calendar.MONTH));
        updateCalendar();
        daySpinner.setSelection(date.get(Calendar.DAY_OF_MONTH) - 1);
        yearSpinner.setOnItemSelectedListener(onItemSelectedListener);
        monthSpinner.setOnItemSelectedListener(onItemSelectedListener);
        daySpinner.setOnItemSelectedListener(onItemSelectedListener);
        descriptionTextView.setText(getDescriptionResId());
        photoImageView.setImageResource(getPlaceholderResId());
        // Reapplies the stored document, since setDocument may have been called before these views
        // existed.
        setDocument(document);
        return view;
    }

    /**
     * A null status hides the label. "failed" and "expired" show red rejection or expiry texts,
     * and any other value shows the purple validating text.
     */
    private void setStatus(String status) {
        if (status != null) {
            statusTextView.setVisibility(View.VISIBLE);
            if ("failed".equalsIgnoreCase(status)) {
                statusTextView.setText("Tu documento ha sido rechazado");
                statusTextView.setTextColor(getResources().getColor(R.color.red));
            } else if ("expired".equalsIgnoreCase(status)) {
                statusTextView.setText("Tu documento ha expirado");
                statusTextView.setTextColor(getResources().getColor(R.color.red));
            } else {
                statusTextView.setText("Tu documento se está validando");
                statusTextView.setTextColor(getResources().getColor(R.color.purple));
            }
        } else {
            statusTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the year, maps the month name back to its index with the "MMM" pattern, and reads the
     * day. It writes all three into date and rebuilds the day list for that month. All parsing
     * happens before the set calls, so an exception leaves date unchanged and is silently
     * discarded.
     */
    private void updateCalendar() {
        try {
            int year = Integer.parseInt(yearSpinner.getSelectedItem().toString());
            String monthName = (String) monthSpinner.getSelectedItem();
            Calendar cal = Calendar.getInstance();
            cal.setTime(new SimpleDateFormat("MMM").parse(monthName));
            int month = cal.get(Calendar.MONTH);
            int day = Integer.parseInt(daySpinner.getSelectedItem().toString());
            date.set(Calendar.YEAR, year);
            date.set(Calendar.MONTH, month);
            date.set(Calendar.DAY_OF_MONTH, day);
            List<String> days = getDays(year, month);
            dayAdapter.clear();
            dayAdapter.addAll(days);
            dayAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * The first press with no image opens the picker, and so does a press once saved ("Actualizar
     * foto"); other presses check the date and upload.
     */
    @Override
    public void onContinueButtonClick() {
        if (imageFile == null || saved) {
            chooseImage();
        } else {
            // Compares epoch milliseconds with now. Because of the 23:59:59 time, a due date of
            // today passes and only earlier days show the warning.
            if (date.getTime().getTime() < new Date().getTime()) {
                new SimpleAlertDialog(getContext(), true)
                        .showBackButton(true)
                        .setIcon(R.drawable.ic_warning_red)
                        .setMessage("La fecha de vencimiento no puede ser anterior a la fecha actual.")
                        .setYesButton(getString(R.string.understood), null)
                        .show();
                return;
            }
            Bitmap bm = BitmapFactory.decodeFile(imageFile.getPath());
            // A file that is no image it can read is not sent.
            if (bm == null) {
                onErrorSave();
                return;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The image is re-encoded as JPEG at quality 70 whatever its source format, which
            // matches the "data:image/jpeg;base64," prefix added below.
            bm.compress(Bitmap.CompressFormat.JPEG, 70, baos); //bm is the bitmap object
            byte[] byteArrayImage = baos.toByteArray();
            String encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
            Map<String, String> requestMap = new HashMap<>();
            // Formatted in the default time zone; a chosen day D is sent as "D 23:59:59" in
            // yyyy-MM-dd form.
            requestMap.put("expires_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date.getTime()));
            requestMap.put(getImageParamName(), "data:image/jpeg;base64," + encodedImage);
            // The loading indicator stays until the presenter calls onSuccessSave or onErrorSave,
            // and both of them hide it.
            showLoading();
            presenter.save(requestMap);
        }
    }

    @Override
    public void onErrorSave() {
        hideLoading();
        new SimpleAlertDialog(getContext(), true)
                .showBackButton(true)
                .setIcon(R.drawable.ic_warning_red)
                .setMessage("Ha ocurrido un error al guardar tu documento, inténtalo nuevamente.")
                .setYesButton(getString(R.string.understood), null)
                .show();
    }

    @Override
    public String getContinueButtonTitle() {
        // Saved gives "Actualizar foto", no image yet gives "Elegir foto", otherwise "Guardar".
        return saved ? "Actualizar foto" : imageFile == null ? "Elegir foto" : "Guardar";
    }

    @Override
    public boolean showNextButton() {
        return saved;
    }

    @Override
    public boolean isContinueButtonEnabled() {
        return true;
    }

    @Override
    public void onImageSelected(File imageFile) {
        this.imageFile = imageFile;
        Glide.with(activity())
                .load(Uri.fromFile(imageFile))
                .apply(RequestOptions.placeholderOf(getPlaceholderResId()).dontAnimate().error(getPlaceholderResId()))
                .into(photoImageView);
        // A new image clears saved, so the next press uploads it; updateButtons lets the activity
        // reread the title.
        saved = false;
        if (documentsActivityListener != null)
            documentsActivityListener.updateButtons();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_document_with_due_date;
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter before the views go away, so it no longer holds this view.
        presenter.onDetach();
        super.onDestroyView();
    }

    @OnClick(R.id.photo_image_view)
    void chooseImage() {
        if (documentsActivityListener != null)
            documentsActivityListener.chooseImage(this);
    }

    @Override
    public void onSuccessSave() {
        hideLoading();
        saved = true;
        // Any status other than failed or expired shows the validating text.
        setStatus("assesing");
        if (documentsActivityListener != null)
            documentsActivityListener.next(getDocumentType());
    }

    public void setDocument(DocumentResponse document) {
        this.document = document;
        try {
            if (document != null) {
                // A rejected or expired document only shows its status and is dropped. Saved stays
                // false, so the user must pick a new photo.
                if ("failed".equalsIgnoreCase(document.getStatus()) || "expired".equalsIgnoreCase(document.getStatus())) {
                    setStatus(document.getStatus());
                    this.document = null;
                    return;
                }
                Glide.with(activity())
                        .load(document.getUrl())
                        .apply(RequestOptions.placeholderOf(getPlaceholderResId()).dontAnimate().error(getPlaceholderResId()))
                        .into(photoImageView);
                // Moves the spinners to the stored expiry date in the same year, month, day order
                // as initView.
                if (document.getExpiresAt() != null) {
                    date.setTime(document.getExpiresAt());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date.getTime());
                    yearSpinner.setSelection(yearAdapter.getPosition(String.valueOf(calendar.get(Calendar.YEAR))));
                    updateCalendar();
                    monthSpinner.setSelection(calendar.get(Calendar.MONTH));
                    updateCalendar();
                    daySpinner.setSelection(calendar.get(Calendar.DAY_OF_MONTH) - 1);
                    updateCalendar();
                }
                // Marks the loaded document as saved, so the button offers to replace the photo.
                saved = true;
                if (documentsActivityListener != null)
                    documentsActivityListener.updateButtons();
                setStatus(document.getStatus());
            } else {
                setStatus(null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Needed for chooseImage, next and updateButtons; each call site skips it while it is null.
     */
    public void setDocumentsActivityListener(DocumentsActivityListener documentsActivityListener) {
        this.documentsActivityListener = documentsActivityListener;
    }

    public DocumentsActivityListener getDocumentsActivityListener() {
        return documentsActivityListener;
    }
}

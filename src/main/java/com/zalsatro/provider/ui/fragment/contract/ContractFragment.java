/*
 * Shows a contract summary filled from stored user details and offers two actions: a back arrow
 * that calls the OnBackClick given by the host, and a button that opens the full contract page
 * through a view intent. Both setId and setOnBackClick are read only at click time, so the host
 * should call them before the user can tap.
 */
package com.zalsatro.provider.ui.fragment.contract;

import android.content.Intent;
import android.graphics.text.LineBreaker;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatro.provider.R;
import com.zalsatro.provider.common.SharedHelper;

public class ContractFragment extends Fragment
{
    @BindView(R.id.contract_description)
    TextView contractTextView;

    private OnBackClick onBackClick;
    /**
     * Stays 0 until setId is called and is used only when building the contract page address.
     */
    private int id;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_contract, container, false);
        ButterKnife.bind(this, view);

        // The string resource is formatted with three arguments: the stored name, the document
        // type and number joined by a space, and the mobile. The result is then parsed as HTML, so
        // markup in the resource is rendered.
        Spanned description = Html.fromHtml(String.format(getString(R.string.contract_description), SharedHelper.getKey(getContext(), "user_name"), (SharedHelper.getKey(getContext(), "user_document_type") + " " + SharedHelper.getKey(getContext(), "user_document")), SharedHelper.getKey(getContext(), "user_mobile")));

        contractTextView.setText(description);

        // Justification is requested only from API 26 up, and older devices keep the default
        // alignment.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
        {
            contractTextView.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }

        return view;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setOnBackClick(OnBackClick onBackClick)
    {
        this.onBackClick = onBackClick;
    }

    @OnClick({R.id.back_arrow_image_view, R.id.show_contract})
    void onClick(View view)
    {
        if (view.getId() == R.id.back_arrow_image_view)
        {
            // With no OnBackClick set, a tap on the back arrow does nothing.
            if (onBackClick != null)
                onBackClick.onClick();
        }
        else if (view.getId() == R.id.show_contract)
        {
            // The page path combines a fixed base, the id and the stored node_token value, and
            // whatever app handles ACTION_VIEW for it opens the page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://lease.example/contrato-arrendamiento/" + id + "/" + SharedHelper.getKey(getContext(), "node_token"))));
        }
    }

    /**
     * The host implements this to react to the back arrow.
     */
    public interface OnBackClick
    {
        void onClick();
    }
}

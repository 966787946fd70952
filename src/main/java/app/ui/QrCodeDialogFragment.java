/*
 * Dialog that shows the logged-in user's QR code image, which Glide fetches from the QR endpoint
 * with the user's id as a query parameter.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.evdeto.lalabear.R;

import app.api.ApiEndpoints;
import app.prefs.user.UserPrefs;

/**
 * 我的二维码：shows the stored user's QR code picture from ApiEndpoints.QR_CODE_PATH.
 */
public class QrCodeDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_qrcode, container, false);
        ImageView ivQrCode = view.findViewById(R.id.ivQrCode);
        // Requires a stored user, because getUser() is dereferenced directly. For example, user 42
        // gives QR_CODE_PATH + "?user_id=42".
        String url = ApiEndpoints.QR_CODE_PATH + "?user_id=" + UserPrefs.getInstance().getUser().getUserId();
        // Loading through the fragment ties the request to the dialog's lifecycle, so it stops
        // when the dialog is destroyed.
        Glide.with(this).load(url).into(ivQrCode);
        return view;
    }
}

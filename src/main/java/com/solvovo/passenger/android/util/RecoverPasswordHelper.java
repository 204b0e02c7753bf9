/*
 * Shows a non-cancelable dialog that asks for an e-mail and sends a password reset request through
 * IdentityController, whose results come back to this object through onReceiveResult.
 * recoverPassword must run first: it creates the controller, registers this object as its
 * receiver, and builds the dialog that onReceiveResult later dismisses. The positive button's
 * listener is replaced after show, so tapping Request never closes the dialog by itself. Only an
 * EMAIL_SENT result or Cancel closes it.
 */
package com.solvovo.passenger.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.controllers.IdentityController;

public class RecoverPasswordHelper implements ApiResultReceiver.Receiver {

    private Activity mActivity;

    /**
     * Endpoint path sent to the controller in the request bundle under key "s6".
     */
    private static final String PASSWORD_RESTORE = "passengers/passwordrestore";

    private IdentityController mIdentityController;
    private AlertDialog mRecoverDialog;

    public RecoverPasswordHelper(Activity activity) {
        mActivity = activity;
    }

    public void recoverPassword() {
        // The Handler is created on the calling thread's Looper, so recoverPassword needs a thread
        // with a Looper, normally the main thread, and results are posted back to it.
        mIdentityController = new IdentityController(new Handler());
        mIdentityController.setReceiver(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.recover_password);
        builder.setCancelable(false);
        View v = LayoutInflater.from(mActivity).inflate(R.layout.recover_password_dialog, null);
        final EditText userEmail = (EditText) v.findViewById(R.id.input_email);
        userEmail.setFilters(new InputFilter[]{Filters.BlockWhiteSpaceFilter});
        builder.setView(v);
        // An empty listener is registered so the dialog gets a positive button; its click
        // behaviour is replaced after show().
        builder.setPositiveButton(R.string.request, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        mRecoverDialog = builder.create();
        // getButton needs the dialog to be shown first; before show() the buttons are not yet
        // created.
        mRecoverDialog.show();
        // replace the default listener so the dialog stays open until the request succeeds
        mRecoverDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input made only of spaces counts as empty and shows the
                // invalid e-mail toast.
                String emailRecover = userEmail.getEditableText().toString().trim();
                if (!TextUtils.isEmpty(emailRecover)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("s6", PASSWORD_RESTORE);
                    bundle.putString("s1", emailRecover);
                    // Each tap sends another request, and the dialog stays open until a result
                    // arrives.
                    mIdentityController.resetPassword(bundle);
                } else {
                    Toast.makeText(mActivity, mActivity.getResources().getString(R.string.invalidemail), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // USER_NOT_FOUND leaves the dialog open so the user can retry. Codes other than
        // USER_NOT_FOUND and EMAIL_SENT are ignored and the dialog stays up.
        switch (resultCode) {
            // user not found
            case IdentityController.USER_NOT_FOUND:
                String userNotFound = mActivity.getResources().getString(R.string.error_user_not_found);
                AlertDialogManager.showNoTitleAlert(mActivity, userNotFound);
                break;
            // recovery e-mail sent
            case IdentityController.EMAIL_SENT:
                // Null-guarded because results are handled through this receiver even when no
                // dialog reference is set.
                if (mRecoverDialog != null) {
                    mRecoverDialog.dismiss();
                }
                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.recover_email_sent), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}

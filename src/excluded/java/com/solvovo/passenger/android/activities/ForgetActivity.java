/*
 * Creates an IdentityController on a Handler made in onCreate and registers this activity as its
 * listener. Results from the controller only hide the progress indicator.
 */
package com.solvovo.passenger.android.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.solvovo.passenger.android.controllers.IdentityController;
import com.solvovo.passenger.android.util.ActivityResultListener;

public class ForgetActivity extends BaseActivity implements View.OnClickListener,
        ActivityResultListener {


    private static final String TAG = ForgetActivity.class.getSimpleName();
    public static final String RESET_ENDPOINT = new String(new char[]{'p', 'a', 's', 's', 'e',
            'n', 'g', 'e', 'r', 's', '/', 'p', 'a', 's', 's', 'w', 'o', 'r', 'd', 'r',
            'e', 's', 't', 'o', 'r', 'e'});
    private Button button;
    protected IdentityController identityController;

    /**
     * Every result code is handled the same way: the progress indicator is hidden and nothing else
     * changes.
     */
    @Override
    public void onResult(int resultCode, Bundle resultData) {
        hideProgress();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is set right after construction, so results from this controller reach
        // onResult.
        identityController = new IdentityController(new Handler());
        identityController.setListener(this);
    }
}

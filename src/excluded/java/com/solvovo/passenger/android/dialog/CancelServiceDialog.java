/*
 * Lets the passenger pick why a booking is being cancelled and reports the choice to the server.
 * The caller passes the booking status and the booking key as arguments. onCreateView decodes the
 * cancellation reasons saved in preferences and lists only those whose status list includes the
 * given status. Tapping a reason sends it, with the passenger key and the booking key, through a
 * Retrofit call and closes the dialog without waiting for the reply.
 */
package com.solvovo.passenger.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.adapter.ReasonsAdapter;
import com.solvovo.passenger.android.entities.Reason;
import com.solvovo.passenger.android.persistence.data.PrefsManager;
import com.solvovo.passenger.android.persistence.data.SolvovoStore;
import com.solvovo.passenger.android.services.ICancellationReasonsService;
import com.solvovo.solvovo.util.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelServiceDialog extends DialogFragment implements AdapterView.OnItemClickListener {

    /**
     * Argument keys: the status is read as an int and the key as a string, so the caller must put
     * them with those types.
     */
    public static final String BOOKING_STATUS = "booking_status";
    public static final String BOOKING_KEY = "booking_key";
    public static final int CANCELLATION_FROM_REQUEST_VIEW = 1;
    public static final int CANCELLATION_FROM_WAITING_VIEW = 2;
    private static final String TAG = CancelServiceDialog.class.getSimpleName();

    private ListView mLvtReasons;
    private String mBookingKey;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cancel_service_dialog, container, false);
        mLvtReasons = (ListView) view.findViewById(R.id.lvt_reasons);
        mLvtReasons.setOnItemClickListener(this);

        // getArguments() must be non-null, so the dialog has to be created with an arguments
        // bundle.
        int bookingStatus = getArguments().getInt(BOOKING_STATUS);
        mBookingKey = getArguments().getString(BOOKING_KEY);
        String reasonsFromPrefs = PrefsManager.getCancellationReasons();

        Gson gson = new GsonBuilder().create();
        Type collectionType = new TypeToken<List<Reason>>() {}.getType();
        // The stored string is expected to be a JSON array of Reason objects.
        List<Reason> reasonList = gson.fromJson(reasonsFromPrefs, collectionType);

        // Keep only the reasons that apply to the current booking status
        List<Reason> currentReasonsList = new ArrayList<>();
        for (Reason reason : reasonList) {
            List<Integer> reasonsStatus = reason.getBookingStatusList();
            // The int status is boxed before contains, which compares by value, so a reason
            // matches when any of its statuses equals the booking's.
            if (reasonsStatus.contains(bookingStatus)) {
                currentReasonsList.add(reason);
            }
        }

        mLvtReasons.setAdapter(new ReasonsAdapter(getActivity(), currentReasonsList));
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row's Reason comes from the list's adapter, so positions match the filtered
        // list and not the full stored one.
        Reason selectedReason = (Reason) mLvtReasons.getItemAtPosition(position);
        sendReason(selectedReason.getReasonId());
    }

    private void sendReason(int reasonId) {
        SolvovoApplication application = (SolvovoApplication) getActivity().getApplication();
        SolvovoStore solvovoStore = application.getSolvovoStore();

        // The request is built from the path segment constants, the passenger key from the store,
        // the reason id and the booking key.
        ICancellationReasonsService appServices = application.getRetrofitHelper().create(ICancellationReasonsService.class);
        Call<ResponseBody> response =  appServices.sendCancellationReason(ICancellationReasonsService.BOOKINGS,
                ICancellationReasonsService.CANCELLATION_REASONS, solvovoStore.getPassengerKey(), reasonId, mBookingKey);

        // The call runs asynchronously; a server reply is ignored and only a failure is logged.
        response.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d(TAG, t.getMessage());
            }
        });
        // Dismisses right after queueing, before any reply arrives.
        dismiss();
    }
}

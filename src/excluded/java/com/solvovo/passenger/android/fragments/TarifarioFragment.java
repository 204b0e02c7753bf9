/*
 * Runs a fare lookup between two districts. A background thread loads city fare JSON from
 * SolvovoStore, reloading it from CityServices when nothing is stored or the versions differ. It
 * then parses the districts and the fee table and fills both autocomplete fields on the UI thread.
 * Picking an origin records its District; picking a destination while an origin is set looks up
 * the fee and shows it after the currency unit. feesJsonArray and districtsObjs are written by the
 * loader thread and read by the click handlers.
 */
package com.solvovo.passenger.android.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.data.peru.CityServices;
import com.solvovo.passenger.android.data.peru.District;
import com.solvovo.passenger.android.data.peru.Fee;
import com.solvovo.passenger.android.persistence.data.SolvovoStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TarifarioFragment extends Fragment {

  private static final String TAG = "TarifarioFragment";

  private AutoCompleteTextView textViewOrigin;
  private AutoCompleteTextView textViewDestiny;
  private TextView value;

  private SolvovoStore store;
  private ProgressBar progressBar;

  /**
   * The "fees" array from the JSON. Each entry has an "origin" and a "destinations" array of
   * objects with "d" and "v".
   */
  private JSONArray feesJsonArray;
  /**
   * Parsed districts; their names feed both adapters, and getIdByDistrict searches them.
   */
  private District[] districtsObjs;
  private District originDistrict;
  private District destinationDistrict;

  private Fee fee;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_tarifario, container, false);
    SolvovoApplication application = (SolvovoApplication) getActivity().getApplication();
    store = application.getSolvovoStore();

    application.reportScreenToGoogleAnalytics(TAG);

    this.textViewOrigin =  (AutoCompleteTextView) rootView.findViewById(R.id.tarifarioOrigin);
    this.textViewDestiny =  (AutoCompleteTextView) rootView.findViewById(R.id.tarifarioDestiny);
    this.progressBar = (ProgressBar) rootView.findViewById(R.id.mProgressBar);
    this.value = (TextView) rootView.findViewById(R.id.tarifarioValue);

    // Suggestions appear only after two characters have been typed.
    textViewOrigin.setThreshold(2);
    textViewOrigin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The field now holds the chosen suggestion's text, so looking up that text gives the
        // District.
        originDistrict = getIdByDistrict(textViewOrigin.getText().toString());
      }
    });

    textViewDestiny.setThreshold(2);
    textViewDestiny.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        destinationDistrict = getIdByDistrict(textViewDestiny.getText().toString());
        try {
          if(destinationDistrict != null && originDistrict != null){
            // The fee is only computed when a destination is picked, so changing the origin
            // afterwards leaves the shown value unchanged.
            fee = getFeeWithOriginAndDestination(originDistrict.id, destinationDistrict.id);
            value.setText(store.getCurrencyUnit()+fee.v);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });

    // Parsing runs off the main thread; the UI is updated through runOnUiThread in
    // getTarifarioInfo.
    Thread thread = new Thread(new Runnable() {
      @Override public void run() {
        getTarifarioInfo();
      }
    });

    thread.start();

    return rootView;
  }

  @Override public void onResume() {
    super.onResume();
    // Clears the text only; originDistrict and destinationDistrict keep their last values.
    textViewOrigin.setText("");
    textViewDestiny.setText("");
  }

  /**
   * The version read from the stored JSON is compared with the stored rate type version. For
   * example, "3" against "2" makes it load CityServices.getJson() and save both the JSON and its
   * version. With nothing stored, the version is "0" at first and is read again from the new JSON.
   */
  private void getTarifarioInfo(){
    String json = store.getCityValues();
    String serviceVersion = getCityServicesVersion(json);
    if(TextUtils.isEmpty(json)){
      json = CityServices.getJson();
      serviceVersion = getCityServicesVersion(json);
      store.setRateTypeVersion(serviceVersion);
      store.setCityValues(json);
    } else if (!serviceVersion.equals(store.getRateTypeVersion())){
      json = CityServices.getJson();
      serviceVersion = getCityServicesVersion(json);
      store.setRateTypeVersion(serviceVersion);
      store.setCityValues(json);
    }
    districtsObjs = getDistrictsFromJson(json);
    String[] districtNames = District.getNamesFromArray(districtsObjs);
    final FragmentActivity activity = getActivity();
    // The activity is null if the fragment was detached while the thread ran; returning here skips
    // the UI work.
    if (activity == null) {
      return;
    }
    // Each field gets its own adapter, because an ArrayAdapter's filter changes the list that
    // adapter shows.
    final ArrayAdapter<String> adapterOrigin = new ArrayAdapter<>(activity,
        android.R.layout.simple_list_item_1, districtNames);
    final ArrayAdapter<String> adapterDestiny = new ArrayAdapter<>(activity,
        android.R.layout.simple_list_item_1, districtNames);

    activity.runOnUiThread(new Runnable() {
      @Override public void run() {
        progressBar.setVisibility(View.GONE);
        value.setVisibility(View.VISIBLE);
        textViewOrigin.setAdapter(adapterOrigin);
        textViewDestiny.setAdapter(adapterDestiny);
      }
    });

  }

  /**
   * Reads services[0].Taxi.version and returns "0" when the JSON is empty or that path fails to
   * parse.
   */
  private String getCityServicesVersion(String json){
    String version = "0";

    if(!TextUtils.isEmpty(json)){
      try {
        JSONObject rateType = new JSONObject(json).getJSONArray("services").getJSONObject(0).getJSONObject("Taxi");
        version = rateType.getString("version");
      } catch (JSONException e){
        e.printStackTrace();
      }
    }

    return version;
  }

  /**
   * Follows the same path as getCityServicesVersion. As a side effect it sets feesJsonArray, which
   * getFeeWithOriginAndDestination needs. On a JSON error it returns the array as filled so far.
   */
  private District[] getDistrictsFromJson(String json){
    District[] districtsObjs = new District[1];
    try {
      JSONObject rateType = new JSONObject(json).getJSONArray("services").getJSONObject(0).getJSONObject("Taxi");
      JSONArray districts = rateType.getJSONArray("districts");
      feesJsonArray = rateType.getJSONArray("fees");
      districtsObjs = new District[districts.length()];

      for (int i = 0; i < districts.length(); i++) {

        JSONObject districtObj = districts.getJSONObject(i);

        District district = new District(
                districtObj.getString("name"),
                districtObj.getString("id")
        );

        districtsObjs[i] = district;
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return districtsObjs;
  }

  /**
   * Only the first fee entry whose origin equals originId, ignoring case, is searched; the break
   * skips later entries. Within it, the last destination whose "d" matches wins. Without any match
   * it returns a new Fee().
   */
  private Fee getFeeWithOriginAndDestination(String originId, String destinationId) throws JSONException {

    Fee fee = new Fee();

    for (int i = 0; i < feesJsonArray.length(); i++) {
      JSONObject arrayObj = feesJsonArray.getJSONObject(i);
      if(arrayObj.getString("origin").equalsIgnoreCase(originId)){
        JSONArray finalArray = arrayObj.getJSONArray("destinations");

        for (int j = 0; j < finalArray.length(); j++){
          if(finalArray.getJSONObject(j).getString("d").equalsIgnoreCase(destinationId)){
            fee = new Fee(
                    finalArray.getJSONObject(j).getString("d"),
                    finalArray.getJSONObject(j).getInt("v")
            );
          }
        }
        break;
      }
    }

    return fee;
  }

  /**
   * Uses an exact, case-sensitive name match and returns null when nothing matches, which keeps
   * the fee lookup from running.
   */
  private District getIdByDistrict(String district){
    for(District districtObj : districtsObjs){
      if(districtObj.name.equals(district)){
        return districtObj;
      }
    }
    return null;
  }
}

/*
 * Holds a country strategy, a CountryMethods value, and forwards many phone, tip, address, car and
 * fare calls to it, so switching the strategy changes all of those results together. The
 * constructor also sets the default locale to the device language with the strategy's country
 * prefix and pushes it into the app resources. loadCountryConfigFromJson and setCountryWithCode
 * each pick one country entry from a JSON list. saveCountryParams then replaces the strategy,
 * stores that entry's parameters and rewrites Utilities.SERVER, which RestClient uses as its base
 * URL. The remaining helpers read country and state names out of geocoding result arrays.
 */
package com.solvovo.passenger.android.pattern;

import android.content.Context;
import android.content.res.Configuration;
import android.location.Address;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.persistence.data.SolvovoStore;
import com.solvovo.passenger.android.util.GeoUtils;
import com.solvovo.passenger.android.util.Utilities;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.restlet.data.MediaType;
import org.restlet.resource.ClientResource;

public class CountryBehavior {
	private CountryMethods strategy;
	private CountryConfiguration configFile;
	
	public CountryConfiguration getConfigFile() {
		return configFile;
	}


	public void setConfigFile(CountryConfiguration configFile) {
		this.configFile = configFile;
	}


	public CountryBehavior(CountryMethods cc, Context ctx){
		strategy = cc;
		
		Locale locale = new Locale(Locale.getDefault().getLanguage(), this.strategy.getCountryPrefix());
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // This changes state for the whole app: Locale.setDefault affects the process and
        // updateConfiguration affects the context's resources, so string lookups after
        // construction use the new locale.
        ctx.getResources().updateConfiguration(config, ctx.getResources().getDisplayMetrics());
	}
	
	public String getCountryPrefix(){
		return strategy.getCountryPrefix();
	}
	
	public String getCountryPropertiesFileName(){
		return strategy.getCountryPropertiesFileName();
	}

	public String refreshRessources(Context ctx){
		return strategy.refreshRessources(ctx);
	}

	public boolean checkCellPhoneByCountry(String phone){
		return strategy.checkCellPhoneByCountry(phone);	
	}

	public int tipIncrement(boolean hasDecimalFormat){
		return strategy.tipIncrement(hasDecimalFormat);	
	}
	

	public void loadCountryConfigFromJson(Context cont, SolvovoStore store, LatLng coor){
		// Lifts all StrictMode checks for the calling thread so that the blocking network request
		// below can run even on the main thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// The request goes to whatever SERVER holds now, which an earlier saveCountryParams call
		// may already have replaced.
		String url = Utilities.SERVER+"passengers/countryconfig";
		ClientResource cr = new ClientResource(url);
		cr.setRequestEntityBuffering(true);
		String jsonRAW;
		try {
			// If the request or reading its text fails, the list comes instead from the
			// country_services string resource, passed through Utilities.hexToString.
			jsonRAW = cr.get(MediaType.APPLICATION_JSON).getText();
		} catch (Exception e) {
			e.printStackTrace();
			jsonRAW = Utilities.hexToString(cont.getString(R.string.country_services));
		}
		parseCountryJson(jsonRAW, store, coor);
	}
	
	public Fragment getFareCalculatorFragment(){
		return strategy.getFareCalculatorFragment();
	}
	
	public void parseCountryJson(String jsonRAW, SolvovoStore store, LatLng coor){
		try {
			// The JSON needs a top-level object with a "country" array; GeoUtils picks the entry
			// for the coordinate, and that entry's "config" object is saved. A JSONException here
			// is only printed, so the strategy, the store and SERVER keep their earlier values.
			JSONArray allCountriesJsonArray = new JSONObject(jsonRAW).getJSONArray("country");
			JSONObject countryConfig = GeoUtils.getCountryFromJsonConfigWithPosition(
					coor.getLatitude(), coor.getLongitude(), allCountriesJsonArray).getJSONObject("config");
			saveCountryParams(countryConfig, store);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void saveCountryParams(JSONObject countryConfig, SolvovoStore store){
		try {
			// The strategy is replaced before the other keys are read. So if a config has
			// country_abbreviation but lacks a later key, the strategy still switches while the
			// store and SERVER stay unchanged.
			strategy = getStrategyForCallingCode(countryConfig.getString("country_abbreviation"));
			JSONObject currencyInfo = countryConfig.getJSONObject("currency");
			// The country's url_base gets a fixed path suffix appended, and the result is both
			// stored and made the new SERVER.
			String baseUrl = countryConfig.getString("url_base")+Utilities.hexToString("2f6170692f76332f757365722f");
			store.setCountryParams(baseUrl, countryConfig.getString("num_emergency"), 
					countryConfig.getString("num_support"), countryConfig.getString("country_abbreviation"),
					countryConfig.getInt("country_code"), countryConfig.getString("polygon"),
					currencyInfo.getString("format"), currencyInfo.getString("name"), 
					currencyInfo.getInt("precision"), currencyInfo.getString("unit"),
					currencyInfo.getString("separator"), currencyInfo.getString("decimal"));
			// Every later RestClient request and loadCountryConfigFromJson call resolves against
			// this new base.
			Utilities.SERVER=baseUrl;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses only the bundled list, never the server, and matches by abbreviation rather than by
	 * position.
	 */
	public void setCountryWithCode(String countryCode, Context context, SolvovoStore store){
		JSONObject countryConfig = getCountryConfigWithCode(countryCode, 
				Utilities.hexToString(context.getString(R.string.country_services)));
		saveCountryParams(countryConfig, store);
	}
	
	/**
	 * Returns the first config whose country_abbreviation equals the code, ignoring case, so "pe"
	 * matches "PE". Without a match it returns the config of an entry named colombia seen during
	 * the scan, or an empty object. An empty object then makes saveCountryParams fail on its first
	 * key and change nothing.
	 */
	private static JSONObject getCountryConfigWithCode(String countryCode, String allCountriesJsonStr){
		JSONObject countryConfig = new JSONObject();
		JSONObject countryDefault = new JSONObject();
		boolean success = false;
		try {
			JSONArray allCountriesJsonArray = new JSONObject(allCountriesJsonStr).getJSONArray("country");
			
			for(int i = 0; i<allCountriesJsonArray.length();i++){
				countryConfig = allCountriesJsonArray.getJSONObject(i).getJSONObject("config");
				
				if (allCountriesJsonArray.getJSONObject(i).getString("name").equalsIgnoreCase("colombia")){
					countryDefault = countryConfig;
				}
				if (countryConfig.getString("country_abbreviation").equalsIgnoreCase(countryCode)){
					success = true;
					break;
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (!success){
			countryConfig = countryDefault;
		}
		return countryConfig;
	}

	
	/**
	 * Ignores case: "pe" gives PERU and "EC" gives ECUADOR, while "CO", any other value, null or
	 * an empty string give COLOMBIA.
	 */
	public static CountryMethods getStrategyForCallingCode(String country_abb){
		CountryMethods strat = CountryMethods.COLOMBIA;
		if(!TextUtils.isEmpty(country_abb)){
			if (country_abb.equalsIgnoreCase("CO")){
				strat = CountryMethods.COLOMBIA;
			}else if (country_abb.equalsIgnoreCase("PE")){
				strat = CountryMethods.PERU;
			}else if (country_abb.equalsIgnoreCase("EC")){
				strat = CountryMethods.ECUADOR;
			}
		}
		return strat;
	}
	
	public boolean countryValidAddress(String mAddress){
		return strategy.countryValidAddress(mAddress);
	}
	
	public Bundle adjustRequestParameters(Address add){
		return strategy.adjustRequestParameters(add);
	}
	
	public String formatCarInformation(String brand, String color){
		return strategy.formatCarInformation(brand, color);
	}
	
	/**
	 * Checks the results in order but looks only at the first address component of each result.
	 * Returns an empty string when no component is typed country or when an expected field is
	 * missing.
	 */
	public String getCountryCodeFromJson(JSONArray results){
		try {
	        for (int i = 0; i < results.length(); i++) {
	            JSONObject address_component = results
	                    .getJSONObject(i).getJSONArray("address_components").getJSONObject(0);
	            JSONArray types = address_component.getJSONArray("types");
	            for (int j = 0; j < types.length(); j++) {
	                if (types.get(j).equals("country")) { // Si es tipo country, almacenar short_name  
	                	return address_component.getString("short_name");
	                }
	            }
	        }
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		 return "";
	}
	
	/**
	 * Same search as getCountryCodeFromJson, but returns long_name instead of short_name.
	 */
	public String getCountryFromJson(JSONArray results){
		try {
	        for (int i = 0; i < results.length(); i++) {
	            JSONObject address_component = results
	                    .getJSONObject(i).getJSONArray("address_components").getJSONObject(0);
	            JSONArray types = address_component.getJSONArray("types");
	            for (int j = 0; j < types.length(); j++) {
	                if (types.get(j).equals("country")) { // Si es tipo country, almacenar long_name  
	                	return address_component.getString("long_name");
	                }
	            }
	        }
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		 return "";
	}
	
	/**
	 * Walks the results from last to first, so a later result wins over an earlier one. Matches
	 * component 0 typed as administrative area levels 1 to 5 or locality, and returns an empty
	 * string when none matches.
	 */
	public String getStateFromJson(JSONArray results){
		try {
	        for (int i = (results.length() - 1); i >= 0; i--) {
	            JSONObject address_component = results
	                    .getJSONObject(i).getJSONArray("address_components").getJSONObject(0);
	            JSONArray types = address_component.getJSONArray("types");
	            for (int j = 0; j < types.length(); j++) {
	                if (types.get(j).equals("administrative_area_level_1") 
	                		|| types.get(j).equals("administrative_area_level_2") 
	                		|| types.get(j).equals("administrative_area_level_3") 
	                		|| types.get(j).equals("administrative_area_level_4") 
	                		|| types.get(j).equals("administrative_area_level_5")
							|| types.get(j).equals("locality")) {
	                	return address_component.getString("long_name");
	                }
	            }
	        }
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		 return "";
	}
	
	/**
	 * Depends on the current strategy, which saveCountryParams may have switched.
	 */
	public String getCityFromJson(JSONArray results){
		return strategy.getCityFromJson(results);
	}
	
	public String getNeighborhoodFromJson(JSONArray results){
		return strategy.getNeighborhoodFromJson(results);
	}

}

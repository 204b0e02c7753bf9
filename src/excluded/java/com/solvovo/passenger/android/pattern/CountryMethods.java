/*
 * Holds the country-specific behaviour of the passenger app as an enum with four constants:
 * COLOMBIA, PERU, ECUADOR and US. Each constant body overrides every abstract method at the
 * bottom, so callers pick a constant and call it without branching on the country. The methods
 * cover the name, the two-letter prefix and properties file, phone-length checks, tip steps, the
 * fare calculator fragment, street validation, and a Bundle built from an Android Address. Two
 * helpers read geocoding JSON results into city and neighborhood strings. The fields are
 * per-constant constants, so there is no shared mutable state and no required call order.
 */
package com.solvovo.passenger.android.pattern;

import android.content.Context;
import android.location.Address;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.solvovo.passenger.android.fragments.CalculatorFragment;
import com.solvovo.passenger.android.fragments.TarifarioFragment;
import com.solvovo.passenger.android.util.Validator;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method below is declared abstract, so any new constant must implement all of them or the
 * enum will not compile.
 */
public enum CountryMethods {

    /**
     * Uses a tip step of 1000, validates with Validator.isValidAddress, and copies Address fields
     * straight into the request Bundle. Its JSON parsing matches only "locality" for the city and
     * sublocality or neighborhood types for the neighborhood.
     */
    COLOMBIA {
        // The lowercase name is what getName returns; fileName and prefix below are returned
        // unchanged by the two matching getters.
        public static final String NAME = "colombia";
        final String fileName = "colombia.properties";
        final String prefix = "CO";
        // This is a minimum count of characters, not of digits; there is no upper bound.
        private static final int PHONE_NUMBER_LEN = 7;

        @Override
        public String getName() {
            return NAME;
        }

        @Override
        public String getCountryPrefix() {
            return prefix;
        }

        @Override
        public String getCountryPropertiesFileName() {
            return fileName;
        }

        @Override
        public String refreshRessources(Context ctx) {
            // if there is nothing to refresh, return null
            return null;
        }

        @Override
        public boolean checkCellPhoneByCountry(String phoneNumber) {
            // Counts every character, so spaces or dashes count toward the minimum: "555 12" has 6
            // characters and fails, while "555-123" has 7 and passes. A null number throws
            // NullPointerException.
            return phoneNumber.length() >= PHONE_NUMBER_LEN;
        }

        @Override
        public int tipIncrement(boolean increment) {
            // Returns a step of plus or minus 1000 here, against plus or minus 1 for the other
            // three countries.
            return increment ? 1000 : -1000;
        }

        @Override
        public Fragment getFareCalculatorFragment () {
            // This is the same class that ECUADOR and US return through the import; PERU returns
            // TarifarioFragment instead. Each call creates a new instance.
            return new com.solvovo.passenger.android.fragments.CalculatorFragment();
        }

        @Override
        public boolean countryValidAddress(String str) {
            return Validator.isValidAddress(str);
        }

        @Override
        public Bundle adjustRequestParameters(Address add) {
            // Key mapping: s8 is the country code, s6 the locality, s7 the admin area and s5 the
            // sublocality. Any Address getter may return null, and that null is put into the
            // Bundle.
            Bundle requestParameters = new Bundle();

            requestParameters.putString("s8", add.getCountryCode());
            requestParameters.putString("s6", add.getLocality());
            requestParameters.putString("s7", add.getAdminArea());
            requestParameters.putString("s5", add.getSubLocality());

            return requestParameters;
        }

        @Override
        public String formatCarInformation(String brand, String color) {
            // The color argument is ignored; a null or empty brand yields "" so the caller never
            // receives null.
            return (TextUtils.isEmpty(brand)) ? "" : brand;
        }

        /**
         * Returns the long name of the first "locality" component found,
         * scanning the results from last to first.
         */

        public String getCityFromJson(JSONArray results) {
            String city_neighborhood = "";
            try {

                // Results are scanned from the last index to the first, so when several results
                // qualify, the one nearest the end of the array wins.
                for (int i = results.length() - 1; i >= 0; i--) {

                    JSONObject jsonObj = results.getJSONObject(i);
                    JSONArray address_componentsArray = jsonObj.getJSONArray("address_components");

                    // Only the first address component of each result is checked; a locality that
                    // appears in a later component of the same result is never seen.
                    jsonObj = address_componentsArray.getJSONObject(0);

                    JSONArray address_types = jsonObj.getJSONArray("types");


                    for (int j = 0; j < address_types.length(); j++) {
                        if (address_types.get(j).equals("locality")) {
                            city_neighborhood = jsonObj.getString("long_name");
                            return city_neighborhood;
                        }
                    }

                }

            } catch (JSONException e) {
                // A missing key or an empty component array throws JSONException, which ends the
                // whole scan and returns "". An empty results array skips the loop and also
                // returns "".
                e.printStackTrace();
                city_neighborhood = "";
            }

            return city_neighborhood;
        }

        // Appends ", name" once for each result whose first component has a matching type, in
        // last-to-first order, so a non-empty result starts with ", ". Example: first components
        // at indexes 0 to 2 are neighborhood "Chapinero", locality "Bogotá" and sublocality
        // "Usaquén"; scanning 2, 1, 0 gives ", Usaquén, Chapinero".
        public String getNeighborhoodFromJson(JSONArray results) {
            String neighborhood = "";
            try {

                for (int i = results.length() - 1; i >= 0; i--) {

                    JSONObject jsonObj = results.getJSONObject(i);
                    JSONArray address_componentsArray = jsonObj.getJSONArray("address_components");

                    jsonObj = address_componentsArray.getJSONObject(0);

                    JSONArray address_types = jsonObj.getJSONArray("types");


                    for (int j = 0; j < address_types.length(); j++) {
                        if (address_types.get(j).equals("sublocality")
                                || address_types.get(j).equals("sublocality_level_1")
                                || address_types.get(j).equals("sublocality_level_2")
                                || address_types.get(j).equals("sublocality_level_3")
                                || address_types.get(j).equals("sublocality_level_4")
                                || address_types.get(j).equals("sublocality_level_5")
                                || address_types.get(j).equals("neighborhood")) {
                            neighborhood += ", " + jsonObj.getString("long_name");
                            // Stops after the first matching type, so a component tagged both
                            // "sublocality" and "sublocality_level_1" adds its name only once.
                            break;
                        }
                    }

                }

            } catch (JSONException e) {
                // A parse error in any result discards the names already collected and returns "".
                e.printStackTrace();
                neighborhood = "";
            }

            return neighborhood;
        }
    },
    /**
     * Differs from COLOMBIA in several ways: tip steps of 1, TarifarioFragment, street validation
     * that requires a digit, a city derived for both s6 and s7, a two-part car text, and wider
     * type lists in the JSON helpers.
     */
    PERU {
        public static final String NAME = "peru";
        final String fileName = "peru.properties";
        final String prefix = "PE";
        private static final int PHONE_NUMBER_LEN = 7;
        // Matches one or more consecutive digits. replaceAll uses it to strip every digit run from
        // the second address line.
        private static final String ONLY_NUMBERS = "\\d+";

        @Override
        public String getName() {
            return NAME;
        }

        @Override
        public String getCountryPrefix() {
            return prefix;
        }

        @Override
        public String getCountryPropertiesFileName() {
            return fileName;
        }

        @Override
        public String refreshRessources(Context ctx) {
            // if there is nothing to refresh, return null
            return null;
        }

        @Override
        public boolean checkCellPhoneByCountry(String phoneNumber) {
            return phoneNumber.length() >= PHONE_NUMBER_LEN;
        }

        @Override
        public int tipIncrement(boolean increment) {
            return increment? 1 : -1;
        }

        @Override
        public Fragment getFareCalculatorFragment () {
            return new TarifarioFragment();
        }

        @Override
        public boolean countryValidAddress(String str) {
            // Returns false when the string has no digit, including the empty string. The first
            // digit found hands the whole string to Validator.isValidStreet, whose answer is
            // returned. A null string throws NullPointerException.
            for (int i = 0; i < str.length(); i++) {
                if (Character.isDigit(str.charAt(i))) {
                    return Validator.isValidStreet(str);
                }
            }
            return false;
        }

        @Override
        public Bundle adjustRequestParameters(Address add) {
            Pattern.compile(ONLY_NUMBERS);
            String ciudad;
            // When the sub-admin area is null or empty, the city comes from the second address
            // line with every digit run removed and the result trimmed, or from the locality when
            // there is no second line. For example, "Lima 15001" becomes "Lima".
            if (TextUtils.isEmpty(add.getSubAdminArea()))
                ciudad = add.getAddressLine(1) == null ? add.getLocality()
                        : add.getAddressLine(1).replaceAll(ONLY_NUMBERS, "").trim();
            else
                ciudad = add.getSubAdminArea();

            // The derived city fills both s6 and s7, and the locality moves to s5, whereas
            // COLOMBIA sends the sublocality in s5.
            Bundle requestParameters = new Bundle();

            requestParameters.putString("s8", add.getCountryCode());
            requestParameters.putString("s6", ciudad);
            requestParameters.putString("s7", ciudad);
            requestParameters.putString("s5", add.getLocality());

            return requestParameters;
        }

        @Override
        public String formatCarInformation(String brand, String color) {
            // The separator appears only when both parts are non-empty. Examples: ("Kia", "Rojo")
            // gives "Kia | Rojo", ("Kia", null) gives "Kia", ("", "Rojo") gives "Rojo", and (null,
            // null) gives "".
            String separator = " | ";
            if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(color))
                separator = "";

            return (brand == null ? "" : brand) + separator + (color == null ? "" : color);
        }

        /**
         * Returns the long name of the first administrative area or locality
         * component found, scanning the results from last to first.
         */

        public String getCityFromJson(JSONArray results) {
            String city = "";
            try {

                // Any listed type in the first component of a result ends the search. So if the
                // last result's first component is "administrative_area_level_1" Lima, that name
                // is returned before a locality in an earlier result is reached.
                for (int i = results.length() - 1; i >= 0; i--) {

                    JSONObject jsonObj = results.getJSONObject(i);
                    JSONArray address_componentsArray = jsonObj.getJSONArray("address_components");

                    jsonObj = address_componentsArray.getJSONObject(0);

                    JSONArray address_types = jsonObj.getJSONArray("types");


                    for (int j = 0; j < address_types.length(); j++) {
                        if (address_types.get(j).equals("administrative_area_level_1")
                                || address_types.get(j).equals("administrative_area_level_2")
                                || address_types.get(j).equals("administrative_area_level_3")
                                || address_types.get(j).equals("administrative_area_level_4")
                                || address_types.get(j).equals("administrative_area_level_5")
                                || address_types.get(j).equals("locality")) {
                            city = jsonObj.getString("long_name");
                            return city;
                        }
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
                city = "";
            }

            return city;
        }

        public String getNeighborhoodFromJson(JSONArray results) {
            String neighborhood = "";
            try {

                for (int i = results.length() - 1; i >= 0; i--) {

                    JSONObject jsonObj = results.getJSONObject(i);
                    JSONArray address_componentsArray = jsonObj.getJSONArray("address_components");

                    jsonObj = address_componentsArray.getJSONObject(0);

                    JSONArray address_types = jsonObj.getJSONArray("types");


                    for (int j = 0; j < address_types.length(); j++) {
                        // "locality" is accepted here as well as in getCityFromJson, so the same
                        // name can appear in both the city and the neighborhood string.
                        if (address_types.get(j).equals("locality")
                                || address_types.get(j).equals("sublocality")
                                || address_types.get(j).equals("sublocality_level_1")
                                || address_types.get(j).equals("sublocality_level_2")
                                || address_types.get(j).equals("sublocality_level_3")
                                || address_types.get(j).equals("sublocality_level_4")
                                || address_types.get(j).equals("sublocality_level_5")
                                || address_types.get(j).equals("neighborhood")) {

                            // Unlike ECUADOR there is no duplicate check; two results with the
                            // same name add it twice, as in ", Miraflores, Miraflores".
                            neighborhood += ", " + jsonObj.getString("long_name");

                            break;
                        }
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
                neighborhood = "";
            }

            return neighborhood;
        }

    },
    /**
     * Shares tip steps of 1 and digit-required street validation with PERU, and COLOMBIA's
     * Address-to-Bundle mapping. It returns CalculatorFragment, and its neighborhood parsing also
     * accepts intersection and route types while skipping repeated names.
     */
    ECUADOR {
        public static final String NAME = "ecuador";
        final String fileName = "ecuador.properties";
        final String prefix = "EC";
        private static final int PHONE_NUMBER_LEN = 7;

        @Override
        public String getCountryPrefix() {
            return prefix;
        }

        @Override
        public String getCountryPropertiesFileName() {
            return fileName;
        }

        @Override
        public String refreshRessources(Context ctx) {
            // if there is nothing to refresh, return null
            return null;
        }

        @Override
        public boolean checkCellPhoneByCountry(String phoneNumber) {
            return phoneNumber.length() >= PHONE_NUMBER_LEN;
        }

        @Override
        public int tipIncrement(boolean increment) {
            return increment? 1 : -1;
        }

        @Override
        public Fragment getFareCalculatorFragment () {
            return new CalculatorFragment();
        }

        @Override
        public String getName() {
            return NAME;
        }

        @Override
        public boolean countryValidAddress(String str) {
            for (int i = 0; i < str.length(); i++) {
                if (Character.isDigit(str.charAt(i))) {
                    return Validator.isValidStreet(str);
                }
            }
            return false;
        }

        @Override
        public Bundle adjustRequestParameters(Address add) {
            // Same key mapping as COLOMBIA; any null Address field is stored as null.
            Bundle requestParameters = new Bundle();
            requestParameters.putString("s8", add.getCountryCode());
            requestParameters.putString("s6", add.getLocality());
            requestParameters.putString("s7", add.getAdminArea());
            requestParameters.putString("s5", add.getSubLocality());

            return requestParameters;
        }

        @Override
        public String formatCarInformation(String brand, String color) {
            return (TextUtils.isEmpty(brand)) ? "" : brand;
        }

        /**
         * Returns the long name of the first "locality" component found,
         * scanning the results from last to first.
         */

        public String getCityFromJson(JSONArray results) {
            String city_neighborhood = "";
            try {

                // As in the other constants, the scan goes from the last result to the first and
                // checks only the first component of each.
                for (int i = results.length() - 1; i >= 0; i--) {

                    JSONObject jsonObj = results.getJSONObject(i);
                    JSONArray address_componentsArray = jsonObj.getJSONArray("address_components");

                    jsonObj = address_componentsArray.getJSONObject(0);

                    JSONArray address_types = jsonObj.getJSONArray("types");


                    for (int j = 0; j < address_types.length(); j++) {
                        if (address_types.get(j).equals("locality")) {
                            city_neighborhood = jsonObj.getString("long_name");
                            return city_neighborhood;
                        }
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
                city_neighborhood = "";
            }

            return city_neighborhood;
        }

        public String getNeighborhoodFromJson(JSONArray results) {
            String neighborhood = "";
            try {

                for (int i = results.length() - 1; i >= 0; i--) {

                    JSONObject jsonObj = results.getJSONObject(i);
                    JSONArray address_componentsArray = jsonObj.getJSONArray("address_components");

                    jsonObj = address_componentsArray.getJSONObject(0);

                    JSONArray address_types = jsonObj.getJSONArray("types");


                    for (int j = 0; j < address_types.length(); j++) {
                        // The list adds "intersection" and "route", so a street name can become
                        // part of the neighborhood string here, unlike in the other three
                        // constants.
                        if (address_types.get(j).equals("sublocality")
                                || address_types.get(j).equals("sublocality_level_1")
                                || address_types.get(j).equals("sublocality_level_2")
                                || address_types.get(j).equals("sublocality_level_3")
                                || address_types.get(j).equals("sublocality_level_4")
                                || address_types.get(j).equals("sublocality_level_5")
                                || address_types.get(j).equals("neighborhood")
                                || address_types.get(j).equals("intersection")
                                || address_types.get(j).equals("route")) {

                            // The check skips a name that is already one of the entries in the
                            // accumulated string. For example, ", Centro" followed by another
                            // "Centro" is skipped, and so is ", Centro, Norte" followed by
                            // "Centro".
                            String component_2_name = ", " + jsonObj.get("long_name");
                            // Appending ", " to both sides forces a whole-entry match. Without it,
                            // ", Centro" would be treated as already present inside ", Centro
                            // Norte" and wrongly skipped.
                            if (!(neighborhood + ", ").contains(component_2_name + ", "))
                                neighborhood += component_2_name;
                            // One name at most per result, even when several of its types match.
                            break;

                        }
                    }

                }

            } catch (JSONException e) {
                // Any JSONException clears what was collected and returns "".
                e.printStackTrace();
                neighborhood = "";
            }

            return neighborhood;
        }

    },
    /**
     * Shares COLOMBIA's address validation, car text and JSON parsing, but uses tip steps of 1.
     * Its request Bundle is filled with fixed strings rather than data from the address.
     */
    US {
        public static final String NAME = "united states";
        final String fileName = "united_states.properties";
        final String prefix = "US";
        private static final int PHONE_NUMBER_LEN = 7;

        @Override
        public String getCountryPrefix() {
            return prefix;
        }

        @Override
        public String getCountryPropertiesFileName() {
            return fileName;
        }

        @Override
        public String refreshRessources(Context ctx) {
            // if there is nothing to refresh, return null
            return null;
        }

        @Override
        public boolean checkCellPhoneByCountry(String phoneNumber) {
            return phoneNumber.length() >= PHONE_NUMBER_LEN;
        }

        @Override
        public int tipIncrement(boolean increment) {
            return increment? 1 : -1;
        }

        @Override
        public Fragment getFareCalculatorFragment () {
            return new CalculatorFragment();
        }

        @Override
        public String getName() {
            return NAME;
        }

        @Override
        public boolean countryValidAddress(String str) {
            return Validator.isValidAddress(str);
        }

        @Override
        public Bundle adjustRequestParameters(Address add) {
            // The Address argument is never read here, so the four keys always carry the same
            // literal values whatever location is passed.
            Bundle requestParameters = new Bundle();

            requestParameters.putString("s6", "MiCiudadUS");
            requestParameters.putString("s8", "MiPaisUS");
            requestParameters.putString("s5", "MiBarrioUS");
            requestParameters.putString("s7", "MiEstadoUS");


            return requestParameters;
        }

        @Override
        public String formatCarInformation(String brand, String color) {
            // Color is ignored, as in COLOMBIA and ECUADOR; only PERU includes it.
            return (TextUtils.isEmpty(brand)) ? "" : brand;
        }

        /**
         * Returns the long name of the first "locality" component found,
         * scanning the results from last to first.
         */

        public String getCityFromJson(JSONArray results) {
            String city_neighborhood = "";
            try {

                // An empty results array skips the loop and returns "".
                for (int i = results.length() - 1; i >= 0; i--) {

                    JSONObject jsonObj = results.getJSONObject(i);
                    JSONArray address_componentsArray = jsonObj.getJSONArray("address_components");

                    jsonObj = address_componentsArray.getJSONObject(0);

                    JSONArray address_types = jsonObj.getJSONArray("types");


                    for (int j = 0; j < address_types.length(); j++) {
                        if (address_types.get(j).equals("locality")) {
                            city_neighborhood = jsonObj.getString("long_name");
                            return city_neighborhood;
                        }
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
                city_neighborhood = "";
            }

            return city_neighborhood;
        }

        public String getNeighborhoodFromJson(JSONArray results) {
            String neighborhood = "";
            try {

                // Names are appended without a duplicate check, in last-to-first order, each
                // prefixed with ", ".
                for (int i = results.length() - 1; i >= 0; i--) {

                    JSONObject jsonObj = results.getJSONObject(i);
                    JSONArray address_componentsArray = jsonObj.getJSONArray("address_components");

                    jsonObj = address_componentsArray.getJSONObject(0);

                    JSONArray address_types = jsonObj.getJSONArray("types");


                    for (int j = 0; j < address_types.length(); j++) {
                        if (address_types.get(j).equals("sublocality")
                                || address_types.get(j).equals("sublocality_level_1")
                                || address_types.get(j).equals("sublocality_level_2")
                                || address_types.get(j).equals("sublocality_level_3")
                                || address_types.get(j).equals("sublocality_level_4")
                                || address_types.get(j).equals("sublocality_level_5")
                                || address_types.get(j).equals("neighborhood")) {

                            neighborhood += ", " + jsonObj.getString("long_name");

                            break;
                        }
                    }

                }

            } catch (JSONException e) {
                // A parse failure anywhere drops the partial string and returns "".
                e.printStackTrace();
                neighborhood = "";
            }

            return neighborhood;
        }

    };

    
    /**
     * This method returns the country name.
     */
    public abstract String getName();
    
    /**
     * This method returns the two-letter prefix of the country.
     */
    public abstract String getCountryPrefix();
    
    /**
     * This method returns the full name of the country properties file.
     */
    public abstract String getCountryPropertiesFileName();
    
    /**
     * This method returns the name of a country related resource to refresh,
     * or null if there is nothing to refresh.
     */
    public abstract String refreshRessources(Context ctx);
    
    /**
     * This method checks if the phone number provided by the user
     * is valid for the given country
     * 
     * @param phoneNumber the phone number entered by the user
     * @return TRUE if the phone number is valid for the given country, FALSE otherwise.
     */
    public abstract boolean checkCellPhoneByCountry(String phoneNumber);
    
    /**
     * Returns the signed step for one tip change: +1000 or -1000 for COLOMBIA, and +1 or -1 for
     * the other three constants.
     */
    public abstract int tipIncrement(boolean increment);

    /**
     * Every implementation builds a new fragment per call, so callers own the returned instance.
     */
    public abstract Fragment getFareCalculatorFragment();

    /**
     * COLOMBIA and US delegate to Validator.isValidAddress. PERU and ECUADOR first require at
     * least one digit and then delegate to Validator.isValidStreet.
     */
    public abstract boolean countryValidAddress(String str);

    /**
     * Builds a fresh Bundle with keys s5 to s8. All constants except US derive the values from the
     * given Address.
     */
    public abstract Bundle adjustRequestParameters(Address add);

    /**
     * Never returns null: a missing brand becomes "", and PERU alone also appends the color.
     */
    public abstract String formatCarInformation(String brand, String color);

    /**
     * Returns the long name of the first matching component found scanning backward, or "" when
     * nothing matches, the array is empty, or parsing fails; it never returns null.
     */
    public abstract String getCityFromJson(JSONArray results);

    /**
     * Returns "" or a string of ", name" entries that starts with ", ", so callers that need a
     * clean list must strip the leading separator.
     */
    public abstract String getNeighborhoodFromJson(JSONArray results);
}

/*
 * Static checks on user input: addresses and streets, empty EditText fields, e-mail format, names
 * and password length.
 */
package com.solvovo.passenger.android.util;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class Validator {

    public static final int PASSWORD_MINIMUM = 5;
    private static final int MAX_ADRRESS_LENGTH = 163;

    private static final int MIN_VALUE = 2;

    /**
     * Needs at most 163 characters, at least three space-separated parts, and no leading "#". It
     * rejects text containing "encontrada" or "found" (case-sensitive) or ending in "-". For
     * example, "Calle 10 - 5" splits into four parts and passes.
     */
    public static boolean isValidAddress(String address) {
        boolean result = false;

        if (!TextUtils.isEmpty(address) && (address.length() <= MAX_ADRRESS_LENGTH) && 
        		!address.contains("encontrada") && !address.contains("found") && !address.endsWith("-")) {
        	
        	if(address.contains("-")){
        		String sec = address.substring(address.indexOf("-"));
        		if(sec.length() < MIN_VALUE)
        			return result;
        	}
        	
        	String[] add = address.split(" ");
        	if (add.length >= 3 && !address.startsWith("#")){
        		result = true;
        	}
        }

        return result;
    }

    /**
     * Same rules as isValidAddress except that two space-separated parts are enough, so "Calle 10"
     * passes.
     */
    public static boolean isValidStreet(String address) {
        boolean result = false;

        if (!TextUtils.isEmpty(address) && (address.length() <= MAX_ADRRESS_LENGTH) && 
        		!address.contains("encontrada") && !address.contains("found") && !address.endsWith("-")) {
        	if(address.contains("-")){
        		String sec = address.substring(address.indexOf("-"));
        		if(sec.length() < MIN_VALUE)
        			return result;
        	}
        	
        	String[] add = address.split(" ");
        	if (add.length >= 2 && !address.startsWith("#")){
        		result = true;
        	}
        }

        return result;
    }

    /**
     * Checks only direct children, so EditTexts inside nested groups are skipped. A field holding
     * only spaces counts as filled.
     */
    public static boolean haveEmptyFields(ViewGroup group) {
        int count = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof EditText) {
                if (((EditText) v).getText().toString().equalsIgnoreCase(""))
                    count++;
            }
        }
        return (count > 0);
    }

    public static boolean checkEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    public static boolean containsIllegals(String toExamine) {
        // With a limit of 2, the split yields a second piece exactly when any of the listed
        // characters (~ # @ * + % { } < > [ ] | " _ ^) appears.
        String [] arr = toExamine.split("[~#@*+%{}<>\\[\\]|\"\\_^]",2);
        return arr.length>1;

    }

    /**
     * Needs more than two characters, for example "Ana", and no listed symbols; "12.5" fails
     * because it parses as a number.
     */
    public static boolean checkName(String name) {
        return (name.length() > 2) && (containsIllegals(name) == false) && (isOnlyNumber(name) == false);
    }

    /**
     * Double.parseDouble also accepts forms such as "1e3", "NaN" and surrounding whitespace, so
     * these count as numbers too.
     */
    private static boolean isOnlyNumber(String input) {
        boolean isNumber = false;
        try {
            Double.parseDouble(input);
            isNumber = true; //input is a double in this case
        } catch(NumberFormatException e) {
            //can't parse input
        }
        if(isNumber) return true;
        else return false;
    }

    public static boolean checkPassword(String password) {
        return (password.length() >= PASSWORD_MINIMUM);
    }
}

/*
 * Loads a properties file from the app's assets and answers lookups from it. If opening the file
 * fails, the error is only printed, the empty Properties object stays in place, and getProperty
 * then returns null for every key.
 */
package com.solvovo.passenger.android.pattern;

import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class CountryConfiguration {
	Properties properties = null;
	
	public CountryConfiguration(Resources ressources, String configFileName){
		properties = new Properties();
		AssetManager assetManager = ressources.getAssets();
		try (InputStream inputStream = assetManager.open(configFileName)) { // loads the properties file named in the constructor
			properties = new Properties();
			properties.load(inputStream);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public String getProperty(String property){
		return properties.getProperty(property);
	}

}

/*
 * A named district with an id, plus a helper that pulls the names out of an array.
 */
package com.solvovo.passenger.android.data.peru;

public class District {

	public String name;
	public String id;
	
	public District(){}

	public District(String name, String id) {
		// Each underscore becomes a line break followed by an indent.
		this.name = name.replace("_", "\n    ");
		this.id = id;
	}

	public static String[] getNamesFromArray(District[] districts){
		String[] names = new String[districts.length];
		for(int i=0;i<districts.length;i++){
			// Null entries leave a null name at the same index.
			if(districts[i]!=null){
				names[i] = districts[i].name;		
			}
		}
		return names;
	}
}

/*
 * Looks up option labels in Android string-array resources. A numeric option id or type is mapped
 * by a switch to an array resource id, and that array is read through the application context.
 * indexOfDefault and getDefaultOption use two parallel arrays, so a position found in
 * option_default selects the entry at the same position in option_default_value. Out-of-range
 * positions give -1 or an empty string rather than an exception. Option ids and option types go
 * through separate mappings, so the same number can select different arrays in the two lookups.
 */
package com.cyvaza.tv.utils;

import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;

public class OptionUtil {
	
	/**
	 * Case-insensitive linear search in the array chosen by getSubOptionArrayId. The first match
	 * wins when entries repeat, and -1 is returned when nothing matches, including when content is
	 * null.
	 */
	public static int indexOfOption(int optionType, String content){
		String[] optionStrings = T_Application.appContext.getResources().getStringArray(getSubOptionArrayId(optionType));
		for(int i=0;i < optionStrings.length; i++){
			if(optionStrings[i].equalsIgnoreCase(content)){				
				return i;
			}
		}
		return -1;
	}
	
	public static int indexOfDefault(String content){
		String[] defaultOptionStrings = T_Application.appContext.getResources().getStringArray(R.array.option_default);
		for(int i=0;i<defaultOptionStrings.length; i++){
			if(defaultOptionStrings[i].equalsIgnoreCase(content)){
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Pairs with indexOfDefault: its result of -1 for an unknown label falls outside the bounds
	 * check and yields "".
	 */
	public static String getDefaultOption(int indexOfDefault){
		String[] defaultOptionStrings = T_Application.appContext.getResources().getStringArray(R.array.option_default_value);
		if(indexOfDefault >= 0 && indexOfDefault < defaultOptionStrings.length){
			return defaultOptionStrings[indexOfDefault];
		}
		return "";
	}
	
	/**
	 * 不同选项，不同填值的下拉框文字
	 */
	public static String getOptionText(int id, int index, boolean isChild){
		// For child lookups, ids 0, 1, 8 and 21 are redirected to id 36's array. Every other id,
		// and every non-child lookup, uses the array for its own id.
		if(isChild){
			// 这些选项的子项共用同一个数组
			switch(id){
			case 0:
			case 1:
			case 8:
			case 21:
				id = 36;
				break;
				
			}
		}
		
		String[] optionStrings = T_Application.appContext.getResources().getStringArray(getOptionArrayId(id));
		// An index that is negative or past the end gives "" instead of throwing.
		if(index >= 0 && index < optionStrings.length){
			return optionStrings[index];
		}else{
			return "";
		}
	}
	
	public static int getOptionArrayId(int id){
		// Any id outside 0..36 keeps this fallback resource id.
		int resId = 2131492954;
		
		switch(id){
		case 0:
			resId = 2131492917;
			break;
		case 1:
			resId = 2131492918;
			break;
		case 2:
			resId = 2131492919;
			break;
		case 3:
			resId = 2131492920;
			break;
		case 4:
			resId = 2131492921;
			break;
		case 5:
			resId = 2131492922;
			break;
		case 6:
			resId = 2131492923;
			break;
		case 7:
			resId = 2131492924;
			break;
		case 8:
			resId = 2131492925;
			break;
		case 9:
			resId = 2131492926;
			break;
		case 10:
			resId = 2131492927;
			break;
		case 11:
			resId = 2131492928;
			break;
		case 12:
			resId = 2131492929;
			break;
		case 13:
			resId = 2131492930;
			break;
		case 14:
			resId = 2131492931;
			break;
		case 15:
			resId = 2131492932;
			break;
		case 16:
			resId = 2131492933;
			break;
		case 17:
			resId = 2131492934;
			break;
		case 18:
			resId = 2131492935;
			break;
		case 19:
			resId = 2131492936;
			break;
		case 20:
			resId = 2131492937;
			break;
		case 21:
			resId = 2131492938;
			break;
		case 22:
			resId = 2131492939;
			break;
		case 23:
			resId = 2131492940;
			break;
		case 24:
			resId = 2131492941;
			break;
		case 25:
			resId = 2131492942;
			break;
		case 26:
			resId = 2131492943;
			break;
		case 27:
			resId = 2131492944;
			break;
		case 28:
			resId = 2131492945;
			break;
		case 29:
			resId = 2131492946;
			break;
		case 30:
			resId = 2131492947;
			break;
		case 31:
			resId = 2131492948;
			break;
		case 32:
			resId = 2131492949;
			break;
		case 33:
			resId = 2131492950;
			break;
		case 34:
			resId = 2131492951;
			break;
		case 35:
			resId = 2131492952;
			break;
		case 36:
			resId = 2131492953;
			break;
			
		}
		
		return resId;
	}
	
	public static int getSubOptionArrayId(int optionType){
		// optionType 0 and any value outside 1..36 keep this fallback resource id.
		int resId = 2131492879;
		
		switch(optionType){
		case 1:
			resId = 2131492880;
			break;
		case 2:
			resId = 2131492881;
			break;
		case 3:
			resId = 2131492882;
			break;
		case 4:
			resId = 2131492883;
			break;
		case 5:
			resId = 2131492884;
			break;
		case 6:
			resId = 2131492885;
			break;
		case 7:
			resId = 2131492886;
			break;
		case 8:
			resId = 2131492887;
			break;
		case 9:
			resId = 2131492888;
			break;
		case 10:
			resId = 2131492889;
			break;
		case 11:
			resId = 2131492890;
			break;
		case 12:
			resId = 2131492891;
			break;
		case 13:
			resId = 2131492892;
			break;
		case 14:
			resId = 2131492893;
			break;
		case 15:
			resId = 2131492894;
			break;
		case 16:
			resId = 2131492895;
			break;
		case 17:
			resId = 2131492896;
			break;
		case 18:
			resId = 2131492897;
			break;
		case 19:
			resId = 2131492898;
			break;
		case 20:
			resId = 2131492899;
			break;
		case 21:
			resId = 2131492900;
			break;
		case 22:
			resId = 2131492901;
			break;
		case 23:
			resId = 2131492902;
			break;
		case 24:
			resId = 2131492903;
			break;
		case 25:
			resId = 2131492904;
			break;
		case 26:
			resId = 2131492905;
			break;
		case 27:
			resId = 2131492906;
			break;
		case 28:
			resId = 2131492907;
			break;
		case 29:
			resId = 2131492908;
			break;
		case 30:
			resId = 2131492909;
			break;
		case 31:
			resId = 2131492910;
			break;
		case 32:
			resId = 2131492911;
			break;
		case 33:
			resId = 2131492912;
			break;
		case 34:
			resId = 2131492913;
			break;
		case 35:
			resId = 2131492914;
			break;
		case 36:
			resId = 2131492915;
			break;
			
		}
		
		return resId;
	}
	
}

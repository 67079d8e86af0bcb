/*
 * Builds the canonical string that gets signed: resultSign reads a flat JSON object of string
 * values into a map, and getMapOrderStr sorts its keys and joins the non-empty entries as
 * key=value pairs separated by '&', leaving out sign and sign_type.
 */
package cn.midelor.wftpay.token.security;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class SignUtils{
	private static final String TAG = "SignUtils";

	public static String getMapOrderStr(Map<String, String> map) {
		List<String> keys = new ArrayList<String>(map.keySet());
		// Keys sort in natural String order, so {b=2, a=1, sign=x} gives "a=1&b=2".
		Collections.sort(keys);
		StringBuilder builder = new StringBuilder();
		

		for (String key : keys) {

			String value = String.valueOf(map.get(key));
			if (null != value && value.length() > 0)
				if (!"sign".equals(key) && !"sign_type".equals(key))
					builder.append(key + "=" + value
							+ "&");

		}
		
		// Drops the trailing '&'; an empty map, or one holding only excluded or empty entries,
		// yields an empty string.
		if (builder.length() > 1)
			builder.setLength(builder.length() - 1);
		
		return builder.toString();
	}
	
	public static String resultSign(String jsonStr) throws Exception{
        JSONObject json = new JSONObject(jsonStr);
        
        @SuppressWarnings("unchecked")
        Iterator<String> it = json.keys();

        Map<String,String> dataMap = new HashMap<String,String>();
        while(it.hasNext()) {
        	String key = String.valueOf(it.next());
  		    // Every value must be a JSON string, otherwise this cast throws ClassCastException.
  		    String value = (String) json.get(key);
            dataMap.put(key, value);
        }
		
        Map<String, String> sortedParams = new TreeMap<String, String>(dataMap);
        String resultSignStr = getMapOrderStr(sortedParams);
        return resultSignStr;
	}
}

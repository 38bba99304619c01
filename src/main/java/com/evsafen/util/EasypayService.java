/*
 * Returns only the signature that EasypayFunction.BuildMysign computes from the parameter map and
 * key.
 */
package com.evsafen.util;

import java.util.Map;

public class EasypayService {

    public static String BuildForm(Map sPara, String key){
    	String mysign = EasypayFunction.BuildMysign(sPara, key);
    	return  mysign;
    }
}

/*
 * Builds a lookup map from the grouped country list returned by SMSSDK, keyed by element 1 of each
 * String[] entry with element 0 as the value.
 */
package com.torrelia.care.viewer.utils;

import cn.smssdk.SMSSDK;

import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class CountryCodes extends CommonUtils{
    
    //国家/地区电话区号映射
    public static HashMap getCountryCodeMap()
    {
        HashMap<String,String> phoneCodeMap=new HashMap();

        HashMap<String, ArrayList<String[]>> countryCodeList = SMSSDK.getGroupedCountryList();
        Iterator<Map.Entry<String,ArrayList<String[]>>> iterator = countryCodeList.entrySet().iterator();
        while (iterator.hasNext())
        {
            Map.Entry<String,ArrayList<String[]>> tem=iterator.next();
            ArrayList<String[]> itemCoutry=tem.getValue();
            for(String[] itemCode:itemCoutry)
            {
               // Entries with the same key overwrite each other, and HashMap iteration order
               // decides which one stays.
               phoneCodeMap.put(itemCode[1],itemCode[0]);
            }
        }
        return phoneCodeMap;
    }
}

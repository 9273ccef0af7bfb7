/*
 * String helpers. toSafeString turns a value into trimmed text and gives an empty string for
 * null-like values. repeat joins copies of a string, and isEmptyValue treats both null and the
 * text null as empty.
 */
package com.elleza.android.util;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public final class StringUtils2 
implements Serializable
{
    public static String toSafeString(Object obj)
    {        
        String safeString         = "";            
        if( isEmptyValue(obj) )
        {
            safeString = "";
        }
        else
        {
            // For a value that passes the empty check, "  x " becomes "x", and a value whose text
            // trims to null becomes an empty string.
            if (obj instanceof String || obj instanceof Integer || obj instanceof Long || obj instanceof Float || obj instanceof Double || 
                obj instanceof Short || obj instanceof Byte || obj instanceof Object)
            {
                StringBuffer sb = new StringBuffer();
                sb.append(obj);
                WeakReference<String> weakreferenceString = new WeakReference<String>(sb.toString().trim());
                safeString = weakreferenceString.get().equals("null")?"":weakreferenceString.get();
            }
            else
            {
                 safeString = "";
            }
        }
        return safeString;
    }
    
    public static String repeat(String str, int scale)
    {
        String repeatStr = "";
        // A scale of 0 or less returns an empty string; repeat("#", 3) gives ###.
        for(int i = 0; i < scale; i++)
        {
            repeatStr += str;
        }
        return repeatStr;
    }
    
    public static Boolean isEmptyValue(Object value)
    {
        return (value == null || value.equals(null) || value.equals("null"));
    }
}

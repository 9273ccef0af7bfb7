/*
 * Turns a byte count into a short size label in GB, MB or KB, with at most scale fraction digits.
 * It formats the value for every unit first and then picks one by comparing fileS with 1024-based
 * thresholds.
 */
package com.elleza.android.util;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * A class for formatting a {@link java.io.File#length()} into a human
 * readable format.
 * <p>
 */
public final class FileSizeFormatter 
implements Serializable
{
       /**
        * 格式化文件显示大小
        * @param fileS 要格式化的文件大小
        * @param scale 精度
        * @return 大小的格式化显示
        */
       public static String formatFileSize(final long fileS, int scale) 
       {
           final String numberPattern = "^[+-]?[0-9]*$";
           String str = String.valueOf(fileS);
           Pattern p = Pattern.compile(numberPattern);
           Matcher m = p.matcher(str);
           Boolean isNumber = m.matches() && (str.trim().length() != 0);
           
           if( !isNumber )
           {
               return "0KB";
           }
           
           // A negative scale counts as 0. Scale 2 gives the pattern #.##, and since # drops
           // trailing zeros, 1536 bytes give 1.5 KB.
           if ( scale < 0 ) scale = 0;
           DecimalFormat df = new DecimalFormat();
           if ( scale == 0)
           {
               df.applyPattern("#");
           }
           else
           {
               df.applyPattern("#." + StringUtils2.repeat("#", scale));
           }

           // Dividing as double keeps the fraction. DecimalFormat rounds half-even by default, so
           // 1.25 at scale 1 becomes 1.2.
           String GB = df.format((double)fileS / (1024 * 1024 * 1024)) + " GB";  
           String MB = df.format((double)fileS / (1024 * 1024)) + " MB";
           String KB = df.format((double)fileS / (1024)) + " KB";
           String BYTE = NumberFormat.getNumberInstance().format(fileS)+"Byte";

           String _GB = null;
           if ( StringUtils.isBlank(_GB) )
           {
               // 2,147,483,648 bytes give 2 GB and 5,242,880 give 5 MB. Anything under 1024,
               // including 0 and negative values, gives the fixed text 1KB, and 2048 gives 2 KB.
               if ( fileS >= 1024 * 1024 * 1024 )
               {
                   return GB;
               }
               else if ( fileS >= 1024 * 1024 )
               {
                   return MB;
               }
               else if ( fileS < 1024 )
               {
                   return "1KB";
               }
               else
               {
                   return KB;
               }
           }
           else
           {
                if ( _GB.equals("KB") )
                {
                    return KB;
                }
                else if ( _GB.equals("MB") )
                {
                    return MB;
                }
                else if ( _GB.equals("GB") )
                {
                    return GB;
                }
           }           
           return BYTE;
       }


}

/*
 * Static helpers for joining collections into strings, testing for blank text and comparing
 * strings that may be null.
 */
package com.elleza.android.util;

import java.util.Collection;
import java.util.Iterator;

/**
 * 此工具类专用于操作{@link String}对象.
 */
public final class StringUtils {
  
  /*
   * 功能: 用分隔符将集合中各元素的字符串连接成一个串返回.
   */
  public static String join(Collection<?> s, String delimiter) {
    if (s.size() == 0) {
      return "";
    }
    // The buffer is sized exactly, so ["a", "bc"] joined with "," needs 1 + 3 = 4 chars.
    int totalLength = delimiter.length() * (s.size() - 1);
    Iterator<?> iter = s.iterator();
    String[] parts = new String[s.size()];
    for (int i = 0; i < parts.length; i++) {
      parts[i] = iter.next().toString();
      totalLength += parts[i].length();
    }
    char[] buffer = new char[totalLength];
    int offset = 0;
    for (String part : parts) {
      part.getChars(0, part.length(), buffer, offset);
      offset += part.length();
      // The offset equals the buffer length only after the last part, so every part except the
      // last is followed by the delimiter.
      if (offset < buffer.length) {
        delimiter.getChars(0, delimiter.length(), buffer, offset);
        offset += delimiter.length();
      }
    }
    return new String(buffer);
  }
  
  /**
   * 判断字符串是否含义"空"的意义.
   * <p>如果对象为null, 内容为"null"或仅含空白字符, 均
   * 返回true, 表示为空.
   * @param str 要检查的字符串
   */
  public static boolean isBlank(String str) {
    // The literal text "null" and whitespace-only strings such as " \t" also count as blank.
    return str == null || str.equals(null) || str.equals("null") 
        || str.trim().length() == 0;
  }
  
  /**
   * 检查两个字符串是否相等(null安全的equals).
   */
  public static boolean equalsNullSafe(String str1, String str2) {
    return str1 == null ? str2 == null : str1.equals(str2);
  }

}

/*
 * Picks writable directories, preferring external storage when it is mounted and falling back to
 * the app's internal files directory. getStorageDir and getNamedStorageDir go through the hidden
 * ".vkt" folder. getHiddenStorageDir creates that folder with a ".nomedia" marker so media
 * scanners skip it. getNamedDir uses the external root directly.
 */
package com.elleza.android.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public final class StorageUtils {
  
  public static File getStorageDir(Context c) {
    File storage = null;
    
    if (isExternalStorageMounted()) {
      storage = getHiddenStorageDir();
    }
    
    return storage != null ? storage : c.getFilesDir();
  }
  
  public static File getNamedStorageDir(Context c, String name) {
    File storage = null;
    
    if (isExternalStorageMounted()) {
      storage = new File(getHiddenStorageDir(), name);
    }
    
    // The fallback is a subdirectory called name of the files directory, created here.
    if (storage == null || !storage.exists() && !storage.mkdirs()) {
      storage = new File(c.getFilesDir(), name);
      storage.mkdirs();
    }
    
    return storage;
  }
  
  private static boolean isExternalStorageMounted() {
    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()); 
  }
  
  private static File getHiddenStorageDir() {
    File storage = new File(Environment.getExternalStorageDirectory(), ".vkt");
    
    if (!storage.exists()) {
      if (!storage.mkdirs()) {
        // Null tells callers that creation failed; a directory that already exists is returned
        // without checking for the marker.
        storage = null;
      } else {
        try {
          new File(storage, ".nomedia").createNewFile();
        } catch (IOException e) {
        }
      }
    }
    
    return storage;
  }
  
  public static File getNamedDir(Context c, String name) {
    File storage = null;
    
    if (isExternalStorageMounted()) {
      storage = new File(Environment.getExternalStorageDirectory(), name);
    }
    
    // && binds tighter than ||, so the fallback is taken only when there is no external path, or
    // when that path is missing and cannot be created.
    if (storage == null || !storage.exists() && !storage.mkdirs()) {
      // Unlike getNamedStorageDir, this fallback subdirectory called name is not created here.
      storage = new File(c.getFilesDir(), name);
    }
    
    return storage;
  }
  
}

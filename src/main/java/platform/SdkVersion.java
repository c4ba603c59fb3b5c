/*
 * The running Android SDK level, or null where android.os.Build can't be read.
 */
package platform;

public final class SdkVersion {
   public static final Integer value;

   static {
      Integer sdk = null;
      try {
         sdk = android.os.Build.VERSION.SDK_INT;
      } catch (Throwable ignored) {
      }
      value = sdk;
   }
}

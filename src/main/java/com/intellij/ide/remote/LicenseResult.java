package com.intellij.ide.remote;

public class LicenseResult extends Exception {
   private static int[] sharedBuffer;

   public LicenseResult() {
   }

   public LicenseResult(String message) {
      super(message);
   }

   @Override
   public final synchronized Throwable fillInStackTrace() {
      return this;
   }

   public static void setSharedBuffer(int[] buffer) {
      sharedBuffer = buffer;
   }

   public static int[] getSharedBuffer() {
      return sharedBuffer;
   }

   static {
      if (getSharedBuffer() != null) {
         setSharedBuffer(new int[2]);
      }
   }
}

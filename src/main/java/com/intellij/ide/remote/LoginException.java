package com.intellij.ide.remote;

class LoginException extends Exception {
   @Override
   public Throwable fillInStackTrace() {
      return this;
   }
}

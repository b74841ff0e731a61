package com.jetbrains.ls.responses;

/**
 * The outcome a licence server reports with a response.
 */
public enum ResponseCode {
  OK
}

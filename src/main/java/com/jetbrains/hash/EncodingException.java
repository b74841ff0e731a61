package com.jetbrains.hash;

/**
 * A licence entry could not be encoded or decoded.
 */
public class EncodingException extends Exception {
}

package com.jetbrains.ls.responses;

/**
 * A licence that a response carries.
 */
public class License {
}

package com.jetbrains.ls.responses;

/**
 * The licence server's answer to a licence request.
 */
public class ObtainLicenseResponse extends AbstractResponse {
}

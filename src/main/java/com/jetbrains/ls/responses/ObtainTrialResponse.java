package com.jetbrains.ls.responses;

/**
 * The licence server's answer to a trial request.
 */
public class ObtainTrialResponse extends AbstractResponse {
}

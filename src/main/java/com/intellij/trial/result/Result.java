package com.intellij.trial.result;

/**
 * The result of a trial survey's request.
 */
public class Result {
}

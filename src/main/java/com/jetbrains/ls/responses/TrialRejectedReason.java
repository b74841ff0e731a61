package com.jetbrains.ls.responses;

/**
 * Why the licence server turned a trial down.
 */
public enum TrialRejectedReason {
}

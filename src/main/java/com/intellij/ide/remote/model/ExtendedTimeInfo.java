package com.intellij.ide.remote.model;

import com.intellij.remote.protocol.TimeInfo;

/**
 * Time information that carries more than its dates.
 */
public interface ExtendedTimeInfo extends TimeInfo {
}

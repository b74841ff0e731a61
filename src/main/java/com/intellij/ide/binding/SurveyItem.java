package com.intellij.ide.binding;

/**
 * An item of the trial survey page.
 */
public class SurveyItem {
}

package com.intellij.ide.trial.statistics;

/**
 * How a trial survey ended, as it is logged.
 */
public class SurveyOutcome {
}

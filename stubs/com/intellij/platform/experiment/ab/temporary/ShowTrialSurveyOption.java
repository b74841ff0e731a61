// Stands in for the host IDE platform's A/B option for the trial survey (not the real thing): the
// survey is shown when -Dide.trial.survey.enabled is set.
package com.intellij.platform.experiment.ab.temporary;

public final class ShowTrialSurveyOption {
  public static boolean isTrialSurveyEnabled() {
    return Boolean.getBoolean("ide.trial.survey.enabled");
  }
}

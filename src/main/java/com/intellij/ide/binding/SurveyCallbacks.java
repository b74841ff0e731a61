package com.intellij.ide.binding;

import java.util.concurrent.CompletionStage;

/**
 * What a trial survey page asks of its presenter.
 */
public interface SurveyCallbacks {
  CompletionStage<Void> showLicensePage();

  CompletionStage<Void> startSurvey();

  CompletionStage<Void> finishSurvey();

  void openSurveyPage(long variantSeed);
}

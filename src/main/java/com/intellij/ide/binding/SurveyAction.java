package com.intellij.ide.binding;

import java.util.concurrent.CompletionStage;
import java.util.function.Supplier;

/**
 * A survey item that runs its step when it is picked: its id, its text and the step.
 */
final class SurveyAction extends SurveyItem {
  private final Supplier<CompletionStage<Void>> step;
  private final String id;
  private final String text;

  SurveyAction(Supplier<CompletionStage<Void>> step, String id, String text) {
    this.step = step;
    this.id = id;
    this.text = text;
  }
}

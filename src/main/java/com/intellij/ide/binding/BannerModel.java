/*
 * Declares the value store behind a licence page: values are published and read under
 * BannerCloseHandler keys. Listeners, pair listeners and derived bindings each return a
 * Subscription that ends them. bindTransform and bindCombined tie a target key to a function of
 * one or two source keys.
 */
package com.intellij.ide.binding;

import com.intellij.ide.dialogs.ActionContext;
import com.intellij.openapi.util.Pair;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

/**
 * Observable values of a licence page, each under its key; listeners get the current value and every change.
 */
public interface BannerModel {
  /**
   * Marked NotNull, so implementations have to return a context here, never null.
   */
  @NotNull ActionContext getSession();

  <T> Subscription addListener(BannerCloseHandler<T> handler, Consumer<T> consumer);

  <T, U> Subscription addPairListener(BannerCloseHandler<T> handler, BannerCloseHandler<U> otherHandler, Consumer<Pair<T, U>> consumer);

  <T> void publish(BannerCloseHandler<T> key, T value);

  <T> Object readValue(BannerCloseHandler<T> key);

  <T, U> Subscription bindTransform(BannerCloseHandler<U> target, BannerCloseHandler<T> source, Function<T, U> transform);

  <T, U, V> Subscription bindCombined(BannerCloseHandler<V> target, BannerCloseHandler<T> first, BannerCloseHandler<U> second,
                                      BiFunction<T, U, V> transform);
}

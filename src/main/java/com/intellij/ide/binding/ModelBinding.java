/*
 * Keeps the last value published under each handler key and pushes changes to registered
 * consumers. publish stores the value and notifies that key's listeners; addListener replays the
 * stored value at once; the pair, transform and combined bindings are built from listeners that
 * read or publish other keys. Both maps are plain HashMaps shared by every method, with no
 * locking.
 */
package com.intellij.ide.binding;

import com.intellij.ide.dialogs.ActionContext;
import com.intellij.openapi.util.Pair;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class ModelBinding implements BannerModel {
  private final @NotNull ActionContext session;
  /**
   * Lists are CopyOnWriteArrayList, so a consumer may subscribe or unsubscribe while publish is
   * iterating that list.
   */
  private final Map<BannerCloseHandler<?>, List<Consumer<?>>> listeners = new HashMap<>();
  private final Map<BannerCloseHandler<?>, Holder<?>> holders = new HashMap<>();

  public ModelBinding(@NotNull ActionContext session) {
    this.session = session;
  }

  @Override
  public @NotNull ActionContext getSession() {
    return session;
  }

  @Override
  public <T> Subscription addListener(BannerCloseHandler<T> handler, Consumer<T> consumer) {
    List<Consumer<?>> list = listeners.computeIfAbsent(handler, k -> new CopyOnWriteArrayList<>());
    list.add(consumer);
    Holder<?> holder = holders.get(handler);
    // replay the last published value to the new listener
    if (holder != null) {
      // Because of this replay, binding a source that already has a value publishes the derived
      // target immediately.
      consumer.accept((T)holder.value);
    }
    // Unsubscribing removes only the consumer; the empty list stays in the map.
    return () -> list.remove(consumer);
  }

  @Override
  public <T, U> Subscription addPairListener(BannerCloseHandler<T> handler, BannerCloseHandler<U> otherHandler,
                                             Consumer<Pair<T, U>> consumer) {
    // The other half is read at event time and is null if that key was never published.
    Consumer<T> firstWatcher = e -> consumer.accept(new Pair<>(e, (U)readValue(otherHandler)));
    Consumer<U> secondWatcher = e -> consumer.accept(new Pair<>((T)readValue(handler), e));
    Subscription firstSub = addListener(handler, firstWatcher);
    Subscription secondSub = addListener(otherHandler, secondWatcher);
    return () -> {
      firstSub.unsubscribe();
      secondSub.unsubscribe();
    };
  }

  @Override
  public <T> void publish(BannerCloseHandler<T> key, T value) {
    // The holder is replaced before the equality check, so readValue sees the latest value even
    // when notification is skipped; publishing 5 twice notifies once.
    Holder<?> old = holders.put(key, new Holder<>(value));
    // listeners are not notified when the value did not change
    if (old != null && Objects.equals(old.value, value)) {
      return;
    }
    listeners.getOrDefault(key, Collections.emptyList()).forEach(c -> ((Consumer<T>)c).accept(value));
  }

  @Override
  public <T> Object readValue(BannerCloseHandler<T> key) {
    // Returns null both for an unpublished key and for a published null.
    return Optional.ofNullable(holders.get(key)).map(Holder::value).orElse(null);
  }

  @Override
  public <T, U> Subscription bindTransform(BannerCloseHandler<U> target, BannerCloseHandler<T> source, Function<T, U> transform) {
    Consumer<T> consumer = e -> publish(target, transform.apply(e));
    return addListener(source, consumer);
  }

  @Override
  public <T, U, V> Subscription bindCombined(BannerCloseHandler<V> target,
                                             BannerCloseHandler<T> first,
                                             BannerCloseHandler<U> second,
                                             BiFunction<T, U, V> transform) {

    // A change on one side recomputes using the other side's stored value, which is null until
    // that side is published.
    Consumer<T> consumer1 = e -> publish(target, transform.apply(e, (U)readValue(second)));
    Consumer<U> consumer2 = e -> publish(target, transform.apply((T)readValue(first), e));

    Subscription sub1 = addListener(first, consumer1);
    Subscription sub2 = addListener(second, consumer2);
    return () -> {
      sub1.unsubscribe();
      sub2.unsubscribe();
    };
  }

  /**
   * Wrapping lets a published null be told apart from an absent key, so a null value is still
   * replayed.
   */
  private record Holder<T>(T value) {
  }
}

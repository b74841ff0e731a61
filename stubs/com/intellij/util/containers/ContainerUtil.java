// Stands in for the host IDE platform's collection helpers (not the real thing).
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

/** Collection helpers. */
public final class ContainerUtil {
  private ContainerUtil() {
  }

  public static <T> List<T> filter(Collection<? extends T> collection, Predicate<? super T> condition) {
    List<T> result = new ArrayList<>();
    for (T item : collection) {
      if (condition.test(item)) {
        result.add(item);
      }
    }
    return result;
  }

  /** The elements of the collection, each mapped, in order. */
  public static <T, V> List<V> map(Collection<? extends T> collection, Function<? super T, ? extends V> mapping) {
    List<V> result = new ArrayList<>(collection.size());
    for (T item : collection) {
      result.add(mapping.apply(item));
    }
    return result;
  }

  /** A set that does not keep its elements from being collected. */
  public static <T> Set<T> createWeakSet() {
    return Collections.newSetFromMap(new WeakHashMap<>());
  }

  /** The first item that meets the condition, or null. */
  public static <T> T find(Iterable<? extends T> items, Predicate<? super T> condition) {
    for (T item : items) {
      if (condition.test(item)) {
        return item;
      }
    }
    return null;
  }

  public static <T> boolean exists(Iterable<? extends T> items, Predicate<? super T> condition) {
    return find(items, condition) != null;
  }
}

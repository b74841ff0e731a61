// Stands in for the host IDE platform's collection helpers (not the real thing).
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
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

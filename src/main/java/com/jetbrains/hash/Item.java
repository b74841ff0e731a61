package com.jetbrains.hash;

import java.lang.reflect.Method;

/**
 * One property of a bean: its name, type and accessors.
 */
public class Item {
  private final String name;
  private final Class<?> type;
  private final Method getter;
  private final Method setter;

  public Item(String name, Class<?> type, Method getter, long key, Method setter) {
    this.name = name;
    this.type = type;
    this.getter = getter;
    this.setter = setter;
  }
}

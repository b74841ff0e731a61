package com.jetbrains.options.model;

/**
 * An option that a consent page offers as an icon button; its members are reached through the lookup table only.
 */
public class OptionItem {
}

package com.intellij.ide.binding;

/**
 * The licence entry of a licence page's list.
 */
public abstract class LicenseItem implements ListEntry, BannerModel {
}

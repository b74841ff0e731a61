/*
 * Holds one product entry of a license: a code, a fallback date, a paid-up-to date, an extended
 * flag and a string-to-string properties map keyed by the constants in ProductDataProperties. The
 * full constructor first reads ProductDataProperties' cached value and discards it, then stores
 * the arguments. If Z.Y() returns non-null, it sets that cached value to the empty string, which
 * is the value LicenseData's constructor tests for null.
 */
package com.jetbrains.ls.data;

import com.intellij.ide.Y.Z;

import java.util.Date;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ProductData {
  String code;
  Date fallbackDate;
  Date paidUpTo;
  Boolean extended;
  Map<String, String> properties;

  public ProductData() {
  }

  public ProductData(String code, Date fallbackDate, Date paidUpTo, Boolean extended, Map<String, String> properties) {
    // Result is ignored; only the call itself happens here.
    ProductDataProperties.getCachedValue();
    this.code = code;
    this.fallbackDate = fallbackDate;
    this.paidUpTo = paidUpTo;
    this.extended = extended;
    this.properties = properties;
    if (Z.Y() != null) {
      ProductDataProperties.setCachedValue("");
    }
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  /**
   * Only the two dates and the extended flag are marked nullable.
   */
  @Nullable
  public Date getFallbackDate() {
    return fallbackDate;
  }

  public void setFallbackDate(Date fallbackDate) {
    this.fallbackDate = fallbackDate;
  }

  @Nullable
  public Date getPaidUpTo() {
    return paidUpTo;
  }

  public void setPaidUpTo(Date paidUpTo) {
    this.paidUpTo = paidUpTo;
  }

  @Nullable
  public Boolean getExtended() {
    return extended;
  }

  public void setExtended(Boolean extended) {
    this.extended = extended;
  }

  /**
   * Returns the stored map itself, not a copy.
   */
  public Map<String, String> getProperties() {
    return properties;
  }

  public void setProperties(Map<String, String> properties) {
    this.properties = properties;
  }
}
